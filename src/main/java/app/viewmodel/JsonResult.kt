package app.viewmodel

/**
 * What a fetch gives: the JSON text in data, or the message in errorMsg. Status 1 has data, 2 has a
 * message.
 */
class JsonResult {
    var data: String? = null
    var errorMsg: String? = null

    val status: Int
        get() = if (data != null) 1 else if (errorMsg != null) 2 else 0

    val message: String?
        get() = errorMsg
}
