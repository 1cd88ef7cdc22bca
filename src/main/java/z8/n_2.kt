package z8

/** Holds the setting a wallpaper preview shows. */
class n_2<T>(@JvmField val w: T)
