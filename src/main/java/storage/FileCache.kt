/*
 * Stores each key as a file named by the key inside one directory, turning values into text with
 * the serializer on write and parsing them back on read. put writes through WriteTextLambda and
 * get reads through ReadTextLambda, each inside use, so the stream is closed even when the lambda
 * throws. Every operation finds its file through fileFor, which recreates the directory if it is
 * missing, so calls after clear still work. A null value in put deletes the key's file instead of
 * storing anything.
 */
package storage

import viewutils.ViewUtils
import logging.Logger
import storage.KeyValueStorage
import storage.Serializer
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

/**
 * Cache implementation that utilizes files for storing cached data.
 */
class FileCache(namespace: String, private val directory: File, val serializer: Serializer, private val fileOperators: ViewUtils) : KeyValueStorage {

    object ReadTextLambda : (FileReader) -> String {
        override fun invoke(reader: FileReader): String {
            return reader.readText()
        }
    }

    /**
     * Deletes depth first, children before their directory, because File.delete fails on a
     * non-empty directory. A null from listFiles, as on an I/O error, skips the children.
     */
    private fun deleteRecursively(file: File) {
        when {
            file.isDirectory -> {
                file.listFiles()?.forEach { deleteRecursively(it) }
                file.delete()
            }
            else -> file.delete()
        }

    }

    /**
     * The result of mkdirs is ignored here. fileFor checks the directory again before each access.
     */
    init {
        if (!directory.isDirectory) {
            directory.mkdirs()
        }
    }

    override fun <T> put(type: Class<T>, value: T?, key: String) {
        if (value == null) {
            fileFor(key).delete()
        } else {
            try {
                // FileWriter truncates the file on open. A failed write removes the empty or partial
                // file it leaves behind.
                @Suppress("UNCHECKED_CAST") FileWriter(fileFor(key)).use(WriteTextLambda(this, value, type as Class<Any>))
            } catch (ex: IOException) {
                // The error is printed and the incomplete file is removed.
                ex.message
                Logger.level
                Logger.Level.VERBOSE
                ex.printStackTrace()
                fileFor(key).delete()
            }
        }
    }

    /**
     * The key is used directly as the file name. If a file with exactly that name is listed, it is
     * returned; otherwise a new File with the same path is returned, so a missing key still gets a
     * usable path.
     */
    private fun fileFor(name: String): File {
        if (!directory.isDirectory) {
            directory.mkdirs()
            return File(directory.path, name)
        }
        return directory.listFiles()?.firstOrNull { it.name == name } ?: File(directory.path, name)
    }

    override fun clear() {
        deleteRecursively(directory)
    }

    /**
     * A missing file gives null. Only FileNotFoundException also maps to null, as when the file
     * vanishes between the exists check and opening. Other I/O or serializer exceptions reach the
     * caller.
     */
    override fun <T> get(key: String, type: Class<T>): T? {
        val file = fileFor(key)
        return if (!file.exists()) {
            Logger.level
            Logger.Level.VERBOSE
            null
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                serializer.deserialize(
                    type,
                    FileReader(file).use(ReadTextLambda)
                )
            } catch (ex: FileNotFoundException) {
                ex.message
                Logger.level
                Logger.Level.VERBOSE
                null
            }
        }
    }

    override fun remove(key: String) {
        val file = fileFor(key)
        if (file.exists()) {
            file.delete()
        }
    }
}
