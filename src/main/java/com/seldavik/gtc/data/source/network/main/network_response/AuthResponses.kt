package com.seldavik.gtc.data.source.network.main.network_response

import com.seldavik.gtc.data.source.cache.auth.AuthUser
import com.seldavik.gtc.data.source.cache.region.Region
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan

/** Answer of "login": the signed-in user and the session token. */
data class LoginResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    /**
     * Login is refused unless both user and token are present, even when success is true.
     */
    data class Data(val user: AuthUser?, val token: String?)
}

/** Answer of "user/profile": the signed-in user. */
data class UserProfileResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(val user: AuthUser?)
}

/** Answer of "device/register": the stored device, whose token the app compares with its own. */
data class RegisterDeviceResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(val userDevice: UserDevice?)

    data class UserDevice(val token: String?)
}

/** Answer of calls that return only their outcome ("logout", "user/change-password"). */
data class MessageResponse(
    val success: Boolean?,
    val message: String?
)

/** Answer of "salesperson/list": sales persons and regions changed after timeStamp, and the server's time. */
data class SalesPersonListResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    /**
     * timeStamp is the server's time, to be sent as the stamp of the next call.
     */
    data class Data(val salesPersons: List<SalesMan>?, val regions: List<Region>?, val timeStamp: Long?)
}
