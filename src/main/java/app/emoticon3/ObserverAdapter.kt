/*
 * Wraps several callback types as a lifecycle Observer, with each constructor tagging a kind and
 * adapting its argument; onChanged forwards every value to callback.
 */
package app.emoticon3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.error.ActionLambda
import app.talletor.ui.ElementSelectCallback
import app.talletor.TemplateResultHandler
import k5.ThemeDetailObserver
import app.wallpaper.detail.DetailResultHandler

class ObserverAdapter(
  val kind: Int,
  val callback: (value: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

  constructor(
    function: ElementSelectCallback,
  ) : this(1, { function(it as String?) })

  constructor(
    function: TemplateResultHandler,
  ) : this(4, { function(it!!) })

  constructor(
    function: ThemeDetailObserver,
  ) : this(5, function)

  /**
   * marker only selects this overload, giving kind 6 instead of 3 for the same ActionLambda.
   */
  constructor(
    function: ActionLambda,
    marker: Byte,
  ) : this(6, { function(it) })

  constructor(
    function: (Boolean) -> Unit,
  ) : this(8, { function(it as Boolean) })

  constructor(
    function: DetailResultHandler,
  ) : this(9, function)

  constructor(
    function: ActionLambda,
  ) : this(3, { function(it) })

  override fun onChanged(any: Any?) {
    callback(any)
  }

  override fun getFunctionDelegate(): (value: Any?) -> Unit {
    return callback
  }

  /**
   * Equality follows the delegate. Kinds 5 and 9 store the given function itself, so adapters over
   * one function compare equal, while other kinds wrap it in a new lambda each time.
   */
  override fun equals(other: Any?): Boolean {
    if(other is Observer<*> && other is FunctionAdapter)
    return callback == other.getFunctionDelegate()
    else return false
  }

  override fun hashCode(): Int {
    return callback.hashCode()
  }
}
