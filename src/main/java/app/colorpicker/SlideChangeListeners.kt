package app.colorpicker

/** Set on a hue bar by the HSV slider that holds it. */
fun interface HueChangedListener {
    fun onHueChanged(hue: Float)
}

/** Set on a saturation bar by the HSV slider that holds it. */
fun interface SaturationChangedListener {
    fun onSaturationChanged(saturation: Float)
}

/** Set on a value bar by the HSV slider that holds it. */
fun interface ValueChangedListener {
    fun onValueChanged(value: Float)
}
