package com.seldavik.gtc.data.source.cache.auth

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AuthUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(authUser: AuthUser)

    @Query("SELECT * FROM auth_user LIMIT 1")
    suspend fun getCurrentUser(): AuthUser?

    @Query("DELETE FROM auth_user")
    suspend fun deleteAll()
}
