/*
 * Pairs each AES option with its JCA Cipher transformation string.
 */
package support.utils.commontools.crypto

/**
 * AES 算法/模式/填充
 */
enum class AESType(val transformation: String) {
    CTR_NO_PADDING("AES/CTR/NoPadding"),
    ECB_PKCS5Padding("AES/ECB/PKCS5Padding")
}
