package com.prilabex.app.adapter;

class FrientCirclsAdapter$ImageData {
	final FrientCirclsAdapter adapter;
	public long imageID;
	public String imageURL;

	public FrientCirclsAdapter$ImageData(FrientCirclsAdapter adapter, long imageID, String imageURL) {
		this.adapter = adapter;
		this.imageID = imageID;
		this.imageURL = imageURL;
	}
}
