/*
 * Plain holder, filled field by field before a bill prints. footer and watermark start as empty
 * strings; every other field starts as null.
 */
package bill;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.order.model.DynamicQrCode;
import com.ixtefen.android.ocha.domain.interactor.order.model.Order;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCode;

import shop.ShopProfile;

/**
 * What a customer bill prints: the shop, the cart and its order, the paper, the logo, a QR code
 * with its message, and the footer.
 */
public class BillData {
    public Cart cart;
    public Order order;
    public PaperData paperData;
    public ShopProfile shopProfile;
    /** A URL, an absolute path, or a path relative to the backend's base URL. */
    public String shopLogo;
    public QrCode qrCode;
    public DynamicQrCode qrCodeData;
    /**
     * An empty string, not null, when it is never set.
     */
    public String footer = "";
    public String watermark = "";
}
