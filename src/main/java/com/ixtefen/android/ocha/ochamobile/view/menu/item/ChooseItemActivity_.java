/*
 * IntentBuilder_ puts extras into one Intent aimed at ChooseItemActivity, and startForResult
 * starts it from the fragment. The fragment then gets the answer in its own onActivityResult. Each
 * setter changes that same Intent and returns the builder, so calls can be chained and a reused
 * builder keeps the extras it already has.
 */
package com.ixtefen.android.ocha.ochamobile.view.menu.item;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;

/**
 * The intent builder AndroidAnnotations generates for ChooseItemActivity's extras, written by hand
 * with the members called.
 */
public final class ChooseItemActivity_ {
    /**
     * This key has the same string as ChooseItemActivity's CLIENT_ID result key.
     */
    public static final String CLIENT_ID_EXTRA = "clientId";
    /**
     * Of these extras, ChooseItemActivity itself reads only the clientId and the weight.
     */
    public static final String SERIAL_QUANTITY_LIMITED_INDEX_EXTRA = "serialQuantityLimitedIndex";
    public static final String CART_ITEM_MODE_EXTRA = "cartItemMode";
    public static final String WEIGHT_EXTRA = "weight";

    private ChooseItemActivity_() {
    }

    /**
     * The fragment must be attached, because the builder asks it for its activity.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ {
        private final Fragment fragment;
        private final Intent intent;

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            // The activity is read once here, when the builder is made.
            intent = new Intent(fragment.getActivity(), ChooseItemActivity.class);
        }

        public IntentBuilder_ clientId(String clientId) {
            intent.putExtra(CLIENT_ID_EXTRA, clientId);
            return this;
        }

        public IntentBuilder_ serialQuantityLimitedIndex(int serialQuantityLimitedIndex) {
            intent.putExtra(SERIAL_QUANTITY_LIMITED_INDEX_EXTRA, serialQuantityLimitedIndex);
            return this;
        }

        public IntentBuilder_ cartItemMode(ChooseItemActivity.CartItemMode cartItemMode) {
            intent.putExtra(CART_ITEM_MODE_EXTRA, cartItemMode);
            return this;
        }

        /**
         * A null weight is stored as a null extra, which the activity treats the same as no
         * weight.
         */
        public IntentBuilder_ weight(BigDecimal weight) {
            intent.putExtra(WEIGHT_EXTRA, weight);
            return this;
        }

        /**
         * Starting from the fragment routes the result to the fragment's onActivityResult, under
         * this request code.
         */
        public void startForResult(int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
