/*
 * An abstract base where the integer type picks what the single delegate field holds, and each
 * group of methods casts delegate to the kind it expects. Type 5 wraps a PreferenceSlot that load,
 * save and setListener move through SharedPreferences as JSON. Type 6 holds a capped ArrayDeque
 * pool fed by offer, type 7 an e0_2 passed to every timeline query, and type 8 a g0_2 whose fields
 * the accessor overrides return. The seek and media-item methods cast this to v0.x_2 and route
 * each jump through the abstract seekTo. Calling a method that does not match the delegate's
 * runtime class throws a ClassCastException.
 */
package app.inspector

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.internal.ads.Bd
import app.callback.JsonAdapterContract
import convert.ValueListener
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Random
import o0.X_2
import o0.e0_2
import app.measurement.c0_2
import app.measurement.g0_2
import app.measurement.l1_2
import app.measurement.o0_2
import prefs.PreferenceSlot

/**
 * Shared base for several small helpers; [type] tells which one an instance is
 * and what [delegate] holds.
 */
abstract class BaseMediaPlayer : g2.e, X_2, o0_2 {
    /**
     * Fixed at construction; the String and g0_2 constructors force 5 and 8, while the Int-taking
     * constructors accept any value.
     */
    @JvmField
    val type: Int

    /**
     * Its runtime class must match the methods used: PreferenceSlot for load/save/setListener,
     * ArrayDeque for offer, e0_2 for the timeline queries, g0_2 for the accessors, and List for d,
     * e and the type-4 toString.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Builds the delegate from the type alone; any value other than 6 or 7 gets a B8.e, which
     * future later casts back.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            6 -> {
                // Touches C7.n_2 so that its static state is set up first.
                val hexChars = C7.n_2.a
                // The 20 is only the initial capacity; the size cap of 20 is enforced separately
                // in offer.
                delegate = ArrayDeque<j7.j_2>(20)
                return
            }
            7 -> {
                delegate = e0_2()
                return
            }
            else -> {
                // this is passed while the subclass constructor has not yet run.
                delegate = B8.e(this, 1)
                return
            }
        }
    }

    /**
     * Leaves delegate null; the Boolean only selects this overload and is not read.
     */
    constructor(type: Int, ignored: Boolean) {
        this.type = type
    }

    /**
     * Nothing here checks that the delegate's class fits the given type.
     */
    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    constructor(tableName: String, keyName: String, converter: JsonAdapterContract) {
        type = 5
        delegate = PreferenceSlot(tableName, keyName, converter)
    }

    /**
     * The service is passed to W8.B_2.i before it is stored.
     */
    constructor(service: g0_2?) {
        type = 8
        W8.B_2.i(service)
        delegate = service
    }

    /**
     * Only valid when delegate is a B8.e, as set up by the single-Int constructor for types other
     * than 6 and 7.
     */
    fun future(): da.a_2? {
        return Bd.a.a(delegate as B8.e)
    }

    /**
     * Reads field D and passes it to g0_2.c before returning it; utils does the same with H, while
     * the F and E reads go through g0_2.e instead.
     */
    fun stateStore(): app.measurement.U_2? {
        val store = (delegate as g0_2).D
        g0_2.c(store)
        return store
    }

    fun utils(): l1_2? {
        val utils = (delegate as g0_2).H
        g0_2.c(utils)
        return utils
    }

    fun checkOnScheduler() {
        val scheduler = (delegate as g0_2).F
        g0_2.e(scheduler)
        scheduler.G()
    }

    override fun a(): Context? {
        return (delegate as g0_2).d
    }

    override fun d(): List<*>? {
        return delegate as List<*>?
    }

    /**
     * True for an empty list or for one element whose c() is true; two or more elements always
     * give false.
     */
    override fun e(): Boolean {
        val keyframes = delegate as List<*>
        return keyframes.isEmpty() || keyframes.size == 1 && (keyframes[0] as n2.a_2).c()
    }

