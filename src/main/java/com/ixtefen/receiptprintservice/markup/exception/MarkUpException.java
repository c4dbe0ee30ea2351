/*
 * A checked exception, so anyone calling addComponent must handle it or declare it.
 */
package com.ixtefen.receiptprintservice.markup.exception;

/**
 * Thrown when a component cannot be added to a document or a group.
 */
public class MarkUpException extends Exception {
    public MarkUpException(String message) {
        super(message);
    }
}
