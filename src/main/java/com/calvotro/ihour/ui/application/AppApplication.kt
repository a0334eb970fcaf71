/*
 * Sets up process-wide state when the Android process starts. onCreate loads preferences and wires
 * logging, the Fresco image pipeline, the presentation and upgrade-popup singletons, Realm
 * storage, background services and a notification channel. It then restores any interrupted focus
 * session and builds the current theme. Most results are stored in static holders such as
 * AppGlobals, PresentationManager, UpgradePopupHelper, FocusManager and ThemeResources, or in this
 * class's companion fields, so other code can read them once onCreate has run. FrescoImageLoader
 * becomes ImageLoader.instance and turns URL loads into Fresco fetches whose results arrive on the
 * UI thread.
 */
package com.calvotro.ihour.ui.application

import androidx.lifecycle.MutableLiveData as ObservableValue
import com.calvotro.ihour.ThemeResources
import com.calvotro.ihour.AppPreferences
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView
import androidx.lifecycle.ProcessLifecycleOwner
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_common.IOHelper
import com.calvotro.ihour.ActionHandler
import com.calvotro.ihour.ActivityTracker
import com.calvotro.ihour.AppConstants
import com.calvotro.ihour.AppGlobals
import com.calvotro.ihour.AppInitializer
import com.calvotro.ihour.AppLogger
import com.calvotro.ihour.AppServerController
import com.calvotro.ihour.AppStateHandler
import com.calvotro.ihour.BackupPrefs
import com.calvotro.ihour.BannerPopupPresentation
import com.calvotro.ihour.BitmapResultSubscriber
import com.calvotro.ihour.ChannelOptions
import com.calvotro.ihour.ChannelSetup
import com.calvotro.ihour.DeviceIdHelper
import com.calvotro.ihour.EventLogger
import com.calvotro.ihour.ExecutorHub
import com.calvotro.ihour.ExtraPresentationProvider
import com.calvotro.ihour.FirebaseAppRegistry
import com.calvotro.ihour.FirebaseOptionsLoader
import com.calvotro.ihour.FocusManager
import com.calvotro.ihour.FocusTimelineTracker
import com.calvotro.ihour.GuideItemSupplier
import com.calvotro.ihour.HashCombiner
import com.calvotro.ihour.IgnoredResponseCallback
import com.calvotro.ihour.ImageLoader
import com.calvotro.ihour.LocalProPresentation
import com.calvotro.ihour.LogPrinter
import com.calvotro.ihour.LoggerConfig
import com.calvotro.ihour.NotificationChannels
import com.calvotro.ihour.PremiumHolder
import com.calvotro.ihour.PresentationManager
import com.calvotro.ihour.PromoManager
import com.calvotro.ihour.R
import com.calvotro.ihour.SessionIdProvider
import com.calvotro.ihour.SkuItem
import com.calvotro.ihour.SystemServices
import com.calvotro.ihour.TaskDispatcher
import com.calvotro.ihour.UiCallback
import com.calvotro.ihour.UpgradePopupHelper
import com.calvotro.ihour.UpgradeUiController
import com.calvotro.ihour.UrlBuilder
import com.calvotro.ihour.UserController
import com.calvotro.ihour.WarmUpTask
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.models.FinishAudioModel
import com.calvotro.ihour.models.FocusMusicStateData
import com.calvotro.ihour.models.FocusSceneModel
import com.calvotro.ihour.models.FocusStateData
import com.calvotro.ihour.models.FocusStatus
import com.calvotro.ihour.models.FocusThemeData
import com.calvotro.ihour.models.FocusTimeData
import com.calvotro.ihour.models.FocusTimeLines
import com.calvotro.ihour.models.IconMetaModel
import com.calvotro.ihour.models.Migration
import com.calvotro.ihour.models.MonsterMetaModel
import com.calvotro.ihour.models.WhiteNoiseModel
import com.calvotro.ihour.models.achievements.AchievementLocalization
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.common.util.ByteConstants
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmConfiguration
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid

