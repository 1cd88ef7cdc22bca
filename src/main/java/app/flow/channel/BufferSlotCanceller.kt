/*
 * Clears a waiting buffer entry when its handle is disposed, unless the buffer head has already
 * passed that index.
 */
package app.flow.channel

import kotlinx.coroutines.DisposableHandle

public class BufferSlotCanceller(
    val buffer: ChannelBuffer,
    val index: Long,
    val element: Any?,
    val cont: SuspendingContinuation
) : DisposableHandle {
    override fun dispose() {
        synchronized(buffer) {
            if (index < buffer.head) return
            val arr = buffer.slots!!
            val i = index.toInt()
            val size = arr.size
            // The slot is index masked with size-1, so the size must be a power of two; the
            // identity check leaves slots reused by another entry alone.
            if (arr[(size - 1) and i] === this) {
                DataStoreUtils.setSlot(arr, index, DataStoreUtils.EMPTY_SLOT)
                buffer.cleanupTail()
            }
        }
    }
}
