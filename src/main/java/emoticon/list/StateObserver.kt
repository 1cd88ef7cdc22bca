/*
 * Applies one view-model value to the fragment's views, chosen by kind. A Boolean switches the
 * progress bar, or both empty-state views, between VISIBLE (0) and GONE (8). A list is passed to
 * the shared adapter's submitList. A value of the wrong type fails its cast.
 */
package emoticon.list

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import kotlin.jvm.internal.Lambda

// kind 0: loading indicator, 1: emoticon list, 2: empty state
class StateObserver(val owner: EmoticonListFragment , val kind: Int   ) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (kind) {

            0 -> owner.binding.progressBar.setVisibility(if (any as Boolean) 0 else 8)
            // submitList diffs against the current list and then dispatches only the changed rows.
            1 -> owner. adapterLazy.value.submitList(any as List<Emoticon>)
            else -> {
                val flag = any as Boolean

                (owner.binding.emptyView.e as LinearLayoutCompat).setVisibility(if (flag) 0 else 8)
                (owner.binding.emptyView.i as AppCompatTextView).setVisibility(if (flag) 0 else 8)
            }
        }
        return Unit
    }
}
