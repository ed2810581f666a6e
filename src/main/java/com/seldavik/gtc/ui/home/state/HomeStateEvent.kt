package com.seldavik.gtc.ui.home.state

import com.seldavik.gtc.ui.home.HomeActivity
import com.seldavik.gtc.util.StateEvent

/**
 * GetUserProfileInfo and GetAuthUserDetails share one error text, so the message alone does not
 * tell which of the two failed.
 */
sealed class HomeStateEvent : StateEvent {

    /** Sales persons and regions changed after [timeStamp]. */
    class UserSyncEvent(val timeStamp: Long) : HomeStateEvent() {
        override fun errorInfo() = "Syncing the sales persons failed"
    }

    /** Customers changed after [timeStamp]. */
    class GetCustomerListEvent(val timeStamp: Long) : HomeStateEvent() {
        override fun errorInfo() = "Syncing the customers failed"
    }

    /** The signed-in user's profile from the server (stored as the AuthUser). */
    class GetUserProfileInfo : HomeStateEvent() {
        override fun errorInfo() = "Loading your profile failed"
    }

    /**
     * Registers this device for notifications with the details in [info].
     */
    class RegisterDeviceEvent(val info: HomeActivity.RegisterDeviceInfo) : HomeStateEvent() {
        override fun errorInfo() = "Registering the device for notifications failed"
    }

    /** Server logout of the device [uuid] (its ANDROID_ID). */
    class LogoutEvent(val uuid: String?) : HomeStateEvent() {
        override fun errorInfo() = "Logout failed"
    }

    /** Empties every table of the local database. */
    class RemoveLocalDbTablesEvent : HomeStateEvent() {
        override fun errorInfo() = "Clearing the local data failed"
    }

    /** The cached AuthUser. */
    class GetAuthUserDetails : HomeStateEvent() {
        override fun errorInfo() = "Loading your profile failed"
    }
}
