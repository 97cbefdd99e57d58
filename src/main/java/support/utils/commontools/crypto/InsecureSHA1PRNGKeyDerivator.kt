/*
 * deriveInsecureKey keeps every stage in one Int array: message frame, schedule words, byte count
 * and running hash. It feeds the seed in through updateHash, then compresses one counter block
 * after another until keySize bytes are filled. computeHash is the shared SHA-1 compression step
 * used by both. All three functions change the same array in place, so updateHash must finish
 * before the output loop starts.
 */
package support.utils.commontools.crypto

/**
 * 舊版 Android "SHA1PRNG"（Crypto provider）以 seed 設種子後 nextBytes 得到的密鑰，
 * 僅用於解密舊設備上以此方式加密的資料
 *
 * 種子按 SHA-1 分幀累積；每次輸出把 8 字節計數器和填充接在剩餘種子後做一次 SHA-1 壓縮，
 * 取 20 字節，哈希狀態沿用到下一次。原實現的偏差（最後一字的位置、超出一幀時的處理）都照舊保留
 */
object InsecureSHA1PRNGKeyDerivator {

    // state: 0-15 當前幀, 16-79 SHA-1 擴展字, 81 當前幀字節數, 82-86 哈希值
    private const val FRAME_LENGTH = 16
    private const val BYTES_OFFSET = 81
    private const val HASH_OFFSET = 82
    private const val DIGEST_LENGTH = 20
    /**
     * Threshold for the frame byte count. From 48 bytes upward the length words go into
     * extraFrame, and only above 48 is that frame also hashed.
     */
    private const val MAX_BYTES = 48

    /**
     * Indexed by n, the number of seed bytes in the partly filled last word. END_FLAGS places the
     * 0x80 padding byte right after the counter. RIGHT1 and MASK pick the counter bytes that fit
     * into the partial word, and RIGHT2 and LEFT place the rest in the next two words.
     */
    private val END_FLAGS = intArrayOf(0x80000000.toInt(), 0x800000, 0x8000, 0x80)
    private val RIGHT1 = intArrayOf(0, 40, 48, 56)
    private val RIGHT2 = intArrayOf(0, 8, 16, 24)
    private val LEFT = intArrayOf(0, 24, 16, 8)
    private val MASK = longArrayOf(0xFFFFFFFFL, 0x00FFFFFFL, 0x0000FFFFL, 0x000000FFL)

    fun deriveInsecureKey(seed: ByteArray, keySize: Int): ByteArray {
        // Sized to index 86; the five hash words start from SHA-1's initial values.
        val state = IntArray(HASH_OFFSET + 5)
        intArrayOf(0x67452301, 0xEFCDAB89.toInt(), 0x98BADCFE.toInt(), 0x10325476, 0xC3D2E1F0.toInt())
            .copyInto(state, HASH_OFFSET)
        updateHash(state, seed)

        val frameBytes = state[BYTES_OFFSET]
        // 原實現按 (字節數 + 7) >> 3 - 1 計算，運算優先級使它成為 (字節數 + 7) >> 2
        val lastWord = if (frameBytes == 0) 0 else (frameBytes + 7) shr 2
        // 填充放不下時的第二幀
        val extraFrame = IntArray(FRAME_LENGTH)
        // Zeroes indices lastWord + 3 through 17, which is none once lastWord reaches 15. With
        // lastWord 6 it clears 9 to 17, and the length is then written over 14 and 15.
        for (i in lastWord + 3 until FRAME_LENGTH + 2) {
            state[i] = 0
        }
        // Length in bits of the seed plus the 8-byte counter. A 20-byte seed gives 160 + 64 = 224,
        // split into high and low words.
        val bits = (seed.size.toLong() shl 3) + 64
        // Below 48 frame bytes the length shares the seed frame; otherwise it goes into
        // extraFrame.
        val lengthFrame = if (frameBytes < MAX_BYTES) state else extraFrame
        lengthFrame[14] = (bits ushr 32).toInt()
        lengthFrame[15] = bits.toInt()

        // n is 0 when the seed ends on a word boundary, and it selects the counter layout below.
        val n = frameBytes and 0x03
        val key = ByteArray(keySize)
        var counter = 0L
        var offset = 0
        // Each pass hashes one counter value and copies up to 20 bytes. For keySize 32, the first
        // pass gives 20 bytes and the second gives 12.
        while (offset < keySize) {
            // Word-aligned case: the counter becomes two whole big-endian words, followed by a
            // word that starts with the padding byte.
            if (n == 0) {
                state[lastWord] = (counter ushr 32).toInt()
                state[lastWord + 1] = counter.toInt()
                state[lastWord + 2] = END_FLAGS[0]
            } else {
                // Unaligned case, for example n = 1: bits 63 to 40 of the counter fill the low
                // three bytes of the partial word. Bits 39 to 8 form the next word, and the last
                // counter byte followed by 0x80 starts the third.
                state[lastWord] = state[lastWord] or ((counter ushr RIGHT1[n]) and MASK[n]).toInt()
                state[lastWord + 1] = (counter ushr RIGHT2[n]).toInt()
                state[lastWord + 2] = (counter shl LEFT[n]).toInt() or END_FLAGS[n]
            }
            // Above 48 bytes the counter or padding can reach indices 16 and 17. Those are saved
            // before computeHash overwrites them with schedule words.
            if (frameBytes > MAX_BYTES) {
                extraFrame[0] = state[FRAME_LENGTH]
                extraFrame[1] = state[FRAME_LENGTH + 1]
            }
            computeHash(state)
            if (frameBytes > MAX_BYTES) {
                // Saves the seed frame, compresses extraFrame as a second block, then restores the
                // frame so the next counter value starts from the same seed words.
                val frame = state.copyOf(FRAME_LENGTH)
                extraFrame.copyInto(state)
                computeHash(state)
                frame.copyInto(state)
            }
            counter++
            for (i in 0 until DIGEST_LENGTH) {
                if (offset == keySize) break
                // Bytes come big-endian from the five hash words. Byte i uses word i / 4 shifted
                // right by 24 - 8 * (i % 4), so i = 5 is the second byte of word 1.
                key[offset++] = (state[HASH_OFFSET + i / 4] ushr (24 - 8 * (i % 4))).toByte()
            }
        }
        return key
    }

