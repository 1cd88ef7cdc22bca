/*
 * Creates the ThemeApi client once, on first use, and shares it.
 */
package app.api

object ApiProvider {

    val api: ThemeApi by lazy { ApiClientFactory.INSTANCE.invoke() as ThemeApi }

    @JvmName("api")
    fun getApi(): ThemeApi = api
}
