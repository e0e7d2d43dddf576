/*
 * Keeps a JSON object parsed from text, reads strings and ints with caller defaults, writes them
 * back, and prints it as JSON text again.
 */
package json

import org.json.JSONObject

/**
 * A small key-value record kept as JSON text.
 */
class JsonStore(text: String) {
    /**
     * Text that is not a JSON object makes JSONObject throw here.
     */
    private val json = JSONObject(text)

    constructor() : this("{}")

    fun getString(key: String, default: String): String = json.optString(key, default)

    fun getInt(key: String, default: Int): Int = json.optInt(key, default)

    fun putString(key: String, value: String) {
        json.put(key, value)
    }

    fun putInt(key: String, value: Int) {
        json.put(key, value)
    }

    override fun toString(): String = json.toString()
}
