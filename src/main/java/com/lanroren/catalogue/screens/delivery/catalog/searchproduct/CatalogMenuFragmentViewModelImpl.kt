/*
 * Builds the catalogue menu once, in a background coroutine started at construction, and publishes
 * it as a single RecyclerViewItems value. The data comes from the promotion filters and the
 * category tree that the shelves business model already holds. Each row carries its own tap lambda
 * that calls back into the private handlers. Most handlers post a navigation or error event to
 * oneShotAction, while universe taps rewrite viewItems to toggle a row's expansion. The universe
 * list holds the optional recipes row first, then promotions, then the root categories in source
 * order. The model's values are read once through .value, and no observer is registered here.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.shelves.CatalogBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The application context resolves every colour, string, drawable and URL used in the menu.
 */
class CatalogMenuFragmentViewModelImpl(
    private val shelvesBusinessModel: ShelvesBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val userBusinessModel: UserBusinessModel,
    private val miamManager: MiamManager,
    private val applicationContext: Context
) : CatalogMenuFragmentViewModel() {

    companion object {
        /**
         * Id of the recipes row. Its onTap opens the recipes catalogue directly, so onUniversTap
         * never looks this id up.
         */
        private const val UNIVERS_ITEM_RECIPES_ID = "recipes_id"
    }

    /**
     * Forwarded as is from the shelves business model, not computed here.
     */
    override val loading: LiveData<Boolean> = shelvesBusinessModel.loading
    /**
     * Holds the whole menu. It is posted once from init and then replaced on each universe tap.
     */
    override val viewItems: MutableLiveData<RecyclerViewItems> = MutableLiveData()
    /**
     * Carries single navigation or error requests for the fragment to act on.
     */
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()

    init {
        // Runs on the IO dispatcher in a scope of its own, which is why every update below uses
        // postValue instead of setValue.
        CoroutineScope(Dispatchers.IO).launch {
            // This is a var because the category loop overwrites it. A category with no colour
            // inherits the previous one, and the recipes row gets the final value. For example,
            // categories coloured red, none and blue come out red, red and blue, and recipes is
            // blue.
            var mainColor: Int = ContextCompat.getColor(applicationContext, R.color.yellow5)
            val title = applicationContext.getString(R.string.fake_promotion_univers_title)
            // The "See all" entry always heads the promotions dropdown and opens every promotion
            // with fromUnivers set to true.
            val defaultItems = listOf(
                CategoryItem(
                    id = "Promotions",
                    name = applicationContext.getString(R.string.see_all),
                    onTap = {
                        onPromotionTap("Promotions", true)
                        pianoAnalyticsManager.sendPianoClickNavigation(
                            title,
                            "menu_nav"
                        )
                    }
                )
            )

            // When no promotion filters are loaded, this is null and orEmpty below leaves only the
            // "See all" entry.
            val promoSubItems = shelvesBusinessModel.promotionsFilters.value?.categories?.map {
                CategoryItem(
                    id = it.slug,
                    name = it.label,
                    onTap = {
                        pianoAnalyticsManager.sendPianoClickNavigation(
                            it.label,
                            "menu_nav"
                        )
                        onPromotionTap(it.slug, false)
                    }
                )
            }
            // The promotions row always uses yellow5, since mainColor has not been changed yet at
            // this point.
            val promoItem = UniversItem(
                id = "Promotions",
                color = mainColor,
                name = title,
                isExpanded = false,
                iconUrl = null,
                iconDrawable = R.drawable.ic_promotions,
                dropDownIcon = getExpandDrawable(false),
                shelves = defaultItems + promoSubItems.orEmpty(),
                onTap = {
                    onUniversTap("Promotions")
                },
                banners = null
            )

            // The index is the category's position in the source list, counting entries that fail
            // later. It is passed on to each banner for the banner-open event.
            val rootCategoriesValue = shelvesBusinessModel.categories.value?.categories?.mapIndexed { index, category ->
                try {
                    // A doubled hash is collapsed, so "##FF0000" becomes "#FF0000", while a value
                    // without "##" is used unchanged.
                    val hexaColor = category.hexaCode
                        ?.takeIf { it.contains("##") }
                        ?.replace("##", "#")
                        ?: category.hexaCode
                    // A category without a colour keeps the previous one
                    if (hexaColor != null) {
                        // If the colour fails to parse, yellow5 becomes the current colour and is
                        // also inherited by the colourless categories that follow.
                        mainColor = try {
                            Color.parseColor(hexaColor)
                        } catch (e: Exception) {
                            Timber.e("$e / $hexaColor")
                            ContextCompat.getColor(applicationContext, R.color.yellow5)
                        }
                    }
                    // Banners are looked up only for categories that have a slug; without one, the
                    // row has no banners.
                    val banners = category.slug?.let {
                        shelvesBusinessModel.getSlugBanner(it)?.upToDateNullable()
                    }
                    // The "See all" child opens the category with fromUnivers true. Subcategories
                    // pass false, and both prefer the slug over the id when building the request.
                    UniversItem(
                        id = category.id,
                        color = mainColor,
                        name = category.label,
                        isExpanded = false,
                        iconUrl = category.picture,
                        dropDownIcon = getExpandDrawable(false),
                        iconDrawable = null,
                        shelves =
                            listOf(
                                CategoryItem(
                                    id = category.id,
                                    name = applicationContext.getString(R.string.see_all),
                                    onTap = {
                                        pianoAnalyticsManager.sendPianoClickNavigation(
                                            category.label,
                                            "menu_nav"
                                        )
                                        onCategoryTap(category.slug ?: category.id, true)
                                    }
                                )
                            ) + category.subcategories.orEmpty().map {
                                CategoryItem(
                                    id = it.id,
                                    name = it.label,
                                    onTap = {
                                        pianoAnalyticsManager.sendPianoClickNavigation(
                                            it.label,
                                            "menu_nav"
                                        )
                                        onCategoryTap(it.slug ?: it.id, false)
                                    }
                                )
                            },
                        onTap = {
                            onUniversTap(category.id)
                        },
                        banners = banners?.map { mapToBannerItem(it, index, category.label) }
                    )
                } catch (e: Exception) {
                    // A category whose mapping throws becomes null and is removed by
                    // filterNotNull, so one bad entry does not stop the rest of the menu.
                    Timber.e(e)
                    null
                }
            }?.filterNotNull()

            // With shelves set to null, this row has no dropdown content.
            val recipesItem = UniversItem(
                id = UNIVERS_ITEM_RECIPES_ID,
                color = mainColor,
                name = applicationContext.getString(R.string.catalogMenuFragmentViewModel_recipesUnivers_recipesIdeas),
                isExpanded = false,
                iconUrl = null,
                iconDrawable = R.drawable.ic_toque,
                dropDownIcon = getExpandDrawable(false),
                shelves = null,
                onTap = {
                    oneShotAction.postValue(OneShotAction.OpenRecipesCatalog)
                }
            )

            // The footer labels keep this order. Each one maps to its own LabelType, which
            // onLabelTap turns into a webview URL.
            val footerLabels = listOf(
                ClickableLabel(applicationContext.getString(R.string.menu_label_actuality)) {
                    onLabelTap(LabelType.ActualityLabel)
                },
                ClickableLabel(applicationContext.getString(R.string.menu_label_stores)) {
                    onLabelTap(LabelType.StoresLabel)
                },
                ClickableLabel(applicationContext.getString(R.string.menu_label_lanroren)) {
                    onLabelTap(LabelType.LanrorenLabel)
                },
                ClickableLabel(applicationContext.getString(R.string.menu_label_become_pro)) {
                    onLabelTap(LabelType.BecomeProLabel)
                },
                ClickableLabel(applicationContext.getString(R.string.menu_label_join_us)) {
                    onLabelTap(LabelType.JoinLabel)
                }
            )

            val univers = mutableListOf<UniversItem>().apply {
                // Recipes go at the front only when the user is connected and the Miam flag's
                // current value is exactly true; a null or false value leaves them out. Both are
                // checked once, at construction.
                if (userBusinessModel.isConnected && miamManager.isMiamActivated().value == true) {
                    add(0, recipesItem)
                }
                // Promotions are always present, either after recipes or first.
                add(promoItem)
                rootCategoriesValue?.let {
                    addAll(it)
                }
            }

            // Both lists are delivered together in one object, and onUniversTap later copies it to
            // change only univers.
            viewItems.postValue(
                RecyclerViewItems(univers = univers, clickableLabels = footerLabels)
            )
        }
    }

    /**
     * A right chevron marks a collapsed row and a down chevron an expanded one.
     */
    private fun getExpandDrawable(isExpanded: Boolean): Drawable? {
        return AppCompatResources.getDrawable(
            applicationContext,
            if (isExpanded) R.drawable.ic_chevron_down else R.drawable.ic_chevron_right
        )
    }

    /**
     * A banner with no id gets an empty-string id for the list. The tap, however, passes the raw
     * banner.id on to onBannerTap.
     */
    private fun mapToBannerItem(banner: CatalogBanner, index: Int, label: String): BannerItem = BannerItem(
        id = banner.id ?: "",
        onTap = {
            pianoAnalyticsManager.sendPianoClickNavigation("corner_${banner.slug}", "menu_nav", label)
            onBannerTap(banner.id, banner.title, banner.img, banner.slug, index)
        },
        drawableUrl = banner.img
    )

    private fun onBannerTap(bannerId: String?, label: String?, image: String?, slug: String?, index: Int) {
        // A null or empty banner id shows a generic error message instead of opening anything.
        if (bannerId == null || bannerId.isEmpty()) {
            oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
        } else {
            // The corner screen event is sent before the open request is posted.
            pianoAnalyticsManager.sendProductCornerScreenEvent(slug)
            oneShotAction.postValue(OneShotAction.OpenBanner(bannerId, label, image, index))
        }
    }

    private fun onCategoryTap(categoryId: String, fromUnivers: Boolean) {
        oneShotAction.postValue(OneShotAction.OpenCategory(categoryId, fromUnivers))
    }

    private fun onLabelTap(labelType: LabelType) {
        // Every label opens a webview, and each URL comes from its own string resource.
        when (labelType) {
            LabelType.ActualityLabel -> oneShotAction.postValue(
                OneShotAction.OpenWebview(
                    applicationContext.getString(R.string.menu_actuality_url)
                )
            )
            LabelType.StoresLabel -> oneShotAction.postValue(
                OneShotAction.OpenWebview(
                    applicationContext.getString(R.string.menu_stores_url)
                )
            )
            LabelType.LanrorenLabel -> oneShotAction.postValue(
                OneShotAction.OpenWebview(
                    applicationContext.getString(R.string.menu_lanroren_url)
                )
            )
            LabelType.BecomeProLabel -> oneShotAction.postValue(
                OneShotAction.OpenWebview(
                    applicationContext.getString(R.string.menu_become_pro_url)
                )
            )
            LabelType.JoinLabel -> oneShotAction.postValue(
                OneShotAction.OpenWebview(
                    applicationContext.getString(R.string.menu_join_us_url)
                )
            )
        }
    }

    private fun onPromotionTap(selectedPromotionUniversId: String, fromUnivers: Boolean) {
        oneShotAction.postValue(OneShotAction.OpenPromotions(selectedPromotionUniversId, fromUnivers))
    }

    /**
     * Handles a tap on a universe header by flipping its expanded state and its arrow icon.
     */
    private fun onUniversTap(
        universId: String?
    ) {
        // Toggle the tapped universe's expanded state and its arrow icon
        val univers = viewItems.value?.univers?.toMutableList()

        univers?.let {
            // The row is found by universe id; the ids of the children inside shelves are not
            // searched.
            val index = univers.indexOfFirst { it.id == universId }
            val item = univers[index]

            val iconArrowDrawable = getExpandDrawable(!item.isExpanded)

            // The item is copied rather than mutated, so the new list holds a fresh object for the
            // toggled row. For example, a collapsed row becomes expanded with a down chevron, and
            // a second tap restores the right chevron.
            val newItem = item.copy(
                isExpanded = !item.isExpanded,
                dropDownIcon = iconArrowDrawable
            )

            univers[index] = newItem

            // The footer labels are carried over unchanged through copy, and only the universe
            // list is replaced.
            viewItems.postValue(viewItems.value?.copy(univers = univers))
        }
    }
}