/**
 * The class is open, but attachBaseContext, onCreate and onTerminate are final, so subclasses can
 * add members but cannot replace the startup sequence.
 */
open class AppApplication : Application() {
    @JvmField
    var soundPool: SoundPool? = null

    @JvmField
    var soundIds: HashMap<String, Int>? = null

    /**
     * Only delegates to the platform; it is final, so no subclass can run code before onCreate
     * through this hook.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Order matters here: preferences load before the flag is read, Fresco before
     * FrescoImageLoader, the presentation singletons before each reloadPresentations, Realm.init
     * before its default configuration, and FocusManager.application before the saved focus state
     * is read through it.
     */
    final override fun onCreate() {
        super.onCreate()
        val hasInitialized: Boolean
        // The companion flag only lives as long as the process. While it is false, the value comes
        // from the stored idbFlag, and preferences are loaded first if nothing has loaded them
        // yet. For example, a first onCreate with idbFlag false leaves initialized false.
        if (!initialized) {
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(this)
            }
            hasInitialized = AppPreferences.idbFlag
        } else {
            hasInitialized = true
        }
        initialized = hasInitialized
        // EventLogger receives the same value, so logging and startup agree on it.
        EventLogger.initialized = hasInitialized

        // Captured after the assignment above and handed to LoggerConfig below.
        val booleanValue = initialized
        // getInstance returns the application only after this flag is set, so it is set before the
        // other static holders are wired.
        AppGlobals.initialized = true
        AppGlobals.application = this
        AppGlobals.dispatcher = TaskDispatcher(0)

        // The logger's context, config and printer are all set before any background work is
        // queued.
        val loggerConfig = LoggerConfig(this, booleanValue)
        AppLogger.context = this
        AppLogger.config = loggerConfig
        AppLogger.printer = LogPrinter

        // Runs on a background executor, so onCreate does not wait for it, and it may still be
        // running while the rest of startup proceeds.
        ExecutorHub.background().execute(WarmUpTask())

        // Fresco must be initialized before FrescoImageLoader is installed. All of its calls go
        // through Fresco.getImagePipeline(). The disk cache lives under cacheDir and is capped at
        // 200 MB. Encoded images are held in Java buffers, which need no native library.
        Fresco.initialize(
            this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setMainDiskCacheConfig(
                    DiskCacheConfig.newBuilder(this).setBaseDirectoryPath(
                            cacheDir
                        ).setMaxCacheSize(200 * ByteConstants.MB.toLong()).build()
                ).build()
        )
        // Installed right after Fresco.initialize, because every method of this loader calls
        // Fresco.getImagePipeline().
        ImageLoader.instance = FrescoImageLoader()

        // Becomes PresentationManager.appStateFlow below.
        val appStateHandler = AppStateHandler(0, this)

        // A plain alias of the PresentationManager object, used for the two reloadPresentations
        // calls.
        val presentationManager = PresentationManager
        val actionHandler = ActionHandler(2, this)
        val uiCallback = UiCallback(1, this)
        val guideSupplier = GuideItemSupplier(0)

        PresentationManager.context = this
        PresentationManager.appStateFlow = appStateHandler
        // The same value 146 is passed to getAppStartInfoModel and is later sent as "version" in
        // initBackgroundServices.
        PresentationManager.startType = 146
        PresentationManager.appStartInfo = CSAppStartInfoModel.getAppStartInfoModel(
            this,
            146
        )
        // The application itself serves as the default presentation config.
        PresentationManager.defaultPresentationConfig = this
        PresentationManager.presentationFactory = actionHandler
        PresentationManager.presentationListener = uiCallback
        PresentationManager.currentController = guideSupplier
        val bannerPresentation = BannerPopupPresentation(this)
        // setup runs before the banner is handed to PresentationManager, so it is ready when
        // presentations are reloaded.
        bannerPresentation.setup()
        PresentationManager.currentAdPresentationController = bannerPresentation
        // This first reload sees only the providers set so far. The second reload further down
        // runs after extraProviders and the upgrade helpers are in place.
        presentationManager.reloadPresentations()

