package loader

import android.content.Context
import app.download.downloadAndExtract
import com.syrovio.keyboard.theme.solid.SolidTheme

/**
 * Downloads and extracts the theme's key backgrounds and stores the folder in
 * extractedKeyBgsPath. Returns true when the theme has extracted key backgrounds afterwards.
 */
suspend fun SolidTheme.extractSolidTheme(context: Context): Boolean {
    val path = downloadAndExtract(context, keyBgsDownloadUrl) ?: return false
    extractedKeyBgsPath = path
    return true
}
