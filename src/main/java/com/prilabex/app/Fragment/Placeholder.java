/*
 * Empty class with no fields or methods.
 */
package com.prilabex.app.Fragment;

class Placeholder {
}
