// Stands in for the yohyow andrIoLib library (view injection: obfuscated name of ViewInjector.inject).
package yohyow.andrIoLib.annotation;

import android.view.View;

public class f {
    public static void a(Object handler, View view) {
        ViewInjector.inject(handler, view);
    }
}
