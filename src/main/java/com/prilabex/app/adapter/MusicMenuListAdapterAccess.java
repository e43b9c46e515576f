/*
 * Declares an empty package-private class with no members.
 */
package com.prilabex.app.adapter;

class MusicMenuListAdapterAccess {
}
