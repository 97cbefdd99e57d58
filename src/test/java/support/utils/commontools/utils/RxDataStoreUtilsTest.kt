/*
 * Writes one value of each supported type to IDataStoreRx through writeValue, then reads each back
 * with the matching typed reader. It then removes every key and checks what each reader gives when
 * the key is missing: 0, an empty string, false, NaN for a double, 0f, 0L and null for an object.
 */
package support.utils.commontools.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.utils.commontools.extensions.IDataStoreRx
import support.utils.commontools.utils.RxDataStoreUtils.readBoolean
import support.utils.commontools.utils.RxDataStoreUtils.readDouble
import support.utils.commontools.utils.RxDataStoreUtils.readFloat
import support.utils.commontools.utils.RxDataStoreUtils.readInt
import support.utils.commontools.utils.RxDataStoreUtils.readLong
import support.utils.commontools.utils.RxDataStoreUtils.readObject
import support.utils.commontools.utils.RxDataStoreUtils.readString
import support.utils.commontools.utils.RxDataStoreUtils.removeData
import support.utils.commontools.utils.RxDataStoreUtils.writeValue

@RunWith(RobolectricTestRunner::class)
class RxDataStoreUtilsTest {
    /**
     * A data class, so assertEquals compares the object read back by its fields rather than by
     * identity.
     */
    data class Setting(val name: String, val level: Int)

    @Test
    fun writesAndReadsEachTypeAndDefaultsWhenMissing() {
        val store = IDataStoreRx
        val values = mapOf("t-int" to 7, "t-string" to "zh_TW", "t-boolean" to true, "t-double" to 2.5, "t-float" to 1.5f,
            "t-long" to 5_000_000_000L, "t-object" to Setting("font", 3))
        /**
         * blockingGet waits for each write to complete, so the reads below see the stored values.
         */
        values.forEach { (key, value) -> store.writeValue(key, value).blockingGet() }

        assertEquals(7, store.readInt("t-int"))
        assertEquals("zh_TW", store.readString("t-string"))
        assertTrue(store.readBoolean("t-boolean"))
        assertEquals(2.5, store.readDouble("t-double"), 0.0)
        assertEquals(1.5f, store.readFloat("t-float"), 0f)
        /**
         * 5_000_000_000 is above Int.MAX_VALUE (2_147_483_647), so this passes only if the value
         * is stored and read as a Long without being narrowed to Int.
         */
        assertEquals(5_000_000_000L, store.readLong("t-long"))
        assertEquals(Setting("font", 3), store.readObject("t-object", Setting::class.java))

        values.keys.forEach { store.removeData(it).blockingGet() }
        assertEquals(0, store.readInt("t-int"))
        assertEquals("", store.readString("t-string"))
        assertEquals(false, store.readBoolean("t-boolean"))
        assertTrue(store.readDouble("t-double").isNaN())
        assertEquals(0f, store.readFloat("t-float"), 0f)
        assertEquals(0L, store.readLong("t-long"))
        assertNull(store.readObject("t-object", Setting::class.java))
    }
}
