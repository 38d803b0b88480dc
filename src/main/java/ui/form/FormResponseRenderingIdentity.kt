/*
 * Identity update that returns the given FormResponseRendering as is, used for initial rendering.
 */
package ui.form

internal object FormResponseRenderingIdentity : (FormResponseRendering) -> FormResponseRendering {
    override fun invoke(p1: FormResponseRendering): FormResponseRendering = p1
}
