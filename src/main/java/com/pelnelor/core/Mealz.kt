package com.pelnelor.core

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.init.builder.SdkBuilder
import com.pelnelor.core.model.Authorization
import com.pelnelor.core.model.CatalogCategory
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.preferences.PreferencesNotification
import com.pelnelor.core.notifier.toaster.ToasterNotification
import com.pelnelor.core.notifier.user.UserNotification
import com.pelnelor.core.services.AnalyticEvent
import com.pelnelor.core.usecase.basket.HandlePaymentUseCase
import com.pelnelor.core.usecase.basket.ResetBasketComparatorUseCase
import com.pelnelor.core.usecase.basket.SetPriceBookKeyUseCase
import com.pelnelor.core.usecase.environment.GetCatalogCategoriesUseCase
import com.pelnelor.core.usecase.pos.SetPointOfSaleUseCase
import com.pelnelor.core.usecase.sponsor.AllowSponsoredProductsUseCase
import com.pelnelor.core.usecase.user.EnableRecipeLikeUseCase
import com.pelnelor.core.usecase.user.SetProfilingAllowedUseCase
import com.pelnelor.core.usecase.user.UpdateTokenUseCase
import com.pelnelor.core.usecase.user.UpdateUserAuthInfoUseCase
import com.pelnelor.core.usecase.user.UserAuthInfo

// region Sdk creation
/**
 * This class is the entry point to access the SDK
 */

/**
 * This class is used to retrieve notifications pushed by the SDK
 */
/**
 * This object is used to manage and interact with the basket
 */
/**
 * This object is used to interact with the catalog
 */
/**
 * This object is used to manage the user data
 */
/**
 * This object is used to initialize and manage information about environment in which SDK is.
 */


object Mealz {
    /**
     * Each call applies init to a new SdkBuilder and builds from it, so calling this again builds
     * again rather than reusing the earlier builder.
     */
    fun Core(init: SdkBuilder.() -> Unit) {
        SdkBuilder().apply(init).build()
    }


    // region Public properties
    val user get() = User
    /**
     * Returns the single User object, so all callers share the same instance and state.
     */
    object User {
        /**
         * This method is called to send new token to SDK.
         * @param token: the token used for authorization
         */
        fun refreshToken(token: String) {
            UpdateTokenUseCase().invoke(token)
        }

        /**
         * This method is called to allow or forbid user profiling
         */
        var profilingAllowance: Boolean
            get() = MiamDI.userStore.profilingAllowed
            set(allowance) {
                SetProfilingAllowedUseCase.create.invoke(allowance)
            }

        /**
         * This method sets the identity of user
         * @param userId : identifier of the user
         */
        fun updateUserId(userId: String?, authorization: Authorization = Authorization.USER_ID) {
            // userId may be null and is passed on as is; authorization defaults to USER_ID when
            // the caller omits it.
            UpdateUserAuthInfoUseCase().invoke(UserAuthInfo(userId = userId, authorization = authorization))
        }

        /**
         * This method is used to update storeId
         */
        var storeId: String
            get() = MiamDI.pointOfSaleStore.state.value.extId.orEmpty()
            set(storeId) {
                SetPointOfSaleUseCase().invoke(storeId)
            }

        /**
         * Enable or disable recipe like feature
         */
        var enableLike: Boolean
            get() = MiamDI.userStore.enableLike
            set(isEnable) {
                EnableRecipeLikeUseCase.create.invoke(isEnable)
            }
    }

    val environment get() = Environment
    /**
     * isAvailable asks the availability store on every call instead of keeping a value cached when
     * the object was created.
     */
    object Environment {
        /**
         * This variable is used to retrieve information about SDK availability
         */
        fun isAvailable() = MiamDI.availabilityStore.isAvailable()

        /**
         * This method is used to allow sponsored products in the basket
         * @param isAllowed indicate if sponsored products are allowed
         */
        var allowsSponsoredProducts: Boolean
            get() = MiamDI.environment.allowsSponsoredProducts
            set(isAllowed) {
                AllowSponsoredProductsUseCase().invoke(isAllowed)
            }
    }

    fun getCatalog(): Catalog = Catalog
    object Catalog {
        /**
         * This method allows to retrieve the category tree
         * @param setLocalCategories This lambda is used as callback to retrieve categories
         */
        fun getCatalogCategories(setLocalCategories: (List<CatalogCategory>) -> Unit) {
            // The categories arrive through the callback, not as a return value, so callers must
            // handle them inside setLocalCategories.
            GetCatalogCategoriesUseCase().invoke(setLocalCategories)
        }
    }

    val basket get() = Basket
    /**
     * recipeCountInBasket is a getter, so each read asks the basket store again.
     */
    object Basket {
        /**
         * This method allows to handle payment
         * @param totalAmount final amount of the user basket
         */
        fun handlePayment(totalAmount: Double) {
            HandlePaymentUseCase().invoke(totalAmount)
        }
        /**
         * This method is called to clear comparator and basket data
         */
        fun clear() {
            ResetBasketComparatorUseCase().invoke()
        }

        /**
         * This method is called to update priceBookId in the sdk.
         * @param priceBookId to use for price and availability
         */
        fun setPriceBook(priceBookId: String) {
            SetPriceBookKeyUseCase().invoke(priceBookId)
        }

        /**
         * This variable is used to retrieve information about number of recipes in basket
         */
        val recipeCountInBasket get() = MiamDI.basketStore.basketRecipesCount()
    }

    val notifications get() = Notifications
    /**
     * Unlike the getters above, these vals are set once, when Notifications is first accessed; if
     * MiamDI later holds different notifiers, these keep the first ones.
     */
    object Notifications {
        /**
         * This notifier is triggered with the SDK availability
         */
        val availability: Notifier<Boolean> = MiamDI.availabilityNotifier

        /**
         * This notifier is triggered with analytics events
         */
        val analytics: Notifier<AnalyticEvent> = MiamDI.analyticsNotifier

        /**
         * This notifier is triggered with the number of recipes in basket
         */
        val recipesCount: Notifier<Int> = MiamDI.recipeCountNotifier

        /**
         * This notifier is triggered when a notification need to be displayed
         */
        val toaster: Notifier<ToasterNotification> = MiamDI.toasterNotifier


        /**
         * This notifier is triggered when a user notification is sent.
         */
        val user: Notifier<UserNotification> = MiamDI.userNotifier

        /**
         * This notifier is triggered when preferences are fetched.
         */
        val preferences: Notifier<PreferencesNotification> = MiamDI.preferencesNotifier
    }
    // endregion
}
