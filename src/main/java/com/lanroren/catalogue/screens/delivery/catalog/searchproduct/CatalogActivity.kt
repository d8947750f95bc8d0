/*
 * Runs a catalogue search screen: a search field above a two-page pager (suggestions and shelves)
 * and a fragment container that overlays search results or a shelf. Text edits, focus changes and
 * selecting the suggestions tab are passed to CatalogActivityViewModel. The view model answers
 * through two consumed event streams: fragmentToOpen chooses what goes into the container, and
 * oneShotAction sets the input text or pops the search fragment. currentFragmentClass records the
 * last shelf fragment placed, so the back arrow and search focus can pop it. Intent extras read in
 * onCreate pick the starting page and may ask the view model to open a shelf at once.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityCatalogSearchBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.delivery.catalog.CatalogFragment
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionFragment
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivityViewModel.FragmentToOpen
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivityViewModel.OneShotAction
import com.lanroren.catalogue.utils.extensions.closeKeyboard
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KClass

class CatalogActivity : BaseActivityNoInjection() {

    private val viewModel: CatalogActivityViewModel by viewModel()

    private lateinit var binding: ActivityCatalogSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatalogSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachKeyboardListeners(binding.root)
        // Reads the input type; the value is not used
        binding.editTextSearch.inputType

        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.ivBack.setOnClickListener {
            // Until a shelf fragment has been placed, currentFragmentClass is null and the arrow
            // does nothing.
            currentFragmentClass?.let { popFragment(it) }
        }
        // Focusing the field hides the back arrow, pops the shelf fragment if it is on top, and
        // animates the pager to page 1, the shelves page.
        binding.editTextSearch.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onSearchForcusChanged(hasFocus)
            if (hasFocus) {
                binding.ivBack.setVisible(false)
                currentFragmentClass?.let { popFragment(it) }
                binding.pager.setCurrentItem(1, true)
            }
        }

        binding.tvErase.setOnClickListener {
            // Setting empty text runs afterTextChanged below, which turns the stroke grey, hides
            // this erase button and sends an empty term to the view model.
            binding.editTextSearch.setText("")
        }

        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The search bar's outline is grey while the field is empty and orange once it
                // holds text.
                binding.searchBar.strokeColor = if (editable.isNullOrEmpty()) {
                    ContextCompat.getColor(this@CatalogActivity, R.color.grey2)
                } else {
                    ContextCompat.getColor(this@CatalogActivity, R.color.primary_orange)
                }
                binding.tvErase.setVisible(!editable.isNullOrEmpty())
                // A null Editable is sent on as a null term.
                viewModel.onNewTerm(editable?.toString())
            }
        })

        binding.editTextSearch.requestFocus()
        binding.pager.adapter = CatalogPagerAdapter(this)
        // With only two pages, a limit of 2 keeps both page fragments alive when switching tabs.
        binding.pager.offscreenPageLimit = 2

        // Tab titles must follow the same order as createFragment: position 0 is suggestions, any
        // other position is shelves.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->
            tab.text =
                if (position == 0) getString(R.string.search_suggestions_label) else getString(
                    R.string.all_shelves_label
                )
        }.attach()

        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only selecting page 0 notifies the view model; moving to the shelves page sends
                // nothing.
                if (position == 0) {
                    viewModel.onSuggestionTabClicked()
                }
                super.onPageSelected(position)
            }
        })

        // The true default applies only when the intent has no extras at all. If a bundle exists
        // without this key, getBoolean returns false and the screen starts on the shelves page.
        val isOpenedFromNavigation =
            intent.extras?.getBoolean(IS_MENU_EXTRA) ?: true
        val isFromHome =
            intent.extras?.getBoolean(IS_FROM_HOME_EXTRA) ?: false

        val isPromotionUniverse =
            intent.extras?.getBoolean(IS_PROMOTION_UNIVERSE_EXTRA) ?: false
        val slugId =
            intent.extras?.getString(SLUG_ID_EXTRA)
        val subSlugId =
            intent.extras?.getString(SUB_SLUG_ID_EXTRA)

        // When opened from home, a shelf is requested at once as a universe. The back arrow is
        // rebound so it closes the activity instead of popping the fragment.
        if (isFromHome) {
            viewModel.openShelve(
                slugId = slugId,
                isFromHome = isFromHome,
                isUnivers = true,
                isPromotions = isPromotionUniverse,
                subSlugId = subSlugId
            )
            binding.ivBack.setOnClickListener {
                finish()
            }
        }
        if (!isOpenedFromNavigation) {
            binding.pager.currentItem = 1
        }

        viewModel.fragmentToOpen.nonNullObserveConsume(this) {
            // The back arrow is visible only while a shelf fragment is being shown.
            binding.ivBack.setVisible(it is FragmentToOpen.CatalogFragment)
            when (it) {
                is FragmentToOpen.CatalogFragment -> {
                    binding.inputLayoutSearch.clearFocus()
                    this.closeKeyboard(binding.root)
                    // Both fragment types get the same argument keys. The receivers must read the
                    // literal keys "IS_UNIVERS_EXTRA" and "SUB_SLUG_TO_OPEN_EXTRA", and the sub
                    // slug is put only when it is non-null.
                    val fragment = if (it.isPromotions) {
                        PromotionFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean(
                                    "IS_UNIVERS_EXTRA",
                                    it.isUnivers
                                )
                                putBoolean(
                                    IS_FROM_HOME_EXTRA,
                                    it.isFromHome
                                )
                                putString(SLUG_ID_EXTRA, it.slugId)
                                it.subSlugId?.let { putString("SUB_SLUG_TO_OPEN_EXTRA", it) }
                            }
                        }
                    } else {
                        CatalogFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean(
                                    "IS_UNIVERS_EXTRA",
                                    it.isUnivers
                                )
                                putBoolean(
                                    IS_FROM_HOME_EXTRA,
                                    it.isFromHome
                                )
                                putString(SLUG_ID_EXTRA, it.slugId)
                                it.subSlugId?.let { putString("SUB_SLUG_TO_OPEN_EXTRA", it) }
                            }
                        }
                    }
                    setFragment(
                        fragment
                    )
                    // This is recorded even when setFragment skipped the transaction because a
                    // fragment of the same class was already shown.
                    currentFragmentClass = fragment::class
                }
                FragmentToOpen.SearchFragment -> {
                    // Opening search leaves currentFragmentClass unchanged, so it may still name
                    // an earlier shelf class.
                    setFragment(SearchProductFragment())
                }
            }
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when (it) {
                is OneShotAction.SetSearchInputText -> {
                    binding.editTextSearch.setText(it.text)
                }
                OneShotAction.PopSearchFragment -> {
                    // The search fragment is popped only if it is the current top of the
                    // container.
                    popFragment(SearchProductFragment::class)
                }
            }
        }
    }

    /**
     * The back arrow is hidden on every call. One back-stack entry is popped only when the
     * container's top fragment has exactly the given class; for example, with a CatalogFragment on
     * top, popFragment(SearchProductFragment::class) pops nothing.
     */
    private fun popFragment(fragmentClass: KClass<out Fragment>) {
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        binding.ivBack.setVisible(false)
        if (fragment != null && fragment::class == fragmentClass) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * This is never reset after a pop. The class check in popFragment stops a stale value from
     * popping a different fragment.
     */
    private var currentFragmentClass: KClass<out Fragment>? = null

    private fun setFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentById = fragmentManager.findFragmentById(binding.fragmentContainer.id)
        // If the container already holds an instance of the same class, the new instance and its
        // arguments are dropped. This keeps repeated requests from stacking duplicates.
        if (fragmentById == null || fragmentById.javaClass != fragment.javaClass) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Every replacement goes onto the back stack, so the system back action removes it and
            // shows what was beneath.
            fragmentTransaction.replace(binding.fragmentContainer.id, fragment).addToBackStack(null)
                .commit()
        }
    }

    /**
     * These are the intent extra keys read in onCreate; IS_FROM_HOME_EXTRA and SLUG_ID_EXTRA are
     * also reused as fragment argument keys.
     */
    companion object {
        const val IS_MENU_EXTRA = "IS_MENU_EXTRA"
        const val IS_FROM_HOME_EXTRA = "IS_FROM_HOME_EXTRA"
        const val IS_PROMOTION_UNIVERSE_EXTRA = "IS_PROMOTION_UNIVERSE_EXTRA"
        const val SLUG_ID_EXTRA = "SLUG_ID_EXTRA"
        const val SUB_SLUG_ID_EXTRA = "SUB_SLUG_ID_EXTRA"
    }

    /**
     * Supplies the two pager pages: suggestions at position 0 and the shelves menu at position 1.
     */
    inner class CatalogPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        private val pageCount = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                PopularSearchTermsFragment()
            } else {
                CatalogMenuFragment()
            }
        }

        override fun getItemCount(): Int = pageCount
    }

    /**
     * Clearing the text also sends an empty term to the view model through the text watcher. Focus
     * is cleared and the arrow hidden before the default handling pops the container's back stack
     * or finishes the activity.
     */
    override fun onBackPressed() {
        binding.editTextSearch.setText("")
        binding.inputLayoutSearch.clearFocus()
        binding.ivBack.setVisible(false)
        super.onBackPressed()
    }
}
