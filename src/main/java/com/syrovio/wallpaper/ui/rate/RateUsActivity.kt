/*
 * Hosts the rate dialog fragment under the tag "rate" in a secure window and finishes itself once
 * the dialog calls back.
 */
package com.syrovio.wallpaper.ui.rate

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import app.rate.RateDialogFragment

public class RateUsActivity : AppCompatActivity() {
    companion object

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks screenshots and screen recording
        this.getWindow().setFlags(8192, 8192)
        val dismissListener: (Int) -> Unit = { finish() }
        val fragmentManager: FragmentManager = this.supportFragmentManager
        // A fragment restored under the tag after recreation is reused and only gets the listener
        // again. show runs only when none exists, so no second dialog is added.
        val restored: RateDialogFragment? = fragmentManager.findFragmentByTag("rate") as? RateDialogFragment
        val dialogFragment: RateDialogFragment = restored ?: RateDialogFragment()
        dialogFragment.onDismissListener = dismissListener
        if (restored == null) dialogFragment.show(fragmentManager, "rate")
    }
}
