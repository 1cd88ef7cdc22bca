/*
 * Drives the whole app under Robolectric through StartApp's helpers (startApp, settle, follow,
 * next), mostly checking what screens do when an ad request ends in no fill. In those cases the
 * splash still moves on, the banner slot stays empty, and the unlock sheets for a locked theme and
 * a locked wallpaper fall back to their button while the item stays locked. Ad outcomes are
 * observed by adding a Reports listener to an ad component just before the request and reading
 * what its onAdEvent collected. The remaining tests cover the one-time notification permission
 * request, a pushed notification leading to the wallpaper preview, the exit dialog's two lists,
 * and an intent_pack carried through MainActivity.
 */
package com.syrovio.wallpaper

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.ads.AdComponent
import app.ads3.AdStateListener
import app.data.store.appDataStore
import app.adunit.IntervalAdUnit
import app.keyboard.diff.LockedState
import app.fonts.FontListDialog
import app.loader.IntentPack
import app.preview.WallpaperPreviewDialog
import app.ui.binding.CardFrameBinding
import app.unlock.UnlockFragment
import banner.BannerAd
import com.google.android.material.tabs.TabLayout
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.wallpaper.StartApp.Companion.follow
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.push.FcmService
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.setting.SettingsActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rewarded.RewardedAds

/** App-wide: remote config reaches the ads, the reward gate, the permission, push and intent_pack. */
@RunWith(RobolectricTestRunner::class)
class AppWideTest {

    /** What an ad unit's scene reports back: here each load ends in the stand-in's no fill. */
    private class Reports : AdStateListener {
        /**
         * Each onAdEvent call appends "adId event", so a test can require exactly one report and
         * match its text. The other four callbacks record nothing.
         */
        val failures = mutableListOf<String>()
        override fun onAdLoadFailed(adId: String) {}
        override fun onAdClosed(adId: String) {}
        override fun onAdOpened(adId: String) {}
        override fun onAdClicked(adId: String) {}
        override fun onAdEvent(adId: String, event: String) { failures += "$adId $event" }
    }

    /**
     * Collects views of the given type, depth-first, each view before its children. A view that is
     * not VISIBLE is skipped together with its whole subtree, so hidden tabs and lists are never
     * matched.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        view.visibility != View.VISIBLE -> emptyList()
        else -> listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()
    }

    /** Taps "unlock" on the unlock sheet that [tap] opens on [screen], reporting what [ad]'s scene answers. */
    private fun unlock(screen: FragmentActivity, ad: AdComponent, tap: () -> Unit): Pair<UnlockFragment, Reports> {
        tap()
        settle(1)
        // single() fails if the tap opened no unlock sheet or more than one.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<UnlockFragment>().single()
        // Adding the listener only after the sheet is open means the reports cover the request
        // made by the unlock tap. Each call adds one more listener to ad.
        val reports = Reports().also { ad.addListener(it) }
        sheet.binding!!.unlockView.performClick()
        settle(1)
        return sheet to reports
    }

    private fun assertBackOnItsButton(sheet: UnlockFragment, reports: Reports, oid: Any?) {
        // Exactly one report must arrive, beginning with the unit's oid and the no-fill text. The
        // whole list is the assertion message, so an unexpected report shows up in the failure.
        assertTrue(reports.failures.toString(), reports.failures.single().startsWith("$oid code: 3, message: No fill."))
        // After the failed request, the sheet shows its unlock label again and hides its progress
        // bar.
        assertEquals(View.VISIBLE, sheet.binding!!.unlockTV.visibility)
        assertEquals(View.GONE, sheet.binding!!.adLoadingPb.visibility)
    }

    @Test
    fun theSplashGoesOnWithoutWaitingOutItsAd() {
        // The main looper's clock stands still: the splash's 5 s ad timeout can't be what lets it go on.
        assertTrue(startApp(Duration.ZERO) is MainActivity)
    }

    @Test
    fun aBannerSlotWithNoAdIsHidden() {
        val main = startApp() as MainActivity
        // Registered before main is resumed again, so the single expected report is the
        // main_banner load that follows.
        val reports = Reports().also { BannerAd.addListener(it) }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        settle(1)
        assertTrue(reports.failures.toString(), reports.failures.single().startsWith("main_banner code: 3, message: No fill."))
        val slot = (main.binding as CardFrameBinding).adLayout
        // With no ad, the slot keeps no child and lays out to zero height.
        assertEquals(0, slot.childCount)
        assertEquals(0, slot.height)
    }

