/*
 * Gathers many small callback roles in one class. The integer kind, set at construction, decides
 * what payload holds, and each interface method casts payload to the type it expects, so a method
 * works only on an instance built with the matching kind and payload. Some constructors create the
 * payload themselves: a 10-byte scratch buffer for ID3 peeking, an asynchronous main-thread
 * handler, linked or concurrent collections, an unmodifiable copy of configuration values, or a
 * preferences store that is wiped when it looks restored from a backup. Only onColorPicked and
 * toString read kind after construction.
 */
package app.common.holder

import adloader.AdLoadListener
import adresponse.AdResponse
import analytics.EventTracker
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Y_2
import api.ApiException
import appcompat.AppCompatDelegateImpl
import appset.AppSetIdClient
import binding.ViewBinding
import callback.Callback
import color.ColorPickListener
import app.colorpicker2.ColorPickerFragment
import com.syrovio.adhub.config.AdUnit
import com.syrovio.view.RatioCardView
import com.google.android.gms.internal.ads.Cd
import com.google.android.gms.internal.ads.Jy
import com.google.android.gms.internal.ads.MD
import com.google.android.gms.internal.ads.Rx
import com.google.android.gms.internal.ads.fj
import com.google.android.gms.internal.ads.up
import com.google.android.gms.internal.ads.w3_2
import com.google.android.gms.internal.ads.wj
import com.google.android.gms.internal.ads.x3_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import compat.ContextDirs
import app.ui.binding.ColorPickerBinding
import display.DisplayHelper
import extractor.DefaultExtractorInput
import handler.HandlerApi28
import id3.Id3Decoder
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import media.DisplayListener
import media.FramePredicate
import menu.MenuBuilder
import menu.MenuPresenterCallback
import metadata.Metadata
import priority.PriorityComparator
import priority.PriorityEntry
import styles.StyleFragment
import subtitle.Subtitle
import taskutil.TaskFactory
import tasks.TaskContinuation
import tracking.ConfigBuilder
import tracking.EventParams
import tracking.LoggerImpl
import ui.ViewRunnable
import util.ParsableByteArray

/**
 * Multi-purpose callback object: [kind] selects the behaviour and [payload] holds the object it
 * works on.
 */
