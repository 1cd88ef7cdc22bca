package app.host

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activity base: an AppCompatActivity that hosts the screens' fragments and pagers.
 */
open class HostActivity : AppCompatActivity()
