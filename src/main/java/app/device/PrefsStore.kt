package app.device

import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs

/**
 * Typed preference access on EasyPrefs (set up in App), objects stored as Gson JSON. Storing null
 * removes the key.
 */
object PrefsStore {
    private val gson = Gson()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = Prefs.getBoolean(key, defValue)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = Prefs.getInt(key, defValue)

    @JvmStatic
    fun getString(key: String): String? = Prefs.getString(key, null)

    @JvmStatic
    fun getStringOrDefault(key: String, defValue: String?): String? = Prefs.getString(key, defValue)

    /** Null when nothing is stored. Numbers inside untyped maps and lists come back as Double. */
    @JvmStatic
    fun <T> getObject(key: String, type: Class<T>): T? = gson.fromJson(Prefs.getString(key, null), type)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = Prefs.putBoolean(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = Prefs.putInt(key, value)

    @JvmStatic
    fun putString(key: String, value: String?) = Prefs.putString(key, value)

    @JvmStatic
    fun putObject(key: String, value: Any?) = Prefs.putString(key, value?.let { gson.toJson(it) })
}
