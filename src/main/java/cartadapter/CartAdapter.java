/*
 * Keeps the disk cache and helper it is built with and declares no other members.
 */
package cartadapter;

import adapterhelper.CartAdapterHelper;
import cache.DiskCache;

/**
 * Lays out the shop's carts, kept in the disk cache.
 */
public class CartAdapter {
    private final DiskCache diskCache;
    private final CartAdapterHelper helper;

    public CartAdapter(DiskCache diskCache, CartAdapterHelper helper) {
        this.diskCache = diskCache;
        this.helper = helper;
    }
}
