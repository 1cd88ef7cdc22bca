/*
 * Routes a single View click to one of many screens, dialogs, view holders and player controls.
 * Each instance pairs a target object with an integer id, and onClick casts the target to the type
 * that id expects before calling into it. Ids 0 to 28 each have their own branch, and every other
 * id falls to the last branch, which treats the target as l1.f_2. A target of the wrong type for
 * its id fails with ClassCastException only when clicked, so whoever builds a dispatcher must keep
 * the two consistent.
 */
package app.action

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.L
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.syrovio.zallerio.ui.category.ZalleRioCategoryActivity
import com.syrovio.keyboard.data.model.Image
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity
import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity
import com.syrovio.view.SolidView
import com.syrovio.wallpaper.ui.maker.WallpaperMakerChoiceActivity
import com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity
import app.adapter.ItemViewHolder
import app.colorpicker2.ColorPickerFragment
import app.colorpicker3.ColorItemViewHolder
import app.confirm.ConfirmDialog
import app.confirm.ConfirmTask
import app.dialog.BaseDialogFragment
import app.items.ItemHolder
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.keyboard.diff.ClearEvent as NotDownloadedState
import app.keyboard.diff.AppliedState as ReadyState
import app.keyboard.themelist.ThemeListFragment
import app.loader.AppCoroutines
import app.callback.LoadingDialogFragment
import app.preview.WallpaperPreviewDialog
import app.preview3.ThemePreviewDialog
import app.error.TextInputFragment
import app.tryout.ZalleRioPreviewFragment
import app.ui.binding.ColorPickerFragmentBinding
import app.ui.binding.ColorPickerSheetBinding
import app.unlock.UnlockFragment
import app.watermark.WatermarkDialog
import lanvanix.LanvaNixFragment
import lanvanix.ContentAdapter
import color.picker.ColorPickerSheet
import color.picker.ColorViewHolder
import keyboard.maker.ui.KeyboardEditorBaseActivity
import androidx.recyclerview.widget.RecyclerView

