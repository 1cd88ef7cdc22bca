/*
 * A dialog fragment that builds its view from a binding the subclass supplies, then runs two setup
 * hooks. onCreateView stores the binding and returns its view. onViewCreated calls initViews and
 * then setupListeners. onDestroyView drops the binding, so the hooks run while the binding is set.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.base.ViewSource

abstract class BindingDialogFragment<Binding : ViewSource> : SafeDialogFragment() {

    var binding: Binding? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = inflateBinding(
            inflater,
            container
        )

        // The !! holds because binding was just assigned the non-null Binding that inflateBinding
        // returns.
        return binding!!.view
    }

    /**
     * After this, binding is null; read it only between onCreateView and onDestroyView.
     */
    override fun onDestroyView() {

        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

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
