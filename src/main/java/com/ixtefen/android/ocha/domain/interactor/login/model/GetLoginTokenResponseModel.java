/*
 * Holds the login-token reply that Gson fills from JSON, plus a login state recording whether a
 * branch has been picked. The state starts as WITHOUT_SELECTED_BRANCH and changes only through the
 * two setLoginState overloads. getSelectedShopId and isChainOwnerWithoutBranch read that state, so
 * shopId counts as selected only after the state becomes WITH_SELECTED_BRANCH. The three transient
 * fields are skipped by Gson and must be filled by the caller.
 */
package com.ixtefen.android.ocha.domain.interactor.login.model;

import com.ixtefen.android.ocha.domain.interactor.enumdata.UserRoleType;
import com.google.gson.annotations.SerializedName;

import chain.StoreChain;
import common.ResponseModel;
import shop.Callback;
import shop.FreeTrial;
import shop.HardwareRental;

public class GetLoginTokenResponseModel extends ResponseModel {

	public enum LoginState {
		WITHOUT_SELECTED_BRANCH(0),//还没有选择某一个分店
		WITH_SELECTED_BRANCH(1),//选择某一个分店
		;
		/**
		 * Integer code kept in loginState, so the serialized form carries the number, not the enum
		 * name.
		 */
		final int id;

		LoginState(int id) {
			this.id = id;
		}
	}

	@SerializedName("session_id")
	public long sessionId;

	@SerializedName("full_name")
	public String fullName;

	@SerializedName("uid")
	public long uid;

	@SerializedName("token")
	public LoginRequest token;

	@SerializedName("shop_id")
	public long shopId;

	@SerializedName("device_id")
	public long deviceId;

	@SerializedName("login_time_ms")
	public long loginTimeMs;

	@SerializedName("shop_device_id")
	public long shopDeviceId;

	@SerializedName("user_role")
	public int userRole;

	@SerializedName("owner_mobile_number")
	public String ownerMobileNumber;


	@SerializedName("_user_name")
	public String userName;

	@SerializedName("_login_state")
	private int loginState = LoginState.WITHOUT_SELECTED_BRANCH.id;

	@SerializedName("store_chain")
	public StoreChain storeChain;


	public transient Callback shopInfo;
	public transient FreeTrial deviceInfo;
	public transient HardwareRental branchInfo;

	/**
	 * Uses the chain id when a chain with a non-zero id exists, otherwise a shop-based key: chain
	 * id 7 gives "7", while no chain and shopId 42 gives "chain_42".
	 */
	public String getChainKey() {
		if (storeChain != null && storeChain.id != 0) {
			return String.valueOf(storeChain.id);
		}
		return "chain_" + shopId;
	}

	public long getSelectedShopId() {
		// Returns 0 while no branch is chosen, even when shopId holds a value.
		if (getLoginState() == LoginState.WITHOUT_SELECTED_BRANCH.id) {
			return 0L;
		}
		return this.shopId;
	}

	public int getLoginState() {
		return loginState;
	}

	public boolean hasStoreChain() {
		return storeChain != null;
	}

	public boolean isChainOwner() {
		// Needs both the role and a non-null storeChain, so a chain-owner role with no chain
		// yields false.
		return userRole == UserRoleType.CHAIN_OWNER.id && storeChain != null;
	}

	public boolean isChainOwnerWithoutBranch() {
		return userRole == UserRoleType.CHAIN_OWNER.id && storeChain != null && getLoginState() == LoginState.WITHOUT_SELECTED_BRANCH.id;
	}

	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}

	public void setLoginState(LoginState state) {
		this.loginState = state.id;
	}
}
