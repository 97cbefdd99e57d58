/*
 * Date formatting and parsing helpers, JSON conversion, hashing, and small View and list
 * utilities. Local date helpers use SimpleDateFormat with the default time zone, while the API
 * pair fixes UTC. beforeDate and afterDate compare calendar days by formatting to a date-only
 * string and parsing it back.
 */
package support.utils.commontools.extensions

import android.text.TextUtils
import android.util.Base64
import android.view.View

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import support.utils.commontools.utils.GsonUTCDateAdapter

/**
 * Shared instance used by toJSON, with a custom adapter for Date fields.
 */
val gson: Gson = GsonBuilder()
    .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
    .create()

const val DateFormat1 = "yyyy-MM-dd HH:mm"
const val DateFormat2 = "yyyy-MM-dd HH:mm:ss"

fun Calendar.formatTime(): String {
    return time.formatTime()
}

/**
 * A new SimpleDateFormat is built per call, so no formatter instance is shared between threads.
 */
fun Date.formatTime(pattern: String = "yyyy-MM-dd"): String {
    val simpleDateFormat = SimpleDateFormat(pattern)
    return simpleDateFormat.format(this)
}

/**
 * api时间格式
 */
fun Date.formatApiTime(): String {
    // 'Z' is a quoted literal; setting UTC is what makes the suffix true, so a local 20:00 in a
    // UTC+8 zone prints as 12:00.000Z.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return simpleDateFormat.format(this)
}

fun Date.formatTimeByPattern(pattern: String): String {
    return SimpleDateFormat(pattern).format(this)
}

fun String.parseTimeByPattern(pattern: String): Date {
    val simpleDateFormat = SimpleDateFormat(pattern)
    return simpleDateFormat.parse(this)
}

/**
 * 解析api时间
 */
fun String.parseApiTime(): Date {
    // The input must match this exact shape including milliseconds, otherwise parse throws
    // ParseException.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return simpleDateFormat.parse(this)
}

fun Calendar.formatTimeByPattern(pattern: String): String {
    return time.formatTimeByPattern(pattern)
}

fun Any.toJSON(): String {
    return gson.toJson(this)
}

fun Any?.isAnyNotNULL(): Boolean {
    return this != null
}

fun Any?.isAnyNotNULLAndEmpty(): Boolean {
    // True only for non-null values whose toString is not blank, so "  " gives false and 0 gives
    // true.
    return isAnyNotNULL() && this != null && this.toString().isNotBlank()
}

fun View.hide() {
    visibility = View.GONE
}

fun Double.toScale(number: Int): Double {
    // valueOf goes through Double.toString, so 2.675.toScale(2) rounds the decimal 2.675 half up
    // to 2.68.
    val bigDecimal = BigDecimal.valueOf(this)
    return bigDecimal.setScale(number, RoundingMode.HALF_UP).toDouble()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun Date.beforeDate(date: Date): Boolean {
    val instance = Calendar.getInstance()
    instance.time = this
    // The format and parse round trip drops the time of day, so 23:59 on one day is still before
    // 00:01 on the next.
    val d1 = instance.formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    instance.time = date
    val d2 = instance.formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    return d1.before(d2)
}

fun Date.afterDate(date: Date): Boolean {
    val instance = Calendar.getInstance()
    instance.time = this
    val d1 = instance.formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    instance.time = date
    val d2 = instance.formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    return d1.after(d2)
}

/**
 * True for null, empty, or any text starting with "local" in any case, such as "LocalFile.png".
 */
fun String?.isTem() =
    this.isNullOrEmpty() || this.lowercase(Locale.ROOT).startsWith("local")

/**
 * Reified T lets the TypeToken keep the real element type despite erasure.
 */
inline fun <reified T> String.toJSONArray(): List<T> {
    return Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)
}

fun String?.isNULL(): String? {
    // Only null and "" become null; a blank string such as " " is returned unchanged.
    return if (TextUtils.isEmpty(this)) null else this
}

fun String.toMD5(): String {
    val msgToBytes = this.toByteArray()
    val algorithm = MessageDigest.getInstance("MD5")
    val digest = algorithm.digest(msgToBytes)
    // Signum 1 keeps the number positive; toString(16) drops leading zeros, which padStart puts
    // back to a fixed 32 characters.
    val bigInt = BigInteger(1, digest)
    val hashtext = bigInt.toString(16).padStart(32, '0')
    return hashtext
}

/**
 * 判断集合内索引是否有效
 */
fun List<*>.isIndexValid(index: Int): Boolean {
    return index in indices
}

fun <T> MutableList<T>?.safe(element: T): MutableList<T> {
    this?.add(element)
    // A non-null list gets the element appended and is returned itself; a null receiver yields a
    // new one-element list.
    return this ?: mutableListOf(element)
}

fun <T> Any.deepCopy(type: Type): T {
    // Copies by serializing to JSON and parsing into the given type, so the result shares no
    // references with the receiver.
    return Gson().fromJson(this.toJSON(), type)
}

fun String.formatMd5(): String {

    if (TextUtils.isEmpty(this)) {
        return ""
    }
    try {
        val md5 = MessageDigest.getInstance("MD5")
        val digest = md5.digest(toByteArray(Charsets.UTF_8))
        var result = ""
        for (b in digest) {
            // Masking maps each signed byte to 0..255, and the padding keeps two digits per byte,
            // so -1 becomes "ff" and 10 becomes "0a".
            var hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) {
                hex = "0$hex"
            }
            result += hex
        }
        return result
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        // If MD5 is unavailable, returns the Base64 of the UTF-8 bytes with line breaks stripped.
        return Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            .replace("\r|\n".toRegex(), "")
    }


}

fun String.getNameFromFilepath(): String {
    if (TextUtils.isEmpty(this)) {
        return ""
    }
    // Returns the text after the last '/'; with no '/' the whole string comes back, and a trailing
    // '/' gives "".
    var start = this.lastIndexOf('/')
    var fileName = this
    if (start != -1) {
        fileName = this.substring(start + 1)
    }
    return fileName
}

fun View.toggleVisibility() {
    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
    this.visibility =
        if (this.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }

}
