/*
 * Immutable view of a payment QR code. id is public, while the two messages are private and read
 * through englishText and localText.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

/**
 * A payment QR code to show: its text, and the English and local messages shown with it.
 */
public class DynamicQrCode {
	public final String id;
	private final String title;
	private final String messageLocalize;

	public DynamicQrCode(String id, String title, String messageLocalize) {
		this.id = id;
		this.title = title;
		this.messageLocalize = messageLocalize;
	}

	public String englishText() {
		return title;
	}

	public String localText() {
		return messageLocalize;
	}
}
