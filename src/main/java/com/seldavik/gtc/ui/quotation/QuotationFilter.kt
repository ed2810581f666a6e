package com.seldavik.gtc.ui.quotation

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The criteria of the filter screens and the Room query they make. Every value goes in as a `?`
 * argument. Dates are epoch ms of the chosen days; [toDate]'s whole day is included.
 */
data class QuotationFilter(
    val customerName: String = "",
    val companyName: String = "",
    val salesPersonId: Int? = null,
    val salesPersonName: String? = null,
    val status: String? = null,
    val fromDate: Long? = null,
    val toDate: Long? = null
) {
    /**
     * salesPersonName is not checked, because it is only set together with salesPersonId.
     */
    fun isEmpty() = customerName.isBlank() && companyName.isBlank() && salesPersonId == null &&
            status == null && fromDate == null && toDate == null

    /** Follow-ups are the quotations with a follow-up date, the soonest first. */
    fun toQuery(followUpsOnly: Boolean): SimpleSQLiteQuery {
        val where = ArrayList<String>()
        val args = ArrayList<Any>()
        // A followupDate of 0 or less counts as having no follow-up date.
        if (followUpsOnly) where.add("q.followupDate > 0")
        if (customerName.isNotBlank()) {
            where.add("(IFNULL(c.firstName, '') || ' ' || IFNULL(c.lastName, '')) LIKE ?")
            args.add("%${customerName.trim()}%")
        }
        if (companyName.isNotBlank()) {
            where.add("c.companyName LIKE ?")
            args.add("%${companyName.trim()}%")
        }
        salesPersonId?.let { where.add("q.salesPersonId = ?"); args.add(it) }
        // Both sides are lowercased, so the match ignores case.
        status?.let { where.add("LOWER(q.status) = ?"); args.add(it.lowercase()) }
        fromDate?.let { where.add("q.quotationDate >= ?"); args.add(it) }
        // The upper bound is exclusive at the next midnight, e.g. a toDate of day D 00:00 gives <
        // D+1 00:00, so all of day D is included.
        toDate?.let { where.add("q.quotationDate < ?"); args.add(it + DAY_MS) }
        val sql = StringBuilder("SELECT q.* FROM quotations q LEFT JOIN customers c ON c.id = q.customerId")
        if (where.isNotEmpty()) sql.append(" WHERE ").append(where.joinToString(" AND "))
        // id DESC breaks ties between equal dates, keeping the order stable.
        sql.append(if (followUpsOnly) " ORDER BY q.followupDate ASC, q.id DESC" else " ORDER BY q.quotationDate DESC, q.id DESC")
        return SimpleSQLiteQuery(sql.toString(), args.toArray())
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms.
         */
        const val DAY_MS = 24 * 60 * 60 * 1000L

        /** The statuses a quotation can have, in the order the pickers show them. */
        val STATUSES = listOf("new", "in-progress", "revised", "approved", "rejected", "dispatched")

        /** Statuses that close a quotation: they need no next follow-up date. */
        val CLOSED_STATUSES = setOf("approved", "rejected", "dispatched")
    }
}
