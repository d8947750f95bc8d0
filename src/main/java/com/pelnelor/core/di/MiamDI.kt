/*
 * Builds and holds the shared instances the SDK runs on: notifiers, the basket publisher and
 * subscriber, services, one network client, data sources, repositories, stores and a preferences
 * view model. Every member is a lazy property, so each object is created the first time it is read
 * and that same instance is returned after that. Dependencies are pulled on demand, so declaration
 * order does not matter, but the lazy initializers must never form a cycle. Data flows from the
 * user and point-of-sale stores into the client, from the client into the data sources, and from
 * the data sources into the repositories. Members without a modifier are public, internal ones are
 * module-only, and private ones are reachable only from initializers inside this object.
 */
package com.pelnelor.core.di

import com.pelnelor.core.data.datasource.BasketDataSource
import com.pelnelor.core.data.datasource.BasketDataSourceImp
import com.pelnelor.core.data.datasource.BasketEntryDataSource
import com.pelnelor.core.data.datasource.BasketEntryDataSourceImp
import com.pelnelor.core.data.datasource.Client
import com.pelnelor.core.data.datasource.ItemDataSource
import com.pelnelor.core.data.datasource.ItemDataSourceImp
import com.pelnelor.core.data.datasource.PackageDataSource
import com.pelnelor.core.data.datasource.PackageDataSourceImp
import com.pelnelor.core.data.datasource.PointOfSaleDataSource
import com.pelnelor.core.data.datasource.PointOfSaleDataSourceImp
import com.pelnelor.core.data.datasource.PricingDataSource
import com.pelnelor.core.data.datasource.PricingDataSourceImp
import com.pelnelor.core.data.datasource.RecipeDataSource
import com.pelnelor.core.data.datasource.RecipeDataSourceImp
import com.pelnelor.core.data.datasource.RecipeLikeDataSource
import com.pelnelor.core.data.datasource.RecipeLikeDataSourceImp
import com.pelnelor.core.data.datasource.SponsorBlockDataSource
import com.pelnelor.core.data.datasource.SponsorBlockDataSourceImp
import com.pelnelor.core.data.datasource.SponsorDataSource
import com.pelnelor.core.data.datasource.SponsorDataSourceImp
import com.pelnelor.core.data.datasource.SupplierDataSource
import com.pelnelor.core.data.datasource.SupplierDataSourceImp
import com.pelnelor.core.data.datasource.TagDataSource
import com.pelnelor.core.data.datasource.TagDataSourceImp
import com.pelnelor.core.data.repository.SponsorBlockRepository
import com.pelnelor.core.data.repository.SponsorBlockRepositoryImp
import com.pelnelor.core.data.repository.basket.BasketRepositoryImp
import com.pelnelor.core.data.repository.basketEntry.BasketEntryRepositoryImp
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.data.repository.item.ItemRepositoryImp
import com.pelnelor.core.data.repository.like.RecipeLikeRepositoryImp
import com.pelnelor.core.data.repository.package_.PackageRepositoryImp
import com.pelnelor.core.data.repository.pointOfSale.PointOfSaleRepositoryImp
import com.pelnelor.core.data.repository.price.PricingRepositoryImp
import com.pelnelor.core.data.repository.recipe.GuestByRecipeRepository
import com.pelnelor.core.data.repository.recipe.GuestByRecipeRepositoryImp
import com.pelnelor.core.data.repository.recipe.RecipeRepositoryImp
import com.pelnelor.core.data.repository.recipeJourney.RecipeJourneyRepository
import com.pelnelor.core.data.repository.recipeJourney.RecipeJourneyRepositoryImp
import com.pelnelor.core.data.repository.sponsor.SponsorRepository
import com.pelnelor.core.data.repository.sponsor.SponsorRepositoryImp
import com.pelnelor.core.data.repository.supplier.SupplierRepositoryImp
import com.pelnelor.core.data.repository.tag.TagsRepositoryImp
import com.pelnelor.core.init.Sdk
import com.pelnelor.core.init.builder.subscription.SubscriptionConfiguration
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.analytics.AnalyticsNotifier
import com.pelnelor.core.notifier.availability.AvailabilityNotifier
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.notifier.basket.BasketNotifier
import com.pelnelor.core.notifier.preferences.PreferencesNotification
import com.pelnelor.core.notifier.preferences.PreferencesNotifier
import com.pelnelor.core.notifier.recipeCount.RecipeCountNotifier
import com.pelnelor.core.notifier.toaster.ToasterNotification
import com.pelnelor.core.notifier.toaster.ToasterNotifier
import com.pelnelor.core.notifier.user.UserNotification
import com.pelnelor.core.notifier.user.UserNotifier
import com.pelnelor.core.services.AnalyticEvent
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.services.RouteService
import com.pelnelor.core.services.UserPreferences
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.LikeStore
import com.pelnelor.core.store.MealPlannerStore
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.UserStore
import com.pelnelor.core.store.UserStoreImpl
import com.pelnelor.core.store.availability.AvailabilityStoreImp
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.store.basket.BasketStoreImp
import com.pelnelor.core.store.basketComparator.BasketComparatorStore
import com.pelnelor.core.store.basketComparator.BasketComparatorStoreImp
import com.pelnelor.core.subscription.publisher.BasketPublisher
import com.pelnelor.core.subscription.subscriber.BasketSubscriber
import com.pelnelor.core.viewModels.preferences.SingletonPreferencesViewModel

