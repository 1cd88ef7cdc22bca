package app.anim

/**
 * A view that holds art layers (the art maker's canvas); ArtLayerLoader adds layers to it.
 */
interface ArtView
