/*
 * Lets the user build a custom letter set. On layout it fills the view model's letter list with
 * one entry per digit, lowercase letter and uppercase letter, in that order. Each entry is either
 * blank or filled from a ZalleRio passed under "cool_font", and the view model's selected letter
 * is then loaded. View clicks and view model updates go to helper objects built from this activity
 * and an index. openDetail packs the current list into a new ZalleRio and launches a detail screen
 * through resultLauncher. onCreate wires back handling and the "discard_changes" result listener,
 * and onResume shows and loads ads.
 */
package com.syrovio.zallerio.ui.maker

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.binding.base.ViewSource
import app.action.ActionDispatcher
import adhelper.BannerHelper
import ads.BannerAds
import ads.NativeAds
import adunits.CoolFontLoader
import adunits.FontPreloadTask
import adunits.GroupBanner
import app.font.Alphabet
import app.base3.BaseActivity
import app.ui.binding.FontListBinding
import app.emoticon.BackPressHandler
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.Lock
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity
import com.syrovio.zallerio.ui.detail.ZalleRioDialogDetailActivity
import app.api.RemoteConfigHelper
import app.picker.ui.PathAdapter
import app.state.LiveDataObserver
import zallerio.maker.support.ZalleRioMakerViewModel
import zallerio.maker.support.LetterResult
import zallerio.maker.support.MakerClickListener
import zallerio.maker.support.MakerLetterHandler
import zallerio.maker.support.MakerResultCallback
import zallerio.maker.support.PreviewAdapter
import app.util2.AppUtils
import java.security.SecureRandom

class ZalleRioMakerActivity : BaseActivity<ViewSource>() {

    /**
     * The viewModels delegate is lazy, so the view model is created on first access and then
     * reused by every later read of viewModel.
     */
    private val viewModelDelegate = viewModels<ZalleRioMakerViewModel>()

