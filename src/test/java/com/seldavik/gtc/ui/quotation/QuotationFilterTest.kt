/*
 * Builds the Room query from QuotationFilter.toQuery and checks both the SQL text and the bound
 * arguments. args captures the arguments by replaying bindTo into a recording program. An empty
 * filter must give no WHERE clause and no arguments. The follow-up mode adds its own condition and
 * ordering. A filled filter must show every value only as a placeholder argument.
 */
package com.seldavik.gtc.ui.quotation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The filter screens' Room query: every value a `?` argument, follow-ups limited to dated rows. */
class QuotationFilterTest {

    /**
     * The bind calls use 1-based indexes, which are shifted into a 0-based array sized by
     * argCount. The result pairs the SQL with the arguments in bind order.
     */
    private fun args(filter: QuotationFilter, followUps: Boolean) = filter.toQuery(followUps).let { q ->
        val out = arrayOfNulls<Any>(q.argCount)
        q.bindTo(object : androidx.sqlite.db.SupportSQLiteProgram {
            override fun bindNull(index: Int) { out[index - 1] = null }
            override fun bindLong(index: Int, value: Long) { out[index - 1] = value }
            override fun bindDouble(index: Int, value: Double) { out[index - 1] = value }
            override fun bindString(index: Int, value: String) { out[index - 1] = value }
            override fun bindBlob(index: Int, value: ByteArray) { out[index - 1] = value }
            override fun clearBindings() {}
            override fun close() {}
        })
        q.sql to out.toList()
    }

    @Test
    fun emptyFilterListsAllAndFollowUpsOnlyDatedOnes() {
        val (all, noArgs) = args(QuotationFilter(), false)
        assertFalse(all.contains("WHERE"))
        assertTrue(noArgs.isEmpty())
        // The ordering is newest quotation date first, with ties broken by the higher id.
        assertTrue(all.endsWith("ORDER BY q.quotationDate DESC, q.id DESC"))
        // Follow-up mode orders by the earliest follow-up date instead.
        val (followUps, _) = args(QuotationFilter(), true)
        assertTrue(followUps.contains("WHERE q.followupDate > 0"))
        assertTrue(followUps.endsWith("ORDER BY q.followupDate ASC, q.id DESC"))
        assertTrue(QuotationFilter().isEmpty())
    }

    @Test
    fun valuesGoInAsArgumentsNeverIntoTheSql() {
        // This value contains quotes and SQL text. It must appear only among the bound values.
        val hostile = "O'Brien'; DROP TABLE quotations; --"
        val filter = QuotationFilter(customerName = " $hostile ", companyName = "Acme", salesPersonId = 7,
            status = "In-Progress", fromDate = 1000L, toDate = 5000L)
        val (sql, values) = args(filter, false)
        assertFalse(sql.contains("O'Brien") || sql.contains("Acme") || sql.contains("In-Progress"))
        // Six placeholders, one for each field set in the filter.
        assertEquals(6, sql.count { it == '?' })
        // Names match anywhere, status ignores case, and the to date's whole day is included.
        assertEquals(listOf("%$hostile%", "%Acme%", 7L, "in-progress", 1000L, 5000L + QuotationFilter.DAY_MS), values)
        assertFalse(filter.isEmpty())
    }
}
