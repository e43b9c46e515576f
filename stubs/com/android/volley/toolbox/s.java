// Stand-in for volley's obfuscated toolbox.s: an ImageLoader.ImageListener.
package com.android.volley.toolbox;

public interface s extends ImageLoader.ImageListener {
}
