/*
 * Wraps a path renderer in a view and exposes its color and path data as properties. Setting
 * either property rebuilds a full SpatialWallpaperSetting and applies it. Color is read back from
 * the renderer, while path data lives in a local field, so every change sends both values
 * together.
 */
package com.syrovio.wallpaper.spatial

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.MainThread
import app.wallpaper3.RendererView
import app.renderer.PathWallpaperRenderer
import app.util.formatHexColor

internal open class SpatialView(context: Context, set: AttributeSet? = null) :
  RendererView(context, set) {

  // Backing value of pathData; assigned directly when a whole setting is applied.
  private var currentPathData: String = ""

  override val renderer: PathWallpaperRenderer = PathWallpaperRenderer()

  @get:MainThread
  @setparam:MainThread
  var color: Int
    get() = renderer.color
    set(value) {
      // The current pathData goes along so that a color change does not clear the path.
      val setting = SpatialWallpaperSetting(color = formatHexColor(value), pathData = pathData)
      renderer.applySetting(setting)
    }

  @MainThread
  fun setSpatialWallpaperSetting(data: SpatialWallpaperSetting) {
    currentPathData = data.pathData
    renderer.applySetting(data)
  }

  @get:MainThread
  @setparam:MainThread
  var pathData: String
    get() = currentPathData
    set(value) {
      currentPathData = value
      val setting = SpatialWallpaperSetting(color = formatHexColor(color), pathData = value)
      renderer.applySetting(setting)
    }
}
