/*
 * Drives a per-letter font builder. loadLetter collects the matching glyph from every repository
 * font as candidates, chooseLetter stores the picked glyph on the current letter, and
 * selectNextLetter moves on to an unchosen letter. Results reach the screen through LiveData: the
 * candidates with their selected position, the shift flag, the letter list and the selected index.
 * A one-shot refresh event fires once every letter is chosen. At start-up a tutorial event is
 * posted once when remote config allows it, and a DataStore flag records that it was shown.
 */
package zallerio.maker.support

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RemoteConfigHelper
import androidx.datastore.preferences.core.edit
import app.data.store.getAppDataStore2
import app.font.Alphabet
import app.font.ZalleRioRepository
import app.loader.CompletionEvent
import app.state.ExceptionHandlerImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ZalleRioMakerViewModel(application: Application) : AndroidViewModel(application) {
    private val letters = MutableLiveData<Boolean>()
    val lettersLive: LiveData<Boolean> get() = letters
    val letterList = MutableLiveData<List<LetterResult>>()
    val letterListLive: LiveData<List<LetterResult>> get() = letterList
    private val selectedIndex = MutableLiveData<Int>()
    val selectedIndexLive: LiveData<Int> get() = selectedIndex
    /**
     * Stays "a" until loadLetter replaces it. selectNextLetter and chooseLetter both match letters
     * against this value.
     */
    var selectedLetter = "a"
        private set
    private val letterListAndIndex = MutableLiveData<Pair<List<String>, Int>>()
    val letterListAndIndexLive: LiveData<Pair<List<String>, Int>> get() = letterListAndIndex
    private val refreshEvent = MutableLiveData<CompletionEvent>()
    val refreshEventLive: LiveData<CompletionEvent> get() = refreshEvent
    private val tutorialEvent = MutableLiveData<CompletionEvent>()
    val tutorialEventLive: LiveData<CompletionEvent> get() = tutorialEvent

    private val handler = ExceptionHandlerImpl(CoroutineExceptionHandler, 24)

    init {
        viewModelScope.launch(handler) {
            val enabled =
                RemoteConfigHelper.getBoolean("cool_font_diy_tutorial_guide", true)
            if (!enabled) return@launch
            val key = booleanPreferencesKey("cool_font_diy_tutorial_shown")
            val dataStore = application.getAppDataStore2()
            val shown = dataStore.data.first()[key]
            // The key is absent on first launch, so null counts as not shown.
            if (shown != true) {
                tutorialEvent.value = CompletionEvent(Unit)
                // The flag is written after posting, so later view models skip the tutorial.
                dataStore.edit { it[key] = true }
            }
        }
    }

    /**
     * Prefers the first unchosen letter after the current one and otherwise wraps to the earliest
     * unchosen one before it. For example, with b, c current, d chosen and e, it picks e; if e
     * were chosen too, it picks b. When nothing qualifies, nothing changes.
     */
    fun selectNextLetter() {
        val list = letterList.value ?: return
        var next: LetterResult? = null
        var nextIndex = -1
        var foundSelected = false
        for ((index, letter) in list.withIndex()) {
            // Before the current letter is found, only the first candidate is kept. After it is
            // found, any match replaces that fallback and ends the scan.
            if (next == null || foundSelected) {
                if (letter.rawLetter != selectedLetter && !letter.chosen) {
                    next = letter
                    nextIndex = index
                    if (foundSelected) break
                }
            }
            if (!foundSelected && letter.rawLetter == selectedLetter) {
                foundSelected = true
            }
        }
        if (next != null) {
            loadLetter(next)
            selectedIndex.value = nextIndex
        }
    }

    /**
     * The fold marks the current letter as chosen and carries the accumulator through unchanged
     * for it. Only the other letters can clear allChosen.
     */
    fun chooseLetter(result: String) {
        letterList.value?.let { list ->
            val allChosen = list.fold(true) { allChosen, letter ->
                if (letter.rawLetter == selectedLetter) {
                    letter.coolLetter = result
                    letter.chosen = true
                    allChosen
                } else {
                    allChosen && letter.chosen
                }
            }
            // The letters are changed in place, so assigning the same list again is what notifies
            // observers.
            letterList.value = list
            if (allChosen) {
                refreshEvent.value = CompletionEvent(Unit)
            }
        }
        // This runs even when the list is null, in which case selectNextLetter returns at once.
        selectNextLetter()
    }

    fun loadLetter(letter: LetterResult) {
        viewModelScope.launch(handler) {
            val previewText = letter.rawLetter
            val coolText = letter.coolLetter
            selectedLetter = previewText
            val allFonts = ZalleRioRepository.loadFonts(0, getApplication<Application>())
            // Index 0 is always the plain letter. A letter found in none of the alphabets
            // therefore gets no font glyphs, only itself.
            val candidates = ArrayList<String>().apply { add(previewText) }
            val numberIndex = Alphabet.numbers.indexOf(previewText)
            val lowerIndex = Alphabet.lowerLetters.indexOf(previewText)
            val upperIndex = Alphabet.upperLetters.indexOf(previewText)
            for (font in allFonts) {
                val fontText = when {
                    // Numbers are checked first, then lowercase, then uppercase. Fonts without
                    // that glyph are skipped.
                    numberIndex != -1 -> font.numbers?.getOrNull(numberIndex)
                    lowerIndex != -1 -> font.lowerLetters?.getOrNull(lowerIndex)
                    upperIndex != -1 -> font.upperLetters?.getOrNull(upperIndex)
                    else -> continue
                } ?: continue
                candidates.add(fontText)
            }
            // Selects the stored glyph's position, or the plain letter at 0 when it isn't found,
            // for example while coolLetter is still empty.
            letterListAndIndex.value = candidates to
                    candidates.indexOf(coolText).coerceAtLeast(0)
            letters.value = upperIndex != -1
        }
    }

    companion object {
        val defaultPreviewText =
            listOf("M", "y", " ", "C", "o", "o", "l", " ", "F", "o", "n", "t")
    }
}
