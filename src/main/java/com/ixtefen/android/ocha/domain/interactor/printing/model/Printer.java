/*
 * Gson-mapped printer configuration with connection, purpose, brand and speed settings, plus
 * helpers that interpret those ints. The kitchen option is not a JSON field: it lives in the
 * transient settings list, which Gson skips and so must be filled separately, and getKitchenOption
 * and setKitchenOption read and write it there. Printers sort by addTime.
 */
package com.ixtefen.android.ocha.domain.interactor.printing.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import common.BaseModel;
import connection.PrinterConnection;

public class Printer extends BaseModel implements Comparable<Printer> {
  public static final String KITCHEN_PRINTER_TYPE_END_TO_END_DIRECT_PRINT = "2";
  public static final String KITCHEN_PRINTER_TYPE_BILL = "3";

  @SerializedName("connection_protocol")
  public int connectProto;
  @SerializedName("printer_purpose")
  public int printerPurpose;
  @SerializedName("printer_driver")
  public int printerDriver;
  @SerializedName("is_active")
  public boolean isActive;
  @SerializedName("ip")
  public String ip;
  @SerializedName("port")
  public int port;
  @SerializedName("name")
  public String name;
  @SerializedName("usb_vendor_id")
  public int usbVendorID;
  @SerializedName("usb_product_id")
  public int usbProductID;
  @SerializedName("beep")
  public boolean beep;
  @SerializedName("brand")
  public int brand;
  @SerializedName("usb_address")
  public String usbAddress;
  @SerializedName("printer_mode")
  public int mode;
  @SerializedName("printer_speed_mode")
  public int printerSpeedMode;

  public transient boolean isDirty;
  public transient PrinterConnection connection;
  public transient List<SettingPrinter> settings;

  public Printer() {
    // These defaults make a new printer active, silent, in standard mode and not a kitchen
    // printer. connectProto stays 0, so isNetwork, isBluetooth and isUsb are all false until it is
    // set.
    mode = 1;
    brand = 0;
    isActive = true;
    beep = false;
    printerPurpose = 1;
    printerDriver = 2;
    isDirty = false;
  }

  public String getKitchenOption() {
    // Defaults to "1" both when there are no settings and when none of them is the kitchen option,
    // so isKitchenPrinter is false in either case.
    if (settings == null || settings.isEmpty()) return "1";

    for (SettingPrinter setting : settings) {
      if (setting.field == SettingPrinter.PrinterSettingField.KITCHEN_PRINTER_SETTING_OPTION.id) {
        return setting.value;
      }
    }

    return "1";
  }

  public void setKitchenOption(String value) {
    // Creating the list here lets the setter work on a printer whose settings were never loaded.
    if (settings == null) {
      settings = new ArrayList<>();
    }

    for (SettingPrinter setting : settings) {
      if (setting.field == SettingPrinter.PrinterSettingField.KITCHEN_PRINTER_SETTING_OPTION.id) {
        setting.value = value;
        // Updates the first matching setting in place, so no duplicate is added.
        return;
      }
    }

    SettingPrinter settingPrinter = new SettingPrinter();
    // The new setting is linked by the printer's current clientId; it does not follow the printer
    // if that id changes later.
    settingPrinter.printerCid = clientId;
    settingPrinter.field = SettingPrinter.PrinterSettingField.KITCHEN_PRINTER_SETTING_OPTION.id;
    settingPrinter.value = value;
    settings.add(settingPrinter);
  }

  public boolean isStandardMode() {
    return mode != 2;
  }

  public boolean isNetwork() {
    return connectProto == 1;
  }

  public static boolean isNotNetworkProto(int proto) {
    // Static counterpart of isNetwork for a raw protocol value: only 1 counts as network.
    if (proto == 1) {
      return false;
    } else {
      return true;
    }
  }

  public boolean isFastMode() {
    return printerSpeedMode == 2;
  }

  public boolean isSpecialBrand() {
    return brand == 2;
  }

  public boolean isBluetooth() {
    return connectProto == 2;
  }

  public boolean isKitchen() {
    return printerPurpose == 2;
  }

  public boolean isKitchenPrinter() {
    // True when the kitchen option is "3" or "2"; the default "1" gives false. This reads
    // settings, unlike isKitchen, which reads printerPurpose.
    return getKitchenOption().contentEquals(KITCHEN_PRINTER_TYPE_BILL)
        || getKitchenOption().contentEquals(KITCHEN_PRINTER_TYPE_END_TO_END_DIRECT_PRINT);
  }

  public boolean isUsb() {
    return connectProto == 3;
  }

  @Override
  public int compareTo(Printer o) {
    // Orders by addTime, taking the sign of the difference cast to int.
    return (int) (addTime - o.addTime);
  }

  public static int mapPaperSize(int size) {
    // Example: 58 maps to 1 and 80 maps to 2, while any other value, including 1 and 2, passes
    // through unchanged.
    if (size == 58) return 1;
    else if (size == 80) return 2;
    return size;
  }
}
