/*
 * Shows three lists (fonts, sections, history) in a themed dialog, fed by FontListViewModel.
 * setupListeners attaches click listeners to four header views and observes the view model's
 * loading, fonts, featured and top streams, each through its own ListUpdateHandler index.
 * initViews attaches the three adapters to their lists. Both methods dereference binding with !!,
 * so they must run while the view binding exists.
 */
package app.fonts

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.action.WallpaperListAdapter
import app.adapter.MultiTypeAdapter
import app.analytics.events2.ListNameEvent
import app.analytics.logEventWithParams
import app.base3.ThemedDialogFragment
import app.zallerio.ui.FontListAdapter
import app.zallerio.ui.ThemeSelectLambda
import app.emoticon3.ObserverAdapter
import app.ui.binding.ListGridBinding

class FontListDialog : ThemedDialogFragment<ListGridBinding>() {

    /**
     * Created lazily and scoped to this fragment, so the first access in setupListeners starts the
     * view model's load, and the data survives configuration changes.
     */
    val viewModel: FontListViewModel by viewModels()

    /**
     * The adapters are created once per fragment instance, so they outlive any single view;
     * initViews reattaches them to the lists.
     */
    val fontAdapter = FontListAdapter()
    val sectionAdapter = MultiTypeAdapter(3)
    val historyAdapter = WallpaperListAdapter(false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the dialog logs again.
        logEventWithParams("cf_list_show", ListNameEvent(105, 0))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Comparing with true treats missing arguments or a missing flag as false, so the key
        // listener is only set when the flag is present and true.
        if (arguments?.getBoolean("redeem") == true) {
            dialog.setOnKeyListener(KeyDismissListener(this, 1))
        }
        return dialog
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListGridBinding = ListGridBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding!!.titleText.setOnClickListener(HomeMenuClickListener(this, 0))
        binding!!.subtitleText.setOnClickListener(HomeMenuClickListener(this, 1))
        binding!!.footerText.setOnClickListener(HomeMenuClickListener(this, 2))
        binding!!.imageView.setOnClickListener(HomeMenuClickListener(this, 3))
        // Observing with viewLifecycleOwner removes these observers when the dialog's view is
        // destroyed, so no stale binding is updated.
        viewModel.getLoading().observe(
            viewLifecycleOwner,
            ObserverAdapter(12, ListUpdateHandler(this, 1))
        )
        viewModel.getFonts().observe(
            viewLifecycleOwner,
            ObserverAdapter(12, ListUpdateHandler(this, 2))
        )
        fontAdapter.onItemClick = ItemClickHandler(this, 1)
        viewModel.getFeatured().observe(
            viewLifecycleOwner,
            ObserverAdapter(12, ListUpdateHandler(this, 3))
        )
        sectionAdapter.selectedColor = ThemeSelectLambda(1, this)
        viewModel.getTop().observe(
            viewLifecycleOwner,
            ObserverAdapter(12, ListUpdateHandler(this, 0))
        )
        historyAdapter.onItemPayload = ItemClickHandler(this, 0)
    }

    override fun initViews() {
        binding!!.firstList.adapter = fontAdapter
        // setHasFixedSize tells RecyclerView that adapter changes won't resize this list;
        // firstList is not given this setting.
        binding!!.secondList.setHasFixedSize(true)
        binding!!.secondList.adapter = sectionAdapter
        binding!!.thirdList.setHasFixedSize(true)
        binding!!.thirdList.adapter = historyAdapter
    }
}
