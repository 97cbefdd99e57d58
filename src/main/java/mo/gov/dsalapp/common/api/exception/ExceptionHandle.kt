/*
 * Maps any Throwable to an ApiException with a numeric code and keeps the throwable as its cause.
 * The when branches are tried in order. An HttpException keeps its status code, so a 404 becomes
 * code 404. JSON parse errors map to PARSE_ERROR, other I/O errors to NETWORK_ERROR, and
 * everything else to UNKNOWN.
 */
package mo.gov.dsalapp.common.api.exception

import com.google.gson.JsonParseException
import java.io.IOException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandle {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002

    class ApiException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause)

    fun handleException(e: Throwable): ApiException {
        return when (e) {
            is HttpException -> ApiException(e.code(), e.message(), e)
            is JsonParseException, is JSONException -> ApiException(PARSE_ERROR, e.message, e)
            is IOException -> ApiException(NETWORK_ERROR, e.message, e)
            else -> ApiException(UNKNOWN, e.message, e)
        }
    }
}
