/*
 * Prices one OrderItem together with the quantity and weight billed for it. totalWeight starts as
 * the item's weight for a weight item and as null otherwise, and weightCount starts at 1. subtotal
 * multiplies by totalWeight when it is set and by quantity otherwise.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import java.math.BigDecimal;

/**
 * An order line as billed: the quantity paid, and for weight items the weights summed.
 */
public class MergedItem {
	public final OrderItem item;
	public int quantity;
	public BigDecimal totalWeight;
	public int weightCount = 1;

	public MergedItem(OrderItem item) {
		this(item, item.quantity);
	}

	public MergedItem(OrderItem item, int quantity) {
		this.item = item;
		this.quantity = quantity;
		this.totalWeight = item.isWeightItem() ? item.weight : null;
	}

	/** Unit price plus options, times the weight for a weight item, else times the quantity. */
	public BigDecimal subtotal() {
		// A missing price or unit price counts as 0, so only the options are priced.
		BigDecimal unit = item.itemPrice == null || item.itemPrice.unitPrice == null ? BigDecimal.ZERO : item.itemPrice.unitPrice;
		if (item.modOptionList != null) {
			for (OrderItem.ModOption option : item.modOptionList) {
				// Each option adds its unitPrice times modQuantity to the unit, so every option
				// must have a unitPrice set.
				unit = unit.add(option.unitPrice.multiply(BigDecimal.valueOf(option.modQuantity)));
			}
		}
		// Example: unit 50 plus one option at 10 taken twice gives 70; quantity 3 gives 210, while
		// a total weight of 1.5 gives 105.
		return totalWeight != null ? unit.multiply(totalWeight) : unit.multiply(BigDecimal.valueOf(quantity));
	}
}
