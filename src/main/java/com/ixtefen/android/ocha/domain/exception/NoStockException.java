package com.ixtefen.android.ocha.domain.exception;

/**
 * An item cannot be added to the cart: it is out of stock.
 */
public class NoStockException extends RuntimeException {
}
