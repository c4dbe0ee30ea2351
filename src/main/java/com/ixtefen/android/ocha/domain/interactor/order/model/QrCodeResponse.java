/*
 * Gson response model adding the QR text, title and localised message to ResponseModel's fields.
 * The three fields line up with DynamicQrCode's constructor arguments.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import common.ResponseModel;

/**
 * A payment QR code: id is the text the code holds, with an English and a localised message.
 */
public class QrCodeResponse extends ResponseModel {
	@SerializedName("qr_code")
	public String id;

	@SerializedName("title")
	public String title;

	@SerializedName("message_localize")
	public String messageLocalize;
}
