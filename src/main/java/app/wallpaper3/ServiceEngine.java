package app.wallpaper3;

import android.service.wallpaper.WallpaperService;

/**
 * A wallpaper engine of the given service that is written outside the service class: Engine is an
 * inner class, so its constructor needs the service as the enclosing instance.
 */
public abstract class ServiceEngine extends WallpaperService.Engine {

    protected ServiceEngine(WallpaperService service) {
        service.super();
    }
}
