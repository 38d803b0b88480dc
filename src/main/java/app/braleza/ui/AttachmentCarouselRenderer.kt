/*
 * Turns an attachment carousel rendering into a new one whose state and click handler come from
 * the article content view it holds. Each invoke copies the incoming handler and state into a
 * fresh builder, then overwrites both: the state with one read from view.a.e and the handler with
 * one that calls view.a.d_4.
 */
package app.braleza.ui

import article.attachment.carousel.AttachmentCarouselRendering
import article.attachment.carousel.AttachmentCarouselState
import article.attachment.carousel.AttachmentContent
import kotlin.jvm.internal.Lambda
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView

/**
 * Rebuilds an attachment carousel rendering with the attachments of [view] and forwards attachment
 * clicks to it.
 */
public class AttachmentCarouselRenderer(
  private val view: ArticleContentView
) : Lambda<AttachmentCarouselRendering>(1),
    Function1<AttachmentCarouselRendering, AttachmentCarouselRendering> {
  public override fun invoke(
    attachmentCarouselRendering: AttachmentCarouselRendering
  ): AttachmentCarouselRendering {
    val attachmentCarouselRenderingBuilder: AttachmentCarouselRendering.Builder =
        AttachmentCarouselRendering.Builder()
    attachmentCarouselRenderingBuilder.onAttachmentClick =
        attachmentCarouselRendering.onAttachmentClick
    attachmentCarouselRenderingBuilder.state = attachmentCarouselRendering.state
    // The lambda ignores the state it is given and builds a new one from four values of view.a.e,
    // read at the moment invoke runs.
    val stateUpdate: (AttachmentCarouselState) -> AttachmentCarouselState = {
      val content = this@AttachmentCarouselRenderer.view.a.e
      AttachmentCarouselState(content.f, content.g_4, content.h, content.i)
    }
    attachmentCarouselRenderingBuilder.state =
        stateUpdate.invoke(attachmentCarouselRenderingBuilder.state)
    // view.a.d_4 is looked up on each click rather than when invoke runs.
    attachmentCarouselRenderingBuilder.onAttachmentClick =
        { attachment: AttachmentContent -> this@AttachmentCarouselRenderer.view.a.d_4.invoke(attachment) }
    return AttachmentCarouselRendering(attachmentCarouselRenderingBuilder)
  }
}
