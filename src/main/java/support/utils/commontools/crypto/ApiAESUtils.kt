package support.utils.commontools.crypto

import android.text.TextUtils
import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec

/**
 * 字符加密解密
 */
object ApiAESUtils {

    /**
     * Text whose UTF-8 bytes become the AES key for the string and file methods here. AES accepts
     * only 16, 24 or 32 key bytes, so a different length makes cipher init throw.
     */
    private const val KEY = "AES_KEY_HERE_16B"

    const val CHARSET = "utf-8"

    /**
     * Runs the whole array through a fresh cipher in one doFinal call, using the transformation
     * from AESType.ECB_PKCS5Padding and KEY.
     */
    private fun runAesCipher(byteData: ByteArray, opmode: Int): ByteArray {
        return getCipher(opmode, AESType.ECB_PKCS5Padding.transformation, KEY)
                .doFinal(byteData)
    }

    /**
     * 字符加密
     * @param plainText 需要加密的字符
     * **/
    fun encrypt(plainText: String): String {
        return try {
            // Base64.DEFAULT breaks lines and ends with a newline, so removing "\n" gives a single
            // line. For example, 16 cipher bytes encode to 24 characters.
            return String(Base64.encode(runAesCipher(plainText.toByteArray(Charset.forName(CHARSET)), Cipher.ENCRYPT_MODE), Base64.DEFAULT))
                    .replace("\n", "")
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the plain text comes back unchanged, so the result alone does not
            // show whether encryption happened.
            plainText
        }
    }

    /**
     * 字符解密
     * @param cipherText 需要解密的字符
     * **/
    fun decrypt(cipherText: String?): String? {
        // Null or empty input is returned as is, without touching the cipher.
        if (TextUtils.isEmpty(cipherText)) return cipherText
        return try {
            // The bytes become a String in the platform default charset rather than CHARSET. On
            // Android that default is UTF-8, which matches encrypt.
            return String(runAesCipher(Base64.decode(cipherText, Base64.DEFAULT), Cipher.DECRYPT_MODE))
        } catch (e: Exception) {
            e.printStackTrace()
            // Bad Base64, a wrong key or bad padding ends here, and the input is returned
            // unchanged.
            cipherText
        }
    }

    /**
     * 文件加密
     * @param sourceFilePath 文件加密路径
     * @param destFilePath 加密完成文件存储路径
     * **/
    fun encryptFile(sourceFilePath: String?, destFilePath: String?): File? {
        // Streams are declared outside the try so that finally can close whichever ones were
        // opened before an exception.
        var oFile: FileOutputStream? = null
        var iFiles: FileInputStream? = null
        var file: File? = null
        try {
            val sFile = File(sourceFilePath)
            file = File(destFilePath)

            // A missing source, or a source that is a directory, yields null and writes nothing.
            if (sFile.exists() && sFile.isFile) {
                //判断文件的父目录是否存在
                val parentFile = file.parentFile
                // A bare destination name has a null parentFile, which throws here and ends in the
                // catch with null.
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                // createNewFile does nothing if the file already exists. FileOutputStream then
                // truncates it.
                file.createNewFile()
                iFiles = FileInputStream(sFile)
                oFile = FileOutputStream(file)
                // Encryption happens while reading: source bytes pass through the cipher, and the
                // padded final block arrives on the last reads before -1.
                val cipherInputStream = CipherInputStream(iFiles, getCipher(Cipher.ENCRYPT_MODE))
                val bytes = ByteArray(1024)
                var len = -1
                while (cipherInputStream.read(bytes).also { len = it } != -1) {
                    oFile.write(bytes, 0, len)
                    oFile.flush()
                }
                // Closing the cipher stream also closes iFiles underneath it.
                cipherInputStream.close()
            } else file = null
        } catch (e: Exception) {
            e.printStackTrace()
            file = null
        } finally {
            if (oFile != null) {
                try {
                    oFile.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (iFiles != null) {
                try {
                    iFiles.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return file
    }

    /**
     * 文件解密
     * @param sourceFilePath 文件解密路径
     * @param destFilePath 解密完成文件存储路径
     * **/
    fun decryptFile(sourceFilePath: String?, destFilePath: String?): File? {
        var iFiles: FileInputStream? = null
        var oFile: FileOutputStream? = null
        var file: File? = null
        try {
            val sFile = File(sourceFilePath)
            file = File(destFilePath)
            if (sFile.exists() && sFile.isFile) {
                val parentFile = file.parentFile
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                file.createNewFile()
                iFiles = FileInputStream(sFile)
                oFile = FileOutputStream(file)
                // Decryption runs the other way: plain reads from the source are written through
                // the cipher into oFile.
                val cipherOutputStream = CipherOutputStream(oFile, getCipher(Cipher.DECRYPT_MODE))
                val bytes = ByteArray(1024)
                var len = -1
                while (iFiles.read(bytes).also { len = it } >= 0) {
                    cipherOutputStream.write(bytes, 0, len)
                }
                // close() finishes the cipher and writes its last output, so without it the tail
                // of the decrypted file would be missing.
                cipherOutputStream.close()
            } else file = null
        } catch (e: Exception) {
            e.printStackTrace()
            file = null
        } finally {
            if (iFiles != null) {
                try {
                    iFiles.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (oFile != null) {
                try {
                    oFile.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return file
    }

    /**
     * A new Cipher is built and initialised per call because Cipher objects keep state between
     * operations. The key string's UTF-8 bytes are used raw.
     */
    fun getCipher(opmode: Int, transformation: String?, key: String): Cipher {
        val secretKey = getSecretKeySpec(key.toByteArray(Charset.forName(CHARSET)))
        val cipher = Cipher.getInstance(transformation)
        cipher.init(opmode, secretKey)
        return cipher
    }

    /**
     * Used by both file methods, with the same transformation and KEY as the string methods.
     */
    fun getCipher(opmode: Int): Cipher {
        return getCipher(opmode, AESType.ECB_PKCS5Padding.transformation, KEY)
    }

    /**
     * The bytes are wrapped as given, with no hashing or derivation.
     */
    private fun getSecretKeySpec(byteKey: ByteArray): SecretKeySpec {
        return SecretKeySpec(byteKey, "AES")
    }

}
