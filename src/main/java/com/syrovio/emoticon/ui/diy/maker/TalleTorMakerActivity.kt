/*
 * Sets up a text-art editing screen: it inflates the layout and binds its required views, attaches
 * click handlers and view-model observers, then loads a template from the launching intent into
 * the view model as one flat list of cells plus a column count. inflateBinding builds the
 * TabPagerFullBinding that adContainer, setListeners, initData and onResume all read back by
 * casting binding. initData pads every row of the template to the widest row, so the flat list
 * always splits into whole rows of columnsData cells. onResume asks for ads again each time the
 * screen returns to the foreground.
 */
package com.syrovio.emoticon.ui.diy.maker

import app.ads.GroupAd
import app.ads.IntervalAd
import adconfig.ResultAdSlot
import adloader.ResultAdLoader
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base3.BaseActivity2
import app.binding.base.ViewSource
import com.syrovio.emoticon.data.model.TalleTorTemplate
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabPagerFullBinding
import app.action.ActionDispatcher
import app.util.EventObserver
import app.emoticon3.ObserverAdapter
import com.syrovio.wallpaper.R
import placement.AdPlacement
import placement.AdSlot
import app.text.TextContent
import app.talletor.ui.TextArtAdapter
import app.talletor.ui.CropSession
import app.talletor.ui.MakerClickListener
import app.talletor.ui.MakerResultCallback
import app.talletor.ui.TalleTorMakerViewModel
import preview.TouchClickDetector
import androidx.viewbinding.ViewBindings

class TalleTorMakerActivity : BaseActivity2() {
    val viewModel: TalleTorMakerViewModel by viewModels()

