package com.ixtefen.android.ocha.framework.db.model.slave;

/**
 * An extra fee of a host cart. One row of DBHostCartExtraFeeDao's table.
 */
public class DBHostCartExtraFee extends HostCartChild {
}