    /**
     * Whatever the subclass's templateType returns, null included, is stored under the
     * compat-template key.
     */
    fun addCompatExtras(bundle: Bundle) {
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateType())
    }

    override fun h(): a9.a_2? {
        return (delegate as g0_2).J
    }

    override fun i(): app.measurement.B_2? {
        return (delegate as g0_2).x
    }

    override fun j(): app.measurement.L? {
        val logger = (delegate as g0_2).E
        g0_2.e(logger)
        return logger
    }

    /**
     * Writes only when a cached value exists and its JSON is non-null; the listener, if set, is
     * then told with the same object. A cached value that is not Parcelable throws here.
     */
    fun save(applicationContext: Context) {
        val slot = delegate as PreferenceSlot
        val cached = slot.cachedValue
        if (cached != null) {
            val parcelable = cached as Parcelable
            val encoded = (slot.converter as JsonAdapterContract).toJson(parcelable)
            if (encoded != null) {
                // Mode 0 is Context.MODE_PRIVATE; apply commits asynchronously, so the listener
                // may run before the write reaches disk.
                applicationContext.getSharedPreferences(slot.tableName as String, 0).edit().putString(slot.keyName as String, encoded)
                    .apply()
                val listener = slot.listener as ValueListener?
                if (listener != null) {
                    listener.onValueSaved(parcelable)
                }
            }
        }
    }

    override fun m(): c0_2? {
        val scheduler = (delegate as g0_2).F
        g0_2.e(scheduler)
        return scheduler
    }

    /**
     * Gives -9223372036854775807L on an empty timeline; otherwise fills the window for the current
     * index N() through the e0_2 delegate and converts its J field with r0.v_2.L.
     */
    fun contentDuration(): Long {
        val player = this as v0.x_2
        val timeline = player.R()
        return if (timeline.q()) -9223372036854775807L else r0.v_2.L(timeline.n(player.N(), delegate as e0_2, 0L).J)
    }

    /**
     * Prefers cachedValue but never stores what it reads back into the slot, so each miss reparses
     * the JSON; a missing key yields null.
     */
    fun load(context: Context): Any? {
        val slot = delegate as PreferenceSlot
        var value = slot.cachedValue
        if (value == null) {
            val string = context.getSharedPreferences(slot.tableName as String, 0).getString(slot.keyName as String, null)
            if (string == null) {
                value = null
            } else {
                value = (slot.converter as JsonAdapterContract).fromJson(string)
            }
        }
        return value
    }

    /**
     * s0 runs before the bit for command is read from j0.d.a.
     */
    fun isCommandAvailable(command: Int): Boolean {
        val player = this as v0.x_2
        player.s0()
        return player.j0.d.a.get(command)
    }

    /**
     * This and the next two checks return false on an empty timeline and otherwise read one
     * property of the current window: E here, a() for live, D for seekable.
     */
    fun isCurrentItemDynamic(): Boolean {
        val player = this as v0.x_2
        val timeline = player.R()
        return !timeline.q() && timeline.n(player.N(), delegate as e0_2, 0L).E
    }

    fun isCurrentItemLive(): Boolean {
        val player = this as v0.x_2
        val timeline = player.R()
        return !timeline.q() && timeline.n(player.N(), delegate as e0_2, 0L).a()
    }

    fun isCurrentItemSeekable(): Boolean {
        val player = this as v0.x_2
        val timeline = player.R()
        return !timeline.q() && timeline.n(player.N(), delegate as e0_2, 0L).D
    }

    /**
     * Once the pool holds 20 items further items are dropped without notice, so this method never
     * grows it past 20.
     */
    fun offer(item: j7.j_2) {
        @Suppress("UNCHECKED_CAST")
        val pool = delegate as ArrayDeque<j7.j_2>
        if (pool.size < 20) {
            pool.offer(item)
        }
    }

    /**
     * For type 4, a list of 1 and 2 prints "values=[1, 2]" and an empty list prints an empty
     * string; other types use the default.
     */
    override fun toString(): String {
        when (type) {
            4 -> {
                val builder = StringBuilder()
                val values = delegate as List<*>
                if (!values.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(values.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Does nothing on an empty timeline or when Y() is true. The next index is looked up with
     * repeat mode b0 and flag c0, and the same lookup is repeated before seeking. With no next
     * item, a current item that is both live and dynamic is re-seeked at its own index.
     */
    fun seekToNext() {
        val player = this as v0.x_2
        if (!player.R().q() && !player.Y()) {
            val timeline = player.R()
            val nextIndex: Int
            if (timeline.q()) {
                nextIndex = -1
            } else {
                val current = player.N()
                player.s0()
                val repeatMode = player.b0
                // Mode 1 is treated as 0 for the lookup; other modes pass through unchanged, so 2
                // stays 2.
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.s0()
                nextIndex = timeline.e(current, mode, player.c0)
            }
            if (nextIndex != -1) {
                val currentTimeline = player.R()
                val targetIndex: Int
                if (currentTimeline.q()) {
                    targetIndex = -1
                } else {
                    val current = player.N()
                    player.s0()
                    val repeatMode = player.b0
                    val mode = if (repeatMode == 1) 0 else repeatMode
                    player.s0()
                    targetIndex = currentTimeline.e(current, mode, player.c0)
                }
                if (targetIndex != -1) {
                    // When the lookup returns the current index itself, seekTo gets the flag set
                    // rather than a plain move.
                    if (targetIndex == player.N()) {
                        seekTo(player.N(), -9223372036854775807L, true)
                    } else {
                        seekTo(targetIndex, -9223372036854775807L, false)
                    }
                }
            } else if (isCurrentItemLive() && isCurrentItemDynamic()) {
                seekTo(player.N(), -9223372036854775807L, false)
            }
        }
    }

    /**
     * Clamps P() plus offset into the range from 0 to the duration. Example: P() 5000, offset
     * 10000, duration 12000 gives min(15000, 12000) = 12000; offset -8000 gives -3000, raised to
     * 0. A duration equal to -9223372036854775807L leaves only the lower bound.
     */
    fun seekByOffset(command: Int, offsetMs: Long) {
        val player = this as v0.x_2
        val targetMs = player.P() + offsetMs
        player.s0()
        val durationMs: Long
        // When Y() is true the duration comes from the period looked up for periodId.a, sized by
        // periodId.b and periodId.c.
        if (player.Y()) {
            val playbackInfo = player.D0
            val periodId = playbackInfo.b
            val periodUid = periodId.a
            val timeline = playbackInfo.a
            val period = player.K
            timeline.h(periodUid, period)
            durationMs = r0.v_2.L(period.a(periodId.b, periodId.c))
        } else {
            durationMs = player.n()
        }
        val clampedMs = Math.max(if (durationMs != -9223372036854775807L) Math.min(targetMs, durationMs) else targetMs, 0L)
        seekTo(player.N(), clampedMs, false)
    }

    /**
     * Does nothing on an empty timeline or when Y() is true; otherwise looks up the previous index
     * with the same mode mapping as seekToNext.
     */
    fun seekToPrevious() {
        val player = this as v0.x_2
        if (!player.R().q() && !player.Y()) {
            val timeline = player.R()
            val previousIndex: Int
            if (timeline.q()) {
                previousIndex = -1
            } else {
                val current = player.N()
                player.s0()
                val repeatMode = player.b0
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.s0()
                previousIndex = timeline.l(current, mode, player.c0)
            }
            val hasPrevious = previousIndex != -1
            // A live item that cannot be seeked never restarts; it only moves to the previous
            // item, and only if one exists.
            if (isCurrentItemLive() && !isCurrentItemSeekable()) {
                if (hasPrevious) {
                    val currentTimeline = player.R()
                    val targetIndex: Int
                    if (currentTimeline.q()) {
                        targetIndex = -1
                    } else {
                        val current = player.N()
                        player.s0()
                        val repeatMode = player.b0
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.s0()
                        targetIndex = currentTimeline.l(current, mode, player.c0)
                    }
                    if (targetIndex != -1) {
                        if (targetIndex == player.N()) {
                            seekTo(player.N(), -9223372036854775807L, true)
                        } else {
                            seekTo(targetIndex, -9223372036854775807L, false)
                        }
                    }
                }
            } else {
                if (hasPrevious) {
                    val positionMs = player.P()
                    player.s0()
                    // Near the start of the item, go to the previous one instead of restarting.
                    if (positionMs <= 3000L) {
                        val currentTimeline = player.R()
                        val targetIndex: Int
                        if (currentTimeline.q()) {
                            targetIndex = -1
                        } else {
                            val current = player.N()
                            player.s0()
                            val repeatMode = player.b0
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.s0()
                            targetIndex = currentTimeline.l(current, mode, player.c0)
                        }
                        if (targetIndex == -1) {
                            return
                        }
                        if (targetIndex == player.N()) {
                            seekTo(player.N(), -9223372036854775807L, true)
                            return
                        }
                        seekTo(targetIndex, -9223372036854775807L, false)
                        return
                    }
                }
                // Reached with no previous item or a position past 3000; restarts at 0 rather than
                // at the sentinel position.
                seekTo(player.N(), 0L, false)
            }
        }
    }

    fun setListener(listener: ValueListener) {
        val slot = delegate as PreferenceSlot
        slot.listener = listener
    }

    /**
     * Wraps the single item in a list, converts it through N.b, clears every holder in L, rebuilds
     * the shuffle order, adds holders for the new sources, builds a timeline from them, then posts
     * message 17 and reports the new playback info through q0.
     */
    fun setMediaItem(mediaItem: o0.G_2) {
        val items = aa.G_2.E(mediaItem)
        val player = this as v0.x_2
        player.s0()
        val sources = ArrayList<Any?>()
        for (i in 0 until items.v) {
            val item = items.get(i) as o0.G_2
            sources.add(player.N.b(item))
        }
        player.s0()
        player.T(player.D0)
        player.P()
        player.d0++
        val holders = player.L
        if (!holders.isEmpty()) {
            val size = holders.size
            // Removes from the end so indices not yet visited stay valid; every holder goes.
            for (index in size - 1 downTo 0) {
                holders.removeAt(index)
            }
            // Drops the removed entries from the shuffle order and shifts the rest down.
            val shuffleOrder = player.i0
            val shuffled = shuffleOrder.b
            val newShuffled = IntArray(shuffled.size - size)
            var removed = 0
            // Example: shuffled [3,0,4,1,2] with size 2 drops 0 and 1 and maps 3, 4, 2 to 1, 2, 0,
            // giving [1,2,0]; negative entries are kept as they are.
            for (i in shuffled.indices) {
                var value = shuffled[i]
                if (value >= 0 && value < size) {
                    removed++
                } else {
                    val targetIndex = i - removed
                    if (value >= 0) {
                        value -= size
                    }
                    newShuffled[targetIndex] = value
                }
            }
            // The new Random is seeded from the old one's next value, so the sequence carries on
            // from the previous order.
            player.i0 = B0.g0_2(newShuffled, Random(shuffleOrder.a.nextLong()))
        }
        val added = ArrayList<v0.L>()
        for (i in 0 until sources.size) {
            val holder = v0.L(sources[i] as B0.a_2, player.M)
            added.add(holder)
            // Holders are inserted at 0, 1, 2 and so on, in the same order as sources.
            holders.add(i, v0.w_2(holder.b, holder.a.o))
        }
        player.i0 = player.i0.a(added.size)
        val timeline = v0.Q_2(holders, player.i0)
        val empty = timeline.q()
        val windowCount = timeline.v
        // Throws Tb.m_2 only when the timeline is non-empty and windowCount is negative.
        if (!empty && -1 >= windowCount) {
            throw Tb.m_2()
        }
        val startIndex = timeline.a(player.c0)
        val playbackInfo = player.Z(player.D0, timeline, player.a0(timeline, startIndex, -9223372036854775807L))
        var state = playbackInfo.e
        // State stays as is when startIndex is -1 or the state is 1; otherwise it becomes 2 for a
        // valid index in a non-empty timeline, else 4. Example: startIndex 0 with windowCount 1
        // gives 2.
        if (startIndex != -1 && state != 1) {
            if (!timeline.q() && startIndex < windowCount) {
                state = 2
            } else {
                state = 4
            }
        }
        val newPlaybackInfo = playbackInfo.g(state)
        val startPositionUs = r0.v_2.D(-9223372036854775807L)
        val shuffleOrder = player.i0
        // Message 17 carries the added holders, the current shuffle order, the start index and the
        // converted start position, and is sent by calling b().
        player.H.D.a(17, v0.z_2(added, shuffleOrder, startIndex, startPositionUs)).b()
        // The third flag is true only when the period uid changed and the previous timeline was
        // not empty.
        player.q0(newPlaybackInfo, 0, 1, !player.D0.b.a.equals(newPlaybackInfo.b.a) && !player.D0.a.q(), 4, player.Q(newPlaybackInfo), -1, false)
    }

    abstract fun start()

    abstract fun stop()

    abstract fun reset()

    abstract fun applyTo(builder: T1.h?)

    /**
     * Its result is what addCompatExtras stores in the bundle.
     */
    abstract fun templateType(): String?

    abstract fun seekTo(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)
}
