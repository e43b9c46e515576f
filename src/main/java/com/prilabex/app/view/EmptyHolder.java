/*
 * Declares an empty package-private class with no members.
 */
package com.prilabex.app.view;

class EmptyHolder {
}
