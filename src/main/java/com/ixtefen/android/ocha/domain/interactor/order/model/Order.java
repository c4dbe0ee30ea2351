/*
 * Order record that adds cashier, money and timing fields to OrderBase and links to its OrderPack,
 * which is transient and so left out of Gson output. Member, payment and item queries all go
 * through orderPack. getPaymentByType and hasEnabledMember accept a null pack, but matchesItems
 * reads orderPack.items directly, so the pack and its items must be set first. Orders sort with
 * unsynced ones last, then newest first by clientTime.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentMethodStatus;
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderStatus;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import tuple.ChangeValue;
import util.Clock;

public class Order extends OrderBase implements Comparable<Order> {

	@SerializedName("uid")
	public long uid;

	@SerializedName("device_id")
	public long deviceId;

	@SerializedName("app_type")
	public int appType;

	@SerializedName("cashier_name")
	public String cashierName;

	@SerializedName("money_rounding")
	public BigDecimal moneyRounding;

	@SerializedName("money_payable")
	public BigDecimal moneyPayable;

	@SerializedName("client_time")
	public long clientTime;

	@SerializedName("cart_cid")
	public String cartCid;

	@SerializedName("take_away_provider")
	public int provider;

	public transient OrderPack orderPack;

	/**
	 * Copies the OrderBase chain first, then this class's fields. BigDecimal and String values are
	 * shared. orderPack is not copied, so the copy starts without a pack.
	 */
	public Order(Order order) {
		super(order);
		this.uid = order.uid;
		this.deviceId = order.deviceId;
		this.appType = order.appType;
		this.cashierName = order.cashierName;
		this.moneyRounding = order.moneyRounding;
		this.moneyPayable = order.moneyPayable;
		this.clientTime = order.clientTime;
		this.cartCid = order.cartCid;
		this.provider = order.provider;
	}

	public Order() {
		// Stamps a new order with Clock.now() so compareTo can place it among other orders by
		// creation time.
		this.clientTime = Clock.now();
	}

	// Orders not yet synced to the server come last; otherwise newest client time first
	@Override
	public int compareTo(Order another) {
		if (serverId == 0) {
			if (another.serverId > 0) {
				return 1;
			}
		} else {
			if (another.serverId == 0) {
				return -1;
			}
		}
		// When both orders are synced, or both are unsynced, the larger clientTime comes first:
		// for this.clientTime 200 and another.clientTime 100, Long.compare(100, 200) is negative,
		// so this order sorts first.
		return Long.compare(another.clientTime, clientTime);
	}

	public boolean hasEnabledMember() {
		return orderPack != null && orderPack.member != null && orderPack.member.enabled;
	}

	public Long getMemberId() {
		return hasEnabledMember() ? orderPack.member.getMemberId() : null;
	}

	/**
	 * Walks enabled payments that carry the PAYING status and returns the first method of the
	 * given type whose status is init, succeeded or pending. Returns null when there is no pack,
	 * no payments or no match.
	 */
	public OrderPaymentMethod getPaymentByType(int type) {
		if (orderPack == null || orderPack.payments == null) {
			return null;
		}
		for (OrderPayment orderPayment : orderPack.payments) {
			if (!orderPayment.enabled || !orderPayment.hasStatus(OrderStatus.ORDER_STATUS_PAYING)) {
				continue;
			}
			if (orderPayment.methods == null) {
				continue;
			}
			for (OrderPaymentMethod method : orderPayment.methods) {
				if (method.type != type) {
					continue;
				}
				// Methods in any other payment status are skipped, so the search can go on to a
				// later method of the same type.
				if (method.paymentStatus != OrderPaymentMethodStatus.STATUS_INIT.id
						&& method.paymentStatus != OrderPaymentMethodStatus.STATUS_SUCCEEDED.id
						&& method.paymentStatus != OrderPaymentMethodStatus.STATUS_PENDING.id) {
					continue;
				}
				return method;
			}
		}
		return null;
	}

	/**
	 * Reports whether incomeItems and incomeMemberId describe the same cart as this order's pack.
	 * That needs the same count of enabled items, the same member id or both absent, and, for each
	 * incoming item, a stored item with an equal key, quantity and weight; two matching items on
	 * each side with no member on either side give true.
	 */
	public boolean matchesItems(List<OrderItem> incomeItems, Long incomeMemberId) {
		Long prevMemberId = getMemberId();

		int prevSize = 0;
		for (OrderItem item : orderPack.items) {
			if (item.enabled) {
				prevSize++;
			}
		}
		int nextSize = 0;
		for (OrderItem item : incomeItems) {
			if (item.enabled) {
				nextSize++;
			}
		}
		// Member ids are boxed Longs, so they are compared by value with compareTo rather than by
		// reference.
		if (prevSize != nextSize || (incomeMemberId == null && prevMemberId != null) || (incomeMemberId != null && prevMemberId == null) || (incomeMemberId != null && prevMemberId != null && incomeMemberId.compareTo(prevMemberId) != 0)) {
			return false;
		}

		HashMap<String, ChangeValue<Integer, BigDecimal>> prevMap = new HashMap<>();
		for (OrderItem item : orderPack.items) {
			// Every stored item is keyed, enabled or not; when two items share a key, the later
			// one wins.
			prevMap.put(item.getItemKey(), new ChangeValue<>(item.quantity, item.weight));
		}

		for (OrderItem item : incomeItems) {
			ChangeValue<Integer, BigDecimal> previous = prevMap.get(item.getItemKey());
			if (previous == null) {
				return false;
			}
			// previous.first is an Integer unboxed against the int quantity, while the weights use
			// compareTo so 1.0 and 1.00 count as equal.
			if (previous.first != item.quantity) {
				return false;
			}
			if (previous.second.compareTo(item.weight) != 0) {
				return false;
			}
		}
		return true;
	}
}
