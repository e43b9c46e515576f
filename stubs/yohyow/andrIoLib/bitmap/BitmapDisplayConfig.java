// Stands in for the yohyow andrIoLib library (bitmap: display options handed to callbacks; the app sets none).
package yohyow.andrIoLib.bitmap;

public class BitmapDisplayConfig {
}
