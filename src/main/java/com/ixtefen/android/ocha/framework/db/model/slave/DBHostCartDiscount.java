package com.ixtefen.android.ocha.framework.db.model.slave;

/**
 * A discount of a host cart. One row of DBHostCartDiscountDao's table.
 */
public class DBHostCartDiscount extends HostCartChild {
}
