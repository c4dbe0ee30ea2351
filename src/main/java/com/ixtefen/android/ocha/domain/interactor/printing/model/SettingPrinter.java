/*
 * One field/value setting attached to a printer through printerCid. The field holds a
 * PrinterSettingField id, and Printer uses KITCHEN_PRINTER_SETTING_OPTION (id 1) to store its
 * kitchen option as a string.
 */
package com.ixtefen.android.ocha.domain.interactor.printing.model;

import com.google.gson.annotations.SerializedName;

import common.BaseModel;

public class SettingPrinter extends BaseModel {
  @SerializedName("printer_cid") public String printerCid;
  @SerializedName("field") public int field;
  @SerializedName("value") public String value;

  public enum PrinterSettingField {
    PRINTER_SETTING_FIELD_NA(0),
    KITCHEN_PRINTER_SETTING_OPTION(1);

    public final int id;

    PrinterSettingField(int id) {
      this.id = id;
    }
  }
}
