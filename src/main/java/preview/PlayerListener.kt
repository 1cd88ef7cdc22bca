package preview

import o0.G_2
import o0.J_2
import o0.M_2
import o0.Q_2
import o0.S_2
import o0.T_2
import o0.U_2
import o0.V_2
import o0.W_2
import o0.j0_2
import o0.l0_2
import o0.m0_2

/**
 * Only F and H forward anything; every other callback does nothing. A null handler makes its event
 * a no-op.
 */
class PlayerListener(private val onReady: (() -> Unit)?,
                     private val onError: ((Q_2) -> Unit)?
) : V_2 {
    override fun s(value: Boolean) {

    }

    override fun A(value: Int, playWhenReady: Boolean) {

    }

    override fun J(value: Boolean) {

    }

    override fun E(value: q0.c_2) {

    }

    override fun B(value: m0_2) {

    }

    override fun z(value: l0_2) {

    }

    override fun v(value: Boolean) {

    }

    override fun t() {

    }

    override fun O(value: Boolean) {

    }

    override fun G(value: S_2) {

    }

    // 3 = trang thai ready
    override fun F(value: Int) {
        // Fires on every call with 3, not just the first, so onReady can run more than once.
        if (value == 3) onReady?.invoke()
    }

    override fun r(value: Q_2) {

    }

    /**
     * r receives the same type but is ignored; only H reaches onError.
     */
    override fun H(error: Q_2) {
        onError?.invoke(error)
    }

    override fun a(repeatMode: Int) {

    }

    override fun h(value: T_2) {

    }

    override fun i(shuffleModeEnabled: Int) {

    }

    override fun b(value: Int) {

    }

    override fun C(value: M_2) {

    }

    override fun I(value: Int, oldPosition: W_2, newPosition: W_2) {

    }

    override fun u(value: U_2) {

    }

    override fun M(value: J_2) {

    }

    override fun D(value: Float) {

    }

    override fun y(playbackState: Int, playWhenReady: Boolean) {

    }

    override fun k(mediaItem: G_2, transitionReason: Int) {

    }

    override fun K(widthPx: Int, heightPx: Int) {

    }

    override fun x(cues: List<*>) {

    }

    override fun w(value: j0_2) {

    }
}
