package com.ixtefen.android.ocha.domain.exception;

/**
 * An item cannot be added to the cart: its stock is lower than the quantity asked for.
 */
public class LowStockException extends RuntimeException {
}
