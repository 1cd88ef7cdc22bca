package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.ViewHolderBase

/**
 * Holder for list items no other view type takes: the empty content cell, bound to nothing.
 */
object CategoryViewHolderFactory {

    fun createHolder(parent: ViewGroup): ViewHolderBase {
        val view = LayoutInflater.from(parent.context).inflate(2131624210, parent, false)
        return object : ViewHolderBase(view) {}
    }
}
