package com.seldavik.gtc.session

import androidx.lifecycle.LiveData
import com.seldavik.gtc.data.source.cache.auth.AuthToken
import com.seldavik.gtc.data.source.cache.auth.AuthTokenDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The session is the stored [AuthToken]: [cachedToken] emits it, and null once signed out.
 */
@Singleton
class SessionManager @Inject constructor(
    private val authTokenDao: AuthTokenDao
) {
    /**
     * SupervisorJob: one failed delete does not cancel the scope, so later logouts still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Comes from the DAO and emits each time the stored token changes.
     */
    val cachedToken: LiveData<AuthToken?> = authTokenDao.getCachedToken()

    /** Stores the session (replacing any previous one); the token is in place when this returns. */
    suspend fun login(authToken: AuthToken) {
        authTokenDao.replaceToken(authToken)
    }

    /** Deletes the stored token in the background; [cachedToken] then emits null. */
    fun logout() {
        // Returns before the delete finishes, so the network interceptor can still read the old
        // token briefly.
        scope.launch { authTokenDao.deleteAll() }
    }
}
