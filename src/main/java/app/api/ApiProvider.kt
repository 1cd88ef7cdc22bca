package app.api

object ApiProvider {

    /**
     * The client is built on the first getApi call and reused after that.
     */
    private val api by lazy { ApiClientFactory.create<ThemeApi>() }

    fun getApi(): ThemeApi = api
}
