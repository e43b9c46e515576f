package com.prilabex.app.adapter;

class MimeShareAdapter$ImageData {
	public String imageURL;
	public long imageID;

	final MimeShareAdapter adapter;

	public MimeShareAdapter$ImageData(MimeShareAdapter adapter, long imageID, String imageURL) {
		this.adapter = adapter;
		this.imageID = imageID;
		this.imageURL = imageURL;
	}
}
