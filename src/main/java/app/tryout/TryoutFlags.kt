package app.tryout

/** Whether a try-out screen (keyboard or styled font) is in front. */
object TryoutFlags {
    @JvmField
    var visible = false
}
