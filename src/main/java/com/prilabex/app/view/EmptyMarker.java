/*
 * Package-private class with no fields or behaviour beyond an empty constructor.
 */
package com.prilabex.app.view;

class EmptyMarker {

    EmptyMarker() {
    }
}
