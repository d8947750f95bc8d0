/*
 * Builds the Koin module that tells the container how to create the screen ViewModels imported
 * here, so activities, fragments and bottom sheets can request them by their declared type. There
 * are three kinds of entry. The first is an inline lambda that calls an Impl constructor and fills
 * each argument with get(). The second passes a ready-made definition value through the definition
 * parameter. The third is includes, which merges another module that carries its own
 * registrations. No lambda runs when the module is built. Each get() is resolved only when a
 * ViewModel is first requested, against every module loaded into the same container.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.AccountViewModel
import com.lanroren.catalogue.screens.account.editprofile.DeleteAccountActivityViewModel
import com.lanroren.catalogue.screens.account.editprofile.EditPasswordActivityViewModel
import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivityViewModel
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel
import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivityViewModel
import com.lanroren.catalogue.screens.account.orders.OrdersActivityViewModel
import com.lanroren.catalogue.screens.account.orders.OrdersActivityViewModelImpl
import com.lanroren.catalogue.screens.account.orders.StoreOrderDetailActivityViewModel
import com.lanroren.catalogue.screens.account.orders.StoreOrderDetailActivityViewModelImpl
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivityViewModel
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivityViewModelImpl
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModelImpl
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheetViewModel
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsViewModel
import com.lanroren.catalogue.screens.account.useraddress.CreateOrUpdateAddressActivityViewModel
import com.lanroren.catalogue.screens.account.useraddress.CreateOrUpdateAddressActivityViewModelImpl
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivityViewModel
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivityViewModelImpl
import com.lanroren.catalogue.screens.auth.ConnectionActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivityViewModelImpl
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisterMailValidationViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordViewModel
import com.lanroren.catalogue.screens.bibi.FidelityAdvantagesBottomSheetViewModel
import com.lanroren.catalogue.screens.bibi.FidelityAdvantagesBottomSheetViewModelImpl
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheetViewModel
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheetViewModelImpl
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModel
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModelImpl
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageViewModel
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivityViewModel
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragmentViewModel
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragmentViewModelImpl
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel
import com.lanroren.catalogue.screens.cart.ShoppingFunnelActivityViewModel
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheetViewModel
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragmentViewModel
import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivityViewModel
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivityViewModel
import com.lanroren.catalogue.screens.components.address.AutoCompleteAddressViewModel
import com.lanroren.catalogue.screens.components.address.DeliveryAddressControllerViewModel
import com.lanroren.catalogue.screens.components.bottomsheet.CartSubstitutionBottomSheetViewModel
import com.lanroren.catalogue.screens.components.bottomsheet.PromoCodeBottomSheetViewModel
import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialogViewModel
import com.lanroren.catalogue.screens.components.maintenance.MaintenanceActivityViewModel
import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModel
import com.lanroren.catalogue.screens.components.text.AutoScrollTextFeedViewModel
import com.lanroren.catalogue.screens.components.text.TextCarrouselWithButtonsViewModel
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModelImpl
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.CatalogFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModelImpl
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsUniversFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivityViewModelImpl
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogMenuFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.PopularSearchTermsFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.PopularSearchTermsFragmentViewModelImpl
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.SearchProductViewModel
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivityViewModel
import com.lanroren.catalogue.screens.favorites.FavoritesFragmentViewModel
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragmentViewModel
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.screens.splash.SplashActivityViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Building this Module registers nothing by itself. Its definitions become visible only once the
 * module is loaded into a Koin application. Because lookups happen lazily, the order of entries
 * inside this block does not decide which dependency a get() finds.
 */