    override fun inflateBinding(): ViewSource {
        // The layout is inflated with no parent and is not attached, so the root gets no layout
        // params from a container here.
        val view = layoutInflater.inflate(R.layout.talle_tor_maker_activity, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.cardView
        // Each step sets id before it looks the view up. If a view is missing, return@run leaves
        // the block with id still naming that view. The binding is returned only when every lookup
        // succeeds.
        run {
            val adLayout = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run
            id = R.id.appCompatImageView
            val icon = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = 2131427643
            val titleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.startIcon
            val startIcon = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.endIcon
            val endIcon = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.thirdIcon
            val thirdIcon = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = 2131427914
            val list = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = 2131427924
            // The result is discarded, so this view only has to exist and is not kept in the
            // binding.
            ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@run
            id = 2131428001
            ViewBindings.findChildViewById(view, id) as NavigationBarView? ?: return@run
            id = R.id.actionIcon
            val actionIcon = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = 2131428249
            ViewBindings.findChildViewById(view, id) as StatusBarView? ?: return@run
            id = R.id.tabLayout
            val tabs = ViewBindings.findChildViewById(view, id) as TabLayout? ?: return@run
            id = 2131428321
            ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.toolbar
            ViewBindings.findChildViewById(view, id) as Toolbar? ?: return@run
            id = R.id.closeIcon
            val closeIcon = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.viewPager
            val pager = ViewBindings.findChildViewById(view, id) as ViewPager2? ?: return@run
            id = 2131428393
            val xContainer = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run
            // The root is cast to RelativeLayout, so a layout whose root is a different type fails
            // here with a ClassCastException.
            return TabPagerFullBinding(
                view as RelativeLayout,
                adLayout, icon, titleText, startIcon, endIcon, thirdIcon,
                list, actionIcon, tabs, closeIcon, pager, xContainer
            )
        }
        // This line is reached only after a failed lookup, so the reported name is the first view
        // that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun adContainer() = (binding as TabPagerFullBinding).container

    override val interval: IntervalAd = AdPlacement.instance

    /**
     * A single adapter instance is created with the activity. setListeners gives it a host and
     * initData attaches it to the list.
     */
    val artAdapter = TextArtAdapter()

    /**
     * Each clickable view gets a MakerClickListener with its own integer selector. Every observer
     * is registered with the activity as lifecycle owner, so updates are delivered only while the
     * activity's lifecycle allows.
     */
    override fun setListeners() = (binding as TabPagerFullBinding).run {
        icon.setOnClickListener(MakerClickListener(this@TalleTorMakerActivity, 0))
        thirdIcon.setOnClickListener(MakerClickListener(this@TalleTorMakerActivity, 1))
        titleText.setOnClickListener(MakerClickListener(this@TalleTorMakerActivity, 2))
        closeIcon.setOnClickListener(MakerClickListener(this@TalleTorMakerActivity, 3))
        actionIcon.setOnClickListener(MakerClickListener(this@TalleTorMakerActivity, 4))
        startIcon.setOnClickListener(MakerClickListener(this@TalleTorMakerActivity, 5))
        endIcon.setOnClickListener(MakerClickListener(this@TalleTorMakerActivity, 6))
        artAdapter.host = ActionDispatcher(this@TalleTorMakerActivity, 18)
        viewModel.elements.observe(this@TalleTorMakerActivity, ObserverAdapter(2, MakerResultCallback(this@TalleTorMakerActivity, 3)))
        viewModel.columns.observe(this@TalleTorMakerActivity, ObserverAdapter(2, MakerResultCallback(this@TalleTorMakerActivity, 0)))
        viewModel.fonts.observe(this@TalleTorMakerActivity, ObserverAdapter(2, MakerResultCallback(this@TalleTorMakerActivity, 1)))
        // Touches on the cell list go through TouchClickDetector, which wraps a CropSession tied
        // to this activity.
        list.addOnItemTouchListener(
            TouchClickDetector(CropSession(this@TalleTorMakerActivity, 0))
        )
        // The result is observed through EventObserver, unlike the other three streams, which use
        // ObserverAdapter.
        viewModel.result.observe(
            this@TalleTorMakerActivity,
            EventObserver(1, MakerResultCallback(this@TalleTorMakerActivity, 2))
        )
    }

    override fun initData() {
        // When the extra is missing, the screen finishes, and the early return keeps the code
        // below from running without a template.
        val template = intent.getParcelableExtra<TalleTorTemplate>("text_art_template")
        if (template == null) {
            finish()
            return
        }
        val vm = viewModel
        val blocks = template.blocks
        // This is the length of the longest block. An empty list of blocks gives 0, so no cells
        // and no padding are produced.
        val maxColumns = blocks.maxOfOrNull { it.size } ?: 0
        // Flatten the blocks, padding each one with empty cells up to the widest block
        val paddedBlocks = mutableListOf<TextContent>()
        // Example: blocks with sizes 3 and 1 give maxColumns 3. The first block adds 3 cells, and
        // the second adds 1 cell plus 2 empty ones, for 6 cells, which is 2 rows of 3.
        for (block in blocks) {
            paddedBlocks.addAll(block.map { TextContent(it) })
            val padding = maxColumns - block.size
            if (padding > 0) {
                for (i in 0 until padding) paddedBlocks.add(TextContent(""))
            }
        }
        vm.elementsData.value = paddedBlocks
        // The column count is the same value used for padding, so the flat cell list divides
        // evenly into rows.
        vm. columnsData.value = maxColumns
        (binding as TabPagerFullBinding).list.adapter = artAdapter
        (binding as TabPagerFullBinding).closeIcon.isEnabled = false
        (binding as TabPagerFullBinding).actionIcon.isEnabled = false
        (binding as TabPagerFullBinding).startIcon.isSelected = true
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the header ad load is requested each
        // time the screen comes back.
        GroupAd.loadIntoGroup(AdSlot.instance, this, (binding as TabPagerFullBinding).header, true)
        // Both ad objects are shown with this activity and a null second argument.
        ResultAdLoader.instance.show(this, null)
        ResultAdSlot.instance.show(this, null)
    }

    companion object {
        const val START_INDEX = 0
    }
}
