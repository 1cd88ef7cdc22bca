package app.emoticon3

import Ib.g_2
import androidx.lifecycle.B_2
import app.error.ActionLambda
import app.talletor.ui.ElementSelectCallback
import app.talletor.TemplateResultHandler
import k5.ThemeDetailObserver
import app.wallpaper.setup.SetupCallback
import app.wallpaper.detail.DetailResultHandler

/**
 * Equality and hash use only callback, so adapters built with different kinds but the same
 * callback compare equal.
 */
class ObserverAdapter(
  val kind: Int,
  val callback: (value: Any?) -> Unit
) : B_2, g_2 {

  constructor(
    function: ElementSelectCallback,
  ) : this(1, function)

  constructor(
    function: TemplateResultHandler,
  ) : this(4, function)

  constructor(
    function: ThemeDetailObserver,
  ) : this(5, function)

  /**
   * marker is never read. It only keeps this signature apart from the kind-3 ActionLambda
   * constructor.
   */
  constructor(
    function: ActionLambda,
    marker: Byte,
  ) : this(6, function)

  constructor(
    function: SetupCallback,
  ) : this(8, function)

  constructor(
    function: DetailResultHandler,
  ) : this(9, function)

  constructor(
    function: ActionLambda,
  ) : this(3, function)

  override fun b(any: Any?) {
    callback(any)
  }

  override fun a(): (value: Any?) -> Unit {
    return callback
  }

  override fun equals(other: Any?): Boolean {
    // other must implement both interfaces to compare equal.
    if(other is B_2 && other is g_2)
    return callback == other.a()
    else return false
  }

  override fun hashCode(): Int {
    return callback.hashCode()
  }
}
