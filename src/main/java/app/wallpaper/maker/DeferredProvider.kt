/*
 * Bundles many unrelated deferred jobs into one zero-argument function object. The integer kind,
 * fixed at construction, picks the job, and the stored target is cast to whatever type that kind
 * expects. Some kinds build view-model factories, view bindings or a data file and return them.
 * Others run side effects such as sensor reads, analytics logging, closing a popup or starting a
 * load, and return Unit. Nothing is cached here, so every invoke repeats the work and returns a
 * fresh object. A target of the wrong type for its kind fails with ClassCastException.
 */
package app.wallpaper.maker

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.datastore.core.SingleProcessDataStore
import androidx.lifecycle.M_2
import androidx.lifecycle.a0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.PagedViewModelFactory
import app.analytics.events2.AttributionHelper
import app.analytics.logEvent
import app.data.store.getAppDataStore2
import app.dynamic.list.DynamicFragment
import app.keyboard.themelist.ThemeListFragment
import app.prefs.PrefKeys
import app.unlock.UnlockFragment
import app.unlock.UnlockViewModelFactory
import valrovia.PriorityValroVia
import cropx.databinding.CropXBinding
import cropx.databinding.CropXControlBinding
import com.syrovio.emoji.emojipicker.EmojiPickerView
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity
import com.syrovio.wallpaper.ui.maker.WallpaperMakerChoiceActivity
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity
import cropx.core.view.CropXView
import cropx.ui.CropXActivity
import cropx.ui.CropXControlActivity
import cropx.view.widget.HorizontalProgressWheelView
import emoji.picker.StickyVariantProvider
import kotlinx.coroutines.launch
import ragdoll.SensorDevice
import web.popup.PopupWebView
import wallpaper.element.ElementPickerFragment
import wallpaper.element.WallpaperViewModelFactory

/**
 * Both fields are fixed for the life of the instance. Any kind outside 0 to 15, negative values
 * included, falls to the last branch, which needs an ElementPickerFragment target.
 */
