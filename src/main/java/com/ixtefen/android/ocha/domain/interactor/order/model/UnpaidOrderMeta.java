package com.ixtefen.android.ocha.domain.interactor.order.model;

/**
 * What the server says about a page of unpaid orders. The app reads nothing from it.
 */
public class UnpaidOrderMeta {
}
