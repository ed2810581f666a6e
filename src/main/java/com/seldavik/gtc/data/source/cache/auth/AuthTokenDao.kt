package com.seldavik.gtc.data.source.cache.auth

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class AuthTokenDao {

    /** Emits the stored token, and null once it is deleted. */
    @Query("SELECT * FROM auth_token LIMIT 1")
    abstract fun getCachedToken(): LiveData<AuthToken?>

    /** Blocking read for the OkHttp interceptor (never call it on the main thread). */
    @Query("SELECT * FROM auth_token LIMIT 1")
    abstract fun getToken(): AuthToken?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(authToken: AuthToken)

    @Query("DELETE FROM auth_token")
    abstract suspend fun deleteAll()

    /** Keeps a single session row: the previous user's token is dropped in the same transaction. */
    @Transaction
    open suspend fun replaceToken(authToken: AuthToken) {
        deleteAll()
        insert(authToken)
    }
}
