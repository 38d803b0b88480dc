package app.lorlavex

/** The file-name extensions of uploads that are shown as images rather than as files. */
internal object ImageExtensions {
    val extensions: Set<String> = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif")
}
