package app.led

/** Implemented by the LED keyboard maker screen, which hosts the LED style fragments. */
interface LedMakerHost
