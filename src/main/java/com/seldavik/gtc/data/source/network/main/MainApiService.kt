package com.seldavik.gtc.data.source.network.main

import com.seldavik.gtc.data.source.network.main.network_response.BusinessUpdate
import com.seldavik.gtc.data.source.network.main.network_response.LoginResponse
import com.seldavik.gtc.data.source.network.main.network_response.MessageResponse
import com.seldavik.gtc.data.source.network.main.network_response.RegisterDeviceResponse
import com.seldavik.gtc.data.source.network.main.network_response.SalesPersonListResponse
import com.seldavik.gtc.data.source.network.main.network_response.UserProfileResponse
import com.seldavik.gtc.data.source.network.main.network_response.CreateQuotationResponse
import com.seldavik.gtc.data.source.network.main.network_response.SendPdfInMailResponse
import okhttp3.ResponseBody
import com.seldavik.gtc.data.source.network.main.network_response.NotificationListResponse
import com.seldavik.gtc.data.source.network.main.network_response.CustomerListResponse
import com.seldavik.gtc.data.source.network.main.network_response.CustomerResponse
import com.seldavik.gtc.data.source.network.main.network_response.SalesPersonResponse
import com.seldavik.gtc.data.source.network.main.network_response.TermsListResponse
import com.seldavik.gtc.data.source.network.main.network_response.TermsResponse
import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail
import com.seldavik.gtc.data.source.network.main.network_response.QuotationListResponse
import com.seldavik.gtc.data.source.network.main.network_response.CategoryListResponse
import com.seldavik.gtc.data.source.network.main.network_response.CategoryResponse
import com.seldavik.gtc.data.source.network.main.network_response.ProductListResponse
import com.seldavik.gtc.data.source.network.main.network_response.ProductResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.http.Streaming
import retrofit2.http.Query

/**
 * The backend REST API. Paths are relative to the base URL; every answer is the envelope
 * {"success", "message", "data"}; the Bearer token is added by the OkHttp interceptor.
 */
interface MainApiService {

    /** Signs in; data.user and data.token (a failed sign-in is success=false with a message). */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(@Field("email") email: String, @Field("password") password: String): LoginResponse

    /** The signed-in user's profile; data.user. */
    @GET("user/profile")
    suspend fun getUserProfile(): UserProfileResponse

    /** Registers this device's push token for the signed-in user; data.userDevice echoes it. */
    @FormUrlEncoded
    @POST("device/register")
    suspend fun registerDevice(
        @Field("uuid") uuid: String,
        @Field("token") token: String,
        @Field("platformType") platformType: String,
        @Field("appName") appName: String,
        @Field("appVersion") appVersion: String,
        @Field("name") name: String,
        @Field("model") model: String,
        @Field("osVersion") osVersion: String,
        @Field("environment") environment: String
    ): RegisterDeviceResponse

    /** Ends the session and forgets the device [uuid] for pushes. */
    @FormUrlEncoded
    @POST("logout")
    suspend fun logout(@Field("uuid") uuid: String): MessageResponse

    /** Sets the signed-in user's password (at least 6 characters). */
    @FormUrlEncoded
    @POST("user/change-password")
    suspend fun changePassword(@Field("password") password: String): MessageResponse

    /** Sales persons and regions changed after timeStamp (0 = all); data.timeStamp. */
    @GET("salesperson/list")
    suspend fun getSalesPersonList(@Query("timeStamp") timeStamp: Long): SalesPersonListResponse

    /** The signed-in user's business; data.business. */
    @GET("business/detail")
    suspend fun getBusinessDetail(): BusinessUpdate

    /** Updates the signed-in user's business; data.business is the stored result. */
    @FormUrlEncoded
    @POST("business/update")
    suspend fun businessUpdate(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("address") address: String,
        @Field("country") country: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("pinCode") pinCode: String,
        @Field("bankAccountName") bankAccountName: String,
        @Field("bankAccountNo") bankAccountNo: String,
        @Field("bankName") bankName: String,
        @Field("bankBranch") bankBranch: String,
        @Field("bankIfSCCode") bankIfSCCode: String,
        @Field("panNumber") panNumber: String,
        @Field("gstNumber") gstNumber: String
    ): BusinessUpdate

    /** Customers changed after timeStamp (0 = all), ids removed since, data.timeStamp. */
    @GET("customer/list")
    suspend fun getCustomerList(@Query("timeStamp") timeStamp: Long): CustomerListResponse

    @FormUrlEncoded
    @POST("customer/add")
    suspend fun addCustomer(@FieldMap fields: Map<String, String>): CustomerResponse

    /** fields holds "id" and the customer's fields. */
    @FormUrlEncoded
    @POST("customer/update")
    suspend fun updateCustomer(@FieldMap fields: Map<String, String>): CustomerResponse

    @FormUrlEncoded
    @POST("customer/remove")
    suspend fun removeCustomer(@Field("id") id: Int): CustomerResponse

    /** Terms changed after timeStamp (0 = all), ids removed since, data.timeStamp. */
    @GET("terms/list")
    suspend fun getTermsList(@Query("timeStamp") timeStamp: Long): TermsListResponse

    @FormUrlEncoded
    @POST("terms/add")
    suspend fun addTerms(@Field("description") description: String): TermsResponse

