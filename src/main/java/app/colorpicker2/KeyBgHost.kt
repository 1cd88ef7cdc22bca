package app.colorpicker2

/** Implemented by the solid keyboard maker screen, which hosts KeyBgPickerFragment. */
interface KeyBgHost