class DeferredProvider(
  /**
   * Target.
   */
  private val target: Any,
  /**
   * Provider kind.
   */
  private val kind: Int,
) : () -> Any? {

  /**
   * Shortcut that builds the kind-13 instance, so invoking it starts a load on the given scene.
   */
  constructor(scene: PriorityValroVia, tag: String) : this(scene, 13)

  /**
   * The result type depends on kind: a factory or binding for the construction kinds, a File for
   * kind 9 and Unit for kinds 1, 3, 12 and 13. A caller must know which kind it holds before
   * casting the result.
   */
  override fun invoke(): Any? {
    return when (kind) {
      // Kinds 0 and 5 both pass 103 to PagedViewModelFactory. They differ only in the host
      // activity type and the third argument, 0 here and 2 in kind 5.
      0 -> {
        val application = (target as WallpaperMakerChoiceActivity).application
        PagedViewModelFactory(103, application, 0)
      }
      1 -> {
        val device = target as SensorDevice
        // The angles array belongs to the device and getAngles refills it in place, so a reading
        // allocates no new array.
        val angles = device.angles
        device.sensor.getAngles(angles)
        // Orientation 1 swaps the axes and negates one of them. With angles 0, 0.1, 0.2 it passes
        // 1.2 and -0.3; any other orientation passes 0.6 and 0.6. With no listener set, the
        // reading is dropped.
        if (device.orientation == 1) {
          device.listener?.invoke(angles[2] * 6, -angles[1] * 3)
        } else {
          device.listener?.invoke(angles[1] * 6, angles[2] * 3)
        }
        Unit
      }
      2 -> (target as ParallaxWallpaperMakerActivity).viewModel.preview.current()
      3 -> {
        val context = target as Application
        // getOrPut creates the preference key only on first use and returns the cached key on
        // later calls.
        val key = AttributionHelper.eventKeys.getOrPut("aw_start") { PrefKeys.create("name") }
        val dataStore = context.getAppDataStore2()
        // The record runs on the helper's coroutine scope and is not awaited, so logEvent below
        // fires at once without waiting for the data-store write.
        AttributionHelper.scope.launch {
          AttributionHelper.record(dataStore, key, context, "aw_start")
        }
        logEvent("aw_start")
        Unit
      }
      4 -> {
        val fragment = target as ThemeListFragment
        // Category is 0 when the fragment has no arguments, and Bundle.getInt also gives 0 when
        // the key is absent.
        val category = fragment.arguments?.getInt("category") ?: 0
        val application = fragment.requireActivity().applicationContext as Application
        PagedViewModelFactory(category, application, 2)
      }
      5 -> {
        val application = (target as KeyboardMakerChoiceActivity).applicationContext as Application
        PagedViewModelFactory(103, application, 2)
      }
      6 -> (target as EmojiPickerView).emojiPickerItems
      // Stored as "key=value|key=value"; malformed entries map "" to "".
      7 -> (target as StickyVariantProvider).sharedPreferences
        .getString("pref_key_sticky_variant", null)
        ?.split("|")
        ?.associate { entry ->
          entry.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } ?: ("" to "")
        }
        ?.toMutableMap()
        ?: LinkedHashMap<String, String>()
      // When adDialog is null, the safe call hands null to the factory instead of throwing.
      8 -> UnlockViewModelFactory(
        (target as UnlockFragment).adDialog?.get(),
        target.requireActivity().applicationContext as Application,
      )
      9 -> {
        val store = target as SingleProcessDataStore<*>
        val file = store.produceFile()
        // The absolute path is the registry key, so two File objects with the same absolute path
        // count as the same file.
        val absolutePath = file.absolutePath
        // The check and the add run under one lock, so two stores racing for the same path cannot
        // both pass. The second one gets IllegalStateException from check.
        synchronized(SingleProcessDataStore.activeFilesLock) {
          val activeFiles = SingleProcessDataStore.activeFiles
          check(!activeFiles.contains(absolutePath)) {
            "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
          }
          activeFiles.add(absolutePath)
        }
        // The file is returned only after its path is registered in activeFiles.
        file
      }
      // Same factory as the fallback branch, but this kind passes true where that branch passes
      // false.
      10 -> WallpaperViewModelFactory(
        true,
        (target as DynamicFragment).requireActivity().applicationContext as Application,
      )
      11 -> M_2.f(target as a0_2)
      12 -> {
        val webView = target as PopupWebView
        webView.logTag()
        webView.close(true)
        Unit
      }
      13 -> {
        val scene = target as PriorityValroVia
        // The load starts only when the scene is not already loading and canLoad(null) allows it,
        // so repeated invokes during a load don't start a second one.
        if (!scene.isLoading && scene.canLoad(null)) {
          scene.load()
        }
        Unit
      }
      14 -> {
        // Inflated with no parent and the root then cast to RelativeLayout, so the layout's root
        // must be one.
        val view = (target as CropXActivity).layoutInflater.inflate(2131624017, null, false)
        // missingId always holds the id currently being looked up, and the chain stops at the
        // first null. For example, if the container is found but the CropXView is not, the message
        // names 2131427585.
        var missingId = 2131427567
        val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131427567)
        if (container != null) {
          missingId = 2131427585
          val cropXView = ViewBindings.findChildViewById<CropXView>(view, 2131427585)
          if (cropXView != null) {
            missingId = 2131428324
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131428324)
            if (toolbar != null) {
              missingId = 2131428325
              // This text view only has to exist; it is not passed into CropXBinding.
              if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131428325) != null) {
                return CropXBinding(view as RelativeLayout, container, cropXView, toolbar)
              }
            }
          }
        }
        // getResourceName turns the id into a readable name for the message. It throws
        // Resources.NotFoundException itself if the id is unknown.
        val id = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(id))
      }
      15 -> {
        val activity = target as CropXControlActivity
        val inflater = activity.layoutInflater
        val parent = activity.binding.container
        // Inflating against parent gives the root layout params from that container, and false
        // leaves attaching to the explicit addView on the next line.
        val view = inflater.inflate(2131624019, parent, false)
        parent.addView(view)
        // Same missing-id chain as kind 14, walking each child in a fixed order; the first absent
        // child ends the chain and is named in the exception.
        var missingId = 2131427458
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131427458)
        if (frameLayout != null) {
          missingId = 2131427459
          val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131427459)
          if (recyclerView != null) {
            missingId = 2131427566
            val divider = ViewBindings.findChildViewById<View>(view, 2131427566)
            if (divider != null) {
              missingId = 2131427793
              val group = ViewBindings.findChildViewById<Group>(view, 2131427793)
              if (group != null) {
                missingId = 2131427794
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131427794)
                if (imageView != null) {
                  missingId = 2131427795
                  val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(view, 2131427795)
                  if (frameLayout2 != null) {
                    missingId = 2131427796
                    val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131427796)
                    if (imageView2 != null) {
                      missingId = 2131428135
                      val imageView3 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428135)
                      if (imageView3 != null) {
                        missingId = 2131428136
                        val group2 = ViewBindings.findChildViewById<Group>(view, 2131428136)
                        if (group2 != null) {
                          missingId = 2131428137
                          val frameLayout3 = ViewBindings.findChildViewById<FrameLayout>(view, 2131428137)
                          if (frameLayout3 != null) {
                            missingId = 2131428138
                            val imageView4 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428138)
                            if (imageView4 != null) {
                              missingId = 2131428139
                              val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131428139)
                              if (textView != null) {
                                missingId = 2131428140
                                val wheel = ViewBindings.findChildViewById<HorizontalProgressWheelView>(view, 2131428140)
                                if (wheel != null) {
                                  missingId = 2131428149
                                  val group3 = ViewBindings.findChildViewById<Group>(view, 2131428149)
                                  if (group3 != null) {
                                    missingId = 2131428150
                                    val frameLayout4 = ViewBindings.findChildViewById<FrameLayout>(view, 2131428150)
                                    if (frameLayout4 != null) {
                                      missingId = 2131428151
                                      val textView2 = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131428151)
                                      if (textView2 != null) {
                                        missingId = 2131428152
                                        val wheel2 = ViewBindings.findChildViewById<HorizontalProgressWheelView>(view, 2131428152)
                                        if (wheel2 != null) {
                                          missingId = 2131428186
                                          val frameLayout5 = ViewBindings.findChildViewById<FrameLayout>(view, 2131428186)
                                          if (frameLayout5 != null) {
                                            missingId = 2131428187
                                            val recyclerView2 = ViewBindings.findChildViewById<RecyclerView>(view, 2131428187)
                                            if (recyclerView2 != null) {
                                              // The root must be a ConstraintLayout, and every
                                              // found child is passed in the same order it was
                                              // looked up.
                                              return CropXControlBinding(
                                                view as ConstraintLayout, frameLayout, recyclerView, divider,
                                                group, imageView, frameLayout2, imageView2, imageView3,
                                                group2, frameLayout3, imageView4, textView, wheel,
                                                group3, frameLayout4, textView2, wheel2, frameLayout5,
                                                recyclerView2,
                                              )
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Reached only when a lookup failed, with missingId still set to the id of that child.
        val id = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(id))
      }
      else -> WallpaperViewModelFactory(
        false,
        (target as ElementPickerFragment).requireActivity().applicationContext as Application,
      )
    }
  }
}