    @FormUrlEncoded
    @POST("terms/update")
    suspend fun updateTerms(@Field("id") id: Int, @Field("description") description: String): TermsResponse

    @FormUrlEncoded
    @POST("terms/remove")
    suspend fun removeTerms(@Field("id") id: Int): TermsResponse

    /** A new sales person; the password is required. */
    @FormUrlEncoded
    @POST("salesperson/add")
    suspend fun addSalesPerson(@FieldMap fields: Map<String, String>): SalesPersonResponse

    /** fields holds "id"; a blank password keeps the old one. */
    @FormUrlEncoded
    @POST("salesperson/update")
    suspend fun updateSalesPerson(@FieldMap fields: Map<String, String>): SalesPersonResponse

    /** Categories changed after timeStamp (0 = all); data.categoryList, data.timeStamp. */
    @GET("category/list")
    suspend fun getCategoryList(@Query("timeStamp") timeStamp: Long): CategoryListResponse

    @FormUrlEncoded
    @POST("category/add")
    suspend fun addCategory(
        @Field("name") name: String,
        @Field("discount") discount: String
    ): CategoryResponse

    @FormUrlEncoded
    @POST("category/update")
    suspend fun updateCategory(
        @Field("id") id: Long,
        @Field("name") name: String,
        @Field("discount") discount: String
    ): CategoryResponse

    /** Refused while the category still has products. */
    @FormUrlEncoded
    @POST("category/remove")
    suspend fun removeCategory(@Field("id") id: Long): CategoryResponse

    /** Products changed after timeStamp (0 = all); data.productList, data.timeStamp. */
    @GET("product/list")
    suspend fun getProductList(@Query("timeStamp") timeStamp: Long): ProductListResponse

    /** Refused for a blank name, a code already used, an unknown category or a bad price. */
    @FormUrlEncoded
    @POST("product/add")
    suspend fun addProduct(
        @Field("name") name: String,
        @Field("code") code: String,
        @Field("categoryId") categoryId: Int,
        @Field("price") price: String,
        @Field("gstTax") gstTax: String,
        @Field("discountPer") discountPer: String,
        @Field("description") description: String
    ): ProductResponse

    @FormUrlEncoded
    @POST("product/update")
    suspend fun updateProduct(
        @Field("id") id: Int,
        @Field("name") name: String,
        @Field("code") code: String,
        @Field("categoryId") categoryId: Int,
        @Field("price") price: String,
        @Field("gstTax") gstTax: String,
        @Field("discountPer") discountPer: String,
        @Field("description") description: String
    ): ProductResponse

    /** A page (from 1) of the caller's quotations (all for an admin) changed after timeStamp. */
    @GET("quotation/list")
    suspend fun getQuotationList(
        @Query("timeStamp") timeStamp: Long,
        @Query("page") page: Int
    ): QuotationListResponse

    /** data.quotation and data.quotationLogs. */
    @GET("quotation/detail")
    suspend fun getQuotationDetail(@Query("quotationId") quotationId: Int): QuotationDetail

    /** Adds a follow-up log entry and sets the quotation's status and next follow-up date. */
    @FormUrlEncoded
    @POST("quotation/update-status")
    suspend fun updateQuotationStatus(
        @Field("quotationId") quotationId: Int,
        @Field("status") status: String,
        @Field("followupDate") followupDate: String,
        @Field("remark") remark: String
    ): QuotationDetail

    /** Notifications changed after timeStamp (0 = all); data.notifications and data.timeStamp. */
    @GET("notification/list")
    suspend fun getNotificationList(@Query("timeStamp") timeStamp: Long): NotificationListResponse

    /** Stores a new quotation; items is a JSON array of MakeQuotationActivity.SelectedProduct. */
    @FormUrlEncoded
    @POST("quotation/create")
    suspend fun createQuotation(
        @Field("businessId") businessId: Int,
        @Field("customerId") customerId: Int,
        @Field("quotationDate") quotationDate: String,
        @Field("discountPercentage") discountPercentage: Float,
        @Field("totalAmount") totalAmount: Double,
        @Field("totalTax") totalTax: Double,
        @Field("totalDiscount") totalDiscount: Double,
        @Field("termsIds") termsIds: String,
        @Field("items") items: String
    ): CreateQuotationResponse

    /** Replaces quotation id's fields and items; it keeps its number. */
    @FormUrlEncoded
    @POST("quotation/update")
    suspend fun updateQuotation(
        @Field("id") id: Int,
        @Field("businessId") businessId: Int,
        @Field("customerId") customerId: Int,
        @Field("quotationDate") quotationDate: String,
        @Field("discountPercentage") discountPercentage: Float,
        @Field("totalAmount") totalAmount: Double,
        @Field("totalTax") totalTax: Double,
        @Field("totalDiscount") totalDiscount: Double,
        @Field("termsIds") termsIds: String,
        @Field("items") items: String
    ): CreateQuotationResponse

    /** E-mails the quotation's PDF to its customer. */
    @FormUrlEncoded
    @POST("quotation/send-mail")
    suspend fun sendPdfInMail(@Field("quotationId") quotationId: Int): SendPdfInMailResponse

    /** A file (the quotation PDF at its pdfFile URL), streamed. */
    @Streaming
    @GET
    suspend fun downloadPdf(@Url url: String): ResponseBody
}