/**
 * Because this is an object, each lazy holder exists once per class loader. Kotlin's default lazy
 * is synchronized, so threads racing on a first read all get the same instance.
 */
object MiamDI {
    /**
     * Reads Sdk.instance only on first access and caches the result. The SDK must be set up before
     * anything here that depends on sdk is first touched, and a later reassignment of Sdk.instance
     * is not seen.
     */
    internal val sdk: Sdk by lazy { Sdk.instance }
    /**
     * The configuration reference is captured once. The publisher and subscriber below are then
     * read from this captured configuration.
     */
    internal val subscriptions: SubscriptionConfiguration by lazy { sdk.subscriptions }

    internal val analyticsNotifier: Notifier<AnalyticEvent> by lazy { AnalyticsNotifier() }
    internal val availabilityNotifier: Notifier<Boolean> by lazy { AvailabilityNotifier() }
    internal val basketNotifier: Notifier<BasketNotification> by lazy { BasketNotifier() }
    /**
     * The only notifier that takes another one. Its first read also creates basketNotifier, and it
     * holds the very instance that basketNotifier returns, so both see the same basket
     * notifications.
     */
    internal val recipeCountNotifier: Notifier<Int> by lazy { RecipeCountNotifier(basketNotifier) }
    internal val toasterNotifier: Notifier<ToasterNotification> by lazy { ToasterNotifier() }
    internal val userNotifier: Notifier<UserNotification> by lazy { UserNotifier() }
    internal val preferencesNotifier: Notifier<PreferencesNotification> by lazy { PreferencesNotifier() }

    /**
     * The publisher and subscriber references are fetched once from the configuration and kept.
     * Replacing them on the configuration later does not change what these properties return.
     */
    internal val basketPublisher: BasketPublisher by lazy { subscriptions.basketPublisher }
    internal val basketSubscriber: BasketSubscriber by lazy { subscriptions.basketSubscriber }

    /**
     * Public, along with routeService, so callers outside the module can reach them, unlike the
     * internal userPreferences.
     */
    val analyticsService: Analytics by lazy { Analytics() }
    val routeService: RouteService by lazy { RouteService() }
    internal val userPreferences: UserPreferences by lazy { UserPreferences() }

    /**
     * The only client instance, and private. Its first read creates userStore and pointOfSaleStore
     * if they do not exist yet. Because it is shared, every data source below works against those
     * same two stores.
     */
    private val client: Client by lazy { Client(userStore, pointOfSaleStore) }

    /**
     * Each data source wraps the shared client and is private, so outside this object only the
     * repositories built from them reach the network layer.
     */
    private val basketDataSource: BasketDataSource by lazy { BasketDataSourceImp(client) }
    private val basketEntryDataSource: BasketEntryDataSource by lazy { BasketEntryDataSourceImp(client) }
    private val packageDataSource: PackageDataSource by lazy { PackageDataSourceImp(client) }
    private val pointOfSaleDataSource: PointOfSaleDataSource by lazy { PointOfSaleDataSourceImp(client) }
    private val pricingDataSource: PricingDataSource by lazy { PricingDataSourceImp(client) }
    private val recipeDataSource: RecipeDataSource by lazy { RecipeDataSourceImp(client) }
    private val recipeLikeDataSource: RecipeLikeDataSource by lazy { RecipeLikeDataSourceImp(client) }
    private val sponsorBlockDataSource: SponsorBlockDataSource by lazy { SponsorBlockDataSourceImp(client) }
    private val supplierDataSource: SupplierDataSource by lazy { SupplierDataSourceImp(client) }
    private val tagDataSource: TagDataSource by lazy { TagDataSourceImp(client) }
    private val sponsorDataSource: SponsorDataSource by lazy { SponsorDataSourceImp(client) }
    private val itemDataSource: ItemDataSource by lazy { ItemDataSourceImp(client) }

