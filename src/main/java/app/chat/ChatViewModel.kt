/*
 * Holds chat output in a single LiveData slot that carries only the newest ChatItem, so observers
 * must append each value they receive. On creation it posts a greeting and then a first reply,
 * both from string resources, after short waits. sendMessage pushes user text into the same slot.
 */
package app.chat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppCoroutineScope
import app.text.TextConverter
import com.syrovio.wallpaper.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableMessages = MutableLiveData<ChatItem>()
    /**
     * Exposes the mutable instance itself, so outside code can set values too.
     */
    val messages = mutableMessages

    init {
        // Posts the opening greeting, then the first message
        viewModelScope.launch(AppCoroutineScope.dispatcher) {
            delay(200L)
            val msg = TextConverter.convert(
                getApplication<Application>().getString(R.string.chat_greeting)
            ).toString()
            // postValue keeps only the latest pending value until the main thread delivers it, so
            // the wait before the next post keeps the two items separate.
            mutableMessages.postValue(ChatGreeting(msg))
            delay(500L)
            val content = TextConverter.convert(
                getApplication<Application>().getString(R.string.chat_reply)
            ).toString()
            mutableMessages.postValue(ChatMsg(content))
        }
    }

    fun sendMessage(msg: String) {
        viewModelScope.launch {
            // setValue delivers at once on the main dispatcher, so two quick sends each reach the
            // observers.
            mutableMessages.value = ChatMsg(msg)
        }
    }
}
