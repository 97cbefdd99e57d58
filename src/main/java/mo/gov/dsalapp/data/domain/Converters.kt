/*
 * Lets Room store AppVersion.parameters as JSON text in a single column and read it back as a
 * HashMap.
 */
package mo.gov.dsalapp.data.domain

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun fromHashMap(value: HashMap<String, Any>?): String? {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toHashMap(value: String?): HashMap<String, Any>? {
        // Gson reads JSON numbers into Any as Double, so a stored 3 comes back as 3.0.
        return Gson().fromJson(value, object : TypeToken<HashMap<String, Any>>() {}.type)
    }
}
