/*
 * A member record linked to a cart by the cart's client id. It starts out enabled.
 */
package member;

/**
 * A shop member attached to a cart.
 */
public class Membership {
    public String clientId;
    public String cartCid;
    public boolean enabled = true;
    private String memberName;
    private String phone;

    public String getMemberName() {
        return memberName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stores the cart's client id in cartCid, replacing any earlier link.
     */
    public void attachToCart(String cartClientId) {
        cartCid = cartClientId;
    }
}
