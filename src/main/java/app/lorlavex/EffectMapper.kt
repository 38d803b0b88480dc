/*
 * Declares EffectMapper with no members; EffectProcessor takes one as a constructor dependency.
 */
package app.lorlavex

class EffectMapper
