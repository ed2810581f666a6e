/*
 * Runs the home screen: a navigation drawer and a set of cards that open the other screens, a
 * progress overlay, and a background sync started on creation. onCreate caches the views,
 * registers LiveData observers and then sends sync, customer, profile and optional
 * device-registration events to HomeViewModel. Results come back through viewState,
 * syncDataResult, numActiveJobs and stateMessage, and are applied to the drawer header, the
 * companion lists and SharedPreferences. Device registration and logout each take several steps: a
 * request event, a viewState result, then preference and topic-subscription updates. Whenever the
 * cached token is missing or invalid, the user is sent to AuthActivity.
 */
package com.seldavik.gtc.ui.home

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.joooonho.SelectableRoundedImageView
import com.seldavik.gtc.BuildConfig
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.auth.AuthUser
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.databinding.ActivityHomeBinding
import com.seldavik.gtc.databinding.HomeProgressLayoutBinding
import com.seldavik.gtc.ui.admin_management.AdminManagementActivity
import com.seldavik.gtc.ui.auth.AuthActivity
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.customer.CustomerManagementActivity
import com.seldavik.gtc.ui.follow_up.FollowUpActivity
import com.seldavik.gtc.ui.home.state.HomeStateEvent
import com.seldavik.gtc.ui.make_quotation.MakeQuotationActivity
import com.seldavik.gtc.ui.notification.NotificationActivity
import com.seldavik.gtc.ui.product.ProductActivity
import com.seldavik.gtc.ui.quotation.QuotationActivity
import com.seldavik.gtc.ui.setting.SettingActivity
import com.seldavik.gtc.util.Error
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.Status
import com.seldavik.gtc.util.extensions.arrayListOf
import com.seldavik.gtc.util.extensions.snack
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/**
 * All drawer rows, the drawer header and the home cards use this activity as their click listener,
 * so onClick dispatches on the view id.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>(), View.OnClickListener {
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var sharedPrefEditor: SharedPreferences.Editor

    /**
     * Resolved lazily on first access using providerFactory, so that first access has to come
     * after injection has set the factory.
     */
    val viewModel by viewModels<HomeViewModel> { providerFactory }

    /**
     * Set by findViewById in bindUI and used for opening, closing and sliding the drawer;
     * drawer_layout below comes from the binding and is only used as the snackbar anchor.
     */
    lateinit var drawerLayout: DrawerLayout

    private lateinit var drawer_layout: DrawerLayout
    private lateinit var navigation_view: NavigationView
    private lateinit var content: LinearLayout
    private lateinit var toolbar: Toolbar

    private lateinit var rl_home_progress_layout: HomeProgressLayoutBinding

    private lateinit var rl_drawer_user_info: RelativeLayout
    private lateinit var tv_drawer_user_name: TextView
    private lateinit var tv_drawer_user_email: TextView
    private lateinit var iv_drawer_user_profile_image: SelectableRoundedImageView
    private lateinit var ll_drawer_home: LinearLayout
    private lateinit var ll_drawer_quotation_list: LinearLayout
    private lateinit var ll_drawer_follow_up: LinearLayout
    private lateinit var ll_drawer_make_quotation: LinearLayout
    private lateinit var ll_drawer_customer_list: LinearLayout
    private lateinit var ll_drawer_product: LinearLayout
    private lateinit var ll_drawer_admin_management: LinearLayout
    private lateinit var ll_drawer_notification: LinearLayout
    private lateinit var ll_drawer_settings: LinearLayout
    private lateinit var ll_drawer_logout: LinearLayout
    private lateinit var tv_drawer_app_version: TextView

    /**
     * Also set by findViewById; animateNavigationDrawer dereferences contentView with !!, so it
     * must be assigned before any drawer slide reaches that listener.
     */
    var contentView: LinearLayout? = null
    var navigationView: NavigationView? = null

    /**
     * Kept in the companion, so these lists outlive any single HomeActivity instance and are
     * replaced whole whenever viewState carries a non-null list.
     */
    companion object {
        var salesManList: List<SalesMan> = arrayListOf()
        var customerList: List<Customer>? = arrayListOf()
    }

    var authUser: AuthUser? = null

    /**
     * Order matters: the lateinit fields read by bindUI and bindViewEvent are assigned in
     * initializeIds, and reading them earlier throws UninitializedPropertyAccessException;
     * observers are registered before attemptSync sends events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeIds()
        bindUI()
        bindViewEvent()
        subscribeObservers()
        attemptSync()
        askNotificationPermission()
    }

    private fun initializeIds() {
        drawer_layout = binding.drawerLayout
        navigation_view = binding.navigationView
        content = binding.content
        toolbar = binding.toolbar
        rl_home_progress_layout = binding.rlHomeProgressLayout
        rl_drawer_user_info = binding.drawerContainer.rlDrawerUserInfo
        tv_drawer_user_name = binding.drawerContainer.tvDrawerUserName
        tv_drawer_user_email = binding.drawerContainer.tvDrawerUserEmail
        iv_drawer_user_profile_image = binding.drawerContainer.ivDrawerUserProfileImage
        ll_drawer_home = binding.drawerContainer.llDrawerHome
        ll_drawer_quotation_list = binding.drawerContainer.llDrawerQuotationList
        ll_drawer_follow_up = binding.drawerContainer.llDrawerFollowUp
        ll_drawer_make_quotation = binding.drawerContainer.llDrawerMakeQuotation
        ll_drawer_customer_list = binding.drawerContainer.llDrawerCustomerList
        ll_drawer_product = binding.drawerContainer.llDrawerProduct
        ll_drawer_admin_management = binding.drawerContainer.llDrawerAdminManagement
        ll_drawer_notification = binding.drawerContainer.llDrawerNotification
        ll_drawer_settings = binding.drawerContainer.llDrawerSettings
        ll_drawer_logout = binding.drawerContainer.llDrawerLogout
        tv_drawer_app_version = binding.drawerContainer.tvDrawerAppVersion
    }

    private fun bindUI() {
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigation_view)
        contentView = findViewById(R.id.content)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        navigationDrawer()

        tv_drawer_app_version.text = buildString {
            append("App Version : ${BuildConfig.VERSION_NAME}")
        }
        // Visible by default; the profile observers hide it only when isAdmin() is non-null and
        // not 1, so a null value leaves it shown.
        ll_drawer_admin_management.show()
    }

    private fun bindViewEvent() {
        ll_drawer_home.setOnClickListener(this)
        ll_drawer_quotation_list.setOnClickListener(this)
        ll_drawer_follow_up.setOnClickListener(this)
        ll_drawer_make_quotation.setOnClickListener(this)
        ll_drawer_customer_list.setOnClickListener(this)
        ll_drawer_product.setOnClickListener(this)
        ll_drawer_admin_management.setOnClickListener(this)
        ll_drawer_settings.setOnClickListener(this)
        ll_drawer_logout.setOnClickListener(this)
        binding.cardContainer.cardHomeMakeQuotation?.setOnClickListener(this)
        binding.cardContainer.cardHomeCustomerList?.setOnClickListener(this)
        binding.cardContainer.cardHomeProductList?.setOnClickListener(this)
        binding.cardContainer.cardHomeFollowUp?.setOnClickListener(this)
        binding.cardContainer.cardHomeQuotationList?.setOnClickListener(this)
        ll_drawer_notification.setOnClickListener(this)
        rl_drawer_user_info.setOnClickListener(this)
    }

    fun subscribeObservers() {
        // A null token, a userId of -1 or a null token string all count as logged out, which is
        // how the screen leaves after logout or session loss.
        sessionManager.cachedToken.observe(this) { authToken ->
            if (authToken == null || authToken.userId == -1 || authToken.token == null) {
                navAuthActivity()
                finish()
            }
        }

        // The emitted count is ignored; areAnyJobsActive() decides whether the overlay shows.
        viewModel.numActiveJobs.observe(this) {
            displayProgressBar(viewModel.areAnyJobsActive())
        }

        viewModel.stateMessage.observe(this) {
            it?.let { stateMessage ->
                onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        }

        // A null resource is skipped; ERROR hides the overlay only if no other job is still
        // running (see displayProgressBar) and then shows the message.
        viewModel.syncDataResult.observe(this) { resource ->
            resource ?: return@observe

            when (resource.status) {
                Status.LOADING -> displayProgressBar(true)
                Status.ERROR -> {
                    displayProgressBar(false)
                    showErrorMessage(resource.message, resource.error)
                }

                Status.SUCCESS -> displayProgressBar(false)
            }
        }

        // One emission can carry several fields, and each is handled independently in the order
        // below.
        viewModel.viewState.observe(this) { viewState ->
            viewState?.let { state ->
                state.salesManList?.let { it ->
                    HomeActivity.salesManList = it
                }

                state.customerList?.let { it ->
                    HomeActivity.customerList = it
                }

                state.registerDevice?.let {
                    // The returned token must match the FCM token stored locally; if it differs or
                    // is empty, the device is not marked as registered and
                    // IS_REQUIRE_REGISTER_DEVICE stays true, so the next onCreate tries again.
                    if (it.data?.userDevice?.token != null && it.data.userDevice.token.isNotEmpty()) {
                        val fcmToken = sharedPreferences.getString("com.seldavik.gtc.FCM_TOKEN", "")
                        if (it.data.userDevice.token == fcmToken) {
                            notificationSubscribe()
                            sharedPrefEditor.putBoolean("com.seldavik.gtc.IS_DEVICE_ALREADY_REGISTERED", true).apply()
                            sharedPrefEditor.putBoolean("com.seldavik.gtc.IS_REQUIRE_REGISTER_DEVICE", false).apply()
                        }
                    }
                    // Cleared so that a later emission of this same state object does not run the
                    // registration handling again.
                    state.registerDevice = null
                }

                // A logout result only chains into RemoveLocalDbTablesEvent; the preference reset
                // happens when that event's result arrives.
                state.logout?.let {
                    viewModel.setStateEvent(event = HomeStateEvent.RemoveLocalDbTablesEvent())
                }

                // Final logout step: drop the topic subscription, reset preferences except the FCM
                // token, then end the session.
                state.removeLocalDbTables?.let {
                    notificationUnsubscribe()
                    // Keep the FCM token across the preference reset
                    val fcmToken = sharedPreferences.getString("com.seldavik.gtc.FCM_TOKEN", "")
                    sharedPrefEditor.clear().apply()
                    sharedPrefEditor.putString("com.seldavik.gtc.FCM_TOKEN", fcmToken).apply()
                    sessionManager.logout()
                }

                state.userProfileInfo?.let { it ->
                    authUser = it

                    // With a null lastName the name becomes the first name followed by a space,
                    // for example "Ana ".
                    tv_drawer_user_name.text = "${it.firstName} ${it.lastName ?: ""}"
                    tv_drawer_user_email.text = it.email
                    if (it.isAdmin() != null) {
                        if (it.isAdmin() == 1) {
                            ll_drawer_admin_management.show()
                        } else {
                            ll_drawer_admin_management.hide()
                        }
                    }
                    // The placeholder shows while loading and also when the profilePic load fails.
                    Glide.with(applicationContext)
                        .load(it.profilePic)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.ic_user_placeholder)
                                .error(R.drawable.ic_user_placeholder)
                        )
                        .into(iv_drawer_user_profile_image)
                }

                // Same header update as userProfileInfo; this field arrives from
                // GetAuthUserDetails, which onRestart sends.
                state.authUser?.let {
                    authUser = it

                    tv_drawer_user_name.text = "${it.firstName} ${it.lastName ?: ""}"
                    tv_drawer_user_email.text = it.email
                    if (it.isAdmin() != null) {
                        if (it.isAdmin() == 1) {
                            ll_drawer_admin_management.show()
                        } else {
                            ll_drawer_admin_management.hide()
                        }
                    }
                    Glide.with(applicationContext)
                        .load(it.profilePic)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.ic_user_placeholder)
                                .error(R.drawable.ic_user_placeholder)
                        )
                        .into(iv_drawer_user_profile_image)
                }
            }
        }
    }

    private fun attemptSync() {
        // Both stamps default to 0 when no earlier sync has stored one, and the ViewModel receives
        // that 0 as the timeStamp.
        viewModel.synData()
        viewModel.setStateEvent(
            HomeStateEvent.UserSyncEvent(
                timeStamp = sharedPreferences.getLong(
                    "com.seldavik.gtc.USER_SYNC_TIME_STAMP",
                    0
                )
            )
        )
        viewModel.setStateEvent(
            HomeStateEvent.GetCustomerListEvent(
                timeStamp = sharedPreferences.getLong(
                    "com.seldavik.gtc.CUSTOMER_SYNC_TIME_STAMP",
                    0
                )
            )
        )
        viewModel.setStateEvent(HomeStateEvent.GetUserProfileInfo())

        // The flag defaults to false, and the viewState handler sets it to false after a matching
        // registration, so registration is sent only while it is still pending.
        if (sharedPreferences.getBoolean("com.seldavik.gtc.IS_REQUIRE_REGISTER_DEVICE", false)) {
            registerDevice()
        }

    }

    private fun registerDevice() {
        // ANDROID_ID serves as the device uuid; the same value is sent again with LogoutEvent, so
        // both requests refer to the same device.
        val uuid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // A missing FCM token becomes an empty string instead of null, to fit the non-null token
        // field of RegisterDeviceInfo.
        val token = sharedPreferences.getString("com.seldavik.gtc.FCM_TOKEN", "") ?: ""
        val appName = getString(R.string.app_name)
        val appVersion = BuildConfig.VERSION_NAME
        val name = Build.MANUFACTURER
        val model = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val environment = "dev"

        val registerDeviceInfo = RegisterDeviceInfo(
            uuid = uuid, token = token, platformType = "Android",
            appName = appName, appVersion = appVersion, name = name,
            model = model, osVersion = osVersion, environment = environment
        )
        viewModel.setStateEvent(HomeStateEvent.RegisterDeviceEvent(registerDeviceInfo))
    }

    private fun navigationDrawer() {
        // The zeros are the open and close accessibility description resources.
        val toggle =
            ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0)
        drawerLayout.addDrawerListener(toggle)
        // syncState matches the toolbar icon to the drawer's current open or closed state.
        toggle.syncState()
        toggle.drawerArrowDrawable.color = resources.getColor(R.color.black_color)
        // Raising the navigation view above the content keeps its touches from going to the views
        // underneath.
        navigationView?.bringToFront()
    }


    /**
     * The content is scaled down with slideOffset from 0 to 1, reaching 0.6 when the drawer is
     * fully open. For example, at slideOffset = 0.5 the scale is 0.8, and the content shifts right
     * by half the drawer width minus half of 20% of its own width, which keeps the scaled content
     * next to the drawer.
     */
    private fun animateNavigationDrawer() {
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val diffScaledOffset = slideOffset * (1 - 0.6f)
                val offsetScale = 1 - diffScaledOffset
                contentView!!.scaleX = offsetScale
                contentView!!.scaleY = offsetScale
                // Fully open, with a 300 px drawer and 1000 px content: the scale is 0.6,
                // xOffsetDiff is 1000 × 0.4 / 2 = 200, and the translation is 300 − 200 = 100 px.
                val xOffset = drawerView.width * slideOffset
                val xOffsetDiff = contentView!!.width * diffScaledOffset / 2
                val xTranslation = xOffset - xOffsetDiff
                contentView!!.translationX = xTranslation
            }
        })
    }

    private fun showLogoutConfirmationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Logout")
        builder.setMessage("Are you sure you want to logout?")
        // Only a registered device needs the server-side LogoutEvent; otherwise the local cleanup
        // starts at once.
        builder.setPositiveButton("Yes") { dialog, _ ->
            if (isDeviceAlreadyRegistered()) {
                val uuid =
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                viewModel.setStateEvent(event = HomeStateEvent.LogoutEvent(uuid = uuid))
            } else {
                viewModel.setStateEvent(event = HomeStateEvent.RemoveLocalDbTablesEvent())
            }
            dialog.cancel()
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
        val alertDialog = builder.create()
        // Not cancelable, so Yes or Cancel is the only way to close the dialog.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun isDeviceAlreadyRegistered(): Boolean {
        // Set to true only when a registerDevice result matches the stored FCM token; the logout
        // preference clear resets it to false.
        return sharedPreferences.getBoolean("com.seldavik.gtc.IS_DEVICE_ALREADY_REGISTERED", false)
    }

    private fun notificationSubscribe() {
        // The completion listener is empty, so the outcome of the subscription is not checked.
        FirebaseMessaging.getInstance().subscribeToTopic("devshri-all-users")
            .addOnCompleteListener { }
    }

    private fun notificationUnsubscribe() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("devshri-all-users")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_drawer_home -> {
                drawerLayout.closeDrawer(GravityCompat.START)
            }

            R.id.ll_drawer_quotation_list, R.id.card_home_quotation_list -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                val intent = Intent(this, QuotationActivity::class.java)
                // Opened from home, so the quotation screen is told it was not launched from
                // follow-up.
                intent.putExtra("is_from_follow_up", false)
                startActivity(intent)
            }

            R.id.ll_drawer_follow_up, R.id.card_home_follow_up -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(Intent(this, FollowUpActivity::class.java))
            }

            R.id.ll_drawer_make_quotation, R.id.card_home_make_quotation -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(Intent(this, MakeQuotationActivity::class.java))
            }

            R.id.ll_drawer_customer_list, R.id.card_home_customer_list -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                // If authUser has not arrived yet, this is false and the customer screen opens in
                // non-admin mode.
                val isAdmin = authUser?.isAdmin() == 1
                startActivity(
                    CustomerManagementActivity.intentFor(
                        this,
                        isFromFollowUp = false,
                        isAdmin = isAdmin
                    )
                )
            }

            R.id.ll_drawer_product, R.id.card_home_product_list -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(Intent(this, ProductActivity::class.java))
            }

            R.id.ll_drawer_admin_management -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(Intent(this, AdminManagementActivity::class.java))
            }

            // Tapping the drawer's user header opens the same settings screen as the settings row.
            R.id.ll_drawer_settings, R.id.rl_drawer_user_info -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(Intent(this, SettingActivity::class.java))
            }

            R.id.ll_drawer_logout -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                showLogoutConfirmationDialog()
            }

            R.id.ll_drawer_notification -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(Intent(this, NotificationActivity::class.java))
            }
        }
    }

    override fun createBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    private fun navAuthActivity() {
        // finish() removes Home from the back stack, so Back from the auth screen does not return
        // here.
        val intent = Intent(this, AuthActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * A hide request is ignored while sync or any ViewModel job is still running, so that separate
     * loads finishing at different times do not hide the overlay too early.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            rl_home_progress_layout.root?.show()
        } else {
            // When syncDataResult has no value, the comparison to false fails and the overlay
            // stays shown.
            if (viewModel.syncDataResult.value?.status?.isLoading == false
                && !viewModel.areAnyJobsActive()
            ) {
                rl_home_progress_layout.root?.hide()
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open or sliding drawer; only a second Back leaves the activity.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the stored user whenever the activity returns from the stopped state, so the
        // drawer header shows any changes made on other screens.
        viewModel.setStateEvent(HomeStateEvent.GetAuthUserDetails())
    }

    private fun showErrorMessage(message: String?, error: Error? = null) {
        // A 401 leads to the not-authorized dialog; any other error shows the message as a
        // snackbar, or nothing if the message is null.
        if (error?.statusCode == 401) {
            notAuthorizedDialog()
        } else {
            message?.let {
                drawer_layout.snack(it)
            }
        }
    }

    private fun askNotificationPermission() {
        // Sent on every onCreate; no result listener is attached, so a denial does not change the
        // screen.
        permissionsBuilder(Manifest.permission.POST_NOTIFICATIONS).build().send()
    }

    /**
     * Payload for RegisterDeviceEvent, filled by registerDevice from settings, build info and the
     * stored FCM token.
     */
    data class RegisterDeviceInfo(
        val uuid: String,
        val token: String,
        val platformType: String,
        val appName: String,
        val appVersion: String,
        val name: String,
        val model: String,
        val osVersion: String,
        val environment: String,
    )
}
