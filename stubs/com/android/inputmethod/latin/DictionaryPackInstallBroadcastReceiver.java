// Stands in for the keyboard engine's receiver of installed dictionary packs (AOSP LatinIME, served
// by no registry here), the type app/platform/PlatformApi registers. The keyboard here has no
// dictionaries, so it has nothing to reload and LatinIME does not register it.
package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DictionaryPackInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
