/*
 * Result of saving an image: a success flag, the file name and the Bitmap involved.
 */
package com.torridex.ddop_seller.domain;

import android.graphics.Bitmap;

public class WrapBlurFile {

	/**
	 * 是否保存成功
	 */
	public boolean success;

	/**
	 * 文件名
	 */
	public String fileName;

	/**
	 * 操作的图片
	 */
	public Bitmap bitmap;
}
