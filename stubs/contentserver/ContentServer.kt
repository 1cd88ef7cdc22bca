// Stand-in for the app's content server (the base URL in app.api.ApiClientFactory): serves every GET path of
// app.api.ThemeApi from the JSON files under stubs/content (the path plus ".json"), and the other files there
// (the key background zips) as they are, on a port of this machine, through the JDK's own HTTP server.
package contentserver

import app.api.ApiClientFactory
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

object ContentServer {
    /** Where the data files lie; the system property "content.dir" may point elsewhere. */
    val contentDir = File(System.getProperty("content.dir") ?: "stubs/content")

    private var server: HttpServer? = null

    /**
     * Starts the server once per process on a free port of the loopback address and points the app's base
     * URL at it. Returns that URL.
     */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange ->
                // GET /a/b is answered with the file a/b as it is, else with a/b.json, or 404 when there is none.
                val path = exchange.requestURI.path.trim('/')
                val file = File(contentDir, path).takeIf { f -> f.isFile } ?: File(contentDir, "$path.json")
                val body = if (file.isFile) file.readBytes() else null
                exchange.responseHeaders.add("Content-Type",
                    if (file.extension == "json") "application/json; charset=utf-8" else "application/octet-stream")
                exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
                body?.let { bytes -> exchange.responseBody.use { out -> out.write(bytes) } }
                exchange.close()
            }
            it.start()
            server = it
        }
        val url = "http://${running.address.hostString}:${running.address.port}/"
        ApiClientFactory.baseUrl = url
        return url
    }
}
