package app.dynamic.list

/** Implemented by the dynamic keyboard maker screen, which hosts DynamicFragment. */
interface DynamicElementHost
