package com.prilabex.app.adapter;

class ImageAdapter$ImageData {
	final ImageAdapter adapter;
	public long imageID;
	public String imageURL;

	public ImageAdapter$ImageData(ImageAdapter adapter, long imageID, String imageURL) {
		this.adapter = adapter;
		this.imageID = imageID;
		this.imageURL = imageURL;
	}
}
