/*
 * Shows the list of fonts. FontViewModel loads them, and this fragment mirrors its loading flag
 * onto a progress view and copies each delivered list into a PreviewAdapter. Item clicks go from
 * the adapter to the host activity through listener.
 */
package app.fonts.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BindingFragment
import app.ui.binding.ListLoadingBinding2
import com.syrovio.zallerio.ZalleRio
import fonts.EditableFactoryHolder
import zallerio.maker.support.PreviewAdapter

class FontListFragment : BindingFragment<ListLoadingBinding2>() {

    /**
     * One adapter per fragment instance, attached to the list in initViews.
     */
    private val adapter = PreviewAdapter(1, 0.toByte())
    private val viewModel by viewModels<FontViewModel>()

    var listener: EditableFactoryHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a safe cast, so a host that doesn't implement EditableFactoryHolder leaves this
        // null, and font clicks are then silently dropped.
        listener = context as? EditableFactoryHolder
    }

    override fun inflateBinding(inflater: LayoutInflater, container : ViewGroup?): ListLoadingBinding2 {
        return ListLoadingBinding2.inflate(inflater, container, false)
    }
    
    override fun setupListeners() {
        // binding!! and loading!! rely on the observer firing only while the view binding exists
        // and with a non-null value. Observing with viewLifecycleOwner stops deliveries once the
        // view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding!!.progress.visibility = if (loading!!) View.VISIBLE else View.GONE
        }

        viewModel.fonts.observe(viewLifecycleOwner) { fonts ->
            adapter.items.clear()
            adapter.items.addAll(fonts!!)
            adapter.notifyDataSetChanged()
        }

        // Clicks reach the host only through listener, which onAttach sets.
        adapter.onItemClick = {
            zalleRio: ZalleRio -> listener?.onFontSelected(zalleRio)
        }
    }
    
    override fun initViews() {
        
        binding!!.list.apply {

            // Tells RecyclerView that adapter changes do not alter the list's own size, so it can
            // skip relayout of itself.
            setHasFixedSize(true)
            adapter = this@FontListFragment.adapter
        }
    }
}
