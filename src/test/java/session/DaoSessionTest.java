package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPrice;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPriceDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMember;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMemberDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void eachTableStoresAndReadsBackARow() {
        DaoSession session = DaoSession.open(RuntimeEnvironment.getApplication());

        session.insert(new DBHostOrder("o1", 3, 40, null, true, 11, 10, false, 4, 7, 8, "Ann",
                "0.25", "99.75", 1000, "cart-1", "{\"order\":{}}", null, 1, 2));
        DBHostOrder order = session.getDBHostOrderDao().load("o1");
        assertEquals(40, order.getServerId());
        assertEquals("99.75", order.getMoneyPayable());
        assertEquals("{\"order\":{}}", order.getOrderPack());
        assertNull(order.getTaxInvoice());
        assertTrue(order.isEnabled());
        assertEquals(2, order.getProvider());

        session.insert(new DBHostCartItemPrice("p1", 1, 2, "item-1", "price-1", "Large", "12.50", null,
                false, 5, 6, 7, 8, true));
        DBHostCartItemPrice price = session.queryBuilder(DBHostCartItemPrice.class)
                .where(DBHostCartItemPriceDao.Properties.enabled.eq(false)).unique();
        assertEquals("12.50", price.getPrice());
        assertEquals("item-1", price.getCartItemId());
        assertTrue(price.isDirty());

        DBHostCartMember member = new DBHostCartMember("m1", 1, 2, null, true, 3, 4, false, 5, 6, 77,
                "cart-1", 8, 120, "12");
        session.insert(member);
        member.setRedeemPoints(150);
        session.update(member);
        DBHostCartMember read = session.queryBuilder(DBHostCartMember.class)
                .where(DBHostCartMemberDao.Properties.cartCid.eq("cart-1")).unique();
        assertEquals(77, read.getMemberId());
        assertEquals(150, read.getRedeemPoints());
        assertEquals("12", read.getRedeemValue());

        session.getDBHostCartMemberDao().deleteByKey("m1");
        assertEquals(0, session.getDBHostCartMemberDao().count());
    }
}
