/*
 * Encrypts and decrypts strings, byte arrays, files and streams with AES, always keyed from the
 * one constant KEY. Every operation gets its Cipher from getCipher(opmode), which reads the
 * transformation from AESType.CTR_NO_PADDING and turns KEY into a SecretKeySpec: through
 * deriveKeyInsecurely on Android P and later, and through a SHA1PRNG-seeded KeyGenerator before
 * that. No state is kept between calls, because each one builds and initialises a new Cipher.
 * Strings travel as UTF-8 bytes wrapped in Base64, and files are streamed through 1024-byte
 * buffers.
 */
package support.utils.commontools.crypto

import android.os.Build
import android.util.Base64

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.Provider
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import support.utils.commontools.file.utils.FileIOUtils

/**
 * Android对称加解密算法
 *
 * AES(AES/CTR/NoPadding):算法/模式/填充
 *
 **/
object AESUtils {

    /**
     * Charset name used both for the key bytes and for turning plaintext strings into bytes.
     */
    const val CHARSET = "utf-8"
    private const val KEY = "YOUR_AES_KEY" // 使用你自己的key
    /**
     * Passed only to the derivation used on Android P and later; the older path asks KeyGenerator
     * for 128 bits instead.
     */
    private const val KEY_SIZE = 32

    private const val SHA1_PRNG = "SHA1PRNG"


    /**
     * Encrypts the UTF-8 bytes and Base64-encodes the result with DEFAULT flags, which add line
     * breaks, so 16 cipher bytes become 24 characters plus a trailing newline.
     */
    fun encrypt(sSrc: String): String {
        val raw = KEY.toByteArray(charset(CHARSET))
        val encode = runCipher(raw, sSrc.toByteArray(charset(CHARSET)), Cipher.ENCRYPT_MODE)
        return Base64.encode(encode, Base64.DEFAULT).toString(Charsets.UTF_8)
    }

    /**
     * Reverses encrypt: Base64-decodes, runs the cipher in DECRYPT_MODE and reads the bytes back
     * as UTF-8; malformed Base64 makes Base64.decode throw to the caller.
     */
    fun decrypt(sCipherSrc: String): String {
        val raw = KEY.toByteArray(charset(CHARSET))
        val decode = Base64.decode(sCipherSrc, Base64.DEFAULT)
        val original = runCipher(raw, decode, Cipher.DECRYPT_MODE)
        return original.toString(Charsets.UTF_8)
    }

