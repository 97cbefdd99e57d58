/*
 * Checks the string and date extensions. MD5 digests must be lowercase hex with leading zeros
 * kept, and API times must be parsed and written as UTC. Day comparisons must go by calendar date
 * in the default time zone. The default zone and locale are changed for the date checks and
 * restored in `finally`.
 */
package support.utils.commontools.extensions

import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
    @Test
    fun md5IsTheLowercaseHexDigestWithLeadingZeros() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", "hello".toMD5())
        // This digest starts with eight zeros, so a formatter that dropped leading zeros would
        // give a shorter string.
        assertEquals("0000000018e6137ac2caab16074784a6", "jk8ssl".toMD5())
        assertEquals("0000000018e6137ac2caab16074784a6", "jk8ssl".formatMd5())
        assertEquals("80ac5d61a784959cef208c54d6cdf889", "勞工".formatMd5())
        // The empty string gives an empty result, not the digest of no bytes.
        assertEquals("", "".formatMd5())
    }

    @Test
    fun apiTimesAreUtcAndDaysCompareByCalendarDate() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        // Macau is UTC+8, so the same instant shows as 11:04 local time below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Macau"))
        Locale.setDefault(Locale.US)
        try {
            val time = Date.from(Instant.parse("2024-01-02T03:04:05.678Z"))
            assertEquals(time, "2024-01-02T03:04:05.678Z".parseApiTime())
            assertEquals("2024-01-02T03:04:05.678Z", time.formatApiTime())
            // `toJSON` is the API time wrapped in double quotes, i.e. a JSON string literal.
            assertEquals("\"2024-01-02T03:04:05.678Z\"", time.toJSON())
            // 03:04 UTC plus eight hours is 11:04 on the same day in Macau.
            assertEquals("2024-01-02 11:04", time.formatTimeByPattern(DateFormat1))
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Lisbon"))
            // The output is unchanged under another default zone, so API times are always written
            // in UTC.
            assertEquals("2024-01-02T03:04:05.678Z", time.formatApiTime())
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Macau"))

            val evening = "2024-01-02 23:59:00".parseTimeByPattern(DateFormat2)
            val nextMorning = "2024-01-03 00:01:00".parseTimeByPattern(DateFormat2)
            // The two times are only two minutes apart, yet they fall on different calendar days,
            // so they compare as before and after.
            assertTrue(evening.beforeDate(nextMorning))
            assertTrue(nextMorning.afterDate(evening))
            // 11:04 and 23:59 on 2 January are the same day, so neither counts as before or after
            // the other, though one is earlier.
            assertFalse(time.beforeDate(evening))
            assertFalse(evening.afterDate(time))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }
}
