package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.u_2
import app.binding.base.ViewSource

abstract class BindingFragment<Binding : ViewSource> : u_2() {

    var binding: Binding? = null

    /**
     * Final, so every subclass inflates through inflateBinding; the !! cannot fail right after
     * assignment.
     */
    final override fun L(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        binding = inflateBinding(
            inflater,
            container
        )

        return binding!!.view()
    }

    /**
     * After this, binding is null; read it only between L and N.
     */
    override fun N() {

        binding = null

        Y = true
    }

    /**
     * Final: subclasses hook in through initViews, then setupListeners, in that order.
     */
    final override fun V(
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
