/*
 * One album folder: its display name, its images in newest-first query order, and a count that
 * AlbumHelper keeps equal to the list size.
 */
package com.prilabex.app.pullview.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册（图片所在的文件夹）
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
