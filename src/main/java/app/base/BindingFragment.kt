/*
 * A plain fragment that uses the same binding pattern: the subclass inflates a binding, and the
 * base keeps it private and exposes it through a non-null getter. Setup runs through initViews and
 * then setupListeners. Both onCreateView and onViewCreated are final, so subclasses change
 * behavior only through inflateBinding and the two hooks.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.base.ViewSource

abstract class BindingFragment<Binding : ViewSource> : Fragment() {

    private var _binding: Binding? = null

    /** Non-null between onCreateView and onDestroyView. */
    val binding: Binding get() = _binding!!

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = inflateBinding(
            inflater,
            container
        )

        return _binding!!.view
    }

    /**
     * After this, binding is null; read it only between onCreateView and onDestroyView.
     */
    override fun onDestroyView() {

        _binding = null

        super.onDestroyView()
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // initViews runs before setupListeners, so listeners can rely on the views already being
        // initialised.
        initViews()

        setupListeners()
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Binding

    open fun initViews() {}

    open fun setupListeners() {}

}