        // ActivityTracker only receives callbacks for activities created after this point.
        registerActivityLifecycleCallbacks(ActivityTracker())

        val observer = PresentationManager.AppLifecycleObserver()
        // ProcessLifecycleOwner reports the whole app's foreground state, not that of any single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        // The app going to and coming back from the background: in disable-phone mode a session then leaves or returns.
        ProcessLifecycleOwner.get().lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_START || event == androidx.lifecycle.Lifecycle.Event.ON_STOP) FocusManager.onBackgroundChanged(event == androidx.lifecycle.Lifecycle.Event.ON_STOP)
        })

        // Only on a first launch, and only for a user without premium or trial, onPresent is
        // called for the privacy history model and then for the guide model, both with the shared
        // context and start info.
        if (BackupPrefs.isFirstLaunch(PresentationManager.context)) {
            if (!PremiumHolder.hasPremiumOrTrial()) {
                val privacyPolicyPopupModel = CSPresentationHistoryModel("user.privacy")
                val guidePopupModel = CSPresentationHistoryModel("user.guide")

                privacyPolicyPopupModel.onPresent(
                    PresentationManager.context,
                    PresentationManager.appStartInfo
                )
                guidePopupModel.onPresent(
                    PresentationManager.context,
                    PresentationManager.appStartInfo
                )
            }
        }

        // Three products in the order lifetime, yearly, monthly. setSkuList receives them in this
        // order, and selectedIndex = 1 further down preselects the second one, the yearly product.
        val billingProducts: MutableList<SkuItem> = ArrayList()
        billingProducts.add(
            SkuItem(
                skuId = "com.chii.ihour.pro",
                title = getString(R.string.premium_purchase_item_lifetime_title),
                localIcon = R.drawable.ic_purchase_lifetime,
                discount = "￥30"
            )
        )
        billingProducts.add(
            SkuItem(
                skuId = "com.chii.ihour.pro.2",
                title = getString(R.string.premium_purchase_item_yearly_title),
                localIcon = R.drawable.ic_purchase_yearly,
                discount = "￥48"
            )
        )
        billingProducts.add(
            SkuItem(
                skuId = "com.chii.ihour.pro.3",
                title = getString(R.string.premium_purchase_item_monthly_title),
                localIcon = R.drawable.ic_purchase_monthly,
                discount = "￥98"
            )
        )

        // applicationContext is cast to Application for LocalProPresentation; the cast throws if
        // the context is of another type.
        val application = applicationContext as Application
        // Double-checked creation: the outer check skips the lock once the controller exists, and
        // the inner check stops two threads that both saw null from creating two instances.
        if (UserController.instance == null) {
            synchronized(UserController::class.java) {
                if (UserController.instance == null) {
                    UserController.instance = UserController(this)
                }
            }
        }
        // Non-null at this point, because the block above assigned it if it was missing.
        val userController = UserController.instance!!
        val promoManager = PromoManager(this)
        val upgradeUiController = UpgradeUiController(20)
        // The same getInstance is used again in initBackgroundServices, where its context and api
        // are read.
        val serverController = AppServerController.getInstance(this)

        UpgradePopupHelper.isProEnabled = true
        UpgradePopupHelper.setSkuList(billingProducts)
        // The user controller serves as the purchase manager, and the server controller serves as
        // the billing helper.
        UpgradePopupHelper.purchaseManager = userController
        UpgradePopupHelper.billingHelper = serverController
        UpgradePopupHelper.promoManager = promoManager
        UpgradePopupHelper.setUiController(upgradeUiController)
        // The same controller object is stored both as the active UI controller and as the backup.
        UpgradePopupHelper.uiControllerBackup = upgradeUiController

        // Builds a mutable list that holds the single LocalProPresentation, spread out of a
        // one-element array.
        PresentationManager.extraProviders = arrayListOf<ExtraPresentationProvider?>(*
            arrayOf<ExtraPresentationProvider>(
                LocalProPresentation(
                    application
                )
            )
        )

        // The second reload, which now includes the extra provider.
        presentationManager.reloadPresentations()
        UpgradePopupHelper.selectedIndex = 1

        AppInitializer.initialize(this)

        // Realm.init must run before the default configuration is set and before any Realm
        // instance is opened.
        Realm.init(this)

        val realmBuilder = RealmConfiguration.Builder()
        // With schema version 7 and Migration as the migration, a store written at a lower version
        // is upgraded by that migration when it is opened.
        realmBuilder.schemaVersion = 7L
        realmBuilder.k = true
        realmBuilder.migration = Migration()
        Realm.setDefaultConfiguration(realmBuilder.build())

        // Runs before the notification channel and the focus restore. It does nothing for users
        // without premium or trial.
        initBackgroundServices()

        val context = applicationContext
        // Notification channels exist only from API 26 on, so older devices skip this block. If
        // the manager lookup returns null, no channel is created and no error is raised.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelSetup.prepare()
            val channel = NotificationChannels.create(context.getString(2131886163))
            ChannelOptions.apply(channel)
            val manager = SystemServices.notificationManager(context) as NotificationManager?
            manager?.createNotificationChannel(channel)
        }

        // Stored in the companion so other code can read the session id without a context.
        userSessionId = SessionIdProvider.getSessionId(this)

        // The app name is cached in the companion from the string resource.
        appName = this.getString(R.string.app_name)

        // FocusManager.application must be set first, because preferences, the player and the
        // saved state below are all read through it.
        FocusManager.application = this
        val focusApplication = FocusManager.application
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(focusApplication)
        }
        val soundName = AppPreferences.selectedAmbientSoundName
        // The white-noise config is parsed from its asset JSON only when the companion field is
        // still null, so a model set earlier is kept.
        if (whiteNoiseModel == null) {
            whiteNoiseModel = Gson()
                .fromJson(
                    YearQueries.readAssetText(focusApplication, "Config/focus_white_noise_v2.json"),
                    WhiteNoiseModel::class.java
                )
        }
        val noiseModel = whiteNoiseModel!!
        // The stored ambient sound name is looked up in that model, and the music state is built
        // from the result before initPlayer runs.
        val soundByName = noiseModel.getSoundByName(soundName)
        FocusManager.musicState = FocusMusicStateData(soundByName)
        FocusManager.initPlayer()
        // Restore a focus session that was still active when the process ended
        if (!FocusManager.focusState.isRunning()) {
            val restoreApplication = FocusManager.application
            // If nothing was saved, savedState is null, the when falls to its else branch, and
            // nothing is restored.
            val savedState = FocusStateData.restore(restoreApplication)
            val focusStatus = savedState?.focusStatus
            when (focusStatus) {
                FocusStatus.FOCUSING, FocusStatus.PAUSING, FocusStatus.LEAVING -> {
                    focusStatus?.name
                    // The state is read again here, together with the music state. The new
                    // FocusTimeData is passed to FocusTimeLines.restore with the stored interval,
                    // or 0 when no state was found, and it then becomes focusTime. The
                    // leaveInterval checked below is read from this object.
                    val data1 = FocusStateData.restore(FocusManager.application)
                    val data2 = FocusMusicStateData.restore(FocusManager.application)
                    val data3 = FocusTimeData()
                    val lines = FocusTimeLines.restore(
                        FocusManager.application,
                        data3,
                        data1?.selectedInterval ?: 0L
                    )
                    // Timelines are published only for the three active statuses.
                    when (data1?.focusStatus) {
                        FocusStatus.FOCUSING, FocusStatus.PAUSING, FocusStatus.LEAVING ->
                            FocusTimelineTracker.focusTimelines = lines
                        else -> {
                        }
                    }
                    // Each active status puts back the time, state and music data. FOCUSING is the
                    // only status that resumes the ambient sound and restarts ticking.
                    when (data1?.focusStatus) {
                        FocusStatus.FOCUSING -> {
                            FocusManager.focusTime = data3
                            FocusManager.focusState = data1!!
                            FocusManager.musicState = data2
                            val ambientSound = data2.ambientSound
                            if (ambientSound != null) {
                                FocusManager.playAmbientSound(ambientSound, true)
                            }
                            FocusManager.startTicking()
                        }
                        FocusStatus.PAUSING -> {
                            FocusManager.focusTime = data3
                            FocusManager.focusState = data1!!
                            FocusManager.musicState = data2
                            // A paused session stays paused. It is re-entered through pauseFocus
                            // with false rather than through startTicking.
                            FocusManager.pauseFocus(false)
                        }
                        FocusStatus.LEAVING -> {
                            FocusManager.focusTime = data3
                            FocusManager.focusState = data1!!
                            FocusManager.musicState = data2
                            // Five minutes away ends the session, otherwise it is paused
                            if (data3.leaveInterval >= 300L) {
                                // Example: after 400 s away, 400 >= 300, so the session ends. If
                                // its focusInterval is at least 300 it ends with the second
                                // argument false, otherwise with true. After 120 s away it is
                                // paused instead.
                                if (FocusManager.focusTime.focusInterval >= 300L) {
                                    FocusManager.endFocus(false, false, true)
                                } else {
                                    FocusManager.endFocus(false, true, true)
                                }
                            } else {
                                FocusManager.pauseFocus(false)
                            }
                        }
                        else -> {
                        }
                    }
                    // Listeners are notified once after any of the three branches, including a
                    // LEAVING case that ended the session.
                    FocusManager.notifyStateChanged()
                }
                else -> focusStatus?.name
            }
        }

        // The context must be set before getCurrentTheme, getMonster and the file lookup, which
        // all read it.
        ThemeResources.context = this
        val theme = ThemeResources.getCurrentTheme()
        val monster = ThemeResources.getMonster()
        val themeContext = ThemeResources.context
        val imageInternalFile = IOHelper.getImageInternalFile("focus_background", themeContext)
        // A NullPointerException from Uri.fromFile yields a null uri, and the theme is then built
        // without a background image.
        val uri: Uri? = if (imageInternalFile.exists()) {
            try {
                Uri.fromFile(imageInternalFile)
            } catch (exception: NullPointerException) {
                null
            }
        } else {
            null
        }
        // Without a saved background file the bitmap stays null, and FocusThemeData receives null.
        val bitmap: Bitmap? = if (uri != null) {
            val contentResolver = themeContext.contentResolver
            val imageInternalFile1 = IOHelper.getImageInternalFile("focus_background", themeContext)
            val uri1: Uri? = if (imageInternalFile1.exists()) {
                try {
                    Uri.fromFile(imageInternalFile1)
                } catch (exception: NullPointerException) {
                    null
                }
            } else {
                null
            }
            // getBitmap decodes the whole file synchronously during onCreate, and it throws if the
            // file cannot be opened.
            MediaStore.Images.Media.getBitmap(contentResolver, uri1)
        } else {
            null
        }
        val settingsContext = ThemeResources.context
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(settingsContext)
        }
        // The custom theme flag comes from preferences, which are loaded first if they are not
        // loaded yet.
        val customThemeEnabled = AppPreferences.themeDarkWithImage
        val newThemeData = FocusThemeData(theme, monster, bitmap, customThemeEnabled)
        ThemeResources.themeData = newThemeData
        // themeData and the observable start with the same object, so observers first see the
        // theme built at startup.
        ThemeResources._liveThemeData = ObservableValue(newThemeData)
        val currentThemeData = ThemeResources.themeData
        val currentTheme = currentThemeData.theme
        // globalThemeId copies the identifier of the theme that was just stored.
        ThemeResources.globalThemeId = currentTheme.identifier
    }

    /**
     * Android calls onTerminate only in emulated process environments, so on real devices this
     * Fresco cleanup does not run.
     */
    final override fun onTerminate() {
        super.onTerminate()
        Fresco.getImagePipeline().clearMemoryCaches()
        Fresco.shutDown()
    }

    /**
     * Does all its work only for premium or trial users and otherwise returns without effect. The
     * steps run in order: crash reporting, a throttled device-info post, the default Firebase app,
     * analytics, and a channel event.
     */
    fun initBackgroundServices() {
        if (PremiumHolder.hasPremiumOrTrial()) {
            val diff = HashCombiner()
            val sentryLogger = AndroidLogger()
            // diff is passed as the third argument of SentryAndroid.init, which is the options
            // configuration callback.
            SentryAndroid.init(this, sentryLogger, diff)

            val serverController = AppServerController.getInstance(applicationContext)
            val controllerContext = serverController.context
            // Backup preferences must be loaded before lastPostPhoneInfoTime is read.
            if (!BackupPrefs.loaded) {
                BackupPrefs.load(controllerContext)
            }
            val lastPostTime = BackupPrefs.lastPostPhoneInfoTime
            val currentTimeMillis = System.currentTimeMillis()
            // Device info is posted at most once every five minutes
            if (currentTimeMillis >= lastPostTime + 300000L) {
                val prefsContext = serverController.context
                // The new time is saved in memory and in preferences before the request is sent,
                // so a failed request still waits the full interval before the next try.
                BackupPrefs.lastPostPhoneInfoTime = currentTimeMillis
                BackupPrefs.getPreferences(prefsContext).edit()
                    .putLong("CS_PREFERENCE_KEY_LAST_POST_PHONE_INFO_TIME", currentTimeMillis).apply()
                // initApi must run before api is dereferenced below.
                serverController.initApi()
                val uuid = DeviceIdHelper.getUuid(serverController.context!!)
                val map = HashMap<String, String>()
                map["uuid"] = uuid
                // The version sent is the same 146 that PresentationManager.startType uses.
                map["version"] = 146.toString()
                map["vendor"] = "1"
                val headers = serverController.getHeaders()
                // The post is enqueued asynchronously. onCreate does not wait for it, and
                // IgnoredResponseCallback receives the reply.
                serverController.api!!.post(
                    UrlBuilder.getUrl(UrlBuilder.UrlType.CS_APP_URL_TYPE_DEVICE_TOKEN, "ihour_android"),
                    map,
                    headers
                ).enqueue(IgnoredResponseCallback())
            }

            // Under the registry lock, the default app is created only when nothing is registered
            // under "[DEFAULT]". If no options can be read from resources, no app is created, but
            // FirebaseAnalytics.getInstance below still runs.
            synchronized(FirebaseAppRegistry.lock) {
                if (FirebaseAppRegistry.instances.containsKey("[DEFAULT]")) {
                    FirebaseAppRegistry.getDefaultApp()
                } else {
                    val options = FirebaseOptionsLoader.fromResource(this)
                    if (options != null) {
                        FirebaseAppRegistry.initializeApp(this, options)
                    }
                }
            }

            // Only this method assigns the companion field, so it stays null for users without
            // premium or trial.
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)

            EventLogger.logEvent(
                "Channel",
                AppConstants.getChannelName(this),
                " "
            )
        }
    }

    /**
     * An inner class, so each Fresco fetch can pass the application as its caller context.
     */
    inner class FrescoImageLoader : ImageLoader() {
        /**
         * Fetches and decodes the URL. ImageLoadCallback receives the result on the UI thread, and
         * runs at once when the result arrives while already on that thread.
         */
        override fun loadImage(listener: ImageLoader.LoadingListener, url: String) {
            val request: ImageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
            val dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, this@AppApplication)
            dataSource.subscribe(
                ImageLoadCallback(listener, url),
                UiThreadImmediateExecutorService.getInstance()
            )
        }

        /**
         * Failures are ignored and the view keeps its current image. A null bitmap from onBitmap
         * is set as it is, which clears the view.
         */
        fun loadIntoView(view: ImageView, imageUrl: String) {
            val request: ImageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build()
            val dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, this@AppApplication)
            dataSource.subscribe(object : BitmapResultSubscriber() {
                override fun onBitmap(bitmap: Bitmap?) {
                    view.setImageBitmap(bitmap)
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                }
            }, UiThreadImmediateExecutorService.getInstance())
        }

        /**
         * Returns a mutable ARGB_8888 copy only when the image is both in the disk cache and
         * already decoded in the memory bitmap cache; otherwise it returns null. On a disk miss it
         * starts a prefetch, so the first call for a new URL returns null and a later call can
         * find the image.
         */
        fun getCachedBitmap(imageUrl: String): Bitmap? {
            val imagePipeline = Fresco.getImagePipeline()
            val uri = Uri.parse(imageUrl)

            // isInDiskCacheSync blocks the calling thread on disk I/O.
            val isInDiskCache = imagePipeline.isInDiskCacheSync(uri)
            val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build()
            val application = this@AppApplication
            if (isInDiskCache) {
                val ds = imagePipeline.fetchImageFromBitmapCache(request, application)
                try {
                    // fetchImageFromBitmapCache only checks memory, so result is null when no
                    // decoded bitmap is held there.
                    val imageRef = ds.result
                    if (imageRef != null) {
                        try {
                            val image = imageRef.get()
                            if (image is CloseableBitmap) {
                                val bitmap = image.underlyingBitmap
                                if (bitmap != null && !bitmap.isRecycled) {
                                    // A copy is returned because the cached bitmap belongs to the
                                    // reference that is closed in finally.
                                    return bitmap.copy(Bitmap.Config.ARGB_8888, true)
                                }
                            }
                        } finally {
                            // Closed on every path, including the early return, so the cache entry
                            // is released.
                            CloseableReference.closeSafely(imageRef)
                        }
                    }
                } finally {
                    // The data source is closed after the reference, whether or not a bitmap was
                    // found.
                    ds.close()
                }
            } else {
                // Only fills the disk cache; nothing is decoded or returned by this call.
                imagePipeline.prefetchToDiskCache(request, application)
            }

            return null
        }
    }

    /**
     * Process-wide values, set mostly during onCreate and exposed to Java as plain static fields.
     */
    companion object {
        /** The running application once onCreate has begun, else null. */
        @JvmStatic
        fun getInstance(): AppApplication? = if (AppGlobals.initialized) AppGlobals.application else null

        /** Whether the settings page offers the sale row; nothing turns it on. */
        @JvmField
        var showSaleEntry: Boolean = false

        @JvmField
        var appStateValue: Int? = null

        @JvmField
        var achievementLocalization: AchievementLocalization? = null

        /**
         * Set in onCreate from SessionIdProvider.
         */
        @JvmField
        var userSessionId: String? = null

        /**
         * Set in onCreate from the app_name string resource.
         */
        @JvmField
        var appName: String? = null

        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        @JvmField
        var iconMeta: IconMetaModel? = null

        /**
         * Parsed from Config/focus_white_noise_v2.json in onCreate only when still null.
         */
        @JvmField
        var whiteNoiseModel: WhiteNoiseModel? = null

        @JvmField
        var focusSceneModel: FocusSceneModel? = null

        @JvmField
        var finishAudioModel: FinishAudioModel? = null

        @JvmField
        var monsterMetaModel: MonsterMetaModel? = null

        /**
         * This is false at process start and set in onCreate from AppPreferences.idbFlag.
         */
        @JvmField
        var initialized: Boolean = false
    }
}
