/*
 * Shows one font page of the maker pager. It reads a TalleTorElement from its arguments, lists the
 * element's strings in a PreviewAdapter, and shares the activity's view model, so a tap on any
 * page updates input, and every page observes input to move its own highlight.
 */
package app.talletor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingFragment
import app.ui.binding.DualListBinding
import com.syrovio.emoticon.data.model.TalleTorElement
import com.syrovio.wallpaper.R
import zallerio.maker.support.PreviewAdapter

class TalleTorElementFragment : BindingFragment<DualListBinding>() {

    /**
     * activityViewModels returns the same instance that the maker activity and all sibling pages
     * use.
     */
    val viewModel by activityViewModels<TalleTorMakerViewModel>()

    val adapter = PreviewAdapter(4)

    override fun inflateBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): DualListBinding {
        val view = inflater.inflate(R.layout.talle_tor_element_fragment, group, false)
            ?: throw NullPointerException("rootView")
        val recyclerView = view as RecyclerView
        // The layout root is the RecyclerView itself, so it fills both binding slots.
        return DualListBinding(recyclerView, recyclerView)
    }

    override fun initViews() {
        // Without arguments or the "text_art_element" parcelable, the list stays empty.
        arguments?.let {
            it.getParcelable<TalleTorElement>("text_art_element")?.let { artElement ->
                with(binding.secondaryList) {
                    adapter = this@TalleTorElementFragment.adapter
                    setHasFixedSize(true)

                    val elements = artElement.elements
                    with(this@TalleTorElementFragment.adapter) {
                        items.clear()
                        items.addAll(elements)

                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun setupListeners() {

        adapter.onItemClick = ElementSelectCallback(this@TalleTorElementFragment, 0)

        viewModel.input.observe(this@TalleTorElementFragment, ElementSelectCallback(this, 1))
    }
}
