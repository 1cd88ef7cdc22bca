/*
 * Runs the path live wallpaper and remembers the latest renderer from createRenderer, so that
 * persistState can push new settings into it. Both engine factories build a PathWallpaperEngine
 * with this service.
 */
package com.syrovio.wallpaper.spatial

import android.service.wallpaper.WallpaperService
import android.os.Parcelable
import app.wallpaper3.LiveWallpaperEngine
import app.wallpaper3.Renderer
import app.wallpaper3.SettingsWallpaperService
import app.renderer.PathWallpaperEngine
import app.renderer.PathWallpaperRenderer
import app.renderer.SpatialPlayer

class SpatialWallpaperService :
  SettingsWallpaperService(SpatialPlayer.player) {

  var renderer: PathWallpaperRenderer? = null

  override fun persistState(value: Parcelable) {
    // Does nothing until a renderer has been created; a value that is not a
    // SpatialWallpaperSetting makes the cast throw ClassCastException.
    renderer?.applySetting(value as SpatialWallpaperSetting)
  }

  override fun convertState(value: Any?): Any? = value

  override fun createRenderer(state: Any?): Renderer {
    return PathWallpaperRenderer().also {
      this.renderer = it
      if (state != null) it.applySetting(state as SpatialWallpaperSetting)
    }
  }

  override fun createEngine(): LiveWallpaperEngine = PathWallpaperEngine(this, this)

  override fun onCreateEngine(): WallpaperService.Engine = PathWallpaperEngine(this, this)
}
