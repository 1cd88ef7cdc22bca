/*
 * Handles the maker screen's buttons in one listener, with the state passed at construction
 * choosing the action: back, tutorial, finishing the art, undo, redo, or picking the start or end
 * icon. Finishing joins the cells into rows and posts the text to the view model's resultData, and
 * undo and redo move entries between the adapter's stacks through updateElement.
 */
package app.talletor.ui

import android.content.Intent
import android.view.View
import com.syrovio.emoticon.ui.diy.maker.TalleTorMakerActivity
import com.syrovio.emoticon.ui.diy.tutorial.TalleTorDiyTutorialActivity
import app.loader.CompletionEvent
import app.ui.binding.TabPagerFullBinding as TalleTorMakerBinding

class MakerClickListener(
    private val activity: TalleTorMakerActivity,
    private val state: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (state) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                val intent = Intent(activity, TalleTorDiyTutorialActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                // Nothing is posted unless both the cells and the column count are loaded.
                with(activity.viewModel) {
                    val talleTorContents = elementsData.value
                    talleTorContents?.let {
                        val columnsNumber = columnsData.value
                        columnsNumber?.let {
                            val builder = StringBuilder()
                            talleTorContents.forEachIndexed { index, item ->
                                // a line break starts every new row of columnsNumber cells
                                val isNewRow = index != 0 && index % columnsNumber == 0
                                // With 3 columns and cells a to f, only index 3 gets a break,
                                // giving "abc\ndef"; a column count of 0 throws
                                // ArithmeticException from index 1 on.
                                if (isNewRow) builder.append("\n")

                                builder.append(item.content)
                            }

                            resultData.value= CompletionEvent(builder.toString())
                        }
                    }
                }
            }
            3 -> {
                with(activity.artAdapter) {
                    // The last pair is popped and add = true pushes the current text onto
                    // redoStack before the old text is restored. The host is then told both stack
                    // states even when nothing was popped, which keeps the undo and redo controls
                    // current.
                    val pair = if (undoStack.isNotEmpty()) undoStack.removeLast() else null
                    pair?.let {
                        updateElement(false, true, it.second, it.first)
                    }

                    (host as ((Boolean, Boolean) -> Unit)?)?.invoke(undoStack.isNotEmpty(), redoStack.isNotEmpty())
                }
            }

            4 -> {
                with(activity.artAdapter) {
                    // Mirrors undo: remove = true sends the current text back onto undoStack
                    // before the redone text is applied.
                    val pair = if (redoStack.isNotEmpty()) redoStack.removeLast() else null
                    pair?.let {
                        updateElement(true, false, it.second, it.first)
                    }
                    (host as ((Boolean, Boolean) -> Unit)?)?.invoke(undoStack.isNotEmpty(), redoStack.isNotEmpty())
                }
            }

            5 -> {
                (activity.binding as TalleTorMakerBinding).startIcon.isSelected = true
                (activity.binding as TalleTorMakerBinding).endIcon.isSelected = false
            }

            else -> {
                (activity.binding as TalleTorMakerBinding).startIcon.isSelected = false
                (activity.binding as TalleTorMakerBinding).endIcon.isSelected = true
            }
        }
    }
}
