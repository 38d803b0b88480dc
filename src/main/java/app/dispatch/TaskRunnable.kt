/*
 * Runs one of several unrelated actions chosen by an integer tag, casting the two untyped
 * arguments to whatever that branch expects. Tag 2 builds and sends a batch upload: it composes
 * each item's body, writes all bodies into one JSON array and POSTs the array to the batch URL
 * through a monitored OkHttp call, whose result goes to BatchCallback. Any tag other than 0, 1 or
 * 2 makes an accessibility announcement on a message log view.
 */
package app.dispatch

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.nio.charset.Charset
import json.JsonWriters
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.ByteString
import ui.messages.MessageItem
import ui.state.UiStrings
import http.MediaTypes
import batch.BatchCallback
import batch.BatchItem
import batch.BatchRequest
import batch.BatchSender
import upload.Upload
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

/**
 * A wrong argument type for a tag is not caught at construction; it fails with ClassCastException
 * only when run executes that branch.
 */
class TaskRunnable(
    val type: Int,
    val first: Any,
    val second: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                FragmentStrictMode.a(first as FragmentStrictMode.Policy, second as Violation)
            }

            1 -> {
                AudioRendererEventListener.EventDispatcher.c(
                    first as AudioRendererEventListener.EventDispatcher,
                    second as DecoderCounters
                )
            }

            2 -> {
                val sender = first as BatchSender
                // The element type is not checked by this cast, so a list of other objects fails
                // later, at the first use of an element as BatchItem.
                val items = second as List<BatchItem>
                val requestInfo = BatchRequest(
                    items,
                    sender.config.props,
                    sender.config.client,
                    sender.config.factory
                )
                // Bodies are composed in item order, so the elements of the JSON array keep the
                // order of items.
                val requestBodies = mutableListOf<ByteString>()
                items.forEach { item ->
                    item.tracker.setPriority(Upload.Priority.NETWORK)
                    val task = item.task
                    val requestBody = task.composer.composeRequestBody(
                        task.content,
                        task.contentType,
                        requestInfo.bodyContext
                    )
                    requestBodies.add(requestBody)
                }
                val mediaType = MediaTypes.JSON
                val buffer = Buffer()
                JsonWriters.create(buffer).use { writer ->
                    writer.beginArray()
                    requestBodies.forEach { requestBody ->
                        val charset = Charset.defaultCharset()
                        val byteStringAsString = requestBody.string(charset)
                        writer.jsonValue(byteStringAsString)
                    }
                    writer.endArray()
                }
                val httpRequestBody =
                    RequestBody.create(mediaType, buffer.j(buffer.size))
                // Accept and Content-Type are set before the item headers, and header() replaces
                // an existing value, so an item header with the same name overrides them.
                val requestBuilder = Request.Builder()
                    .url(requestInfo.url)
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json")
                    .post(httpRequestBody)
                // Only the first item's metadata supplies extra headers. An empty items list makes
                // first() throw NoSuchElementException here after the body is already built, so
                // nothing is sent.
                val firstUploadItem = items.asSequence().map { it.task }.first()
                val firstUploadItemMetadata = firstUploadItem.metadata
                firstUploadItemMetadata.headers.keys.forEach { key ->
                    requestBuilder.header(key, firstUploadItemMetadata.headers[key])
                }
                // Enqueueing is asynchronous: run returns at once, and BatchCallback later
                // receives the response or failure together with the same request info.
                FirebasePerfOkHttpClient.enqueue(
                    requestInfo.client.newCall(requestBuilder.build()),
                    BatchCallback(requestInfo)
                )
            }

            else -> {
                // Any other tag lands here, for example 3 or -1. The announcement formats the
                // author's display name into a localized string.
                val view = first as MessageLogView
                    view.a.announceForAccessibility(
                        view.a.context.getString(
                            UiStrings.zuia_new_content_change_accessibility_label,
                            (second as MessageItem.MessageContainer).message.author.displayName
                        )
                    )
            }
        }
    }
}
