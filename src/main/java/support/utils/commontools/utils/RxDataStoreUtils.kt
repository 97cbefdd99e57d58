/*
 * Provides Rx-based writes and blocking reads for a Preferences RxDataStore as extension
 * functions. Writes pick a typed key from the value's runtime type and return the Single from
 * updateDataAsync. Any unsupported type is stored as JSON text under a string key. Reads take the
 * first emission of the data stream on the calling thread and turn a missing key or a stream error
 * into a fixed default, so a stored default can't be told apart from an absent one. readObject is
 * the exception and returns null instead. An object written through writeValue's fallback is read
 * back with readObject under the same key name.
 */
package support.utils.commontools.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.*
import androidx.datastore.rxjava3.RxDataStore
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import support.utils.commontools.extensions.toJSON

object RxDataStoreUtils {

    /**
     *
     * 刪除關鍵值
     * */
    fun RxDataStore<Preferences>.removeData(key: String): Single<Preferences> {
        //刪除的key值
        val prefsKey = intPreferencesKey(key)
        //根據鍵值刪除
        return updateDataAsync { prefsIn ->
            val mutablePreferences = prefsIn.toMutablePreferences()
            // DataStore preference keys compare by name, so this int key removes the entry under
            // that name whatever type it was written with.
            mutablePreferences.remove(prefsKey)
            // updateDataAsync stores the preferences this Single emits, so the edited copy
            // replaces the previous state.
            Single.just(mutablePreferences)
        }
    }

    /**
     *
     * 寫入資料
     * */
    fun RxDataStore<Preferences>.writeValue(strKey: String, value: Any): Single<Preferences> {
        // The branch follows the runtime type, so 5 goes under an int key and 5L under a long key;
        // reading back needs the matching readInt or readLong.
        return when (value) {
            is Int -> {
                val key = intPreferencesKey(strKey)
                updateDataAsync { prefsIn ->
                    val mutablePreferences = prefsIn.toMutablePreferences()
                    mutablePreferences[key] = value
                    Single.just(mutablePreferences)
                }
            }
            is String -> {
                val key = stringPreferencesKey(strKey)
                updateDataAsync { prefsIn ->
                    val mutablePreferences = prefsIn.toMutablePreferences()
                    mutablePreferences[key] = value
                    Single.just(mutablePreferences)
                }
            }
            is Boolean -> {
                val key = booleanPreferencesKey(strKey)
                updateDataAsync { prefsIn ->
                    val mutablePreferences = prefsIn.toMutablePreferences()
                    mutablePreferences[key] = value
                    Single.just(mutablePreferences)
                }
            }
            is Double -> {
                val key = doublePreferencesKey(strKey)
                updateDataAsync { prefsIn ->
                    val mutablePreferences = prefsIn.toMutablePreferences()
                    mutablePreferences[key] = value
                    Single.just(mutablePreferences)
                }
            }
            is Float -> {
                val key = floatPreferencesKey(strKey)
                updateDataAsync { prefsIn ->
                    val mutablePreferences = prefsIn.toMutablePreferences()
                    mutablePreferences[key] = value
                    Single.just(mutablePreferences)
                }
            }
            is Long -> {
                val key = longPreferencesKey(strKey)
                updateDataAsync { prefsIn ->
                    val mutablePreferences = prefsIn.toMutablePreferences()
                    mutablePreferences[key] = value
                    Single.just(mutablePreferences)
                }
            }
            else -> {
                // Any other type, such as a data object, is serialized with toJSON and kept as
                // text under a string key, the format readObject parses with Gson.
                val key = stringPreferencesKey(strKey)
                updateDataAsync { prefsIn ->
                    val mutablePreferences = prefsIn.toMutablePreferences()
                    mutablePreferences[key] = value.toJSON()
                    Single.just(mutablePreferences)
                }
            }
        }
    }

    /**
     *
     * 讀取資料
     * */
    fun <T> RxDataStore<Preferences>.readObject(strKey: String, classOfT: Class<T>): T? {
        // Set inside the error handler so the method can tell a missing or unreadable value from a
        // stored one.
        var error = false
        val key = stringPreferencesKey(strKey)
        val valueFlow: Flowable<String> = data.map {
            // An absent key gives null here and !! throws, which onErrorReturn turns into the
            // placeholder and the flag.
            it[key]!!
        }.onErrorReturn {
            error = true
            "{}"
        }
        // The flag is only set once the flowable has been consumed
        val json = valueFlow.blockingFirst()
        // Only the error path yields null; stored text goes straight to Gson with the requested
        // class.
        return if (error) {
            null
        } else {
            Gson().fromJson(json, classOfT)
        }
    }

    fun RxDataStore<Preferences>.readString(strKey: String): String {
        val key = stringPreferencesKey(strKey)
        // blockingFirst below waits on the calling thread for the first data emission, which can
        // involve a disk read, so this runs only where blocking is acceptable.
        val valueFlow: Flowable<String> = data.map {
            it[key]!!
        }.onErrorReturn {
            ""
        }
        return valueFlow.blockingFirst() ?: ""
    }

    fun RxDataStore<Preferences>.readInt(strKey: String): Int {
        val key = intPreferencesKey(strKey)
        val valueFlow: Flowable<Int> = data.map {
            it[key]!!
        }.onErrorReturn {
            // A missing key or any stream error yields 0, the same as a stored 0.
            0
        }
        return valueFlow.blockingFirst() ?: 0
    }

    fun RxDataStore<Preferences>.readBoolean(strKey: String): Boolean {
        val key = booleanPreferencesKey(strKey)
        val valueFlow: Flowable<Boolean> = data.map {
            it[key]!!
        }.onErrorReturn {
            // false also covers a key that was never written.
            false
        }
        return valueFlow.blockingFirst() ?: false

    }

    fun RxDataStore<Preferences>.readFloat(strKey: String): Float {
        val key = floatPreferencesKey(strKey)
        val valueFlow: Flowable<Float> = data.map {
            it[key]!!
        }.onErrorReturn {
            // 0f stands for both a missing value and a stored zero.
            0f
        }
        return valueFlow.blockingFirst() ?: 0f

    }

    fun RxDataStore<Preferences>.readDouble(strKey: String): Double {
        val key = doublePreferencesKey(strKey)
        val valueFlow: Flowable<Double> = data.map {
            it[key]!!
        }.onErrorReturn {
            // NaN marks a missing value; since NaN never equals itself, callers must test the
            // result with isNaN rather than ==.
            Double.NaN
        }
        return valueFlow.blockingFirst() ?: Double.NaN

    }

    fun RxDataStore<Preferences>.readLong(strKey: String): Long {
        val key = longPreferencesKey(strKey)
        val valueFlow: Flowable<Long> = data.map {
            it[key]!!
        }.onErrorReturn {
            // As in readInt, the 0L default can't be told apart from a stored zero.
            0L
        }
        return valueFlow.blockingFirst() ?: 0L

    }
}
