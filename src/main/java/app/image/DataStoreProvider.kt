package app.image

/**
 * A named preferences DataStore; its file is datastore/<name>.preferences_pb in the app's files.
 */
class DataStoreProvider(val name: String)
