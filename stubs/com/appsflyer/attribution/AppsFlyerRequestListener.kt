// Stand-in for AppsFlyer AppsFlyerRequestListener (result of a request to the AppsFlyer server; none is made here).
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()

    fun onError(errorCode: Int, errorDesc: String)
}
