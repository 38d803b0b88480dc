/*
 * Routes a url by its scheme; each of the three branches calls onComplete, so every url ends with
 * the callback.
 */
package app.conversation2

import link.LinkSource

private suspend fun uriHandlingTask(url: String, onComplete: () -> Unit, urlSource: LinkSource) {
  when {
    url.startsWith("tel:") -> {
      onComplete()
    }
    url.startsWith("mailto:") -> {
      onComplete()
    }
    else -> {
      onComplete()
    }
  }
}