    /**
     * Returns false for null bytes or when FileIOUtils cannot create the file. Otherwise the bytes
     * pass through a buffer into a CipherOutputStream, and only bos.close() flushes the buffer and
     * lets the cipher finish writing to disk.
     */
    fun writeFileFromBytes(file: File?, bytes: ByteArray?): Boolean {
        if (bytes == null) {
            return false
        }
        if (!FileIOUtils.createOrExistsFile(file)) {
            return false
        }
        var bos: BufferedOutputStream? = null
        try {
            val cipher = getCipher(Cipher.ENCRYPT_MODE)
            bos = BufferedOutputStream(
                CipherOutputStream(
                    FileOutputStream(file),
                    cipher
                )
            )
            bos.write(bytes)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            try {
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Reads sourceStream through two cipher layers, first ApiAESUtils' decrypting cipher and then
     * this object's encrypting cipher, and writes the result to destFilePath. Any exception makes
     * it return null. sourceStream is closed in every case, even if the caller still holds it.
     */
    fun encryptDownloadFile(sourceStream: InputStream?, destFilePath: String?): File? {
        var fos: FileOutputStream? = null
        var destFile: File? = null
        try {
            destFile = File(destFilePath)
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            destFile.createNewFile()
            fos = FileOutputStream(destFile)
            val cipher = getCipher(Cipher.ENCRYPT_MODE)
            // Inner layer: bytes are first transformed by ApiAESUtils' cipher in DECRYPT_MODE
            // before this object's cipher sees them.
            val api = CipherInputStream(sourceStream, ApiAESUtils.getCipher(Cipher.DECRYPT_MODE))
            val cis = CipherInputStream(api, cipher)
            val buffer = ByteArray(1024)
            while (true) {
                // read returns at most 1024 bytes and -1 at end of stream; only the first r bytes
                // are written, so a short last read never writes stale buffer data.
                val r = cis.read(buffer)
                if (r == -1) {
                    break
                }
                fos.write(buffer, 0, r)
                fos.flush()
            }
            // Closing cis also closes the api stream and sourceStream beneath it; the second close
            // in finally is then a no-op.
            cis.close()
        } catch (e: Exception) {
            e.printStackTrace()
            destFile = null
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                sourceStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return destFile
    }

    /**
     * 加密
     */
    fun encryptFile(sourceFilePath: String?, destFilePath: String?): File? {
        // Streams the source file through an encrypting CipherInputStream into destFilePath. It
        // returns null when the source is missing or is not a regular file, and also on any
        // exception. finally still runs on the early return while both streams are null.
        var fos: FileOutputStream? = null
        var fis: FileInputStream? = null
        var destFile: File? = null
        try {
            val srcFile = File(sourceFilePath)
            destFile = File(destFilePath)
            if (!srcFile.exists() || !srcFile.isFile) {
                return null
            }
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            destFile.createNewFile()
            fis = FileInputStream(srcFile)
            fos = FileOutputStream(destFile)
            val cipher = getCipher(Cipher.ENCRYPT_MODE)
            val cis = CipherInputStream(fis, cipher)
            val buffer = ByteArray(1024)
            while (true) {
                val r = cis.read(buffer)
                if (r == -1) {
                    break
                }
                fos.write(buffer, 0, r)
                fos.flush()
            }
            cis.close()
        } catch (e: Exception) {
            e.printStackTrace()
            destFile = null
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return destFile
    }

    /**
     * 解密
     */
    fun decryptFile(sourceFilePath: String?, destFilePath: String?): File? {
        // Mirrors encryptFile with the cipher on the output side: plain reads from the source are
        // pushed through a decrypting CipherOutputStream.
        var fis: FileInputStream? = null;
        var fos: FileOutputStream? = null
        var decryptFile: File? = null

        try {
            val srcFile = File(sourceFilePath)
            decryptFile = File(destFilePath)
            if (!srcFile.exists() || !srcFile.isFile) {
                return null
            }
            if (!decryptFile.parentFile.exists()) {
                decryptFile.parentFile.mkdirs()
            }
            decryptFile.createNewFile()
            fis = FileInputStream(srcFile)
            fos = FileOutputStream(decryptFile)
            val cipher = getCipher(Cipher.DECRYPT_MODE)
            val cos = CipherOutputStream(fos, cipher)
            val buffer = ByteArray(1024)
            while (true) {
                val r = fis.read(buffer)
                // Stops on any negative count; the bytes of each read go to cos, which writes the
                // transformed bytes to fos.
                if (r < 0) {
                    break
                }
                cos.write(buffer, 0, r)
            }
            // Closing cos lets the cipher finish and also closes fos, so the later fos.close() has
            // nothing left to do.
            cos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            decryptFile = null
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return decryptFile
    }

    /**
     * 用默认密钥对数据执行加密或解密,byteKey未被使用
     */
    private fun runCipher(byteKey: ByteArray, byteData: ByteArray, opmode: Int): ByteArray {
        return getCipher(opmode).doFinal(byteData)
    }

    /**
     * 返回一个AES加解密类(Cipher)对象初始化完成后的结果
     * @param opmode 初始化模式:加密Cipher.ENCRYPT_MODE、解密Cipher.DECRYPT_MODE
     * @param transformation 加解密模式
     * @param key 密码
     */
    fun getCipher(opmode: Int, transformation: String?, key: String): Cipher {
        // The key string is re-encoded and re-derived on every call, so every Cipher returned here
        // is built from scratch.
        val byteKey = key.toByteArray(charset(CHARSET))
        val secretKey: SecretKeySpec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            deriveKeyInsecurely(byteKey)
        } else {
            fixSmallVersion(byteKey)
        }
        val cipher = Cipher.getInstance(transformation)
        // The IV is a fresh zeroed array of the cipher's block length, so encrypting and
        // decrypting calls build the same IV without storing one.
        val ivSpec = IvParameterSpec(ByteArray(cipher.blockSize))
        cipher.init(opmode, secretKey, ivSpec)
        return cipher
    }

    /**
     * 返回一个AES加解密类(Cipher)对象初始化完成后的结果
     * @param opmode 初始化模式:加密Cipher.ENCRYPT_MODE、解密Cipher.DECRYPT_MODE
     * @return 高级加解密算法CTR +无填充
     */
    fun getCipher(opmode: Int): Cipher {
        // Every file and string method above gets its cipher here, with the AESType transformation
        // and the constant KEY.
        return getCipher(
            opmode, AESType.CTR_NO_PADDING.transformation,
            KEY
        )
    }

    /**
     * 构造密钥算法，修复小版本漏洞
     */
    private fun fixSmallVersion(byteKey: ByteArray): SecretKeySpec {
        // Used below Android P. From N the SHA1PRNG comes from the local CryptoProvider; before N
        // it comes from a provider registered under the name "Crypto".
        val kgen = KeyGenerator.getInstance("AES")
        val secureRandom =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SecureRandom.getInstance(
                SHA1_PRNG, CryptoProvider()
            ) else SecureRandom.getInstance(
                SHA1_PRNG, "Crypto"
            )
        // The seed is set before KeyGenerator draws any bytes, so the SHA1PRNG output used for the
        // 128-bit key follows from byteKey.
        secureRandom.setSeed(byteKey)
        kgen.init(128, secureRandom)
        return SecretKeySpec(kgen.generateKey().encoded, "AES")
    }

    /**
     * Passes the key bytes and KEY_SIZE to InsecureSHA1PRNGKeyDerivator and wraps its result as an
     * AES key.
     */
    private fun deriveKeyInsecurely(byteKey: ByteArray): SecretKeySpec {
        return SecretKeySpec(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(byteKey, KEY_SIZE), "AES")
    }

    /**
     * Wraps the file as a multipart/form-data OkHttp body; the file's bytes are sent exactly as
     * stored, and nothing here runs a cipher.
     */
    fun createDecryptFileByte(file: File): RequestBody {
        return file.asRequestBody("multipart/form-data".toMediaType())
    }

    /**
     * JCA provider named "Crypto", version 1.0, that only maps SecureRandom.SHA1PRNG to a class
     * named by string. That class is loaded when SecureRandom.getInstance asks for it, not when
     * the provider is built.
     */
    class CryptoProvider : Provider("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)") {
        init {
            put(
                "SecureRandom.SHA1PRNG",
                "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl"
            )
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software")
        }
    }
}