val viewModelModule = module {
    // Every viewModel entry is a factory-style definition. Koin builds a fresh instance for each
    // request, and the Android ViewModelStore keeps that instance for the lifetime of its owner. A
    // value passed as definition must be a Koin Definition, meaning a function on Scope that
    // receives a ParametersHolder and returns the ViewModel. What it injects is decided inside
    // that value, not here.
    viewModel<SplashActivityViewModel>(definition = SplashViewModelDefinition)
    // The definition is keyed by the type argument OrdersActivityViewModel, not by
    // OrdersActivityViewModelImpl. Callers must therefore ask for the declared type, and
    // requesting the Impl class directly finds no definition. Each of the six get() calls takes
    // its type from the matching constructor parameter by inference, so their order simply follows
    // the constructor signature.
    viewModel<OrdersActivityViewModel> { OrdersActivityViewModelImpl(get(), get(), get(), get(), get(), get()) }
    // The suffixes INSTANCE, instance or none all hand Koin the same kind of Definition value. The
    // suffix only reflects where that value is held.
    viewModel<HomeActivityViewModel>(definition = HomeViewModelDefinition.INSTANCE)
    // Twelve get() calls match twelve constructor parameters. If a thirteenth parameter is added
    // without a default, this call stops compiling until a thirteenth get() is added. If the new
    // parameter has a default, the default is used and Koin never supplies it.
    viewModel<ProductDetailActivityViewModel> { ProductDetailActivityViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // includes merges the definitions of another Module into this one when it is loaded. Its
    // position among the viewModel entries has no effect on how dependencies are resolved.
    includes(mentoringViewModel)
    viewModel<OrderConfirmationActivityViewModel>(definition = OrderConfirmationActivityViewModelFactory)
    viewModel<DeliveryInfoSelectionActivityViewModel>(definition = DeliveryInfoSelectionActivityViewModelFactory)
    viewModel<AutoCompleteAddressViewModel>(definition = AutoCompleteAddressViewModelFactory)
    // With thirteen get() calls, a type that no loaded module defines only surfaces as an
    // exception when this fragment's ViewModel is first requested, not when the app starts.
    // Checking every parameter type against the other modules is the way to catch this before
    // runtime.
    viewModel<DeliveryFragmentViewModel> { DeliveryFragmentViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel<PromotionsActivityViewModel>(definition = PromotionsActivityViewModelFactory)
    viewModel<PromotionsUniversFragmentViewModel>(definition = PromotionsUniversFragmentViewModelFactory)
    viewModel<MaintenanceActivityViewModel>(definition = MaintenanceActivityViewModelFactory)
    // These three includes pull in modules that hold their own definitions for the banner, filters
    // and alphabetical list screens. The imported ViewModel types are therefore not registered
    // directly in this block.
    includes(bannerActivityViewModelDefinition)
    includes(filtersActivityViewModelDefinition)
    includes(alphabeticalListActivityViewModelDefinition)
    // This value supplies its own construction logic, so its dependencies do not appear in this
    // file. To change what it receives, edit the definition value rather than this line.
    viewModel<RegisterMailValidationViewModel>(definition = RegisterMailValidationViewModelDefinition.INSTANCE)
    viewModel<MissingUserInformationsViewModel>(definition = MissingUserInformationsViewModelDefinition.INSTANCE)
    viewModel<ConnectionActivityViewModel>(definition = ConnectionViewModelDefinition.INSTANCE)
    viewModel<RegisteringActivityViewModel>(definition = RegisteringActivityViewModelDefinition)
    viewModel<RegisteringFragmentViewModel>(definition = RegisteringFragmentViewModelDefinition)
    viewModel<ContextualCGVWebviewActivityViewModel>(definition = ContextualCGVWebviewActivityViewModelFactory)
    viewModel<NotificationCenterActivityViewModel>(definition = NotificationCenterActivityViewModelFactory)
    viewModel<OrderTrackingActivityViewModel>(definition = OrderTrackingActivityViewModelFactory)
    // Three get() calls, each typed by the matching constructor parameter. The same pattern holds
    // for the two order help entries that follow.
    viewModel<StoreOrderDetailActivityViewModel> { StoreOrderDetailActivityViewModelImpl(get(), get(), get()) }
    viewModel<OrderHelpActivityViewModel> { OrderHelpActivityViewModelImpl(get(), get(), get()) }
    viewModel<OrderHelpEntryFragmentViewModel> { OrderHelpEntryFragmentViewModelImpl(get(), get(), get()) }
    // The Impl receives five dependencies, all resolved from the container when the screen asks
    // for its ViewModel.
    viewModel<DefinitivePasswordActivityViewModel> { DefinitivePasswordActivityViewModelImpl(get(), get(), get(), get(), get()) }
    viewModel<UserAddressActivityViewModel> { UserAddressActivityViewModelImpl(get(), get(), get(), get(), get(), get()) }
    viewModel<CreateOrUpdateAddressActivityViewModel> { CreateOrUpdateAddressActivityViewModelImpl(get(), get(), get(), get(), get()) }
    // The lowercase instance suffix refers to a property holding the Definition. Koin treats it
    // exactly like the INSTANCE and bare forms used elsewhere in this block.
    viewModel<EditProfileActivityViewModel>(definition = EditProfileViewModelDefinition.instance)
    viewModel<DeleteAccountActivityViewModel>(definition = DeleteAccountViewModelDefinition.instance)
    viewModel<EditPasswordActivityViewModel>(definition = EditPasswordViewModelDefinition.instance)
    viewModel<PushSettingsViewModel>(definition = PushSettingsViewModelFactory)
    viewModel<TextCarrouselWithButtonsViewModel>(definition = TextCarrouselWithButtonsViewModelFactory)
    viewModel<AutoScrollTextFeedViewModel>(definition = AutoScrollTextFeedViewModelFactory)
    viewModel<CatalogMenuFragmentViewModel>(definition = CatalogMenuFragmentViewModelFactory)
    // These includes add modules whose definitions live elsewhere. If any of them registers a type
    // that is also declared directly in this block, both definitions reach the same container.
    includes(referenceStoreFragmentViewModelDefinition)
    includes(cartFiltersFragmentViewModelDefinition)

    includes(favoritesFragmentViewModelDefinition)
    // A ViewModel registered through a definition value under a type and one pulled in through
    // includes are resolved in the same way. Callers cannot tell the two forms apart.
    viewModel<FavoritesProductsFragmentViewModel>(definition = FavoritesProductsViewModelDefinition.INSTANCE)
    viewModel<ShoppingFunnelActivityViewModel>(definition = ShoppingFunnelViewModelDefinition.INSTANCE)
    viewModel<ShoppingFunnelAddressFragmentViewModel>(definition = ShoppingFunnelAddressViewModelDefinition)
    viewModel<ShoppingFunnelPaymentFragmentViewModel>(definition = ShoppingFunnelPaymentViewModelDefinition)

    // From here to the end, bottom sheets and fragments are registered the same way as activities.
    // Koin draws no distinction between their ViewModels.
    viewModel<ChangeDeliveryBottomSheetViewModel>(definition = ChangeDeliveryBottomSheetViewModelFactory)
    viewModel<OrderCagnotteSelectorViewModel>(definition = OrderCagnotteSelectorViewModelFactory)
    viewModel<CatalogProductListFragmentViewModel>(definition = CatalogProductListFragmentViewModelFactory)
    viewModel<CatalogFragmentViewModel>(definition = CatalogFragmentViewModelFactory)
    // The Impl takes a single constructor parameter, so exactly one get() resolves it by that
    // parameter's type.
    viewModel<PopularSearchTermsFragmentViewModel> { PopularSearchTermsFragmentViewModelImpl(get()) }
    viewModel<CatalogActivityViewModel> { CatalogActivityViewModelImpl(get()) }
    // Seven get() calls match seven constructor parameters. Reordering the constructor's
    // parameters is safe only if their types stay distinct, because each get() is chosen by type,
    // not by name.
    viewModel<FidelityFragmentViewModel> { FidelityFragmentViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    viewModel<FidelityAdvantagesBottomSheetViewModel> { FidelityAdvantagesBottomSheetViewModelImpl(get(), get(), get()) }
    viewModel<FidelityCardBottomSheetViewModel> { FidelityCardBottomSheetViewModelImpl(get(), get(), get(), get(), get()) }
    viewModel<FidelitySubscribeFragmentViewModel> { FidelitySubscribeFragmentViewModelImpl(get(), get(), get(), get(), get()) }
    // The bottom sheet's ViewModel comes from a definition value. Any parameters it needs are
    // handled there rather than in this module.
    viewModel<OrderRatingBottomSheetViewModel>(definition = OrderRatingViewModelDefinition.instance)
    viewModel<FidelityReloadCardBottomSheetViewModel>(definition = FidelityReloadViewModelDefinition.instance)

    viewModel<BibiAdvantagesFragmentViewModel>(definition = BibiAdvantagesViewModelDefinition.instance)
    viewModel<PromotionFragmentViewModel>(definition = PromotionFragmentViewModelFactory)
    viewModel<DetailAdvantageViewModel>(definition = DetailAdvantageViewModelFactory)
    viewModel<SeeAllOffersActivityViewModel>(definition = SeeAllOffersActivityViewModelFactory)
    // These three includes merge separately declared modules for a dialog, an address controller
    // and a bottom sheet into this one.
    includes(fidelityCardDialogViewModelDefinition)
    includes(deliveryAddressControllerViewModelDefinition)
    includes(promoCodeBottomSheetViewModelDefinition)
    // Definition values ending in INSTANCE, such as this one and the next, behave the same as the
    // lambda entries once Koin resolves them.
    viewModel<CartSubstitutionBottomSheetViewModel>(definition = CartSubstitutionViewModelDefinition.INSTANCE)
    viewModel<SearchProductViewModel>(definition = SearchProductViewModelDefinition.INSTANCE)
    // The last three entries pass bare definition values. A type left out of this block and of
    // every included module cannot be injected at all.
    viewModel<AccountViewModel>(definition = AccountViewModelDefinition)
    viewModel<PaymentMeansActivityViewModel>(definition = PaymentMeansViewModelDefinition)
    viewModel<ResetPasswordViewModel>(definition = ResetPasswordViewModelDefinition)
}
