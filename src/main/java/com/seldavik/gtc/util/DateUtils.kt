package com.seldavik.gtc.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Epoch milliseconds as the date the screens show, e.g. 1709596800000 -> "05-03-2024". */
    fun convertLongToStringDate(date: Long): String =
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(date))
}
