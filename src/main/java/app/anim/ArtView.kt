package app.anim

/**
 * A view that holds art layers (the art maker's canvas); ParcelHelper adds layers to it.
 */
interface ArtView
