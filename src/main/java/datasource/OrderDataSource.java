/*
 * Declares the order and payment operations other code calls without knowing how they are done.
 * Loading unpaid orders, saving orders and fetching the payment QR code return Observables, so
 * their work runs when they are subscribed. savePaymentCid and postPaymentEvent return directly.
 * generateQrCode renders synchronously and lets ZXing's WriterException and an encoding failure
 * reach the caller.
 */
package datasource;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.ixtefen.android.ocha.domain.interactor.order.model.DynamicQrCode;
import com.ixtefen.android.ocha.domain.interactor.order.model.Order;
import com.ixtefen.android.ocha.domain.interactor.order.model.Payment;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCode;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.List;

import rx.Observable;

/**
 * Unpaid orders of carts and their e-payments: saving orders to the server, the payment QR code
 * and the payment being charged.
 */
public interface OrderDataSource {
    Observable<Order> loadUnpaidOrders(String cartCid);

    boolean savePaymentCid(String paymentCid);

    Observable<List<Order>> createOrUpdateOrders(List<Order> orders, boolean keepCartCid);

    void postPaymentEvent(Payment payment);

    Observable<DynamicQrCode> loadPaymentQrCode(String paymentCid, BigDecimal paymentAmount);

    QrCode generateQrCode(String qrCode, int side, QrCode options, Bitmap logo) throws WriterException, UnsupportedEncodingException;
}
