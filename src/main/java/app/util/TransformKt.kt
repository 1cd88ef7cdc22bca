package app.util

/** Builds a [Transform] with Kotlin default arguments: no offset, no rotation, scale 1. */
fun Transform(tx: Float = 0f, ty: Float = 0f, rotation: Float = 0f, scale: Float = 1f): Transform =
    Transform(tx, ty, rotation, scale, 0)
