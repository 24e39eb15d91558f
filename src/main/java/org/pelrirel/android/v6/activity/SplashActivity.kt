/*
 * Shows a store-specific splash layout or video, initializes store and analytics SDKs, asks for
 * runtime permissions, and makes sure the main expansion (OBB) file is on the device before
 * loading the remote config and opening the login screen. Control runs from onCreate to setUpApp
 * and requestStoragePermissions, then through onRequestPermissionsResult to startDownload.
 * startDownload checks free space and either drives the downloader service or starts an
 * ObbDownloadTask over the CDN. The service reports back through onServiceConnected,
 * onDownloadStateChanged and onDownloadProgress. Once the file exists, startDownload calls
 * fetchConfig, and continueLoading and startLogin end in openLogin. The companion flags are shared
 * across instances, and downloadSource can change from Google to CDN but is never set back to
 * Google here.
 */
package org.pelrirel.android.v6.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Messenger
import android.os.StatFs
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.VideoView

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment

import com.google.android.vending.expansion.downloader.DownloadProgressInfo
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller
import com.google.android.vending.expansion.downloader.IDownloaderClient
import com.google.android.vending.expansion.downloader.IDownloaderService
import com.google.android.vending.expansion.downloader.IStub
import com.google.android.vending.expansion.downloader.impl.DownloaderService
import com.google.firebase.analytics.FirebaseAnalytics

import app.analytics.AppsFlyerTracker
import app.callbacks7.SplashBridge
import app.callbacks7.SplashConfigListener
import app.callbacks7.SplashDialogListener
import app.callbacks7.SplashExitDialogListener
import app.callbacks7.SplashRetryReceiver
import app.callbacks7.SplashVideoCompletionListener
import app.download.DownloadProgressDialog
import app.download.DurationFormatter
import app.download.ObbChecker
import app.download.SimpleDownloadDialog
import app.obb.NetworkListener
import app.obb.NetworkUtils
import app.obb.ObbDownloadTask
import login.SplashLoginFragment

import utils.ArrayUtils

import java.io.File
import java.util.ArrayDeque

import net.mbc.wizzosdk.Brabevel

import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.activity.base.BaseActivity
import org.pelrirel.android.v6.appstore.AppStoreState
import org.pelrirel.android.v6.authentication.UserSingleton
import org.pelrirel.android.v6.authentication.data.UserData
import org.pelrirel.android.v6.config.ConfigResponseHandler
import org.pelrirel.android.v6.config.ConfigService
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen.DialogType
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener
import org.pelrirel.android.v6.distribution.IODownloadService
import org.pelrirel.android.v6.downloadutils.NetworkChangeReceiver
import org.pelrirel.android.v6.mvc.view.login.splashscene.LoginFightScene
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.PreferencesHelper
import org.pelrirel.android.v6.util.ScreenUtils

import sdk.wappier.com.Wappier

import permissions.PermissionHelper
import permissions.PermissionRetryDialog

import ads.FyberConstants
import ads.SdkInitializer

import java.util.ArrayList

/**
 * Simple activity that shows the game logo and prepares the app.
 */

