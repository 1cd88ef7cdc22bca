package app.overlay

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.WeakHashMap

/**
 * Lays the current overlay ad views over the root layouts of the screens in front (activities
 * between onStart and onStop, a wallpaper preview while it plays).
 */
object OverlayManager {
    /** Splash steps counted since the last reset; from 10 on, the overlays are dropped. */
    @JvmField
    var generation = 0

    @JvmField
    val overlays = Overlays()

    fun showOverlay(container: FrameLayout, kind: Int) {
        overlays.show(container, kind)
    }

    fun hideOverlay(container: FrameLayout) {
        overlays.hide(container)
    }

    /**
     * The overlay views and the containers showing them (held weakly, with the kind each was
     * shown with, kept as the views' tag).
     */
    class Overlays {
        var views: List<View> = emptyList()
            private set
        private val containers = WeakHashMap<FrameLayout, Int>()

        /** Replaces the overlay views in every container now showing them. */
        fun update(list: List<View>) {
            containers.keys.forEach { detach(it) }
            views = list
            containers.forEach { (container, kind) -> attach(container, kind) }
        }

        fun show(container: FrameLayout, kind: Int) {
            containers[container] = kind
            attach(container, kind)
        }

        fun hide(container: FrameLayout) {
            containers.remove(container)
            detach(container)
        }

        private fun attach(container: FrameLayout, kind: Int) {
            views.forEach { view ->
                // A view shows in one container at a time: the latest one to ask gets it.
                (view.parent as? ViewGroup)?.removeView(view)
                view.tag = kind
                container.addView(view)
            }
        }

        private fun detach(container: FrameLayout) {
            views.forEach { if (it.parent === container) container.removeView(it) }
        }
    }
}
