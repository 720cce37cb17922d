/*
 * Maps product identifier strings to enum constants and back. Each constant stores its identifier
 * string and a mutable availability flag that starts as true. getAmazonSku looks an identifier up
 * by scanning every constant, and setAvailable and isAvailable write and read the flag on that
 * shared constant.
 */
package com.draviria.animaltown.billing.amazon;

/**
 * Each constant's string is its name in lower case. The strings must stay distinct: getAmazonSku
 * returns the first match in declaration order, so a later constant with a duplicate string could
 * never be found.
 */
public enum AmazonSku {
	KIWI_G64_GOLD_1_0499("kiwi_g64_gold_1_0499"),
	KIWI_G64_BUNDLE_1_1999("kiwi_g64_bundle_1_1999"),
	KIWI_G64_GOLD_1_0299("kiwi_g64_gold_1_0299"),
	KIWI_G64_ENERGY_1_0999("kiwi_g64_energy_1_0999"),
	KIWI_G64_SILVER_1_0999("kiwi_g64_silver_1_0999"),
	KIWI_G64_BUNDLE_2_1999("kiwi_g64_bundle_2_1999"),
	KIWI_G64_GOLD_1_1999("kiwi_g64_gold_1_1999"),
	KIWI_G64_BUNDLE_3_1999("kiwi_g64_bundle_3_1999"),
	KIWI_G64_AXE_1_0999("kiwi_g64_axe_1_0999"),
	KIWI_G64_BUNDLE_1_0399("kiwi_g64_bundle_1_0399"),
	KIWI_G64_BUNDLE_2_0299("kiwi_g64_bundle_2_0299"),
	KIWI_G64_AXE_1_4999("kiwi_g64_axe_1_4999"),
	KIWI_G64_GOLD_1_0999("kiwi_g64_gold_1_0999"),
	KIWI_G64_AXE_1_1999("kiwi_g64_axe_1_1999"),
	KIWI_G64_BUNDLE_1_1499("kiwi_g64_bundle_1_1499"),
	KIWI_G64_GOLD_1_4999("kiwi_g64_gold_1_4999"),
	KIWI_G64_BUNDLE_1_3999("kiwi_g64_bundle_1_3999"),
	KIWI_G64_SILVER_1_1999("kiwi_g64_silver_1_1999"),
	KIWI_G64_CHEER_1_1999("kiwi_g64_cheer_1_1999"),
	KIWI_G64_AXE_1_9999("kiwi_g64_axe_1_9999"),
	KIWI_G64_BUNDLE_2_1499("kiwi_g64_bundle_2_1499"),
	KIWI_G64_BUNDLE_1_0299("kiwi_g64_bundle_1_0299"),
	KIWI_G64_BUNDLE_1_0499("kiwi_g64_bundle_1_0499"),
	KIWI_G64_BUNDLE_1_0699("kiwi_g64_bundle_1_0699"),
	KIWI_G64_CHEER_1_4999("kiwi_g64_cheer_1_4999"),
	KIWI_G64_SILVER_1_4999("kiwi_g64_silver_1_4999"),
	KIWI_G64_CHEER_1_0999("kiwi_g64_cheer_1_0999"),
	KIWI_G64_ENERGY_1_0299("kiwi_g64_energy_1_0299"),
	KIWI_G64_AXE_1_0499("kiwi_g64_axe_1_0499"),
	KIWI_G64_AXE_1_0299("kiwi_g64_axe_1_0299"),
	KIWI_G64_SILVER_1_0099("kiwi_g64_silver_1_0099"),
	KIWI_G64_CHEER_1_0099("kiwi_g64_cheer_1_0099"),
	KIWI_G64_SILVER_1_0299("kiwi_g64_silver_1_0299"),
	KIWI_G64_CHEER_1_0299("kiwi_g64_cheer_1_0299"),
	KIWI_G64_SILVER_1_0499("kiwi_g64_silver_1_0499"),
	KIWI_G64_BUNDLE_1_0999("kiwi_g64_bundle_1_0999"),
	KIWI_G64_ENERGY_1_1999("kiwi_g64_energy_1_1999"),
	KIWI_G64_CHEER_1_0499("kiwi_g64_cheer_1_0499"),
	KIWI_G64_GOLD_1_9999("kiwi_g64_gold_1_9999"),
	KIWI_G64_BUNDLE_1_0099("kiwi_g64_bundle_1_0099"),
	KIWI_G64_BUNDLE_10_299("kiwi_g64_bundle_10_299"),
	KIWI_G64_BUNDLE_11_299("kiwi_g64_bundle_11_299"),
	KIWI_G64_BUNDLE_10_699("kiwi_g64_bundle_10_699"),
	KIWI_G64_BUNDLE_10_599("kiwi_g64_bundle_10_599"),
	KIWI_G64_BUNDLE_11_599("kiwi_g64_bundle_11_599"),
	KIWI_G64_BUNDLE_10_659("kiwi_g64_bundle_10_659"),
	KIWI_G64_BUNDLE_11_659("kiwi_g64_bundle_11_659"),
	KIWI_G64_BUNDLE_10_779("kiwi_g64_bundle_10_779"),
	KIWI_G64_BUNDLE_11_779("kiwi_g64_bundle_11_779"),
	KIWI_G64_BUNDLE_10_899("kiwi_g64_bundle_10_899"),
	KIWI_G64_BUNDLE_11_899("kiwi_g64_bundle_11_899"),
	KIWI_G64_BUNDLE_12_899("kiwi_g64_bundle_12_899"),
	KIWI_G64_BUNDLE_10_1199("kiwi_g64_bundle_10_1199"),
	KIWI_G64_BUNDLE_11_1199("kiwi_g64_bundle_11_1199"),
	KIWI_G64_BUNDLE_10_1499("kiwi_g64_bundle_10_1499"),
	KIWI_G64_BUNDLE_11_1499("kiwi_g64_bundle_11_1499"),
	KIWI_G64_BUNDLE_10_1749("kiwi_g64_bundle_10_1749"),
	KIWI_G64_BUNDLE_10_1799("kiwi_g64_bundle_10_1799"),
	KIWI_G64_BUNDLE_11_1799("kiwi_g64_bundle_11_1799"),
	KIWI_G64_BUNDLE_10_2099("kiwi_g64_bundle_10_2099"),
	KIWI_G64_BUNDLE_11_2099("kiwi_g64_bundle_11_2099"),
	KIWI_G64_BUNDLE_10_2499("kiwi_g64_bundle_10_2499"),
	KIWI_G64_BUNDLE_10_2399("kiwi_g64_bundle_10_2399"),
	KIWI_G64_BUNDLE_11_2399("kiwi_g64_bundle_11_2399"),
	KIWI_G64_BUNDLE_10_3149("kiwi_g64_bundle_10_3149"),
	KIWI_G64_BUNDLE_10_2699("kiwi_g64_bundle_10_2699"),
	KIWI_G64_BUNDLE_11_2699("kiwi_g64_bundle_11_2699"),
	KIWI_G64_BUNDLE_10_2999("kiwi_g64_bundle_10_2999"),
	KIWI_G64_BUNDLE_11_2999("kiwi_g64_bundle_11_2999"),
	KIWI_G64_BUNDLE_10_3499("kiwi_g64_bundle_10_3499"),
	KIWI_G64_BUNDLE_10_4199("kiwi_g64_bundle_10_4199"),
	KIWI_G64_BUNDLE_10_3599("kiwi_g64_bundle_10_3599"),
	KIWI_G64_BUNDLE_10_4499("kiwi_g64_bundle_10_4499"),
	KIWI_G64_BUNDLE_11_4499("kiwi_g64_bundle_11_4499"),
	KIWI_G64_BUNDLE_10_5249("kiwi_g64_bundle_10_5249"),
	KIWI_G64_BUNDLE_10_5999("kiwi_g64_bundle_10_5999"),
	KIWI_G64_BUNDLE_11_5999("kiwi_g64_bundle_11_5999"),
	KIWI_G64_BUNDLE_10_6999("kiwi_g64_bundle_10_6999"),
	KIWI_G64_BUNDLE_13_3899("kiwi_g64_bundle_13_3899"),
	KIWI_G64_BUNDLE_13_2799("kiwi_g64_bundle_13_2799"),
	KIWI_G64_BUNDLE_13_2399("kiwi_g64_bundle_13_2399"),
	KIWI_G64_BUNDLE_13_1699("kiwi_g64_bundle_13_1699"),
	KIWI_G64_BUNDLE_13_899("kiwi_g64_bundle_13_899");
	
	/**
	 * Set only by the constructor. getAmazonSku compares incoming identifiers against this value.
	 */
	String sku;
	/**
	 * There is one instance of each enum constant per JVM, so this flag is global state. A
	 * setAvailable call on a constant is seen by every later reader of that constant until it is
	 * set again.
	 */
	boolean available = true;

	private AmazonSku(String sku) {
		this.sku = sku;
	}
	
	public String getSkuString() {
		return this.sku;
	}
	
	/**
	 * A linear scan over values(), which returns a new array in declaration order on each call.
	 * Matching is exact and case-sensitive against the identifier string, not the constant name.
	 * For example, "kiwi_g64_axe_1_0299" yields KIWI_G64_AXE_1_0299, but "KIWI_G64_AXE_1_0299"
	 * yields null. An unknown identifier, or null, also yields null because equals(null) is false,
	 * so callers must check the result.
	 */
	public static AmazonSku getAmazonSku(String amazonId) {
		for (AmazonSku amazonSku : values()) {
			if (amazonSku.getSkuString().equals(amazonId)) {
				return amazonSku;
			}
		}
		return null;
	}
	
	public void setAvailable(boolean available) {
		this.available = available;
	}
	
	public boolean isAvailable() {
		return available;
	}
}