    /**
     * 種子按大端字寫入幀，滿 16 字即壓縮；最後不滿的字其餘字節為 0
     */
    private fun updateHash(state: IntArray, input: ByteArray) {
        // Keeps only the byte count modulo 64, which is the number of bytes in the last frame; 70
        // bytes gives 6.
        state[BYTES_OFFSET] = input.size and 0x3F
        var wordIndex = 0
        var i = 0
        while (i < input.size) {
            var word = 0
            for (k in 0 until 4) {
                // Positions past the end of the input stay 0 in the final word. The & 0xFF mask
                // stops negative bytes from sign-extending.
                if (i + k < input.size) word = word or ((input[i + k].toInt() and 0xFF) shl (24 - 8 * k))
            }
            state[wordIndex++] = word
            i += 4
            // A frame is compressed here only when all 64 of its bytes are input. A 62-byte seed
            // fills 16 words, but i = 64 > 62, so that frame waits for the counter in
            // deriveInsecureKey.
            if (wordIndex == FRAME_LENGTH && i <= input.size) {
                computeHash(state)
                wordIndex = 0
            }
        }
    }

    /**
     * SHA-1 壓縮：state[0-15] 為消息幀，結果加到 state[82-86]
     */
    private fun computeHash(w: IntArray) {
        // Message schedule: each word from 16 to 79 is the XOR of four earlier words, rotated left
        // by one bit.
        for (t in 16 until 80) {
            val temp = w[t - 3] xor w[t - 8] xor w[t - 14] xor w[t - 16]
            w[t] = (temp shl 1) or (temp ushr 31)
        }
        // The working variables start from the running hash, so repeated calls chain block after
        // block.
        var a = w[HASH_OFFSET]
        var b = w[HASH_OFFSET + 1]
        var c = w[HASH_OFFSET + 2]
        var d = w[HASH_OFFSET + 3]
        var e = w[HASH_OFFSET + 4]
        // 80 rounds in four groups of 20, using SHA-1's round functions and constants. Int
        // addition wraps modulo 2^32, as SHA-1 requires.
        for (t in 0 until 80) {
            val f = when {
                t < 20 -> ((b and c) or (b.inv() and d)) + 0x5A827999
                t < 40 -> (b xor c xor d) + 0x6ED9EBA1
                t < 60 -> ((b and c) or (b and d) or (c and d)) + 0x8F1BBCDC.toInt()
                else -> (b xor c xor d) + 0xCA62C1D6.toInt()
            }
            val temp = ((a shl 5) or (a ushr 27)) + f + e + w[t]
            e = d
            d = c
            c = (b shl 30) or (b ushr 2)
            b = a
            a = temp
        }
        // Adding the working variables back into indices 82 to 86 carries the hash forward to the
        // next block and to the key output.
        w[HASH_OFFSET] += a
        w[HASH_OFFSET + 1] += b
        w[HASH_OFFSET + 2] += c
        w[HASH_OFFSET + 3] += d
        w[HASH_OFFSET + 4] += e
    }
}
