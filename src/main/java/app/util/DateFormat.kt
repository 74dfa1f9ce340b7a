package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/** A time in milliseconds in the given date pattern, e.g. "MMM d, yyyy". */
fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(time)
