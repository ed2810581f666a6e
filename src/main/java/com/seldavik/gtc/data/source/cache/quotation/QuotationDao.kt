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

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(quotation: QuotationEntity)

    /** Newest quotation first, each with its customer and sales person. */
    @Transaction
    @Query("SELECT * FROM quotations ORDER BY quotationDate DESC, id DESC")
    suspend fun getAll(): List<QuotationData>

    /** The filter screens' query (QuotationFilter.toQuery), selecting quotations.* rows. */
    @Transaction
    @RawQuery
    suspend fun getQuotations(query: SupportSQLiteQuery): List<QuotationData>

    @Query("UPDATE quotations SET status = :status, followupDate = :followupDate, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateStatus(id: Int, status: String?, followupDate: Long, updatedAt: Long)

    @Query("DELETE FROM quotations")
    suspend fun deleteAll()
}