/** Click listener that dispatches to one of several targets, chosen by [actionId]. */
class ClickDispatcher2(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0  -> (target as PagedListFragment).getViewModel().retry()
            1  -> (target as LanvaNixFragment).viewModel.retry()
            // Ids 2, 6, 11 and 14 share one shape: the activity's B() result gets c() called on
            // it.
            2  -> (target as WallpaperMakerChoiceActivity).B().c()
            3  -> (target as TextInputFragment).f0()
            4  -> {
                val holder = target as ColorItemViewHolder
                // Here the listener is called without a null check, unlike ids 7 and 24, where a
                // null onItemClick turns the click into a no-op.
                holder.onItemClick.invoke(holder.b())
            }
            // Always passes the fixed Image.GALLERY_BG value rather than anything read from the
            // clicked view, and does nothing if onItemClick is null.
            5  -> (target as ContentAdapter).onItemClick?.invoke(Image.GALLERY_BG)
            6  -> (target as ZalleRioCategoryActivity).B().c()
            7  -> {
                val holder = target as ItemHolder
                holder.onItemClick?.invoke(holder.b())
            }
            8  -> {
                val dialog = target as ConfirmDialog
                val viewModel = dialog.viewModel
                // launch returns at once, so f0() below runs right after the ConfirmTask is
                // started, without waiting for it; the task runs on AppCoroutines.context in the
                // view model's scope.
                viewModel.viewModelScope.launch(AppCoroutines.context, block = ConfirmTask(viewModel, null))
                dialog.f0()
            }
            // Ids 3, 9, 19 and 25 only call f0() on their target.
            9  -> (target as WallpaperPreviewDialog).f0()
            10 -> (target as ThemeListFragment).getViewModel().reload()
            11 -> (target as WallpaperSetSuccessActivity).B().c()
            12 -> {
                val fragment = target as ZalleRioPreviewFragment
                // The state is read once per click; a null value matches none of the checks below,
                // so the click then does nothing.
                val state = fragment.getViewModel().state.d() as EmoticonState?
                val dialog: BaseDialogFragment
                val manager: L
                val tag: String
                // A locked state opens an unlock dialog and a not-downloaded state opens a loading
                // dialog; both get the fragment as resourceOwner, the manager from u() and their
                // own tag, and meet at the single m0 call below.
                if (state is LockedState) {
                    val unlockFragment = UnlockFragment()
                    dialog = unlockFragment
                    unlockFragment.resourceOwner = fragment
                    manager = fragment.u()
                    tag = "unlock_emoticon"
                } else {
                    // Any state other than locked or not-downloaded ends the click here; only
                    // ReadyState does work first, by applying the emoticon.
                    if (state !is NotDownloadedState) {
                        if (state is ReadyState) {
                            fragment.getViewModel().applyEmoticon()
                        }
                        return
                    }
                    val loadingFragment = LoadingDialogFragment()
                    dialog = loadingFragment
                    loadingFragment.resourceOwner = fragment
                    manager = fragment.u()
                    tag = "download_emoticon"
                }
                dialog.m0(manager, tag)
            }
            13 -> {
                val activity = target as KeyboardEditorBaseActivity
                activity.startActivity(Intent(activity, KeyboardSetupDialogActivity::class.java))
            }
            14 -> (target as KeyboardMakerChoiceActivity).B().c()
            15 -> {
                val fragment = target as ColorPickerFragment
                // binding!! throws NullPointerException if the fragment's binding is null at click
                // time.
                val color = (fragment.binding!! as ColorPickerFragmentBinding).colorPickerView.color
                val size = fragment.getSelectedSize()
                val corner = fragment.getSelectedCorner()
                // The color, size and corner go out as three pairs keyed "color", "size" and
                // "conor" under the request key "pick_color_key", so anything reading them must
                // use these exact strings.
                H7.c_2.q(
                    fragment,
                    "pick_color_key",
                    F7.i_2.c(Pair("color", color), Pair("size", size), Pair("conor", corner))
                )
                fragment.f0()
            }
            16 -> {
                val delegate = target as V9.d_2
                val editText = delegate.i
                // With no EditText bound, the click does nothing; otherwise the text is cleared
                // before q() runs.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            17 -> (target as V9.k_2).u()
            18 -> {
                val delegate = target as V9.w_2
                val editText = delegate.f
                if (editText != null) {
                    // The cursor end is saved first because replacing the transformation method
                    // can move the cursor, and it is put back afterwards.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.f
                    // A field currently masked by PasswordTransformationMethod becomes plain text,
                    // and a field in any other state, including none, becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and setSelection is
                    // skipped in that case.
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            19 -> (target as WatermarkDialog).f0()
            20 -> {
                val holder = target as Z3.v_2
                // AccessibilityEvent.TYPE_ANNOUNCEMENT
                view.sendAccessibilityEvent(16384)
                val listener = holder.v
                // If z was never set, this throws UninitializedPropertyAccessException before the
                // listener v runs, although the accessibility event above has already been sent.
                val item = holder.z
                    ?: throw UninitializedPropertyAccessException("lateinit property emojiViewItem has not been initialized")
                listener.invoke(holder, item)
            }
            21 -> {
                val sheet = target as ColorPickerSheet
                // The color is read from the picker view at click time; with no listener set, the
                // click has no further effect.
                val color = (sheet.binding!! as ColorPickerSheetBinding).colorPickerView.color
                sheet.listener?.onColorPicked(color)
            }
            22 -> {
                val holder = target as ColorViewHolder
                // The color passed on is whatever the holder's SolidView currently shows.
                holder.onColorClick.invoke((holder.binding.colorView as SolidView).color)
            }
            23 -> {
                (target as com.google.android.material.datepicker.j_2).m0()
                throw NullPointerException()
            }
            24 -> {
                val holder = target as ItemViewHolder
                holder.onItemClick?.invoke(holder.b())
            }
            25 -> (target as ThemePreviewDialog).f0()
            // Hands the target to a function on its own class instead of calling a member on the
            // instance.
            26 -> l1.o_2.a(target as l1.o_2)
            27 -> {
                val controlView = (target as l1.f_2).g
                val player = controlView.D0
                // This branch and the last one act only when a player is set and p(29) returns
                // true for it; otherwise the click is ignored.
                if (player != null && (player as C8.m_2).p(29)) {
                    // The current parameters are copied into a builder, two of its values are
                    // changed, and the new result is passed back through k0.
                    val parameters = (controlView.D0 as v0.x_2).X()
                    val currentPlayer = controlView.D0
                    r0.v_2.a
                    val builder = D0.i_2(parameters)
                    builder.a(1)
                    builder.h(1)
                    val newParameters = builder.d()
                    (currentPlayer as v0.x_2).k0(newParameters)
                    val string = controlView.resources.getString(2132017453)
                    (controlView.x.f as Array<String>)[1] = string
                    controlView.G.dismiss()
                }
            }
            28 -> {
                val item = target as l1.j_2
                // Row 0 uses adapter y and row 1 uses adapter E, both shown through e() at anchor
                // V; any other row only dismisses G and returns.
                val position = item.b()
                val controlView = item.x
                val anchor = controlView.V
                val adapter: RecyclerView.Adapter<*>
                if (position == 0) {
                    adapter = controlView.y
                } else {
                    if (position != 1) {
                        controlView.G.dismiss()
                        return
                    }
                    adapter = controlView.E
                }
                controlView.e(adapter, anchor)
            }
            else -> {
                // Every id not matched above lands here, whether it is 29 or higher or negative.
                // Like id 27, it rebuilds the player parameters, but it sets different builder
                // values and leaves the label array alone.
                val controlView = (target as l1.f_2).g
                val player = controlView.D0
                if (player != null && (player as C8.m_2).p(29)) {
                    val parameters = (controlView.D0 as v0.x_2).X()
                    val currentPlayer = controlView.D0
                    val builder = D0.i_2(parameters)
                    builder.a(3)
                    builder.u = -3
                    val newParameters = builder.d()
                    (currentPlayer as v0.x_2).k0(newParameters)
                    controlView.G.dismiss()
                }
            }
        }
    }
}
