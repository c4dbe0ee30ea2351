/*
 * Runs one member row through a DaoSession opened on Robolectric's application: insert, then an
 * update of the redeem points, then a query by cart client id, then delete. The read-back checks
 * that the update reached the stored row, not only the object in memory. The final load shows the
 * table empty again.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMember;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMemberDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host-cart member table, which no slave job test reaches (the host order and item price
 * tables are read back in the slave order and cart store tests).
 */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void theMemberTableStoresUpdatesAndDeletesARow() {
        DaoSession session = DaoSession.open(RuntimeEnvironment.getApplication());

        DBHostCartMember member = new DBHostCartMember("m1", 1, 2, null, true, 3, 4, false, 5, 6, 77,
                "cart-1", 8, 120, "12");
        session.insert(member);
        // Changed after the insert, so reading 150 back shows that update() wrote it.
        member.setRedeemPoints(150);
        session.update(member);
        DBHostCartMember read = session.queryBuilder(DBHostCartMember.class)
                .where(DBHostCartMemberDao.Properties.cartCid.eq("cart-1")).unique();
        assertEquals(77, read.getMemberId());
        assertEquals(150, read.getRedeemPoints());
        assertEquals("12", read.getRedeemValue());

        session.delete(read);
        assertTrue(session.loadAll(DBHostCartMember.class).isEmpty());
    }
}
