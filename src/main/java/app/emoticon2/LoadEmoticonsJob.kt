/*
 * Suspending worker behind EmoticonPagerView.load. It reads the applied emoticons on the IO
 * dispatcher and loads the full list for the given kind. Applied items go first, flagged true,
 * followed by the remaining ones. It then either fills the pager and tabs or shows the empty
 * state.
 */
package app.emoticon2

import android.view.View
import app.error.ActionLambda
import app.databinding.EmoticonPagerBinding
import app.emoticon.data.EmoticonLoader
import app.icons.Flagged
import zallerio.maker.support.PreviewAdapter
import com.google.android.material.tabs.TabLayoutMediator
import emoticon.store.loadAppliedEmoticons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EmoticonPagerView.loadEmoticonsJob(binding: EmoticonPagerBinding, kind: Int): Unit {
    // Returns without work if reset ran before the coroutine started.
    if (this.binding == null) return

    // The application context, not the view's, is handed to the background loads. The !! throws if
    // it is null.
    val appContext = binding.container.context.applicationContext!!

    val  appliedEmoticons =  withContext(Dispatchers.IO) { loadAppliedEmoticons(kind, appContext) }
    // Unlike the line above, this load runs on the calling (main) dispatcher. A null result counts
    // as an empty list.
    val resources = EmoticonLoader.loadEmoticons(kind, appContext) ?: emptyList()

    val flaggedEmoticons = ArrayList<Flagged>(resources.size).apply {
        if (!appliedEmoticons.isNullOrEmpty()) {
            addAll(appliedEmoticons.map { Flagged(it, flag = true) })

            // Matching is by title. For example, applied [A] and resources [A, B, C] give A(true),
            // B(false), C(false), where A is the applied copy rather than the resource copy.
            val unmarkedEmoticons = resources.filter { emotion -> appliedEmoticons.none { it.title == emotion.title } }

            addAll(unmarkedEmoticons.map { Flagged(it, flag = false) })
        } else {
            // Convert unmarked resources to flagged objects.
            resources.mapTo(this) { Flagged(it, flag = false) }
        }
    }

    // Skip if the view was reset or is no longer shown.
    if (this.binding == null || !binding.container.isShown) return

        val fetchProgress  = binding.loadingPB
        // The spinner is hidden on both the empty path and the filled path.
        fetchProgress.visibility = View.GONE;
            if (flaggedEmoticons.isEmpty()) {
                binding.emptyLL.visibility = View.VISIBLE;
                // In the empty state, the action text opens the font screen for this kind with
                // mode 0.
                binding.emptyActionTV.setOnClickListener(
                    FontOptionClickListener(
                        index = kind,
                        mode = 0
                    )
                );
            } else {
                val adapter = PreviewAdapter(mode = kind, grouping = 3)
                binding.viewPager.adapter = adapter
                // The adapter's list is replaced in place, and then a full refresh is signalled.
                adapter.items.apply {
                    clear()
                    addAll(flaggedEmoticons)
                }
                adapter.notifyDataSetChanged()

                TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    TabTitleBinder(0, flaggedEmoticons)
                ).attach();

                adapter.onItemClick = ActionLambda(this, 19)

                val fontOptions = binding.fontButton
                // The font button uses mode 1, while the empty-state action uses mode 0.
                fontOptions.setOnClickListener(FontOptionClickListener(kind, 1))
            }


}