class TypedHolder(@JvmField var payload: Any?, @JvmField var kind: Int) :
    w3_2,
    ColorPickListener,
    Subtitle,
    DisplayHelper,
    Rx,
    OnCompleteListener<Any?>,
    ViewBinding,
    ActivityResultCallback<Any?>,
    TaskContinuation,
    MenuPresenterCallback,
    Callback {

  /**
   * Builds the payload from kind alone: 7 gets a 10-byte ParsableByteArray, exactly one ID3 header
   * for peekId3Data, 15 a ConcurrentHashMap, 26 the LinkedList that countAtLeast sorts, 11 null,
   * and every other kind a CopyOnWriteArrayList.
   */
  constructor(kind: Int) : this(null, kind) {
    payload =
        when (kind) {
          7 -> ParsableByteArray(10)
          11 -> null
          12 -> {
            val mainLooper = Looper.getMainLooper()
            if (Build.VERSION.SDK_INT >= 28) {
              HandlerApi28.createAsync(mainLooper)
            } else {
              // Creates an async handler through the hidden constructor on older releases.
              try {
                Handler::class
                    .java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                    .newInstance(mainLooper, null, true)
              } catch (e: InvocationTargetException) {
                // The constructor itself threw, so an unchecked cause is rethrown unchanged and
                // anything else is wrapped in a RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                  throw cause
                }
                if (cause is Error) {
                  throw cause
                }
                throw RuntimeException(cause)
              } catch (e: ReflectiveOperationException) {
                // If the hidden constructor cannot be found or called, the fallback is a plain
                // handler on the main looper, so this branch still yields a Handler.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(mainLooper)
              }
            }
          }
          15 -> ConcurrentHashMap<Any, Any>()
          26 -> LinkedList<Any>()
          else -> CopyOnWriteArrayList<Any>()
        }
  }

  /**
   * Forwards the opened submenu to the window callback only when one is set, and returns true
   * either way.
   */
  override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
    val callback = (payload as AppCompatDelegateImpl).window.callback
    if (callback != null) {
      // 108 is the support action bar feature id.
      callback.onMenuOpened(108, subMenu)
    }
    return true
  }

  /**
   * Subtitle view of the payload list: one event at time 0 whose cues never change, so no time has
   * a next event index and getNextEventTimeIndex answers -1.
   */
  override fun getEventTimeCount(): Int = 1

  /**
   * Reports the window manager's default display once, at registration; unregister has nothing to
   * undo because no listener is kept.
   */
  override fun register(listener: DisplayListener) {
    listener.onDefaultDisplayChanged((payload as WindowManager).defaultDisplay)
  }

  /**
   * The binding root is the payload itself, which must be a RatioCardView.
   */
  override fun getRoot(): View = payload as RatioCardView

  override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    (payload as AppCompatDelegateImpl).checkCloseActionMenu(menu)
  }

  override fun unregister() {}

  /** Returns the host's result registry, or the activity's when the host has none. */
  fun resolveActivityResultRegistry(): Any {
    val fragment = payload as Fragment
    val host = fragment.mHost
    // A host that owns a registry wins; otherwise requireActivity throws if the fragment is not
    // attached.
    return if (host is ActivityResultRegistryOwner) {
      host.activityResultRegistry
    } else {
      fragment.requireActivity().activityResultRegistry
    }
  }

  /**
   * Sorts the queued entries, then counts those whose priority is at least [minPriority].
   *
   * @param minPriority Inclusive lower bound for priority.
   * @return Count of matching entries.
   */
  fun countAtLeast(minPriority: Int): Int {
    val queue = payload as LinkedList<PriorityEntry>
    // Sorting reorders the shared queue in place, so later users of the payload see the
    // comparator's order; the count itself does not depend on the order.
    queue.sortWith(PriorityComparator.INSTANCE)
    return queue.count { it.request.priority >= minPriority }
  }

  override fun getNextEventTimeIndex(timeUs: Long): Int = -1

  override fun onActivityResult(result: Any?) {
    val activityResult = result as ActivityResult
    val fragmentManager = payload as FragmentManager
    // Results arrive in launch order: the oldest pending launch record is removed and the result
    // goes to the fragment it names, with the saved request code. An empty queue or a fragment
    // that no longer exists only logs a warning and drops the result.
    val info = fragmentManager.mLaunchedFragments.pollFirst() as FragmentManager.LaunchedFragmentInfo?
    if (info == null) {
      Log.w("FragmentManager", "No IntentSenders were started for $this")
    } else {
      val who = info.mWho
      val fragment = fragmentManager.mFragmentStore.findFragmentByWho(who)
      if (fragment == null) {
        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
      } else {
        fragment.onActivityResult(info.mRequestCode, activityResult.resultCode, activityResult.data)
      }
    }
  }

  override fun i(result: Any?) {
    val target: MD = payload as fj
    val response = result as AdResponse
    // Holds the target's lock, the same lock w takes, so these two calls never run at once on one
    // target.
    synchronized(target) { target.u1(up(response, 23)) }
  }

  @Synchronized
  fun deleteAll() {
    val preferences = payload as SharedPreferences
    // Locked on this holder, the same lock the kind-24 constructor takes for its emptiness check;
    // commit writes synchronously, so the file is cleared before the method returns.
    preferences.edit().clear().commit()
  }

  /**
   * Reports a failed ad load to the loader's listener.
   *
   * @param errorMsg Error message to report.
   */
  fun onAdLoadFailed(errorMsg: String) {
    // The loader's fields v, e and i supply the listener, a string and the AdUnit, passed with the
    // message in that order.
    val loader = payload as Y_2
    (loader.v as AdLoadListener).onLoadFailed(loader.e as String, loader.i as AdUnit, errorMsg)
  }

  override fun getEventTime(index: Int): Long = 0L

  override fun m(event: x3_2) {
    (payload as Cd).b(event)
  }

  /** Peeks over leading ID3 tags, decoding the first one, and returns its metadata. */
  fun peekId3Data(input: DefaultExtractorInput, framePredicate: FramePredicate?): Metadata? {
    // Kind 7 supplies this 10-byte buffer.
    val scratch = payload as ParsableByteArray
    var metadata: Metadata? = null
    var peekedId3Bytes = 0
    while (true) {
      try {
        // A stream shorter than one header ends the loop without error.
        input.peekFully(scratch.data, 0, 10, false)
      } catch (e: EOFException) {
        break
      }
      scratch.setPosition(0)
      // "ID3" tag header
      if (scratch.readUnsignedInt24() != 4801587) {
        break
      }
      // Skips the 2 version bytes and the flags byte, leaving the 4-byte synchsafe size.
      scratch.skipBytes(3)
      // Synchsafe sizes use 7 bits per byte: bytes 00 00 02 01 give 2*128+1 = 257 frame bytes, so
      // tagLength is 267.
      val framesLength = scratch.readSynchSafeInt()
      val tagLength = framesLength + 10
      if (metadata == null) {
        // Only the first tag is decoded; the header already in scratch is copied in front of its
        // frames so the decoder gets a whole tag.
        val id3Data = ByteArray(tagLength)
        System.arraycopy(scratch.data, 0, id3Data, 0, 10)
        input.peekFully(id3Data, 10, framesLength, false)
        metadata = Id3Decoder(framePredicate).decode(id3Data, tagLength)
      } else {
        // Later tags are skipped by size without being read.
        input.advancePeekPosition(framesLength, false)
      }
      peekedId3Bytes += tagLength
    }
    // Resetting and re-advancing by the total leaves the peek cursor just past all tags, e.g. tags
    // of 267 and 110 bytes leave it at 377, while the read position stays unchanged.
    input.peekBufferPosition = 0
    input.advancePeekPosition(peekedId3Bytes, false)
    return metadata
  }

  /**
   * Finds the view to act on: the text editor itself after requesting focus, else the focused view,
   * else the content view; posts an action to it once it has window focus.
   */
  fun postToFocusedView() {
    // A null payload makes this a no-op.
    val target = payload as View? ?: return
    var view: View?
    if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
      view = target.rootView.findFocus()
    } else {
      target.requestFocus()
      view = target
    }

    if (view == null) {
      view = target.rootView.findViewById(android.R.id.content)
    }

    // Without window focus nothing is posted; the runnable gets the chosen view and kind 10.
    if (view != null && view.hasWindowFocus()) {
      view.post(ViewRunnable(view, 10))
    }
  }

  /**
   * Resumes the waiting coroutine with the task's success flag, so a failed or cancelled task
   * gives false instead of an exception.
   */
  override fun onComplete(task: Task<Any?>) {
    (payload as Continuation<Boolean>).resumeWith(Result.success(task.isSuccessful))
  }

  /**
   * Kind 2 recolors the mask and tracks the picked color with the mask's current alpha, e.g.
   * 0xFF112233 at alpha 128 is recorded as 0x80112233; every other kind only refreshes the style
   * fragment.
   */
  override fun onColorPicked(color: Int) {
    when (kind) {
      2 -> {
        val fragment = payload as ColorPickerFragment
        (fragment.binding!! as ColorPickerBinding).colorMaskView.setMaskColor(color)
        val argb =
            Color.argb(
                (fragment.binding!! as ColorPickerBinding).colorMaskView.currentAlpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color),
            )
        EventTracker.track(fragment, "color_changed", EventParams.of(Pair("color", argb)))
      }
      else -> (payload as StyleFragment).refresh()
    }
  }

  /**
   * Writes one "key = value" line per entry in the map's iteration order; a "date" of "60" prints
   * the Date 60,000 ms after the epoch, and a null or non-numeric date throws
   * NumberFormatException.
   */
  private fun formatValues(): String {
    val builder = StringBuilder()
    val values = payload as HashMap<*, *>
    for (key in values.keys as Set<String>) {
      builder.append(key)
      builder.append(" = ")
      // "date" holds epoch seconds.
      builder.append(
          if ("date" == key) Date(java.lang.Long.parseLong(values[key] as String?) * 1000L).toString()
          else values[key] as String?
      )
      builder.append("\n")
    }

    return builder.toString()
  }

  /**
   * Only kind 0 formats the payload as a map; other kinds use the default identity string.
   */
  override fun toString(): String =
      when (kind) {
        0 -> formatValues()
        else -> super.toString()
      }

  /**
   * The same payload list serves every time, matching the single event at time 0.
   */
  override fun getCues(timeUs: Long): List<*> = payload as List<*>

  override fun w(throwable: Throwable) {
    val target: MD = payload as fj
    val message = throwable.message
    // The message may be null; it is passed with tag 9 under the same lock as i.
    synchronized(target) { target.u1(Jy(message, 9)) }
  }

  /**
   * Successful and cancelled tasks pass through unchanged. For an ApiException, codes 43001,
   * 43002, 43003 and 17 switch to the AppSetIdClient in the payload's i field, 43000 and 15 become
   * a new failed task with a readable message, and any other code returns the original task.
   * Failures of other exception types also pass through.
   */
  override fun then(task: Task<*>): Any? {
    var result: Task<*> = task
    if (!result.isSuccessful && !result.isCanceled) {
      val exception = result.exception
      if (exception is ApiException) {
        val statusCode = exception.status.statusCode
        if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
          val error: Exception
          if (statusCode == 43000) {
            error = Exception("Failed to get app set ID due to an internal error. Please try again later.")
          } else {
            if (statusCode != 15) {
              return result
            }
            error = Exception("The operation to get app set ID timed out. Please try again later.")
          }
          result = TaskFactory.forException(error)
        } else {
          // These status codes fall back to the other app set ID client.
          result = ((payload as wj).i as AppSetIdClient).getAppSetIdInfo()
        }
      }
    }
    return result
  }

  constructor(builder: ConfigBuilder) : this(null, 23) {
    // Copies the builder's values into a new HashMap and wraps it unmodifiable, so later builder
    // changes are not seen and the map cannot be edited through this holder.
    payload = Collections.unmodifiableMap(HashMap(builder.values))
  }

  constructor(context: Context, kind: Int) : this(null, kind) {
    // Only kind 24 is kept: any other kind is replaced by kind 6 with a logger as payload.
    when (kind) {
      24 -> {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        payload = sharedPreferences
        val file = ContextDirs.getNoBackupFilesDir(context)
        val marker = File(file, "com.google.android.gms.appid-no-backup")
        // A missing marker in the no-backup dir means the preferences were restored from a backup.
        if (!marker.exists()) {
          try {
            // createNewFile is true only when this call created the marker, so the check and the
            // wipe happen at most once per marker.
            if (marker.createNewFile()) {
              // Same lock as deleteAll.
              val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
              if (!empty) {
                Log.i("FirebaseMessaging", "App restored, clearing state")
                deleteAll()
              }
            }
          } catch (e: IOException) {
            // A marker that cannot be created is only logged, and only when debug logging is
            // enabled for the tag; the stored state is kept.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
              Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
            }
          }
        }
      }
      else -> {
        val logger = LoggerImpl(context, null)
        this.kind = 6
        payload = logger
      }
    }
  }
}
