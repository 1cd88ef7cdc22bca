/*
 * Applies view model results to the maker screen, with one mode per observed value: a column count
 * goes to the grid, loaded fonts to a tabbed pager, finished text to the result screen, and cell
 * lists to artAdapter. Each mode casts the untyped value first, so a value of the wrong type
 * throws ClassCastException.
 */
package app.talletor.ui

import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.syrovio.emoticon.data.model.TalleTorElement
import com.syrovio.emoticon.ui.diy.maker.TalleTorMakerActivity
import com.syrovio.emoticon.ui.diy.result.TalleTorMakerResultActivity
import com.syrovio.wallpaper.data.model.emoticon.Content
import com.google.android.material.tabs.TabLayoutMediator
import app.common.NavigationHelper
import app.state.PackTabItemFactory
import app.pager.TabPagerAdapter
import app.state.TabConfigurator
import app.text.TextContent
import app.ui.binding.TabPagerFullBinding as TalleTorMakerBinding

class MakerResultCallback(
    private val activity: TalleTorMakerActivity,
    private val state: Int
) :
    Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (state) {
            0 -> {
                // The column count becomes the grid's span count, so cells wrap after that many.
                result as Int
                (activity.binding as TalleTorMakerBinding).list.layoutManager = GridLayoutManager(activity, result)
            }

            1 -> {
                result as List<*>

                // An empty font list builds nothing and leaves the pager without an adapter.
                result.size.takeIf { it >= 1 }?.let {
                    val pageCreator = PackTabItemFactory(it, 5, result) as (Int) -> String
                    val creator = PackTabItemFactory(it, 4, result) as (Int) -> androidx.fragment.app.Fragment
                    val pagerAdapter = TabPagerAdapter(activity, it, pageCreator, creator)
                    (activity.binding as TalleTorMakerBinding).pager.adapter = pagerAdapter

                    // A single page hides the tabs. Two or more pages get a mediator, open page 1
                    // and seed inputData with that page's first element, which the page's fragment
                    // then highlights.
                    if (it < 2) {
                        (activity.binding as TalleTorMakerBinding).tabs.isVisible = false
                    } else {
                        TabLayoutMediator(
                            (activity.binding as TalleTorMakerBinding).tabs,
                            (activity.binding as TalleTorMakerBinding).pager,
                            TabConfigurator(pagerAdapter, 8)
                        ).attach()
                        (activity.binding as TalleTorMakerBinding).pager.setCurrentItem(1)
                        (result.getOrNull(1) as TalleTorElement?)?.run {
                            elements.getOrNull(0)?.let {
                                with(activity.viewModel) {
                                    inputData.value = it
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                result as String
                val content = Content(result)
                // The text travels as a Content extra under "emoticon_content", and the maker then
                // finishes, so going back does not return to it.
                val intent =
                    Intent(activity, TalleTorMakerResultActivity::class.java).putExtra(
                        "emoticon_content",
                        content
                    )
                activity.startActivity(intent)

                NavigationHelper.instance.onNavigate(activity)
                activity.finish()
            }

            else -> {
                result as List<*>

                with(activity.artAdapter) {
                    // Existing cells are replaced as a whole and every row is redrawn; the undo
                    // and redo stacks are not touched here.
                    items.clear()
                    items.addAll(result as List<TextContent>)

                    notifyDataSetChanged()
                }
            }
        }
    }
}
