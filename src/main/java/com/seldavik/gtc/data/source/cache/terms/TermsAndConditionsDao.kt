package com.seldavik.gtc.data.source.cache.terms

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TermsAndConditionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(terms: List<TermsAndConditions>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(term: TermsAndConditions)

    @Query("SELECT * FROM terms_and_conditions ORDER BY id")
    suspend fun getAll(): List<TermsAndConditions>

    @Query("DELETE FROM terms_and_conditions WHERE id = :id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM terms_and_conditions")
    suspend fun deleteAll()
}
