// Stands in for the yohyow andrIoLib library (bitmap: where a loaded bitmap came from).
package yohyow.andrIoLib.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}
