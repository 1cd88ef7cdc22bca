/*
 * A mutable list of Request that passes every list operation to a private ArrayList. It also
 * carries per-instance state besides the elements: a tag, an optional Handler and a pending list.
 */
package app.analytics.autoevents

import android.os.Handler
import java.util.AbstractList
import java.util.concurrent.atomic.AtomicInteger

class RequestList : AbstractList<Request> {
    companion object {
        private val idCounter = AtomicInteger()
    }

    private val requests: ArrayList<Request>

    /**
     * Each instance in the process gets a distinct tag from the shared counter: "1" for the first
     * list built, "2" for the next, and so on.
     */
    val tag: String = idCounter.incrementAndGet().toString()
    override val size: Int get() = requests.size
    var handler: Handler? = null
    val pending = ArrayList<Any>()

    /**
     * The requests are copied, so later changes to the passed collection do not reach this list.
     */
    constructor(requests: Collection<Request>) {
        this.requests = ArrayList(requests)
    }

    constructor(vararg requests: Request) : this(requests.asList())

    override fun add(index: Int, element: Request) {
        this.requests.add(index, element)
    }

    override fun clear() {
        requests.clear()
    }

    override fun get(index: Int): Request {
        return requests.get(index)
    }

    override fun removeAt(index: Int): Request {
        return requests.removeAt(index)
    }

    override fun set(index: Int, element: Request): Request {
        return requests.set(index, element)
    }

    override fun add(element: Request): Boolean {
        return requests.add(element)
    }
}
