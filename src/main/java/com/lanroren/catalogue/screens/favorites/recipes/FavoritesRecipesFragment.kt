/*
 * Shows the favorite recipes tab in one of three states: a header with a Compose favorites page
 * when the recipe service is activated, an error panel when it is not, and a login prompt when the
 * shared parent model reports the user as disconnected. Each state method hides the other panels,
 * so whichever observer fires last decides what is visible. The binding exists only between
 * onCreateView and onDestroyView. When the view is created, the fragment also consumes a pending
 * deep link from the activity intent and reports that the catalog was opened.
 */
package com.lanroren.catalogue.screens.favorites.recipes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.databinding.FragmentFavoritesRecipesBinding
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.favorites.FavoritesFragmentViewModel
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.lanroren.catalogue.utils.extensions.addClickableOccurence
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setVisible
import com.pelnelor.sdk.components.favoritePage.FavoritePage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FavoritesRecipesFragment : Fragment() {

    private val miamManager: MiamManager by inject()
    /**
     * Both models are obtained with sharedViewModel, so this fragment sees the same connection
     * state and deep-link handling as the host activity's other screens.
     */
    private val parentViewModel: FavoritesFragmentViewModel by sharedViewModel()

    private val homeViewModel: HomeActivityViewModel by sharedViewModel()

    //region variable
    private var _binding: FragmentFavoritesRecipesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    internal val binding: FragmentFavoritesRecipesBinding get() = _binding!!

    //endregion

    //region lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesRecipesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // never touches the nulled binding. A later true value replaces the error panel with the
        // recipes screen.
        miamManager.isMiamActivated().nonNullObserve(viewLifecycleOwner) {
            if (it) {
                initMiamScreen()
            } else {
                initErrorScreen()
            }
        }

        // Only a false value acts. Becoming connected leaves the current panel as it is, and only
        // a new activation emission rebuilds the recipes screen.
        parentViewModel.isConnected().nonNullObserve(viewLifecycleOwner) {
            if (!it) {
                initLoginScreen()
            }
        }

        sendScreenEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initMiamScreen() {
        binding.errorView.root.setVisible(false)
        binding.favoriteLogInView.root.setVisible(false)

        binding.fragmentRecipesFavoritesHeader.root.setVisible(true)
        binding.fragmentRecipesFavoritesHeader.itemFavoritesHeaderTvTitle.text =
            getString(R.string.fragmentRecipesFavorites_header_title)

        binding.fragmentRecipesFavoritesHeader.itemFavoritesHeaderTvDescription.apply {
            text = requireContext().getString(R.string.fragmentRecipesFavorites_header_description)

            val seeAllText = getString(R.string.miamTemplates_category_button_seeAll)

            addClickableOccurence(seeAllText, {
                startActivity(Intent(requireContext(), RecipesActivity::class.java))
            })
            // The style goes on the same occurrence that was just made clickable, so seeAllText
            // must appear in the description.
            replaceOccurenceStyle(seeAllText, R.style.FPText_SmallText_Semibold_Orange)
        }
        binding.fragmentRecipesFavoritesComposeView.setVisible(true)
        // launchWhenResumed suspends until the view lifecycle is at least RESUMED, so the Compose
        // content is set only once the fragment is in the foreground.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding.fragmentRecipesFavoritesComposeView.setContent {
                FavoritePage(context = requireContext())
                    .also {
                        it.bind(CustomBindings(this@FavoritesRecipesFragment))
                        it.Content()
                    }
            }
        }
    }

    private fun initErrorScreen() {
        binding.fragmentRecipesFavoritesComposeView.setVisible(false)
        binding.fragmentRecipesFavoritesHeader.root.setVisible(false)
        binding.favoriteLogInView.root.setVisible(false)
        // Hiding the reload button leaves the error panel with no retry action, so recovery
        // depends on the activation observer emitting again.
        binding.errorView.btReload.setVisible(false)
        binding.errorView.ivTitle.setText(R.string.temporary_dialog_title)
        binding.errorView.ivSubtitle.setText(R.string.temporary_dialog_content)
        binding.errorView.root.setVisible(true)
    }

    private fun initLoginScreen() {
        binding.fragmentRecipesFavoritesComposeView.setVisible(false)
        binding.fragmentRecipesFavoritesHeader.root.setVisible(false)
        binding.errorView.root.setVisible(false)
        binding.favoriteLogInView.root.setVisible(true)

        binding.favoriteLogInView.tvMessage.text =
            requireContext().getString(R.string.logout_favorite_recipes_message)
        binding.favoriteLogInView.btAction.setOnClickListener {
            startActivity(Intent(requireContext(), ConnectionActivity::class.java))
        }
    }

    private fun sendScreenEvent() {
        // A link is passed on only when homeViewModel accepts it. The intent's data is then
        // cleared so the same link is not handled again later. For example, with no link or a
        // rejected link, data is null and the intent is left unchanged.
        val data = requireActivity().intent.data.run {
            if (this == null || !homeViewModel.treatManualDeepLink(this)) {
                return@run null
            } else {
                requireActivity().intent.data = null
                return@run this
            }
        }

        miamManager.onUserOpenCatalog(data)
    }
    //endregion
}
