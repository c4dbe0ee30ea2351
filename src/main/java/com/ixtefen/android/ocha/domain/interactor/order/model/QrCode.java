/*
 * Plain holder pairing a text with its rendered Android Bitmap and side length.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import android.graphics.Bitmap;

/**
 * A QR code made for a text: the text, the side in pixels and the image.
 */
public class QrCode {
	public String content;
	public int side;
	public Bitmap bitmap;
}
