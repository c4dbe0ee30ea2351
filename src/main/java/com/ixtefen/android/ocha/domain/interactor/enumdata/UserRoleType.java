/*
 * User role codes by id; only CHAIN_OWNER is defined, with id 4.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum UserRoleType {
    CHAIN_OWNER(4);

    public final int id;

    UserRoleType(int id) {
        this.id = id;
    }
}
