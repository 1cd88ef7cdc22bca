package valrovia

/**
 * A delayed scene's load-policy timeout: takes and starts the scene's next ads, as a show does.
 * Nothing is taken while a unit is still pending or once the scene has no activity.
 */
class LoadOnTimeout(private val scene: PriorityValroVia) : () -> Unit {
    override fun invoke() {
        val activity = scene.activity ?: return
        scene.canShow(activity)
    }
}
