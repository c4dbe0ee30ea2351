/*
 * Order header fields plus an "extra" object that travels as a JSON-encoded string.
 * ExtraRawJsonTypeAdapter turns that string into ExtraData on read and back into a string on
 * write. Callers reach the queue number only through setQueueNumber and getQueueNumber, where 0
 * stands for no queue number.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import util.StringUtils;

public class OrderDetail extends OrderBase {

	@SerializedName("name")
	public String name;

	@SerializedName("order_time")
	public long timeIn;

	@SerializedName("dine_type")
	public int dineType;

	@SerializedName("table_number")
	public int tableNumber;

	@SerializedName("note")
	public String note;

	@SerializedName("customer_count")
	public int customerCount;

	@SerializedName("extra")
	@JsonAdapter(ExtraRawJsonTypeAdapter.class)
	private ExtraData extraData;


	private static class ExtraData implements Serializable {
		@SerializedName("queue_number")
		public Integer queueNumber;
	}

	// The "extra" field is transported as a JSON string holding an encoded object
	private static class ExtraRawJsonTypeAdapter extends TypeAdapter<ExtraData> {
		@Override
		public ExtraData read(JsonReader reader) throws IOException {
			try {
				String value = reader.nextString();
				// An empty string or malformed JSON yields null extra data instead of failing the
				// whole order parse.
				return StringUtils.isEmpty(value) ? null : new Gson().fromJson(value, ExtraData.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public void write(JsonWriter writer, ExtraData value) throws IOException {
			// Encodes the object to JSON text first and writes that text as one string value, the
			// form read expects.
			writer.value(new Gson().toJson(value));
		}
	}

	public void setQueueNumber(int queueNumber) {
		// Setting 0 with no extra data leaves extraData null, so no empty object is created.
		if (extraData == null && queueNumber == 0) {
			return;
		}
		if (extraData == null) {
			extraData = new ExtraData();
		}
		// Setting 0 clears the number to null, which getQueueNumber reports back as 0.
		if (queueNumber == 0) {
			extraData.queueNumber = null;
		} else {
			extraData.queueNumber = queueNumber;
		}
	}

	public int getQueueNumber() {
		return extraData != null && extraData.queueNumber != null ? extraData.queueNumber : 0;
	}
}
