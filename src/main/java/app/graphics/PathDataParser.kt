package app.graphics

import android.graphics.Path
import androidx.core.graphics.PathParser

/**
 * Builds a [Path] from SVG path data ("M0,0 L10,10 Z").
 */
object PathDataParser {

    @JvmStatic
    fun parse(pathData: String): Path = PathParser.createPathFromPathData(pathData)
}
