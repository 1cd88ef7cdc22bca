package app.adoptions

/**
 * Extra ad network options given at start-up, by name, and the values derived from them.
 */
object AdOptionsStore {
    val cache = HashMap<String, Any>()
    val options = HashMap<String, Any>()
}
