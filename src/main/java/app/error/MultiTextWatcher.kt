/*
 * Drives several text fields through one TextWatcher, with caseId picking the owner type and which
 * callback does the work. beforeTextChanged never acts. onTextChanged acts for case 0, which
 * publishes the text as a fragment result, and for any caseId above 4 or below 0, which refreshes
 * a SearchView. afterTextChanged handles cases 1 to 4 only. The owner is cast only when its case
 * runs, so a mismatched owner fails on the first edit.
 */
package app.error

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.databinding.ActivityKeyboardTryoutBinding
import app.databinding.ActivitySearchBinding
import app.util.AppCoroutineScope
import app.error.TextInputFragment
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity
import com.syrovio.wallpaper.ui.search.SearchActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

// Shared text watcher; caseId selects which owner and behaviour apply.
class MultiTextWatcher(val owner: Any, val caseId: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (caseId) {
            // Null text is sent as an empty string, so the "text_changed" result always carries a
            // String under "text".
            0 -> (owner as BaseFragment).run {
                val text = s?.toString() ?: ""
                setFragmentResult("text_changed", bundleOf("text" to text))
            }
            1, 2, 3, 4 -> {}
            else -> (owner as SearchView).run {
                // mUserQuery is read from the search field's own text rather than from s.
                mUserQuery = mSearchSrcTextView.text
                val empty = TextUtils.isEmpty(mUserQuery)
                updateSubmitButton(!empty)
                // voice button is shown only when enabled, expanded and the query is empty
                var visibility = View.GONE
                // When the voice button becomes visible, the go button is hidden, so the two are
                // never shown together by this branch.
                if (mVoiceButtonEnabled && !mIconified && empty) {
                    visibility = View.VISIBLE
                    mGoButton.visibility = View.GONE
                }
                mVoiceButton.visibility = visibility
                updateCloseButton()
                updateSubmitArea()
                val newText = s!!.toString()
                // The query listener fires only when the text differs from the last text seen, so
                // an edit that leaves the same string sends nothing; mOldQueryText is updated
                // either way.
                if (mOnQueryChangeListener != null && !TextUtils.equals(newText, mOldQueryText)) {
                    mOnQueryChangeListener?.onQueryTextChange(newText)
                }
                mOldQueryText = newText
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (caseId) {
            0 -> {}
            1 -> (owner as TextInputFragment).run {
                // The done button is enabled only while the field holds at least one character.
                binding.doneButton.isEnabled = !s.isNullOrEmpty()
            }
            // A non-empty query launches search on the view model's scope with the app dispatcher.
            // Clearing the field instead restores initialResults, or an empty list when there are
            // none.
            2 -> (owner as SearchActivity).run {
                (binding!! as ActivitySearchBinding).searchClose.visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE

                val query = s?.toString()
                viewModel.run {
                    if (!query.isNullOrEmpty()) {
                        viewModelScope.launch(AppCoroutineScope.dispatcher) { search(query) }
                    } else {
                        val list = initialResults ?: emptyList()
                        results.value = list
                    }
                }
            }
            3 -> (owner as TextInputLayout).run {
                // The label update is told not to animate while a saved state is being restored.
                updateLabelState(!restoringSavedState, false)
                // The counter and placeholder are refreshed only when their features are enabled.
                if (counterEnabled) {
                    updateCounter(s)
                }
                if (placeholderEnabled) {
                    updatePlaceholderText(s)
                }
            }
            4 -> {
                val s0 = s
                with((owner as KeyboardTryoutActivity)) {
                    // Show or hide the send icon based on whether there's text
                    (binding!! as ActivityKeyboardTryoutBinding).sendIV.visibility =
                        if (s0.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            else -> {}
        }
    }
}
