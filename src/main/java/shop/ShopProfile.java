/*
 * Plain holder with public fields and a nested Address. Nothing is checked, so any field, the
 * address included, may be null.
 */
package shop;

/**
 * The shop's name, address and tax registration, printed at the head of a bill.
 */
public class ShopProfile {
    public String name;
    public Address address;
    public String phone;
    public boolean vatRegistered;
    public String registerId;
    public String shopTaxKey;

    public static class Address {
        public String streetAddress;
        public String districtName;
        public String regionName;
        public String postalCode;
    }
}
