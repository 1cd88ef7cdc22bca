package com.syrovio.maker.view

/**
 * The layer selected in an [ArtMakerView] ([primary]) and the handle layer that draws it with its
 * corner, scale, rotate and flip handles while it is selected ([secondary]).
 */
class SelectedLayer(raw: Any?, decorated: Any?) {
    var primary: Any? = raw
    var secondary: Any? = decorated
}
