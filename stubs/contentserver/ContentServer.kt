// Stand-in for the app's content server (the base URL in app.api.ApiClientFactory): serves every GET path of
// app.api.ThemeApi from the JSON files under stubs/content (the path plus ".json"), on a port of this machine.
package contentserver

import app.api.ApiClientFactory
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object ContentServer {
    /** Where the data files lie; the system property "content.dir" may point elsewhere. */
    val contentDir = File(System.getProperty("content.dir") ?: "stubs/content")

    private var server: MockWebServer? = null

    /**
     * Starts the server once per process on a free port of 127.0.0.1 and points the app's base URL at it.
     * Returns that URL.
     */
    @Synchronized
    fun start(): String {
        val running = server ?: MockWebServer().also {
            it.dispatcher = FileDispatcher(contentDir)
            it.start(java.net.InetAddress.getLoopbackAddress(), 0)
            server = it
        }
        val url = running.url("/").toString()
        ApiClientFactory.baseUrl = url
        return url
    }

    /** Answers GET /a/b with the file a/b.json under [root], or 404 when there is none. */
    class FileDispatcher(private val root: File) : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val path = request.requestUrl?.encodedPath?.trim('/') ?: ""
            val file = File(root, "$path.json")
            if (!file.isFile) {
                return MockResponse().setResponseCode(404)
            }
            return MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(file.readText())
        }
    }
}
