package com.seldavik.gtc.data.source.cache.quotation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.seldavik.gtc.data.models.QuotationData

@Dao
interface QuotationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(quotations: List<QuotationEntity>)

    /** The filter screens' query (QuotationFilter.toQuery), selecting quotations.* rows. */
    @Transaction
    @RawQuery
    suspend fun getQuotations(query: SupportSQLiteQuery): List<QuotationData>

    @Query("UPDATE quotations SET status = :status, followupDate = :followupDate, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateStatus(id: Int, status: String?, followupDate: Long, updatedAt: Long)
}
