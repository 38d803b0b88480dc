/*
 * Builds three ArticleAttachment records, converts them with toAttachments and gives them to
 * AttachmentCarouselAdapter with a text colour. One view holder is bound per adapter position by
 * calling onCreateViewHolder and onBindViewHolder directly, with no RecyclerView. The test then
 * checks each row's title, type label, size text and content description, and that clicking a
 * row's container hands that row's item to onAttachmentClick.
 */
package article.attachment.carousel

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import app.attachments.toAttachments
import app.eltero.model.ArticleAttachment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An article's attachments in the viewer's attachment carousel. */
@RunWith(RobolectricTestRunner::class)
class ArticleAttachmentCarouselTest {

    @Test
    fun articleAttachmentsShowAsCarouselRowsAndATapReportsOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val items = listOf(
            ArticleAttachment(1, 52_000, "return-form.pdf", "application/pdf", "http://localhost/hc/article_attachments/1/return-form.pdf"),
            ArticleAttachment(2, null, "size-chart.document", "application/octet-stream", "http://localhost/hc/article_attachments/2/size-chart.document"),
            ArticleAttachment(3, 10, "draft.txt", "text/plain", ""),
        ).toAttachments()
        val clicked = mutableListOf<ArticleAttachmentItem>()
        val adapter = AttachmentCarouselAdapter().apply {
            state = ArticleAttachmentCarouselCellState(items, Color.BLACK)
            onAttachmentClick = { clicked += it }
        }
        val parent = FrameLayout(activity)
        // itemCount decides how many holders are made, so a dropped attachment simply yields fewer
        // rows.
        val rows = (0 until adapter.itemCount).map { position ->
            (adapter.onCreateViewHolder(parent, 0) as AttachmentCarouselViewHolder).also { adapter.onBindViewHolder(it, position) }
        }

        // an attachment without a content URL is not offered
        assertEquals(listOf("return-form.pdf", "size-chart.document"), rows.map { it.titleText.text.toString() })
        // The type label comes from the name's extension and is shortened when long: "document"
        // becomes "docu..." while "pdf" stays whole.
        assertEquals(listOf("pdf", "docu..."), rows.map { it.typeText.text.toString() })
        // The expected size text comes from the same formatSize helper for the first item's 52,000
        // bytes, so the test does not fix the format itself.
        val size = AttachmentCarouselViewHolder.formatSize(activity, 52_000)
        assertEquals(size, rows[0].sizeText.text.toString())
        // The row reads as "Attachments." followed by title, type and size separated by commas,
        // ending with a period.
        assertEquals("Attachments. return-form.pdf, pdf, $size.", rows[0].rootView.contentDescription)
        rows[1].containerLayout.performClick()
        // A click on the second row reports exactly the second item, once.
        assertEquals(listOf(items[1]), clicked)
    }
}
