/*
 * Carries a list of carts with the action that produced it and, optionally, where the change came
 * from; the list is stored in the inherited value field.
 */
package com.ixtefen.android.ocha.domain.communication.event;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.List;

import common.IntegerBase;

public class CartEvent extends IntegerBase<List<Cart>> {
   public enum CartAction{
      RELOAD,
      UPDATE,
      UPDATE_FROM_SERVER,
      UPDATE_PRINT_COUNT
   }
   public enum EventSource{
      NORMAL,
      HOST
   }
   public CartAction action;
   public EventSource source;

   /**
    * Leaves source null, so receivers cannot assume a source is set.
    */
   public CartEvent(CartAction action, List<Cart> carts) {
      this.action = action;
      this.value = carts;
   }
   public CartEvent(CartAction action, List<Cart> carts, EventSource source) {
      this.action = action;
      this.value = carts;
      this.source = source;
   }

}
