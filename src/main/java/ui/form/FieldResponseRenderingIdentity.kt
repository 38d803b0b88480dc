/*
 * Identity rendering update that returns the given FieldResponseRendering unchanged, used for an
 * initial redraw.
 */
package ui.form

internal object FieldResponseRenderingIdentity : (FieldResponseRendering) -> FieldResponseRendering {
    override fun invoke(p1: FieldResponseRendering): FieldResponseRendering = p1
}