class SplashActivity : BaseActivity(), IDownloaderClient,
        NetworkListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /** The CDN download's progress dialog, while a download has shown it. */
    @JvmField var waitDialog: SimpleDownloadDialog? = null
    /**
     * Starts as the Google downloader when the store supports Google services, and as the CDN
     * otherwise. checkStorageSpace and switchToCdnDownload can later change it to CDN.
     */
    var downloadSource
            = if (ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES))
        DOWNLOAD_GOOGLE else DOWNLOAD_CDN
    /**
     * Set when the cellular confirmation is shown for a CDN download. While it is true, the CDN
     * branch of startDownload returns early, so it never asks twice or starts a second task.
     */
    @JvmField var cdnDownloadStarted = false
    /**
     * When this is true at resume, onResumeFragments calls startLogin instead of reconnecting to
     * the downloader.
     */
    @JvmField var loginPending = false
    /**
     * True from onResumeFragments until onPause. The download-state handler shows or dismisses
     * dialogs only while this is set.
     */
    @JvmField var resumed2 = false
    /**
     * Holds the previous state code from onDownloadStateChanged. It is read before being
     * overwritten, so a change away from state 7 can be detected.
     */
    var downloadState: Int = 0
    /**
     * Set by openLogin. The no-store-login path of startLogin checks it so LoginActivity opens
     * only once.
     */
    var loginStarted = false
    /**
     * Proxy to the download service. It stays null until onServiceConnected runs, which is why
     * every use is a safe call.
     */
    @JvmField var messengerClient :IDownloaderService?= null
    /**
     * Client stub created only when the Google downloader reports that a download is needed. It is
     * connected in onResumeFragments, disconnected in onStop, and replaced when startDownload runs
     * again.
     */
    var downloaderConnection: IStub? = null
    /**
     * Registered by fetchConfig while offline and unregistered in onDestroy. Once it is non-null,
     * later offline calls to fetchConfig show no more dialogs.
     */
    var connectivityReceiver: SplashRetryReceiver? = null

    /**
     * Chooses the layout by comparing the configured store constants. The video branch returns
     * early, and the other branches go on to setUpApp.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show different splash screen or video depending on current release.
        when {
            ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.CARTOON_GEN_ONE -> {
                setContentView(R.layout.splash_screen_cartoon)
            }
            ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.GOOGLE_PLAY || ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.SEASONS -> {
                setContentView(R.layout.splash_video_screen)
                val videoView = findViewById<VideoView>(R.id.stf_video)
                val frame = findViewById<FrameLayout>(R.id.video_frame)
                if (videoView != null) {
                    videoView.setVideoURI(Uri.parse("android.resource://" + packageName + "/2131689497"))
                    videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                        override fun onPrepared(mp: MediaPlayer) {
                            val width = mp.videoWidth
                            val height = mp.videoHeight
                            val parentWidth = frame.width
                            val parentHeight = frame.height
                            // Fits the video inside the frame while keeping its aspect ratio. For
                            // a 1920x1080 video (1.78) in a 1080x1920 frame (0.56), the video is
                            // wider, so it gets width 1080 and height 1080/1.78 = 607. For a
                            // 2400x1080 frame (2.22), height becomes 1080 and width 1.78*1080 =
                            // 1920.
                            val videoProportion = width.toFloat() / height
                            val screenProportion = parentWidth.toFloat() / parentHeight
                            val videoParams = videoView.layoutParams
                            if (videoProportion > screenProportion) {
                                videoParams.width = parentWidth
                                videoParams.height = (parentWidth / videoProportion).toInt()
                            } else {
                                videoParams.height = parentHeight
                                videoParams.width = (videoProportion * parentHeight).toInt()
                            }
                            videoView.layoutParams = videoParams
                            // Playback and the completion listener start only after sizing,
                            // because the video dimensions are known only once the player is
                            // prepared.
                            videoView.start()
                            videoView.setOnCompletionListener(SplashVideoCompletionListener(this@SplashActivity, frame))
                        }
                    })
                }
                // In the video branch onCreate returns without calling setUpApp. The completion
                // listener is handed the activity and the frame.
                return
            }
            else -> setContentView(R.layout.splash_screen)
        }
        setUpApp()
    }

    fun setUpApp() {
        // sdkInitialized lives in the companion object, so the store SDK is initialized once
        // until onDestroy releases it and clears the flag. Stores whose context type is
        // Application are skipped here.
        if (!sdkInitialized
                && Application::class.java != ReleaseConfigurations.Store.SEASONS.appStoreState.contextType) {
            // Initialize SDK that requires initialized static context if we haven't already done it
            if (ReleaseConfigurations.Store.SEASONS ==  ReleaseConfigurations.Store.ELVETIX) {

                // For this store the SDK is not initialized here. Permissions are requested first,
                // and the init block in startDownload initializes it once permission is granted.
                requestStoragePermissions()
            } else {
                ReleaseConfigurations.Store.SEASONS.appStoreState.init(this)
                sdkInitialized = true
            }
        }

        // For this store, when the OBB file is already present, the config fetch starts right away
        // instead of waiting for the download flow.
        if (ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.ELVETIX
                && ObbChecker.hasObbFiles(this)) {
            fetchConfig()
        }

        ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)

        // On tablets the login fight scene is set up on the window's root view with animation
        // turned off.
        if (ScreenUtils.isTablet(this)) {
            val scene = LoginFightScene()
            val view = window.decorView.rootView
            scene.animated = false
            scene.setUp(view)
        }

        // An empty or absent gameUrl preference counts as an install. The install event is then
        // sent to the tracker and, if the app instance exists, to Firebase Analytics as a
        // VIEW_ITEM event. This file never writes that preference.
        if ((PreferencesHelper.getStringPref("gameUrl", "") == "")) {
            AppsFlyerTracker.trackEvent("Install", null)

            PelriRelV6App.instance?.let {
                with(FirebaseAnalytics.getInstance(it)) {
                    val params = Bundle()
                    params.putString("category", "Main")
                    params.putString("action", "Install")
                    logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
                }
            }

        }
        // Only this store starts the extra session and campaign SDKs.
        if (ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.KINGDOMS) {
            Wappier.getInstance().startSession(PelriRelV6App.instance)
            Brabevel.getInstance().setCampaign("brabevel")
        }
        run {
            // Enables the network receiver component from the manifest and gives it this activity.
            // onDestroy disables it and clears the reference, so the two must stay paired.
            val receiver = ComponentName(this, NetworkChangeReceiver::class.java)
            packageManager.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            NetworkChangeReceiver.splashActivity = this
            // The store excluded here already asked for permissions in the SDK block above.
            if (ReleaseConfigurations.Store.SEASONS != ReleaseConfigurations.Store.ELVETIX) {
                requestStoragePermissions()
            }
        }
        // Hide the status bar
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val dm = resources.displayMetrics
        if (dm != null) {
            val density = dm.density

            val isTablet = ScreenUtils.isTablet(this@SplashActivity)
            val height = dm.heightPixels

            // Converts pixels to density-independent units for the log line. For example, 1920 px
            // at density 2.625 gives about 731 dp.
            val dpHeight = height / density

            val width = dm.widthPixels

            val dpWidth = width / density
            Log.i(ArrayUtils.getTag(this), "SDK: " + Build.VERSION.SDK_INT + " Density: " + density +
                    (if (isTablet) " TABLET" else " PHONE") + " | " +
                    "dpWidth: " + dpWidth + " dpHeight: " + dpHeight + " versionCODE: 30414600")
        }

        // Initialize all registered SDKs
        for ((_, value) in FyberConstants.initializers) {
            (value as SdkInitializer).init()
        }
        // The login type comes from the last social login when a partner login was recorded, and
        // is NORMAL otherwise.
        val userSingleton = UserSingleton.getInstance()
        if (PreferencesHelper.getBooleanPref("has_partner_login", false)) {
            userSingleton.loginType = UserSingleton.LoginType.fromCode(PreferencesHelper.getLastSocialLogin())
        } else {
            userSingleton.loginType = UserSingleton.LoginType.NORMAL
        }

        this@SplashActivity.applicationContext
    }

    /**
     * Builds the list of permissions to request. In this code the list gains only
     * READ_PHONE_STATE, and only for stores in isSpecialStore. If checkOrRequest returns true the
     * download starts at once. Otherwise the flow continues in onRequestPermissionsResult under
     * PERMISSION_REQ_CODE_SPLASH.
     */
    fun requestStoragePermissions() {
        val permissions: ArrayList<String>
        if (permissionChecked) {
            permissions = arrayListOf()
        } else {
            permissions = arrayListOf()
        }

        if (isSpecialStore()) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        // The preference is written before the request, whatever its outcome.
        PreferencesHelper.setBooleanPref("storage_permission_requested", true)

        if (PermissionHelper.checkOrRequest(this, permissions, PERMISSION_REQ_CODE_SPLASH)) {
            startDownload()
        }
    }

    /**
     * Starts LoginActivity with the splash login fragment's class name and, when present, the user
     * data. It disables the transition animation, marks login as started, and finishes the splash
     * so Back does not return to it.
     */
    fun openLogin(userData: UserData?) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("view_class", SplashLoginFragment::class.java.canonicalName)
        if (null != userData) {
            intent.putExtra("extra_user_data", userData)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        loginStarted = true
        finish()
    }

    /**
     * Once a permission result has been handled, coming back to the activity runs the permission
     * check and download start again.
     */
    public override fun onRestart() {
        super.onRestart()
        if (permissionChecked) {
            requestStoragePermissions()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops state callbacks from opening dialogs while the activity is not in front.
        resumed2 = false
    }

    /**
     * Reacts to network type codes: 1 is Wi-Fi, 2 is mobile, and anything else is treated as not
     * connected. Nothing happens once the OBB file exists. On Wi-Fi it dismisses the cellular
     * prompt and starts the CDN task if none is running. On mobile it asks for confirmation. With
     * no network it shows an error dialog with SplashExitDialogListener attached to its dismissal.
     */
    fun onNetworkChanged(type: Int) {
        Log.d("NetworChangeListener", "Network new state: " +
                when (type) {
                    1 -> "TYPE_WIFI"
                    2 -> "TYPE_MOBILE"
                    else -> "TYPE_NOT_CONNECTED"
                })
        if (ObbChecker.hasObbFiles(this)) {
            return
        }

        // The CDN progress dialog is closed on every network change before the new state is
        // handled.
        waitDialog?.dismiss()
        var dialog: DialogFragment?
        when (type) {
            1 -> {
                dialog = supportFragmentManager.findFragmentByTag(DIALOG_CELLULAR_CONFIRMATION) as MessageDialog?
                dialog?.dismiss()
                // ObbDownloadTask.currentTask is static, so this check keeps a single CDN task
                // running across calls and activity instances.
                if (ObbDownloadTask.currentTask == null) {
                    ObbDownloadTask.currentTask = ObbDownloadTask(this)
                    ObbDownloadTask.currentTask.execute(ObbDownloadTask.CDN_URL + ObbChecker.mainObbFileName)
                }
            }
            2 -> {
                cdnDownloadStarted = true
                showCellularConfirmation()
            }
            else -> {
                val errorDialog = DialogFactory.createError(getString(R.string.no_connection))
                errorDialog!!.addDismissListener(SplashExitDialogListener(this))
                errorDialog!!.show(safeFragmentManager, "error_dialog")
            }
        }
    }

    /**
     * Fills the insufficient-space text with available, required and shortage sizes. The dialog
     * cannot be cancelled, and its only button finishes the activity.
     */
    @SuppressLint("StringFormatInvalid")
    fun showInsufficientSpaceDialog(available: String, required: String,
                                    shortage: String) {
        val insufficientSpaceMessage = resources.getString(R.string.insufficient_space_dialog)
        val message = String.format(insufficientSpaceMessage, available, required, shortage)

        val args = Bundle()
        args.putString("msg_txt", message)
        args.putInt("neutral_btn_txt_id", R.string.ok)

        val neutralListener = object : ButtonListener {
            override fun onButtonClicked(dialog: MessageDialog, args: Bundle, buttonId: Int) {
                this@SplashActivity.finish()
            }
        }

        DialogFactory.applyTypeDefaults(DialogType.ONE_BUTTON, args)

        val dialog = DialogFactory.create(args, neutralListener) as MessageDialog
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, DIALOG_INSUFFICIENT_SPACE)
    }

    /**
     * Returns true when there is not enough space, and shows the dialog in that case. The checked
     * directory is the OBB directory for the Google source and the files directory for the CDN. It
     * is created first, because StatFs needs an existing path.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun checkStorageSpace(): Boolean {
        val obbDirPath: String
        if (downloadSource == DOWNLOAD_GOOGLE) {
            obbDirPath = obbDir.path + File.separator
        } else {
            obbDirPath = ObbChecker.getFilesDirPath(this)
        }
        val file = File(obbDirPath)
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs()
        }

        var notEnoughSpace = true
        try {
            val stat = StatFs(obbDirPath)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong

            // For example, 250,000 free blocks of 4096 bytes give 1,024,000,000 bytes. Against a
            // 1,500,000,000-byte OBB file, the shortage is 476,000,000 bytes and the dialog is
            // shown.
            val availableSpace = availableBlocks * blockSize
            val obbFileSize = ObbChecker.mainObbFileSize

            val available = Formatter.formatFileSize(this, availableSpace)
            val required = Formatter.formatFileSize(this, obbFileSize)
            notEnoughSpace = availableSpace < obbFileSize
            if (notEnoughSpace) {
                val shortage = obbFileSize - availableSpace
                showInsufficientSpaceDialog(available, required,
                        Formatter.formatFileSize(this, shortage))
            }
        } catch (e: IllegalArgumentException) {
            // We can't determine if there is enough space on device
            // switch download source to CDN, check again and show insufficient space
            // dialog if needed
            if (downloadSource == DOWNLOAD_GOOGLE) {
                // The retry runs with the CDN source, whose failure branch does not recurse, so
                // there is at most one nested call.
                downloadSource = DOWNLOAD_CDN
                notEnoughSpace = checkStorageSpace()
            } else {
                // If the CDN path cannot be measured either, the dialog shows the full size as the
                // shortage. The method returns true because notEnoughSpace keeps its initial
                // value.
                val required = Formatter.formatFileSize(this, ObbChecker.mainObbFileSize)
                val notAvailable = getString(R.string.not_available)
                showInsufficientSpaceDialog(notAvailable, required, required)
                e.printStackTrace()
            }
        }

        return notEnoughSpace
    }

    override fun onStop() {
        // This is the counterpart of the connect in onResumeFragments, so that no callbacks reach
        // a stopped activity.
        if (downloaderConnection != null) {
            downloaderConnection!!.disconnect(this)
        }
        super.onStop()
    }

    /**
     * resumed2 is set before anything else so state callbacks that arrive during reconnection can
     * show dialogs. A pending login takes priority over the download.
     */
    override fun onResumeFragments() {
        resumed2 = true
        super.onResumeFragments()
        when {
            loginPending -> startLogin()
            downloaderConnection != null -> {
                /*
                To not miss the progress and service state notifications reconnect to the
                download service to get current progress and service state notifications.
                 */
                downloaderConnection!!.connect(this)
                val listener: DownloadProgressDialog.Callback = SplashBridge(this)
                // The progress dialog is found by tag so a dialog restored after recreation is
                // reused rather than duplicated. Its callback is set again because the old bridge
                // pointed at the previous activity.
                val existingProgressDialog = supportFragmentManager
                        .findFragmentByTag(DIALOG_DOWNLOAD_PROGRESS) as DownloadProgressDialog?
                val downloadProgressDialog = existingProgressDialog ?: DownloadProgressDialog()
                downloadProgressDialog.callback = listener
                downloadProgressDialog.isCancelable = false
                if (existingProgressDialog == null) {
                    downloadProgressDialog.show(supportFragmentManager, DIALOG_DOWNLOAD_PROGRESS)
                }
                // This does nothing until onServiceConnected has created the proxy.
                messengerClient?.requestContinueDownload()
            }
        }
    }

    /**
     * Falls back from the Google downloader to the CDN. It dismisses the progress dialog, cancels
     * every notification this app has posted, switches the source, and starts the download again.
     */
    fun switchToCdnDownload() {
        val progressDialog = supportFragmentManager
                .findFragmentByTag(DIALOG_DOWNLOAD_PROGRESS) as DownloadProgressDialog?
        progressDialog?.let {
            safeFragmentManager!!.dismissFragmentSafely(it, null)
        }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        downloadSource = DOWNLOAD_CDN
        startDownload()
    }

    /**
     * Single entry point for making the OBB file available. The order is fixed: initialize the SDK
     * if needed, fetch the config if the file already exists, stop if space is short, then
     * download from the current source.
     */
    fun startDownload() {

        if (!sdkInitialized && Application::class.java != ReleaseConfigurations.Store.SEASONS.appStoreState.contextType) {
            // Initialize SDK that requires initialized static context
            sdkInitialized = true
            ReleaseConfigurations.Store.SEASONS.appStoreState.init(this)
        }
        if (ObbChecker.hasObbFiles(this)) {
            fetchConfig()
            return
        }
        if (checkStorageSpace()) {
            return
        }

        when (downloadSource) {
            DOWNLOAD_GOOGLE -> {
                Log.i(ArrayUtils.getTag(this), "performing download from google")
                val obbPath = obbDir.path + File.separator
                var canReadObbDir = false
                // An exception from canRead counts as unreadable and sends the download to the
                // CDN.
                try {
                    canReadObbDir = File(obbPath).canRead()
                } catch (ignored: Exception) {
                    // Ignored
                }

                if (canReadObbDir) {
                    // Builds the intent the downloader uses to bring the user back. It relaunches
                    // this activity with the same action and categories, with NEW_TASK and
                    // CLEAR_TOP set.
                    val currentActivityIntent = intent
                    val intent = Intent(this, javaClass)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.action = currentActivityIntent.action
                    if (currentActivityIntent.categories != null) {
                        for (category in currentActivityIntent.categories) {
                            intent.addCategory(category)
                        }
                    }

                    val pendingIntentFlags: Int
                    // From Android 12 (S) a PendingIntent must state its mutability, so
                    // FLAG_MUTABLE is used there and FLAG_UPDATE_CURRENT on older versions.
                    pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            pendingIntentFlags)

                    var startResult: Int
                    try {
                        startResult = DownloaderService.startDownloadServiceIfRequired(this,
                                pendingIntent, IODownloadService::class.java)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // A missing package is recorded as -1, which is not 0, so it is handled
                        // like a needed download and a stub is created.
                        startResult = -1
                        Log.e(ObbChecker::class.java.simpleName, "Could not find own package!", e)
                    }

                    // 0 means no download is required
                    if (startResult != 0) {
                        // The previous stub is disconnected before it is replaced so that one
                        // connection receives callbacks. The new stub is connected by
                        // onResumeFragments.
                        if (downloaderConnection != null) {
                            downloaderConnection!!.disconnect(this)
                            downloaderConnection = null
                        }
                        downloaderConnection = DownloaderClientMarshaller.CreateStub(this, IODownloadService::class.java)
                    }
                } else {
                    // If we can't access obb directory (maybe it doesn't exist) use CDN
                    // download
                    switchToCdnDownload()
                }
            }
            DOWNLOAD_CDN -> {
                Log.i(ArrayUtils.getTag(this), "performing download from cdn")
                // Returns if a cellular prompt has already been shown or a CDN task already
                // exists.
                if (cdnDownloadStarted || ObbDownloadTask.currentTask != null) {
                    return
                }

                // Type 2 is mobile data, using the same codes as onNetworkChanged. On mobile the
                // user must confirm first. Otherwise the task is created if needed and started.
                if (NetworkUtils.getNetworkType(applicationContext) == 2) {
                    cdnDownloadStarted = true
                    showCellularConfirmation()
                } else {
                    if (ObbDownloadTask.currentTask == null) {
                        ObbDownloadTask.currentTask = ObbDownloadTask(this)
                    }
                    ObbDownloadTask.currentTask.execute(ObbDownloadTask.CDN_URL + ObbChecker.mainObbFileName)
                }
            }
        }
    }

    /**
     * Shows a confirmation dialog that cannot be cancelled and is answered through
     * SplashDialogListener. Its tag lets onNetworkChanged and download state 3 find it and dismiss
     * it.
     */
    fun showCellularConfirmation() {
        val args = Bundle()
        val fm = supportFragmentManager

        args.putInt("msg_txt_id", R.string.asset_download_cellular_confrimation_msg)

        val cellularOkListener = SplashDialogListener(this)

        DialogFactory.applyTypeDefaults(DialogType.CONFIRMATION, args)

        val dialog = DialogFactory.create(args, cellularOkListener)
        dialog.isCancelable = false
        dialog.show(fm, DIALOG_CELLULAR_CONFIRMATION)
    }

    /**
     * Updates the progress dialog, if one exists, with time left, a whole-number percentage and
     * the bar position. For 300,000,000 of 1,200,000,000 bytes, the percentage is
     * 100*300,000,000/1,200,000,000 = 25.
     */
    override fun onDownloadProgress(progress: DownloadProgressInfo) {
        val dialog = supportFragmentManager
                .findFragmentByTag(DIALOG_DOWNLOAD_PROGRESS) as DownloadProgressDialog?
        if (dialog != null) {
            val timeRemaining = dialog.getString(R.string.asset_download_time_remaining,
                    DurationFormatter.formatDuration(progress.mTimeRemaining))
            dialog.timeLeftText.text = timeRemaining

            val percent = 100 * progress.mOverallProgress / progress.mOverallTotal
            val downloadPercent = LocaleManager.format("%d%%", percent)
            dialog.percentText.text = downloadPercent

            // Shifting right by 8 divides by 256 so byte counts fit in an Int. For example,
            // 1,200,000,000 becomes 4,687,500, and the ratio between progress and max stays the
            // same.
            dialog.progressBar.max = (progress.mOverallTotal shr 8).toInt()
            dialog.progressBar.progress = (progress.mOverallProgress shr 8).toInt()
        }
    }

    // States are the download service's state codes
    override fun onDownloadStateChanged(newState: Int) {
        // These codes map to the failed-fetching-URL, failed, unlicensed and network-setup-failure
        // strings below. They switch to the CDN before the dialog is updated, so their cases in
        // the when below are not reached.
        if (16 == newState
                || 19 == newState
                || 15 == newState
                || 13 == newState) {
            switchToCdnDownload()
            return
        }

        Log.d("SplashActivity", "Download state: $newState")
        // If the previous state was 7 (paused by request), any new state resets the download flags
        // and asks the service to continue.
        if (7 == downloadState) {
            messengerClient?.let { 
                it.setDownloadFlags(0)
                it.requestContinueDownload()}
        }
        downloadState = newState

        val dialog = supportFragmentManager
                .findFragmentByTag(DIALOG_DOWNLOAD_PROGRESS) as DownloadProgressDialog?
        if (dialog != null) {
            var stateResId: Int
            when (newState) {
                1 -> {
                    dialog.showIntermediateProgress()
                    stateResId = R.string.asset_download_state_idle
                }
                2 -> {
                    dialog.showIntermediateProgress()
                    stateResId = R.string.asset_download_state_fetching_url
                }
                3 -> {
                    dialog.showIntermediateProgress()

                    // The dialog's callback is the SplashBridge set in onResumeFragments, and the
                    // activity is reached through it.
                    val callback = dialog.callback
                    if (callback != null) {
                        val splashActivity = (callback as SplashBridge).activity
                        val dialogFragment = splashActivity.supportFragmentManager.findFragmentByTag(DIALOG_CELLULAR_CONFIRMATION) as MessageDialog?
                        if (dialogFragment != null) {
                            dialogFragment.dismiss()
                        }

                        // While Wi-Fi is connected or connecting, the download flags are reset to
                        // 0.
                        val cm = splashActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        val isConnected = activeNetwork!!.isConnectedOrConnecting
                        if (isConnected) {
                            splashActivity.messengerClient?.let {it.setDownloadFlags(0) }
                        }
                    }

                    stateResId = R.string.asset_download_state_connecting
                }
                // Replaces the indeterminate spinner and OK button with the percentage, time left
                // and the determinate bar.
                4 -> {
                    dialog.okButton.visibility = View.INVISIBLE
                    dialog.intermediateProgressBar.visibility = View.INVISIBLE
                    dialog.percentText.visibility = View.VISIBLE
                    dialog.timeLeftText.visibility = View.VISIBLE
                    dialog.progressBar.visibility = View.VISIBLE
                    stateResId = R.string.asset_download_state_downloading
                }
                // On completion the dialog is dismissed if the activity is in front. startDownload
                // then runs again, and with the file in place its hasObbFiles check leads to
                // fetchConfig.
                5 -> {
                    val callback = dialog.callback
                    if (callback != null) {
                        val splashActivity = (callback as SplashBridge).activity
                        if (splashActivity.resumed2) {
                            val progressDialog = splashActivity.supportFragmentManager
                                    .findFragmentByTag(DIALOG_DOWNLOAD_PROGRESS) as DownloadProgressDialog?
                            progressDialog?.dismiss()
                        }
                        splashActivity.startDownload()
                    }
                    stateResId = R.string.asset_download_state_completed
                }
                18 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_failed_cancelled
                }
                19 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_failed
                }
                16 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_failed_fetching_url
                }
                15 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_failed_unlicensed
                }
                17 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_failed_sdcard_full
                }
                6 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_paused_network_unavailable
                }
                7 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_paused_by_request
                }
                // States 8 and 9 also ask the user to allow cellular download while the activity
                // is in front. States 10 and 11 reuse the same texts but show no prompt.
                8 -> {
                    dialog.showOkButton()
                    val callback = dialog.callback
                    if (callback != null) {
                        val splashActivity = (callback as SplashBridge).activity
                        if (splashActivity.resumed2) {
                            splashActivity.showCellularConfirmation()
                        }
                    }
                    stateResId = R.string.asset_download_state_paused_wifi_disabled
                }
                9 -> {
                    dialog.showOkButton()
                    val callback = dialog.callback
                    if (callback != null) {
                        val splashActivity = (callback as SplashBridge).activity
                        if (splashActivity.resumed2) {
                            splashActivity.showCellularConfirmation()
                        }
                    }
                    stateResId = R.string.asset_download_state_paused_wifi_unavailable
                }
                10 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_paused_wifi_disabled
                }
                11 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_paused_wifi_unavailable
                }
                12 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_paused_roaming
                }
                14 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_paused_sdcard_unavailable
                }
                13 -> {
                    dialog.showOkButton()
                    stateResId = R.string.asset_download_state_paused_network_setup_failure
                }
                else -> stateResId = 0
            }
            dialog.messageText.setText(stateResId)
        }
    }

    /**
     * Undoes what the other lifecycle steps set up: the connectivity receiver, the store SDK, and
     * the manifest network receiver along with its activity reference. Clearing sdkInitialized
     * lets the next splash initialize the SDK again.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver)
        }

        if (Application::class.java != ReleaseConfigurations.Store.SEASONS.appStoreState.contextType) {
            ReleaseConfigurations.Store.SEASONS.appStoreState.destroy(this)
            sdkInitialized = false
        }

        val receiver = ComponentName(this, NetworkChangeReceiver::class.java)
        packageManager.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        NetworkChangeReceiver.splashActivity = null
    }

    /**
     * Wraps the service messenger in a proxy and sends it the stub's messenger so progress and
     * state updates reach this client. downloaderConnection is the stub that led to this
     * connection.
     */
    override fun onServiceConnected(messenger: Messenger) {
        messengerClient = DownloaderServiceMarshaller.CreateProxy(messenger)
        messengerClient?.onClientUpdated(downloaderConnection!!.messenger)
    }

    /**
     * The config is loaded: the app counts as initialized, and the login opens.
     */
    fun continueLoading() {
        // The flag is set before startLogin so that code reached from the login flow sees the app
        // as initialized.
        PelriRelV6App.isInitialized = true
        startLogin()
    }

    /**
     * Stores that need their own login run it first and open the login screen with the returned
     * user data. This path does not check loginStarted. Other stores open the login screen with no
     * data, at most once.
     */
    fun startLogin() {
        if (ReleaseConfigurations.Store.SEASONS.appStoreState.requiresLogin()) {
            ReleaseConfigurations.Store.SEASONS.appStoreState.login(this,
                    object : AppStoreState.StoreLoginListener {
                        override fun onLoginSuccess(userData: UserData?) {
                            openLogin(userData)
                        }
                    })
        } else if (!loginStarted) {
            openLogin(null)
        }
    }

    /**
     * Handles only the splash request code. Only WRITE_EXTERNAL_STORAGE and, for special stores,
     * READ_PHONE_STATE are counted. Denied ones lead to a retry dialog, and otherwise the download
     * starts. An empty permissions array, as in a cancelled request, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQ_CODE_SPLASH -> {
                when {
                    permissions.isNotEmpty() -> {
                        var permissionsDenied: ArrayList<String>? = null
                        for (i in permissions.indices) {
                            val permission = permissions[i]
                            if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
                                    isSpecialStore() && permission == Manifest.permission.READ_PHONE_STATE) {
                                // Any counted permission marks the check as done, so onRestart
                                // asks again after the user returns.
                                permissionChecked = true
                                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                    if (permissionsDenied == null) {
                                        permissionsDenied = ArrayList()
                                    }
                                    permissionsDenied!!.add(permission)
                                }
                            }
                        }

                        if (permissionsDenied != null && permissionsDenied!!.size > 0) {
                            val fm = safeFragmentManager
                            // shouldShowRequestPermissionRationale is false when the user chose
                            // not to be asked again, which lets the retry dialog behave
                            // differently in that case.
                            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, permissionsDenied!![0])

                            val titleArg = BundleAndBackgroundHelpers.intBundle(R.string.dialog_title_default,
                                    "title_txt_id")
                            // The message describes only the first denied permission.
                            val message = getPermissionRationaleRes(permissionsDenied!![0])
                            titleArg.putString("msg_txt", message)

                            val dialog = DialogFactory.instantiate(PermissionRetryDialog::class.java, titleArg, null) as PermissionRetryDialog
                            dialog.showRationale = showRationale
                            dialog.permissions = permissionsDenied
                            dialog.requestCode = requestCode
                            dialog.isCancelable = false
                            dialog.show(fm, "PermissionRetryDialog")
                        } else {
                            startDownload()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns the message text itself, not a resource id. Phone-state and account messages include
     * the short permission name; for example, READ_PHONE_STATE is passed after the
     * android.permission. prefix is removed. Unknown permissions return the raw permission string.
     */
    private fun getPermissionRationaleRes(permission: String): String {
        val builder = PelriRelV6App.instance
        when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE ->

                return builder.getString(R.string.permission_storage_denied)
            Manifest.permission.READ_PHONE_STATE -> return builder.getString(R.string.permission_read_phone_state_info, Manifest.permission.READ_PHONE_STATE.replace("android.permission.", ""))
            Manifest.permission.GET_ACCOUNTS -> return builder.getString(R.string.permission_get_accounts_info, Manifest.permission.GET_ACCOUNTS.replace("android.permission.", ""))
            else -> return permission
        }
    }

    /**
     * True only when an active network exists and is both available and connected.
     */
    val isNetworkAvailable: Boolean
        get() {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            return networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
        }

    /**
     * Online, it loads the config from the first queued URL in CONFIG_URLS, and
     * ConfigResponseHandler and SplashConfigListener handle the result. Offline, the first call
     * shows an error dialog and registers a connectivity receiver, and later calls while that
     * receiver exists do nothing.
     */
    fun fetchConfig() {
        if (isNetworkAvailable) {
            val configService = ConfigService()
            val configListener = SplashConfigListener(this)
            if (configService.loading) {
                throw IllegalStateException("This object is currently in the process of requesting config.")
            }
            configService.urlQueue = ArrayDeque(ConfigService.CONFIG_URLS)
            if (!configService.urlQueue.isEmpty()) {
                val url = configService.urlQueue.pop()
                configService.httpClient.get(url as String, ConfigResponseHandler(configService, configListener))
            }
            // loading is set after the request is issued, so the check above guards against
            // reuse of this service object.
            configService.loading = true
        } else if (connectivityReceiver == null) {
            val errorDialog = DialogFactory.createError(getString(R.string.no_connection))
            errorDialog!!.addDismissListener(SplashExitDialogListener(this))
            errorDialog!!.show(safeFragmentManager, "error_dialog")
            connectivityReceiver = SplashRetryReceiver(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(connectivityReceiver, intentFilter)
        }
    }

    /**
     * Companion members are shared by every instance in the process, so their values persist when
     * the splash is recreated.
     */
    companion object {
        /**
         * True once the store SDK is initialized. setUpApp and startDownload check it, and
         * onDestroy clears it.
         */
        @JvmField var sdkInitialized: Boolean = false
        /**
         * Set by onRequestPermissionsResult when a counted permission comes back. It makes
         * onRestart request again.
         */
        var permissionChecked = false
        /**
         * Values of downloadSource.
         */
        private const val DOWNLOAD_GOOGLE = 1
        private const val DOWNLOAD_CDN = 2
        /**
         * Request code that onRequestPermissionsResult handles, and that the retry dialog is
         * given.
         */
        private const val PERMISSION_REQ_CODE_SPLASH = 100
        /**
         * Fragment tags used to find these dialogs again later in the flow.
         */
        private const val DIALOG_CELLULAR_CONFIRMATION = "cellular_confirmation_dialog"
        private const val DIALOG_DOWNLOAD_PROGRESS = "dialog_download_progress"
        private const val DIALOG_INSUFFICIENT_SPACE = "insufficient_space_dialog"
        /**
         * True for five configured stores. For these, READ_PHONE_STATE is requested and counted in
         * the permission result.
         */
        fun isSpecialStore(): Boolean {
            return ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.CAFE_BAZAAR
                || ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.ELVETIX
                || ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR
                || ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.GAMGOS_IRAN_APPS
                || ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.HUAWEI
        }
    }


}
