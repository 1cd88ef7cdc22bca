/*
 * Home screen fragment that inflates a grid of four cards plus an ad card, gives each card its own
 * click action, and on every resume loads an ad into the ad card and asks several ad holders to
 * show. inflateBinding must find all five child views, and setupListeners and onResume then rely
 * on binding being non-null.
 */
package ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.syrovio.view.RatioCardView
import app.base.BindingFragment
import app.ui.binding.RatioCardGridBinding
import app.analytics.logEvent
import adconfig.AdConfig2
import category.CategoryLoader
import adformats.RewardAds
import adformats.NativeAds
import adunits.AdsManager
import adunits.NavigationHelper
import analytics.event.EnterInterstitialEvent
import being.FeatureMakerLauncher

class HomeFragment : BindingFragment<RatioCardGridBinding>() {

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so coming back to this screen
        // repeats every show call below.
        AdConfig2.instance.loadIntoGroup(requireActivity(), binding!!.card, true)
        CategoryLoader.ad.show(requireActivity(), null)
        RewardAds.ad.show(requireActivity(), null)
        EnterInterstitialEvent.ENTER_INTERSTITIAL.show(requireActivity(), null)
        NavigationHelper.ad.show(requireActivity(), null)
        NativeAds.ad.show(requireActivity(), null)
        AdsManager.ad.show(requireActivity(), null)
        logEvent("diy_home_show")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RatioCardGridBinding {
        // The root is inflated with attachToRoot false and later cast to NestedScrollView, so a
        // layout with another root type throws ClassCastException.
        val view = inflater.inflate(R.layout.ratio_card_grid, container, false)
        // Every child view is required; the last id tried names the missing one.
        var id = R.id.cardView
        val adLayout = ViewBindings.findChildViewById<CardView>(view, id)
        if (adLayout != null) {
            id = R.id.firstCard
            val firstCard = ViewBindings.findChildViewById<RatioCardView>(view, id)
            if (firstCard != null) {
                id = R.id.fourthCard
                val fourthCard = ViewBindings.findChildViewById<RatioCardView>(view, id)
                if (fourthCard != null) {
                    // This id and the next are given as literal integers; whichever id failed is
                    // turned into its resource name for the exception message.
                    id = 2131428296
                    val secondCard = ViewBindings.findChildViewById<RatioCardView>(view, id)
                    if (secondCard != null) {
                        id = 2131428377
                        val thirdCard = ViewBindings.findChildViewById<RatioCardView>(view, id)
                        if (thirdCard != null) {
                            return RatioCardGridBinding(
                                view as NestedScrollView,
                                adLayout,
                                firstCard,
                                fourthCard,
                                secondCard,
                                thirdCard
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // No partial binding is returned, so a layout missing any of the five views fails here
        // during inflation.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        val activity = requireActivity() as AppCompatActivity
        // fourthCard gets tag 0 and firstCard tag 1; MakerButtonListener handles 0 on its own and
        // treats every other tag the same.
        binding!!.fourthCard.setOnClickListener(MakerButtonListener(activity, 0))
        binding!!.firstCard.setOnClickListener(MakerButtonListener(activity, 1))
        // The activity is looked up again at click time, and this click only asks
        // NavigationHelper.ad to try to show.
        binding!!.secondCard.setOnClickListener { _ ->
            val context = requireActivity()
            NavigationHelper.ad.tryShow(context)
        }
        binding!!.thirdCard.setOnClickListener { _ ->
            FeatureMakerLauncher.openIntegratedFeatureMaker(activity, null)
        }
    }
}
