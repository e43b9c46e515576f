/*
 * One media-store image: its id, its file path, its thumbnail path (null when none was found) and
 * a selection flag that starts false.
 */
package com.prilabex.app.pullview.util;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
