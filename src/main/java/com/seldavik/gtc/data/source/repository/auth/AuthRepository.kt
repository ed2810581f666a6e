/*
 * Runs the sign-in and change-password calls through safeApiCall and turns each answer into a
 * DataState for AuthViewState via NetworkResponseHandler. A refused answer becomes an error dialog
 * built by refused. On sign-in success, the user replaces the cached AuthUser and the preferences
 * are written. Only after that is the session started with the user's id and token.
 */
package com.seldavik.gtc.data.source.repository.auth

import android.content.SharedPreferences
import com.seldavik.gtc.data.source.cache.auth.AuthToken
import com.seldavik.gtc.data.source.cache.auth.AuthUserDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.data.source.network.main.network_response.LoginResponse
import com.seldavik.gtc.data.source.network.main.network_response.MessageResponse
import com.seldavik.gtc.data.source.repository.safeApiCall
import com.seldavik.gtc.session.SessionManager
import com.seldavik.gtc.ui.auth.state.AuthViewState
import com.seldavik.gtc.util.DataState
import com.seldavik.gtc.util.MessageType
import com.seldavik.gtc.util.NetworkResponseHandler
import com.seldavik.gtc.util.Response
import com.seldavik.gtc.util.StateEvent
import com.seldavik.gtc.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/** Sign-in and change password. */
class AuthRepository @Inject constructor(
    val mainApiService: MainApiService,
    val authUserDao: AuthUserDao,
    val sessionManager: SessionManager,
    val sharedPreferences: SharedPreferences,
    val sharedPrefEditor: SharedPreferences.Editor
) {

    /** Stores the user, BUSINESS_ID and the registration flag, then the session (AuthActivity then opens home). */
    fun login(stateEvent: StateEvent, email: String, password: String): Flow<DataState<AuthViewState>> = flow {
        val call = safeApiCall(Dispatchers.IO) { mainApiService.login(email, password) }
        emit(object : NetworkResponseHandler<AuthViewState, LoginResponse>(call, stateEvent) {
            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<AuthViewState> {
                val user = resultObj.data?.user
                val token = resultObj.data?.token
                // A success flag alone is not enough: without both a user and a token no session
                // can be built, so the answer counts as refused.
                if (resultObj.success != true || user == null || token == null) {
                    return refused(resultObj.message, stateEvent)
                }
                // deleteAll before insert keeps a single cached user, so a previous account's row
                // does not stay behind.
                authUserDao.deleteAll()
                authUserDao.insert(user)
                user.businessId?.let { sharedPrefEditor.putInt("com.seldavik.gtc.BUSINESS_ID", it) }
                // The device registration flag is set only when an FCM token is already stored;
                // otherwise it is left as it was.
                if (!sharedPreferences.getString("com.seldavik.gtc.FCM_TOKEN", "").isNullOrEmpty()) {
                    sharedPrefEditor.putBoolean("com.seldavik.gtc.IS_REQUIRE_REGISTER_DEVICE", true)
                }
                // commit writes synchronously, so the stored values are in place before
                // sessionManager.login runs.
                sharedPrefEditor.commit()
                sessionManager.login(AuthToken(user.id, token))
                // Both message and view state are null; the result carries only the state event.
                return DataState.data(null, null, stateEvent)
            }
        }.getResult())
    }

    fun changePassword(stateEvent: StateEvent, password: String): Flow<DataState<AuthViewState>> = flow {
        val call = safeApiCall(Dispatchers.IO) { mainApiService.changePassword(password) }
        emit(object : NetworkResponseHandler<AuthViewState, MessageResponse>(call, stateEvent) {
            override suspend fun handleSuccess(resultObj: MessageResponse): DataState<AuthViewState> =
                if (resultObj.success != true) refused(resultObj.message, stateEvent)
                else DataState.data(null, AuthViewState(passwordChanged = true), stateEvent)
        }.getResult())
    }

    /**
     * Falls back to the state event's errorInfo when the server sent no message.
     */
    private fun refused(message: String?, stateEvent: StateEvent): DataState<AuthViewState> =
        DataState.error(Response(message ?: stateEvent.errorInfo(), UIComponentType.Dialog(), MessageType.Error()), stateEvent)
}
