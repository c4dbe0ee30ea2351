/*
 * Tax applied to an order, built from a TaxSetting or by Gson, with the per-item taxes it covers.
 * The raw priceType and taxType codes are mapped to enums, and unknown codes fall to the NA
 * values.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxPriceType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxType;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

import tax.TaxSetting;

public class OrderTaxModel extends OrderBase {

	@SerializedName("tax_cid")
	public String taxId;

	@SerializedName("name")
	public String name;

	@SerializedName("percent")
	public BigDecimal percent;

	@SerializedName("price_type")
	public int priceType;

	@SerializedName("tax_type")
	public int taxType;

	@SerializedName("item_taxes")
	public List<ItemTax> itemTaxes;

	public TaxPriceType getPriceType() {
		// Any code other than add or included gives PRICE_NA rather than an error.
		if (priceType == TaxPriceType.PRICE_ADD.id) {
			return TaxPriceType.PRICE_ADD;
		} else if (priceType == TaxPriceType.PRICE_INCLUDED.id) {
			return TaxPriceType.PRICE_INCLUDED;
		}
		return TaxPriceType.PRICE_NA;
	}

	public TaxType getTaxType() {
		if (taxType == TaxType.TAX_NORMAL.id) {
			return TaxType.TAX_NORMAL;
		} else if (taxType == TaxType.TAX_SERVICE_CHARGE.id) {
			return TaxType.TAX_SERVICE_CHARGE;
		}
		return TaxType.TAX_NA;
	}

	public boolean isInclusive() {
		return priceType == TaxPriceType.PRICE_INCLUDED.id;
	}

	public boolean isServiceCharge() {
		return taxType == TaxType.TAX_SERVICE_CHARGE.id;
	}

	/**
	 * getTaxType has no branch for VAT, so a VAT tax reports TAX_NA there yet counts as
	 * normal-or-VAT here.
	 */
	public boolean isNormalOrVat() {
		return taxType == TaxType.TAX_NORMAL.id || taxType == TaxType.VAT.id;
	}

	public OrderTaxModel(TaxSetting tax) {
		// taxId takes the setting's clientId, and pricingMode from the setting feeds priceType.
		this.taxId = tax.clientId;
		this.name = tax.name;
		this.percent = tax.percent;
		this.priceType = tax.pricingMode;
		this.taxType = tax.taxType;
	}

	public OrderTaxModel() {
	}
}
