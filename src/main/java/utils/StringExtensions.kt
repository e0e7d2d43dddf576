package utils

/** "notes.txt" gives "txt"; a name without a dot gives "". */
fun String.extension(): String = substringAfterLast('.', "")

/** "notes.txt" gives "notes"; a name without a dot stays as it is. */
fun String.withoutExtension(): String = substringBeforeLast('.')
