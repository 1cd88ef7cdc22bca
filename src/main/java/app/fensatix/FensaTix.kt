package app.fensatix

import app.analytics.autoevents.AutoLogSettings
import app.diagnostics.ErrorAnalyzer
import app.report.CrashReport
import app.reporttype.ReportType
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tracks objects whose code has crashed so that further calls on them can be skipped.
 */
object FensaTix {
  var enabled: Boolean = false
  /**
   * Weak keys let a shielded object be garbage collected once nothing else refers to it.
   */
  val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

  /** Mark an object to be shielded and report the throwable when auto logging is on */
  fun reportCrash(o: Any, throwable: Throwable?) {
    // While disabled, crashes are neither recorded nor reported.
    if (!enabled) return
    // The object is shielded even when auto logging is off.
    shieldedObjects.add(o)
    if (AutoLogSettings.isEnabled()) {
      ErrorAnalyzer.analyze(throwable)
      CrashReport.build(throwable, ReportType.FensaTix).save()
    }
  }

  /** Check if an object is shielded */
  fun isShielded(o: Any): Boolean {
    return shieldedObjects.contains(o)
  }
}
