/*
 * A dialog fragment that asks for a 1 to 5 star rating, then either sends the user to the store
 * listing or collects feedback text by email. The star and button clicks write RateViewModel data.
 * Observers wired in setupListeners route each change to RateDialogCallback, which updates the
 * views and sets result. On dismissal, result is handed to onDismissListener.
 */
package app.rate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.base.BindingDialogFragment
import androidx.core.widget.doAfterTextChanged
import app.state.LiveDataObserver
import app.ui.binding.ImageGroupCardBinding
import app.util.DensityUtils
import app.util.EventObserver

class RateDialogFragment : BindingDialogFragment<ImageGroupCardBinding>() {
    /**
     * The view model is scoped to this fragment, and creating it marks the dialog as shown in
     * preferences.
     */
    val viewModel: RateViewModel by viewModels()
    var onDismissListener: ((Int) -> Unit)? = null
    /**
     * Outcome reported on dismissal: 0 unless a path changes it, 1 after opening the store
     * listing, 2 after the feedback email is handed off, 3 after the close button.
     */
    var result: Int = 0
    /**
     * Assigned in initViews. It must be set before the rating observer first runs, because
     * RateDialogCallback reads it.
     */
    lateinit var starViews: List<AppCompatImageView>

    /**
     * Binds views by hand. The cast to CardView below throws if the layout root is a different
     * type.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ImageGroupCardBinding {
        val root = layoutInflater.inflate(R.layout.rate_dialog_fragment, container, false)
        // Every listed view is required; the first missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageView)
            ?: missingView(R.id.imageView)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.titleText)
            ?: missingView(R.id.titleText)
        // headerIcon is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.headerIcon)
            ?: missingView(R.id.headerIcon)
        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.subtitleText)
            ?: missingView(R.id.subtitleText)
        val group = ViewBindings.findChildViewById<Group>(root, R.id.group)
            ?: missingView(R.id.group)
        val firstIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.first_icon)
            ?: missingView(R.id.first_icon)
        val secondIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.second_icon)
            ?: missingView(R.id.second_icon)
        val thirdIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.third_icon)
            ?: missingView(R.id.third_icon)
        val fourthIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.fourth_icon)
            ?: missingView(R.id.fourth_icon)
        val fifthIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.fifth_icon)
            ?: missingView(R.id.fifth_icon)
        val inputText = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.inputText)
            ?: missingView(R.id.inputText)
        return ImageGroupCardBinding(
            root as CardView,
            imageView,
            titleText,
            subtitleText,
            group,
            firstIcon,
            secondIcon,
            thirdIcon,
            fourthIcon,
            fifthIcon,
            inputText
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default window background is removed and the width is the screen width minus m_16 on
        // each side. For example, a 1080 px screen with a 48 px margin gives 984 px, with
        // wrap-content height.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(null)
            val margin = resources.getDimensionPixelSize(R.dimen.m_16)
            window.setLayout(DensityUtils.screenWidth - (margin * 2), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initViews() {
        val b = binding!!
        // List order maps index to rating, so the first icon is 1 star and the fifth is 5.
        starViews = listOf(b.firstIcon, b.secondIcon, b.thirdIcon, b.fourthIcon, b.fifthIcon)
        starViews.forEachIndexed { index, view ->
            // Star indices are zero-based and ratings run 1..5.
            view.setOnClickListener { viewModel.ratingData.setValue(index + 1) }
        }
    }

    override fun setupListeners() {
        val b = binding!!
        // The image view acts as the close button (tag 0) and the title text as the confirm button
        // (tag 1). That is why the callbacks toggle titleText.isEnabled.
        b.imageView.setOnClickListener(RateDialogButtonListener(0, this))
        b.titleText.setOnClickListener(RateDialogButtonListener(1, this))
        // Rating is a state value and goes through LiveDataObserver. The four CompletionEvent
        // streams go through EventObserver.
        viewModel.rating.observe(viewLifecycleOwner, LiveDataObserver(RateDialogCallback(0, this)))
        viewModel.sendResult.observe(viewLifecycleOwner, EventObserver(1, RateDialogCallback(1, this)))
        viewModel.feedback.observe(viewLifecycleOwner, EventObserver(1, RateDialogCallback(2, this)))
        viewModel.submit.observe(viewLifecycleOwner, EventObserver(1, RateDialogCallback(3, this)))
        // Confirm is enabled only while there is feedback text.
        b.inputText.doAfterTextChanged { b.titleText.isEnabled = !it.isNullOrEmpty() }
        viewModel.dismiss.observe(viewLifecycleOwner, EventObserver(1, RateDialogCallback(4, this)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside the dialog does not close it, so closing normally comes through the close
        // button or the dismiss event.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path and passes the current result, 0 if nothing set it.
        onDismissListener?.invoke(result)
    }
}
