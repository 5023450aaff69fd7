/*
 * Pairs an image URL with its file type as two plain strings. Unlike the DataInfo-based params, it
 * is a bare class with public fields and accessors.
 */
package com.talberel.rnmodule.protocol.param;

public class ImageUrlBean {

	/**
	 * 图片url
	 */
	public String imageUrl;

	/**
	 * 文件类型
	 */
	public String fileType;

	public String getFileType() {
		return fileType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
