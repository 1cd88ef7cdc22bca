package app.keyboard.state

/**
 * Keyboard setup progress kept for the whole process.
 */
object SetupState {

    /**
     * Set once the setup screen has sent the user to the input method settings.
     */
    @JvmField
    var settingsOpened = false
}
