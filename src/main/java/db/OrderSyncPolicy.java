/*
 * Converts between domain orders and host-order rows through EntityMapper's Converter. Writing
 * copies the order's own columns and serializes its whole pack as JSON. Reading parses the pack
 * back and overlays the row's columns on the pack's embedded order, so the columns win wherever
 * both hold a value. The two converter factories are method references over the public and private
 * static converters.
 */
package db;

import com.google.gson.Gson;
import com.ixtefen.android.ocha.domain.interactor.order.model.Order;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostOrder;

import java.math.BigDecimal;

import storage.EntityMapper.Converter;

/**
 * How orders are kept in the host-order table and read back.
 */
public final class OrderSyncPolicy {
    private OrderSyncPolicy() {
    }

    /**
     * A row holds the order's columns and its whole pack as JSON. Into the database, the flag is
     * the row's dirty flag (changed on this device since the host had it); out of it, it is unused.
     */
    public static final class Default {
        private static final Gson GSON = new Gson();

        private Default() {
        }

        public static Converter<Order, DBHostOrder> orderToDbConverter() {
            return Default::toDbOrder;
        }

        public static Converter<DBHostOrder, Order> dbToOrderConverter() {
            return (row, flag) -> toOrder(row);
        }

        public static DBHostOrder toDbOrder(Order order, boolean dirty) {
            // Money values are stored as plain strings, so a BigDecimal of 1E+2 goes in as "100"
            // rather than in exponent form.
            return new DBHostOrder(order.clientId, order.hostId, order.serverId, null, order.enabled, order.updTime,
                    order.addTime, dirty, order.status, order.uid, order.deviceId, order.cashierName,
                    plain(order.moneyRounding), plain(order.moneyPayable), order.clientTime, order.cartCid,
                    GSON.toJson(order.orderPack), null, order.appType, order.provider);
        }

        /** The pack's order, pointed at its pack, with the row's ids, times, flag and status. */
        private static Order toOrder(DBHostOrder row) {
            OrderPack pack = GSON.fromJson(row.getOrderPack(), OrderPack.class);
            // Gson yields null for a null or empty pack string. An empty pack then stands in, so
            // the order built below always has a pack.
            if (pack == null) {
                pack = new OrderPack();
            }
            // The pack's embedded order is reused when present, which keeps fields that have no
            // column of their own.
            Order order = pack.order != null ? pack.order : new Order();
            order.clientId = row.getClientId();
            order.hostId = row.getHostId();
            order.serverId = row.getServerId();
            order.enabled = row.isEnabled();
            order.addTime = row.getAddTime();
            order.updTime = row.getUpdateTime();
            order.status = row.getStatus();
            // The order and its pack are linked both ways, so either can be reached from the
            // other.
            pack.order = order;
            order.orderPack = pack;
            return order;
        }

        private static String plain(BigDecimal value) {
            // A null amount stays null rather than becoming a string.
            return value == null ? null : value.toPlainString();
        }
    }
}
