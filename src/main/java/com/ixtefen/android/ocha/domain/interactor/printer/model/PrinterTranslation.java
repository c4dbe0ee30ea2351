/*
 * Gson-mapped record holding a translation string and an en string under an int featureCategory.
 */
package com.ixtefen.android.ocha.domain.interactor.printer.model;

import com.google.gson.annotations.SerializedName;

import common.BaseModel;

public class PrinterTranslation extends BaseModel {

  @SerializedName("feature_category") int featureCategory;
  @SerializedName("translation") public String translation;
  @SerializedName("en") public String en;
}
