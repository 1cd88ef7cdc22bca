package event

import app.emoticon.ShownBio

/** Asks the screen to offer the unlock of a locked item. */
class UnlockRequest(val item: ShownBio)