    /**
     * Needs two data sources, so its first read can create the shared recipeDataSource.
     * recipeRepository reuses that same data source instead of getting its own.
     */
    internal val basketRepository: BasketRepositoryImp by lazy { BasketRepositoryImp(basketDataSource, recipeDataSource) }
    internal val basketEntryRepository: BasketEntryRepositoryImp by lazy { BasketEntryRepositoryImp(basketEntryDataSource) }
    internal val packageRepository: PackageRepositoryImp by lazy { PackageRepositoryImp(packageDataSource) }
    internal val pointOfSaleRepository: PointOfSaleRepositoryImp by lazy { PointOfSaleRepositoryImp(pointOfSaleDataSource) }
    /**
     * Public, together with recipeRepository, while the other repositories stay internal to the
     * module.
     */
    val pricingRepository: PricingRepositoryImp by lazy { PricingRepositoryImp(pricingDataSource) }
    val recipeRepository: RecipeRepositoryImp by lazy { RecipeRepositoryImp(recipeDataSource) }
    internal val recipeLikeRepository: RecipeLikeRepositoryImp by lazy { RecipeLikeRepositoryImp(recipeLikeDataSource) }
    internal val supplierRepository: SupplierRepositoryImp by lazy { SupplierRepositoryImp(supplierDataSource) }
    internal val tagsRepository: TagsRepositoryImp by lazy { TagsRepositoryImp(tagDataSource) }
    /**
     * Typed by its interface, as are itemRepository, recipeJourneyRepository, sponsorRepository
     * and guestByRecipeRepository, so callers see only the interface members.
     */
    internal val sponsorBlockRepository: SponsorBlockRepository by lazy { SponsorBlockRepositoryImp(sponsorBlockDataSource) }
    /**
     * Receives pointOfSaleStore directly as well as through itemDataSource's client. Both paths
     * therefore point at the same store instance and read the same point-of-sale state.
     */
    internal val itemRepository: ItemRepository by lazy { ItemRepositoryImp(pointOfSaleStore, itemDataSource, environment) }
    /**
     * Built with no arguments, like guestByRecipeRepository, so neither pulls in a data source or
     * the client.
     */
    internal val recipeJourneyRepository: RecipeJourneyRepository by lazy { RecipeJourneyRepositoryImp() }
    internal val sponsorRepository: SponsorRepository by lazy { SponsorRepositoryImp(sponsorDataSource) }
    internal val guestByRecipeRepository: GuestByRecipeRepository by lazy { GuestByRecipeRepositoryImp() }

    /**
     * These three stores come from an initialise() factory rather than a constructor. The lazy
     * holder makes sure initialise() runs at most once through these properties.
     */
    internal val availabilityStore: AvailabilityStoreImp by lazy { AvailabilityStoreImp.initialise() }
    internal val basketComparatorStore: BasketComparatorStore by lazy { BasketComparatorStoreImp.initialise() }
    internal val basketStore: BasketStore by lazy { BasketStoreImp.initialise() }
    internal val likeStore: LikeStore by lazy { LikeStore() }
    /**
     * Shared by the client and itemRepository. If it were created twice, those two would read
     * different point-of-sale state.
     */
    internal val pointOfSaleStore: PointOfSaleStore by lazy { PointOfSaleStore() }
    /**
     * Declared after client but still usable in its initializer, because lazy resolves it at first
     * read, not in declaration order.
     */
    internal val userStore: UserStore by lazy { UserStoreImpl() }
    internal val mealPlannerStore: MealPlannerStore by lazy { MealPlannerStore() }
    internal val environment: Environment by lazy { Environment() }

    /**
     * Public single view model instance, so every caller works against one shared preferences
     * state.
     */
    val preferencesViewModel: SingletonPreferencesViewModel by lazy { SingletonPreferencesViewModel() }
}
