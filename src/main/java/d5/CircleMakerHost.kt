package d5

/** Implemented by the LED keyboard maker screen, which hosts the circle style fragments. */
interface CircleMakerHost
