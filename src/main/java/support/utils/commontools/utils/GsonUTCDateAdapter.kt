/*
 * Converts Date to and from UTC timestamps with milliseconds for Gson, using one shared formatter
 * for both directions.
 */
package support.utils.commontools.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gson 的 Date 轉換，api時間格式(UTC)
 */
class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * For example, epoch 0 becomes 1970-01-01T00:00:00.000Z. The 'Z' is only literal text, so the
     * UTC zone set here decides the offset.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * SimpleDateFormat keeps mutable state, so both methods lock on this adapter while using the
     * shared formatter.
     */
    @Synchronized
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(dateFormat.format(src))
    }

    @Synchronized
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        try {
            // A string in another shape, such as one without milliseconds, fails here and is
            // rethrown as JsonParseException.
            return dateFormat.parse(json.asString)
        } catch (e: ParseException) {
            throw JsonParseException(e)
        }
    }
}
