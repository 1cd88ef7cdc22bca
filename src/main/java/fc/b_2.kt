/*
 * Turns the chain's current exchange into a finished response. It passes the request to the codec
 * and writes a body only for methods that allow one, and only when no early builder came back for
 * Expect: 100-continue. It then builds the response. An unrequested 100 status is skipped by
 * reading a second time, a 101 gets an empty body when a_3 is true, and other responses get a body
 * from the codec's source. Each IOException is handed to exchange.e before it is rethrown.
 */
package fc

import app.util2.AppUtils

import bc.E_2
import bc.F_2
import bc.G_2
import bc.s_2

import ec.i_2

import lc.q_2

import java.io.IOException
import java.net.ProtocolException

class b_2(private val a_3: Boolean) : s_2 {

    override fun a(chain: f_2): F_2 {
        // A chain with no exchange fails at once with IllegalStateException.
        val exchange = chain.c ?: throw IllegalStateException()
        val codec = exchange.e as c_2
        val request = chain.e
        // Taken before anything is sent; each response builder stores it in k, next to the receive
        // time in l.
        val sentRequestMillis = System.currentTimeMillis()
        // 写请求头
        try {
            codec.a(request)
        } catch (e: IOException) {
            exchange.e(e)
            throw e
        }

        // Only an allowed method with a non-null body takes the body path; every other request
        // goes straight to call.c.
        val hasBody = AppUtils.allowsRequestBody(request.b)
        var responseBuilder: E_2? = null
        val call = exchange.b as i_2
        val requestBody = request.d
        if (hasBody && requestBody != null) {
            // 请求头带 "Expect: 100-continue" 时先读取响应头
            if ("100-continue".equals(request.c.c("Expect"), ignoreCase = true)) {
                try {
                    codec.e()
                } catch (e: IOException) {
                    exchange.e(e)
                    throw e
                }
                // A non-null builder here makes the code below skip the body and reuse this
                // builder for the response.
                responseBuilder = exchange.d(true)
            }
            if (responseBuilder == null) {
                // 写请求体
                exchange.a = false
                val contentLength = requestBody.a()
                val requestBodySink = ec.a_2(exchange, codec.c(request, contentLength), contentLength)
                val bufferedRequestBody = q_2(requestBodySink)
                requestBody.c(bufferedRequestBody)
                // The buffer is closed right after requestBody.c writes into it, before codec.d
                // runs.
                bufferedRequestBody.close()
            } else {
                call.c(exchange, true, false, null)
                // codec.h().i() is called only while codec.h().h is null, and only on this
                // skipped-body path.
                if (codec.h().h == null) {
                    codec.h().i()
                }
            }
        } else {
            call.c(exchange, true, false, null)
        }

        // 结束请求
        try {
            codec.d()
        } catch (e: IOException) {
            exchange.e(e)
            throw e
        }

        // 读取响应头
        val builder = responseBuilder ?: exchange.d(false)!!
        // Without an early builder, exchange.d(false) must return one; a null throws
        // NullPointerException.
        builder.a = request
        builder.e = codec.h().f
        builder.k = sentRequestMillis
        builder.l = System.currentTimeMillis()
        var response = builder.a()
        var code = response.i
        // Example: a server sends 100 with no Expect header set; the builder is filled again with
        // the same sent time, and the second status replaces code.
        if (code == 100) {
            // 未要求也收到了 100，再读取一次实际的响应
            val retryBuilder = exchange.d(false)!!
            retryBuilder.a = request
            retryBuilder.e = codec.h().f
            retryBuilder.k = sentRequestMillis
            retryBuilder.l = System.currentTimeMillis()
            response = retryBuilder.a()
            code = response.i
        }

        val finalBuilder = response.f()
        // With a_3 false, a 101 falls to the else branch and gets a normal body.
        if (a_3 && code == 101) {
            // 切换协议时使用空响应体
            finalBuilder.g = cc.b_2.d
        } else {
            finalBuilder.g = try {
                val contentType = response.a("Content-Type")
                val contentLength = codec.b(response)
                val source = codec.g(response)
                G_2(contentType, contentLength, ea.b_2.d(ec.b_2(exchange, source, contentLength)), 1)
            } catch (e: IOException) {
                exchange.e(e)
                throw e
            }
        }
        val result = finalBuilder.a()

        // 请求或响应要求关闭连接
        if ("close".equals(result.d.c.c("Connection"), ignoreCase = true) || "close".equals(result.a("Connection"), ignoreCase = true)) {
            codec.h().i()
        }
        if (code == 204 || code == 205) {
            val responseBody = result.y
            // Example: a 204 whose body reports length 12 throws ProtocolException; a length of 0
            // or -1 passes.
            if (responseBody.a() > 0L) {
                throw ProtocolException("HTTP $code had non-zero Content-Length: ${responseBody.a()}")
            }
        }
        return result
    }
}
