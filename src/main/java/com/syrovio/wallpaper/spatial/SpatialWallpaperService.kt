package com.syrovio.wallpaper.spatial

import android.service.wallpaper.WallpaperService
import app.wallpaper3.LiveWallpaperEngine
import app.wallpaper3.Renderer
import app.wallpaper3.SettingsWallpaperService
import app.renderer.PathWallpaperEngine
import app.renderer.PathWallpaperRenderer
import pathwallpaper.RendererDefaults

class SpatialWallpaperService :
  SettingsWallpaperService<SpatialWallpaperSetting>(RendererDefaults.defaultSetting) {

  /**
   * The latest renderer from createRenderer; while null, persistState applies nothing.
   */
  private var renderer: PathWallpaperRenderer? = null

  override fun persistState(value: SpatialWallpaperSetting) {
    renderer?.applySetting(value)
  }

  override fun convertState(value: SpatialWallpaperSetting): SpatialWallpaperSetting = value

  override fun createRenderer(state: SpatialWallpaperSetting?): Renderer {
    return PathWallpaperRenderer().also {
      this.renderer = it
      // With a null state no setting is applied here.
      if (state != null) it.applySetting(state)
    }
  }

  override fun createEngine(): LiveWallpaperEngine = PathWallpaperEngine(this, this)

  override fun onCreateEngine(): WallpaperService.Engine = PathWallpaperEngine(this, this)
}
