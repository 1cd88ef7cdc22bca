package app.icons

/**
 * The single "more items loading" entry at the end of a paged list.
 */
object Instance
