/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prilabex.app.utils;

class EmptyStubTwo {
}
