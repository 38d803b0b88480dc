package app.hash

import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** The app's own MD5 gives the digest that the JDK's MD5 gives, for inputs that end in one and in two blocks. */
class Md5DigestTest {
    private fun md5(input: ByteArray): ByteArray {
        val digest = Md5Digest()
        digest.reset()
        digest.updateBytes(input)
        return ByteArray(digest.getDigestLength()).also { digest.writeDigest(it) }
    }

    @Test
    fun matchesTheJdkDigest() {
        for (text in listOf("", "abc", "x".repeat(56), "The wallet's order code ord-1001 ".repeat(5))) {
            val bytes = text.toByteArray()
            assertArrayEquals(text, MessageDigest.getInstance("MD5").digest(bytes), md5(bytes))
        }
    }
}
