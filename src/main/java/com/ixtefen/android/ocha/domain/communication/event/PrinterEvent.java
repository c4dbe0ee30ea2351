/*
 * Reports a printer state change with a message and an optional detail. The message starts equal
 * to the value given to the base constructor, but setMessage changes only the message, so the two
 * can differ afterwards.
 */
package com.ixtefen.android.ocha.domain.communication.event;

import common.IntegerBase;

public class PrinterEvent extends IntegerBase<String> {
   private String message;
   private String detail;
   private PrinterState state;
   /**
    * Public flag that starts false and can be set by any holder of the event.
    */
   public boolean printed = false;

   public PrinterEvent(String value, PrinterState state) {
      super(value);
      this.message = value;
      this.state = state;
   }

   public PrinterEvent(String value, String detail, PrinterState state) {
      super(value);
      this.message = value;
      this.detail = detail;
      this.state = state;
   }

   public String getMessage() {
      return message;
   }

   public String getDetail() {
      return detail;
   }

   public PrinterState getState() {
      return state;
   }

   public enum PrinterState {
      CONNECTED,
      DISCONNECTED,
      CONNECTION_LOST,
      CONNECT_FAILED,
      PRINT_FAILED,
      PRINT_SUCCEED
   }

   public void setMessage(String message) {
      this.message = message;
   }
}