    val viewModel: ZalleRioMakerViewModel
        get() = viewModelDelegate.value
    val letterAdapter = PathAdapter()
    val previewAdapter = PreviewAdapter(0, 0.toByte())
    val backCallback = BackPressHandler(this, 6)
    /**
     * Registration for activity results has to happen before the activity is started, which is why
     * this is a property initializer and not a call made later.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MakerResultCallback(this))

    override fun createBinding(): ViewSource {
        return FontListBinding.inflate(layoutInflater)
    }

    override fun getRootLayout(): FrameLayout {
        // This cast and the others rely on createBinding always returning a FontListBinding.
        return (binding as FontListBinding).container
    }
    override fun initViews() {
        (binding as FontListBinding).icon.setOnClickListener(MakerClickListener(this, 0))
        (binding as FontListBinding).actionIcon.setOnClickListener(MakerClickListener(this, 1))
        (binding as FontListBinding).labelText.setOnClickListener(MakerClickListener(this, 2))
        (binding as FontListBinding).footerText.setOnClickListener(MakerClickListener(this, 3))
        letterAdapter.onItemClick = ActionDispatcher(this, 10)
        previewAdapter.onItemClick = MakerLetterHandler(this, 3)
        // Each observer is tied to this activity's lifecycle, so its handler only receives updates
        // while the activity is active.
        viewModel.lettersLive.observe(this, LiveDataObserver(16, MakerLetterHandler(this, 4)))
        viewModel.letterListLive.observe(this, LiveDataObserver(16, MakerLetterHandler(this, 5)))
        viewModel.selectedIndexLive.observe(this, LiveDataObserver(16, MakerLetterHandler(this, 6)))
        viewModel.letterListAndIndexLive.observe(this, LiveDataObserver(16, MakerLetterHandler(this, 0)))
        viewModel.refreshEventLive.observe(this, LiveDataObserver(16, MakerLetterHandler(this, 1)))
        viewModel.tutorialEventLive.observe(this, LiveDataObserver(16, MakerLetterHandler(this, 2)))
    }

    override fun onLayoutReady() {
        (binding as FontListBinding).secondaryList.setHasFixedSize(true)
        (binding as FontListBinding).list.setHasFixedSize(true)
        (binding as FontListBinding).secondaryList.setAdapter(letterAdapter)
        (binding as FontListBinding).list.setAdapter(previewAdapter)
        (binding as FontListBinding).labelText.setEnabled(false)
        // Both the old and new positions are notified so that both rows rebind. For example, if
        // selectedIndex was 3, rows 3 and 10 redraw. If it was already 10, nothing is notified.
        val prevIndex = letterAdapter.selectedIndex
        if (prevIndex != 10) {
            letterAdapter.selectedIndex = 10
            letterAdapter.notifyItemChanged(prevIndex)
            letterAdapter.notifyItemChanged(10)
        }
        (binding as FontListBinding).secondaryList.scrollToPosition(8)

        // A null extra means no font was passed in, which selects the blank-list branch.
        val existingFont = intent.getParcelableExtra<ZalleRio?>("cool_font")
        var initialLetter: LetterResult? = null
        val vm = viewModel
        if (existingFont == null) {
            // Entries are added in the order digits, then lowercase, then uppercase, each with an
            // empty styled glyph.
            val defaultList = mutableListOf<LetterResult>()
            for (letter in Alphabet.numbers) {
                defaultList.add(LetterResult(letter, ""))
            }
            for (letter in Alphabet.lowerLetters) {
                defaultList.add(LetterResult(letter, ""))
            }
            for (letter in Alphabet.upperLetters) {
                defaultList.add(LetterResult(letter, ""))
            }
            vm.letterList.value = defaultList
            val selectedLetter = viewModel.selectedLetter
            // The selected letter is loaded with an empty glyph and is not looked up in the list.
            viewModel.loadLetter(LetterResult(selectedLetter, ""))
        } else {
            val letterList = mutableListOf<LetterResult>()
            // The offset indexes the font's array in the same order as the Alphabet list. A null
            // array, or one shorter than the alphabet, yields "" for the missing positions. For
            // example, a font with 20 lowercase glyphs leaves the 21st letter onward blank.
            var digitOffset = 0
            for (digitChar in Alphabet.numbers) {
                val offset = digitOffset++
                val cool = existingFont.numbers?.getOrNull(offset) ?: ""
                val item = LetterResult(digitChar, cool)
                letterList.add(item)
                // If several entries match, the last one across the three loops wins. If none
                // match, initialLetter stays null.
                if (item.rawLetter == vm.selectedLetter) {
                    initialLetter = item
                }
            }
            var lowerOffset = 0
            for (lowerChar in Alphabet.lowerLetters) {
                val offset = lowerOffset++
                val cool = existingFont.lowerLetters?.getOrNull(offset) ?: ""
                val item = LetterResult(lowerChar, cool)
                letterList.add(item)
                if (item.rawLetter == vm.selectedLetter) {
                    initialLetter = item
                }
            }
            var upperOffset = 0
            for (upperChar in Alphabet.upperLetters) {
                val offset = upperOffset++
                val cool = existingFont.upperLetters?.getOrNull(offset) ?: ""
                val item = LetterResult(upperChar, cool)
                letterList.add(item)
                if (item.rawLetter == vm.selectedLetter) {
                    initialLetter = item
                }
            }
            vm.letterList.value = letterList
            // When no entry matches the selected letter, the list is still published but no letter
            // is loaded.
            val letter = initialLetter ?: return
            vm.loadLetter(letter)
        }
    }

    // Styled glyph chosen for a raw letter, or the raw letter itself when none is set.
    private fun resolveLetter(results: List<LetterResult>, rawLetter: String): String {
        // The first matching entry wins. A missing or empty glyph falls back to the raw letter, so
        // ("a", "") resolves to "a".
        val coolLetter = results.firstOrNull { it.rawLetter == rawLetter }?.coolLetter
        return if (coolLetter.isNullOrEmpty()) rawLetter else coolLetter
    }

    fun openDetail() {
        val font: ZalleRio?
        val list = viewModel.letterList.value
        // Without a letter list no font is built, and the method returns before launching
        // anything.
        if (list == null) {
            font = null
        } else {
            // Random 16-byte id written as 32 hex characters.
            val randomBytes = ByteArray(16)
            SecureRandom().nextBytes(randomBytes)
            val idBuilder = StringBuilder(32)
            for (i in 0 until 16) {
                // Masking with 0xff maps a negative byte into 0..255, and single-digit results are
                // zero-padded. For example, byte -1 becomes "ff" and byte 10 becomes "0a".
                val hex = Integer.toHexString(randomBytes[i].toInt() and 0xff)
                if (hex.length == 1) {
                    idBuilder.append('0')
                }
                idBuilder.append(hex)
            }
            val id = idBuilder.toString()
            val labelBuilder = StringBuilder()
            // The label follows the default preview text, with each raw letter replaced by its
            // styled glyph where one is set.
            for (rawLetter in ZalleRioMakerViewModel.defaultPreviewText) {
                labelBuilder.append(resolveLetter(list, rawLetter))
            }
            val label = labelBuilder.toString()
            // The arrays follow Alphabet order, the same order onLayoutReady uses to read a passed
            // font back by offset, so each glyph returns to its letter.
            val lower = Alphabet.lowerLetters.map { resolveLetter(list, it) }.toTypedArray()
            val upper = Alphabet.upperLetters.map { resolveLetter(list, it) }.toTypedArray()
            val numbers = Alphabet.numbers.map { resolveLetter(list, it) }.toTypedArray()
            font = ZalleRio(
                id,
                label,
                lower,
                upper,
                numbers,
                Lock.VIDEO,
                "diy"
            )
        }
        if (font == null) {
            return
        }
        // When the flag is missing the default false applies, and ZalleRioDetailActivity is used.
        val detailActivityClass = if (RemoteConfigHelper.getBoolean(
                "cf_dialog_detail", false
            )
        ) {
            ZalleRioDialogDetailActivity::class.java
        } else {
            ZalleRioDetailActivity::class.java
        }
        val detailIntent = Intent(this, detailActivityClass)
        // This is the same "cool_font" key that onLayoutReady reads.
        detailIntent.putExtra("cool_font", font)
        // Launching through resultLauncher routes the detail screen's result to
        // MakerResultCallback.
        AppUtils.launch(resultLauncher, detailIntent)
        CoolFontLoader.instance.show(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the banner is shown and the loads repeat each time the
        // user returns to this screen.
        BannerHelper.show(BannerAds.instance, this, (binding as FontListBinding).header, true)
        NativeAds.instance.load(this, null)
        GroupBanner.instance.load(this, null)
        FontPreloadTask.instance.load(this, null)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this activity's lifecycle and is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        // This listens for results under the "discard_changes" key while this activity is active.
        // It uses a separate MakerResultCallback instance from the one given to resultLauncher.
        supportFragmentManager
            .setFragmentResultListener("discard_changes", this, MakerResultCallback(this))
    }
}
