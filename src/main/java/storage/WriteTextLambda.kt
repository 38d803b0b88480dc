/*
 * Writes the owner's serialized text for one value to the given FileWriter.
 */
package storage

import java.io.FileWriter

class WriteTextLambda(private val owner: FileCache, val value: Any, val type: Class<Any>) : (FileWriter) -> Unit {
    override fun invoke(writer: FileWriter) {
        writer.write(owner.serializer.serialize(value, type))
    }
}
