package com.lanroren.catalogue.account

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanroren.catalogue.analytics.*
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.di.*
import com.lanroren.catalogue.di.modules.*
import com.lanroren.catalogue.screens.account.AccountViewModel
import com.lanroren.catalogue.screens.account.editprofile.*
import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivityViewModel
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsViewModel
import com.lanroren.catalogue.screens.account.useraddress.*
import com.lanroren.catalogue.screens.auth.ConnectionActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.*
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordViewModel
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivityViewModel
import com.lanroren.catalogue.utils.AdjustManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.lang.reflect.Proxy

/** The app's Koin definitions for the account screens, on the stand-in backend at BuildConfig.API_BASE_URL (fresh seed per class). */
abstract class AccountBase {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start(8089) }
        @JvmStatic @AfterClass fun stopBackend() { Backend.stop() }
    }

    @Before fun startApp() {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        startKoin {
            androidContext(context)
            modules(netModule, errorModule, dataBaseModule, applicativeModelsModule, serviceModule, fidelityModule, cartModule, adyenManagerDefinition,
                mentorCodeInfosCacheStrategyDefinition, mentoringRepositoryDefinition, mentoringViewModel, module {
                // Their Impls wait on screens still kept out of the build: no-ops meanwhile.
                single<CommonScreensActions> { noOp() }
                single<OrderActions> { noOp() }
                single<SharedPreferences>(definition = SharedPreferencesDefinition.INSTANCE)
                single<FirebaseCrashlytics>(definition = CrashlyticsProvider)
                single<OneTrustManager>(definition = OneTrustManagerFactory)
                single<PianoAnalyticsManager>(definition = PianoAnalyticsManagerDefinition.instance)
                single<TaggingManager>(definition = TaggingManagerDefinition.instance)
                single<KdataTaggingManager>(definition = KdataTaggingManagerDefinition.instance)
                single<InsiderManager>(definition = InsiderManagerDefinition.instance)
                single<AdjustManager>(definition = AdjustManagerDefinition.instance)
                single<MiamManager>(definition = MiamManagerProvider)
                single<ApplicativeBusinessModel>(definition = ApplicativeBusinessModelFactory)
                single<MaintenanceApplicativeModel>(definition = MaintenanceApplicativeModelFactory)
                viewModel<AccountViewModel>(definition = AccountViewModelDefinition)
                viewModel<ConnectionActivityViewModel>(definition = ConnectionViewModelDefinition.INSTANCE)
                viewModel<RegisteringActivityViewModel>(definition = RegisteringActivityViewModelDefinition)
                viewModel<RegisteringFragmentViewModel>(definition = RegisteringFragmentViewModelDefinition)
                viewModel<RegisterMailValidationViewModel>(definition = RegisterMailValidationViewModelDefinition.INSTANCE)
                viewModel<MissingUserInformationsViewModel>(definition = MissingUserInformationsViewModelDefinition.INSTANCE)
                viewModel<DefinitivePasswordActivityViewModel> { DefinitivePasswordActivityViewModelImpl(get(), get(), get(), get(), get()) }
                viewModel<ResetPasswordViewModel>(definition = ResetPasswordViewModelDefinition)
                viewModel<ContextualCGVWebviewActivityViewModel>(definition = ContextualCGVWebviewActivityViewModelFactory)
                viewModel<EditProfileActivityViewModel>(definition = EditProfileViewModelDefinition.instance)
                viewModel<EditPasswordActivityViewModel>(definition = EditPasswordViewModelDefinition.instance)
                viewModel<DeleteAccountActivityViewModel>(definition = DeleteAccountViewModelDefinition.instance)
                viewModel<PushSettingsViewModel>(definition = PushSettingsViewModelFactory)
                viewModel<NotificationCenterActivityViewModel>(definition = NotificationCenterActivityViewModelFactory)
                viewModel<PaymentMeansActivityViewModel>(definition = PaymentMeansViewModelDefinition)
                viewModel<UserAddressActivityViewModel> { UserAddressActivityViewModelImpl(get(), get(), get(), get(), get(), get()) }
                viewModel<CreateOrUpdateAddressActivityViewModel> { CreateOrUpdateAddressActivityViewModelImpl(get(), get(), get(), get(), get()) }
            })
        }
    }

    @After fun stopApp() = stopKoin()

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    val context get() = RuntimeEnvironment.getApplication()
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper until [value] gives non-null (the view models work on IO threads). */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Every non-null value the live data takes from now on. */
    fun <T> LiveData<T>.record(): List<T> = mutableListOf<T>().also { list -> observeForever { if (it != null) list.add(it) } }

    fun login(mail: String = DEMO_MAIL, password: String = DEMO_PASSWORD) {
        runBlocking { get<ConnexionBusinessModel>().connect(mail, password); get<UserBusinessModel>().me.upToDate(true) }
        shadowOf(Looper.getMainLooper()).idle() // the user reaches the live data
    }

    val DEMO_MAIL = "demo@example.com"
    val DEMO_PASSWORD = "Demo1234!"
}
