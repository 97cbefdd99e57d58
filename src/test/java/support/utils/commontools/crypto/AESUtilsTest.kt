/*
 * Checks the crypto helpers against independently computed results. The key derivation is checked
 * against fixed 32-byte outputs for seeds of several lengths. `AESUtils` is checked against a JDK
 * `Cipher` in CTR mode, and `ApiAESUtils` against one in ECB mode with PKCS5 padding. For each, a
 * string and a file are encrypted, compared with the expected cipher bytes, and decrypted back.
 * `fileRoundTrip` runs the same file check for both utilities.
 */
package support.utils.commontools.crypto

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Mixes non-ASCII characters with ASCII and digits, so a round trip that lost multi-byte UTF-8
     * characters would fail.
     */
    private val text = "勞工事務局 DSAL 0123456789"
    /**
     * 3000 bytes is 187 full 16-byte blocks plus 8 bytes. The last block is partial: CTR output
     * stays 3000 bytes, while PKCS5 padding makes 3008.
     */
    private val fileBytes = ByteArray(3000) { (it * 31 + 7).toByte() }

    /**
     * Turns each pair of hex digits into one byte, so a 64-digit string gives a 32-byte key.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun fileRoundTrip(encrypt: (String, String) -> File?, decrypt: (String, String) -> File?, expectedCipher: ByteArray) {
        val src = tmp.newFile("plain.bin").apply { writeBytes(fileBytes) }
        // The `enc` and `dec` directories do not exist beforehand, so the file helpers must create
        // missing parent directories.
        val enc = File(tmp.root, "enc/plain.bin.enc")
        val dec = File(tmp.root, "dec/plain.bin")
        encrypt(src.path, enc.path)
        assertArrayEquals(expectedCipher, enc.readBytes())
        decrypt(enc.path, dec.path)
        assertArrayEquals(fileBytes, dec.readBytes())
    }

    @Test
    fun insecureKeyDerivationGivesTheOldSha1prngBytes() {
        // Expected bytes from AOSP's BrokenKeyDerivation InsecureSHA1PRNGKeyDerivator, one seed per frame case
        mapOf(
            "a" to "f3f4fcb4ea0ee72c383521f2165a6e9fd5c5aae6bed6f88d20aa6efb1fa1992c",
            "abcd" to "c3fa62e3c6c358b257e7b2a26752f00892ecfe8a9b9ab3d0e7427e7384c6d8e6",
            "unguessable" to "9523c3834bb177a54e9c702a97bb75575cfd395ee6d8556d4053c42758e3459c",
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMN" to
                "eea8937e7648dc3a1893bad71d36862bfa9c323ee1630e1e2b410d9a77a50993",
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUV" to
                "dce7bf92af04cdf60029fbe8af6033c892d1393f59043e7974466e25ef8e1468",
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ01" to
                "26982ecf12b386a2a197838ec3bad80bf96e7c1d0eed5af80ad9521a333c5711",
        ).forEach { (seed, key) ->
            assertEquals(seed, key, InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seed.toByteArray(), 32).joinToString("") { "%02x".format(it) })
        }
    }

    @Test
    fun aesUtilsStringAndFileRoundTrips() {
        // AES/CTR/NoPadding, zero IV, key derived from "YOUR_AES_KEY" as old devices did
        val cipher = Cipher.getInstance("AES/CTR/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(hex("611a4a922f95d52fc337e2cfa5c3b5c05bc20e4135f67a5a9d94f3e4a3d5f57c"), "AES"), IvParameterSpec(ByteArray(16)))
        }
        val encrypted = AESUtils.encrypt(text)
        // The MIME decoder skips line breaks, so the check holds whether or not `encrypt` wraps
        // its Base64. The bytes must equal the reference CTR output exactly.
        assertArrayEquals(cipher.doFinal(text.toByteArray()), Base64.getMimeDecoder().decode(encrypted))
        assertEquals(text, AESUtils.decrypt(encrypted))

        // `doFinal` returns the cipher to its initial state, so the file's expected bytes again
        // start from the first counter block, as a fresh encryption would.
        fileRoundTrip(AESUtils::encryptFile, AESUtils::decryptFile, cipher.doFinal(fileBytes))

        // a download stream that breaks gives no file
        val broken = object : InputStream() { override fun read(): Int = throw IOException("connection reset") }
        // The stream fails on its first read, and the helper answers with `null` instead of
        // throwing.
        assertNull(AESUtils.encryptDownloadFile(broken, File(tmp.root, "download/bundle.zip").path))
    }

    @Test
    fun apiAesUtilsStringAndFileRoundTrips() {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec("AES_KEY_HERE_16B".toByteArray(), "AES"))
        }
        val encrypted = ApiAESUtils.encrypt(text)
        // Compared as a string, so the output must be plain Base64 with no line breaks.
        assertEquals(Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray())), encrypted)
        assertEquals(text, ApiAESUtils.decrypt(encrypted))
        // what isn't cipher text comes back unchanged
        assertEquals("plain text, not encrypted", ApiAESUtils.decrypt("plain text, not encrypted"))
        assertEquals("", ApiAESUtils.decrypt(""))
        assertNull(ApiAESUtils.decrypt(null))

        fileRoundTrip(ApiAESUtils::encryptFile, ApiAESUtils::decryptFile, cipher.doFinal(fileBytes))
    }
}