    @Test
    fun unlockingALockedThemeAsksForTheRewardAdAndLeavesItLocked() {
        val main = startApp() as MainActivity
        // Selects the tab titled "Colors" in the one visible TabLayout. single() fails if there
        // are none or several.
        views(main.window.decorView, TabLayout::class.java).single().let { tabs ->
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Colors" }.select()
        }
        settle()
        // Picks the one visible list whose current items include a video-locked keyboard theme,
        // then the one laid-out row bound to such a theme.
        val list = views(main.window.decorView, RecyclerView::class.java)
            .single { (it.adapter as? ListAdapter<*, *>)?.currentList?.any { item -> item is KeyboardTheme && item.hasVideoLock } == true }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { ((list.adapter as ListAdapter<*, *>).currentList[list.getChildAdapterPosition(it)] as KeyboardTheme).hasVideoLock }
        row.performClick()
        // The row's click only records a started intent. The detail screen is built here from that
        // intent.
        val detail = Robolectric.buildActivity(KeyboardDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(1)
        // For a theme, the unlock tap on the detail's title requests IntervalAdUnit, whose oid the
        // report must begin with.
        val (sheet, reports) = unlock(detail, IntervalAdUnit) { detail.binding.titleText.performClick() }
        assertBackOnItsButton(sheet, reports, IntervalAdUnit.oid)
        assertEquals(LockedState, detail.viewModel.installState.value)
    }

    @Test
    fun unlockingALockedWallpaperAsksForTheRewardAdAndLeavesItLocked() {
        // The wallpaper_key extra makes main show the wallpaper preview dialog under the tag push.
        // Its title then starts the wallpaper detail.
        val main = startApp { putExtra("wallpaper_key", "photo_pink") } as MainActivity
        settle()
        (main.supportFragmentManager.findFragmentByTag("push") as WallpaperPreviewDialog).binding!!.titleText.performClick()
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The preview takes taps once the detail knows whether the wallpaper is locked.
        repeat(20) { if (detail.viewModel.state.value == null) { settle(1); Thread.sleep(400) } }
        // Here the reward request goes to RewardedAds instead of IntervalAdUnit.
        val (sheet, reports) = unlock(detail, RewardedAds) { detail.binding.wallpaperPreview.performClick() }
        assertBackOnItsButton(sheet, reports, RewardedAds.oid)
        assertEquals(LockedState, detail.viewModel.state.value)
    }

    @Test
    fun theNotificationPermissionIsRequestedOnce() {
        // As on a new install: the app's data store (one per test run) has not recorded a request yet.
        runBlocking { RuntimeEnvironment.getApplication().appDataStore.edit { it.remove(booleanPreferencesKey("requested_notification_permission")) } }
        val first = startApp()
        // The first start asks for POST_NOTIFICATIONS alone. Once that request is recorded, a
        // second start asks for nothing.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(first).lastRequestedPermission?.requestedPermissions?.toList())
        val again = startApp()
        assertNull(shadowOf(again).lastRequestedPermission)
    }

    @Test
    fun aPushedWallpaperShownAsANotificationOpensItsPreview() {
        val app = RuntimeEnvironment.getApplication()
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "A new wallpaper").putExtra("wallpaper_key", "photo_blue")
        // The push intent is handed to FcmService through startCommand, and exactly one
        // notification must then be posted.
        Robolectric.buildService(FcmService::class.java, push).create().startCommand(0, 1)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        shown.contentIntent.send()
        // Sending the notification's content intent starts an activity. follow builds that
        // activity, which must be main showing the preview dialog under push.
        val main = follow(shadowOf(app).nextStartedActivity) as MainActivity
        settle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("push") is WallpaperPreviewDialog)
    }

    @Test
    fun theExitDialogListsTheServedThemesAndWallpapers() {
        val main = startApp() as MainActivity
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        // Back on main opens the dialog tagged redeem instead of leaving. Its second and third
        // lists must each hold two items.
        val lists = (main.supportFragmentManager.findFragmentByTag("redeem") as FontListDialog).binding!!
        assertEquals(2, lists.secondList.adapter!!.itemCount)
        assertEquals(2, lists.thirdList.adapter!!.itemCount)
    }

    @Test
    fun anIntentPackFromTheAppReachesItsScreenButNotOneOnTheLauncher() {
        // The pack names SettingsActivity and carries a from extra of "pack". Through the launcher
        // start it leaves main in place.
        val pack = IntentPack(Bundle().apply { putString("from", "pack") }, SettingsActivity::class.java.name)
        // Any app may start the launcher; the screen the pack names isn't exported.
        assertTrue(startApp { putExtra("intent_pack", pack) } is MainActivity)
        val main = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // Started from within the app, main follows the pack to SettingsActivity, and the pack's
        // bundle arrives as that screen's extras.
        val screen: Activity = follow(main.putExtra("intent_pack", pack))
        assertTrue(screen is SettingsActivity)
        assertEquals("pack", screen.intent.getStringExtra("from"))
    }
}
