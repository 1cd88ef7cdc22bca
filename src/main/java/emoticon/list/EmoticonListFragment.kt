/*
 * Shows one category of emoticons with a progress bar, an empty state and a floating button.
 * initViews attaches the lazily built adapter, starts the first load and shows the button only for
 * category 1. setupListeners sends the view model's loading, emoticons and empty LiveData to
 * StateObserver kinds 0, 1 and 2, and wires the empty-view and button clicks. Both methods read
 * binding, which inflateBinding builds. onResume shows an ad and logs a list-show event each time
 * the fragment resumes.
 */
package emoticon.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionDispatcher
import app.analytics.logEventWithParams
import app.base.BindingFragment
import app.emoticon3.ObserverAdapter
import app.ui.binding.FabListBinding
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ads.AdsHub
import app.emoticon.ListNameMapper
import android.view.View
import androidx.viewbinding.ViewBindings

class EmoticonListFragment : BindingFragment<FabListBinding>() {
    val headerLazy = lazy(LazyProvider<Float>(this, 0))
    val viewModel : EmoticonViewModel by   this . viewModels ()
    /**
     * The category is computed on first read and then cached for the fragment's life. Every use of
     * category goes through this value.
     */
    val categoryLazy: Lazy<Int> = lazy(LazyProvider(this, 1))

    /**
     * initViews, setupListeners and StateObserver all read this one lazy value, so they act on the
     * same adapter instance.
     */
    val adapterLazy = lazy(LazyProvider<EmoticonAdapter>(this, 2))


    val category: Int get()  = categoryLazy.value


    override fun initViews() {
        val recycler = binding.recyclerView
        val adapter = adapterLazy.value
        recycler.setAdapter(adapter)
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so list
        // changes do not relayout the recycler itself.
        recycler.setHasFixedSize(true)
        (binding.emptyView.i as AppCompatTextView).setText(getString(R.string.create_template))

        // A load starts each time the views are set up. Until it finishes, the view model shows
        // loading and hides the empty state.
        viewModel.loadEmoticons(category)
        val fab = binding.fab
        // 0 is View.VISIBLE and 8 is View.GONE. Category 1 shows the button, and any other
        // category, for example 2, removes it from layout.
        fab.setVisibility(if (category == 1) 0 else 8)
    }
    override fun setupListeners() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and a recreated view registers fresh ones without duplicates.
        viewModel.loading.observe(viewLifecycleOwner, ObserverAdapter(7, StateObserver(this, 0)))
        viewModel.emoticons.observe(viewLifecycleOwner, ObserverAdapter(7, StateObserver(this, 1)))
        viewModel.empty.observe(viewLifecycleOwner, ObserverAdapter(7, StateObserver(this, 2)))
        (binding.emptyView.i as AppCompatTextView).setOnClickListener(ClickListener(this, 0))


        val adapter = adapterLazy.value

        // Assigning here replaces any earlier handler. The handler goes on the same adapter that
        // initViews attached.
        adapter.onItemClick = ActionDispatcher(this, 19)
        val clickListener = ClickListener(this,  1)
        binding.fab.setOnClickListener(clickListener)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the template editor, so the ad call
        // repeats each time.
        AdsHub.manager.show(requireActivity(), null)
        val category = this.category
        // The category number is mapped to a name so the logged event carries a readable list
        // name.
        val str  = ListNameMapper.nameOf(category)
        logEventWithParams("emoticon_list_show") { put("item_list_name", str) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FabListBinding{
        val inflate = inflater.inflate(R.layout.fab_list, container, false)

        // Each required view is checked right after inflation. A missing one throws with its
        // resource name, so layout mismatches fail here and not later in initViews.
        val fabDiy = ViewBindings.findChildViewById(
            inflate,
            R.id.fab_diy
        ) as FloatingActionButton? ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(R.id.fab_diy))

        val emptyViewId = ViewBindings.findChildViewById(inflate, R.id.empty_view) as View?
        val emptyViewBinding  = if (emptyViewId != null) {


            D1_2.bind(emptyViewId)
        } else {
            throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(R.id.empty_view))
        }

        val recyclerView  = ViewBindings.findChildViewById(inflate, R.id.recycler_view) as RecyclerView? ?: throw NullPointerException(
            "Missing required view with ID: " + inflate.getResources().getResourceName(R.id.recycler_view)
        )

        val progressBar = ViewBindings.findChildViewById(inflate, R.id.progress_bar) as ProgressBar? ?: throw NullPointerException(
            "Missing required view with ID: " + inflate.getResources().getResourceName(R.id.progress_bar)
        )


        // The root of fab_list must be a FrameLayout, or this cast throws ClassCastException.
        return  FabListBinding((inflate as FrameLayout ) , fabDiy, emptyViewBinding, recyclerView, progressBar) }


}
