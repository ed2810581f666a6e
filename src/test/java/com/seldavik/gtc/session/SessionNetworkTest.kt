/*
 * Builds an in-memory database, and a SessionManager and API client that both use its token DAO.
 * The client therefore sends whatever token the session stores. The test signs in with a token the
 * stub server issues for the seeded admin and checks that an authorised call succeeds. It then
 * logs out and checks that the same call gets 401.
 */
package com.seldavik.gtc.session

import androidx.room.Room
import com.google.gson.Gson
import com.seldavik.gtc.ServerTest
import com.seldavik.gtc.data.source.cache.AppDatabase
import com.seldavik.gtc.data.source.cache.auth.AuthToken
import com.seldavik.gtc.di.NetworkModule
import com.seldavik.gtc.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** The stored session drives the Bearer header; logout empties cachedToken and the server then answers 401. */
class SessionNetworkTest : ServerTest() {
    @Test
    fun storedTokenIsSentAndLogoutSignsOut() {
        val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build().authTokenDao()
        val session = SessionManager(dao)
        val api = NetworkModule.run { provideMainApiService(provideRetrofit(provideOkHttpClient(dao), Gson())) }
        val seen = mutableListOf<AuthToken?>()
        // Every emission is recorded, so the test can wait for a particular value.
        session.cachedToken.observeForever { seen.add(it) }
        // single() fails the test unless exactly one stored user has this email.
        val admin = server.store.list("users") { it["email"].asString == "admin@gtc.test" }.single()

        runBlocking { session.login(AuthToken(admin["id"].asInt, server.issueToken(admin))) }
        // Login stores the token asynchronously, so the test waits for the admin's id to reach
        // cachedToken.
        waitUntil { seen.lastOrNull()?.userId == admin["id"].asInt }
        assertEquals("Gujarat Trading Company", runBlocking { api.getBusinessDetail() }.data?.business?.name)

        session.logout()
        // size > 1 makes sure the null comes after the login value.
        waitUntil { seen.size > 1 && seen.last() == null }
        // The failed call's exception is caught so its HTTP code can be checked.
        val error = runCatching { runBlocking { api.getBusinessDetail() } }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }
}
