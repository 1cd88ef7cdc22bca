package app.keyboard.diff

/**
 * Unlock and download state of a detail item (theme, wallpaper, font, emoticon, hashtag). An item
 * goes from LockedState to ClearEvent once unlocked, then through ColorChangedEvent while it is
 * fetched, and ends in AppliedState.
 */
abstract class EmoticonState

/** The item still has to be unlocked. */
object LockedState : EmoticonState()

/** Unlocked but not downloaded yet. */
object ClearEvent : EmoticonState()

/** Downloading; progress runs from 1 to 99. */
data class ColorChangedEvent(val progress: Int) : EmoticonState()

/** Downloaded and ready to apply. */
object AppliedState : EmoticonState()

/** Some work is under way, so new requests are ignored. */
object LoadingState : EmoticonState()

/** The keyboard was opened to try the item out. */
object TryoutState : EmoticonState()
