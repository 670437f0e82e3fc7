package io.norvaza.core.datasource.utils

import android.content.Context

import com.google.gson.Gson

import java.io.Serializable

import javax.inject.Inject

/**
 * Class responsible to save and load information using
 * to SharedPreferences
 */
class SharedPreferenceUtil @Inject constructor(val context: Context) {

    companion object {
        private const val SS_PREFS_NAME = "SS_PREFS_NAME"
        private const val SS_PERSISTENCE_PREFS_NAME = "SS_PERSISTENCE_PREFS_NAME"
    }

    /**
     * Save a object into the shared preferences by identifier
     *
     * @param key Identifier of the shared preferences
     * @param data Information to insert as a value
     * @param sync Kept in the persistent file, which [clear] leaves alone
     */
    fun <T : Serializable> insertObject(key: String, data: T, sync: Boolean = false) {
        val fileName = if (sync) SS_PERSISTENCE_PREFS_NAME else SS_PREFS_NAME
        insertObject(key, data, fileName)
    }

    private fun <T : Serializable> insertObject(id: String, any: T, prefsName: String) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(id, Gson().toJson(any))
        editor.apply()
    }

    /**
     * Loads a object by identifier
     *
     * @param key Identifier of the shared preferences object
     * @param cls Class of the object
     *
     * @return Loaded object into the [T] class
     */
    fun <T : Serializable> loadObject(key: String, cls: Class<T>): T? {
        return loadObject(key, cls, SS_PERSISTENCE_PREFS_NAME)
            ?: loadObject(key, cls, SS_PREFS_NAME)
    }

    private fun <T : Serializable> loadObject(
        id: String,
        cls: Class<T>,
        prefFileName: String
    ): T? {
        val prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val string = prefs.getString(id, null)
        if (string != null) {
            return Gson().fromJson(string, cls)
        }
        return null
    }

    /**
     * Loads a integer by identifier
     *
     * @param key Identifier of the shared preferences object
     * @param defaultInt Default value to be loaded
     *
     * @return Loaded integer
     */
    fun loadInt(key: String, defaultInt: Int): Int {
        val ints = loadObject(
            key,
            Int::class.java
        )

        return ints ?: defaultInt
    }

    /**
     * Loads a boolean by identifier
     *
     * @param key Identifier of the shared preferences object
     * @param defaultBoolean Default value to be loaded
     *
     * @return Loaded boolean
     */
    fun loadBoolean(key: String, defaultBoolean: Boolean): Boolean {
        val ints = loadObject(
            key,
            Boolean::class.java
        )

        return ints ?: defaultBoolean
    }

    /**
     * Remove object by id
     *
     * @param key Identifier of the shared preferences object
     */
    fun remove(key: String) {
        val prefs = context.getSharedPreferences(SS_PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Clean all shared preferences
     */
    fun clear() {
        val prefs = context.getSharedPreferences(SS_PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
    }

}
