package com.norlania.inapp;

import static org.junit.Assert.assertEquals;

import com.android.vending.billing.MarketBillingService;
import com.norlania.GameHost;

import java.util.Arrays;

import org.junit.Test;

public class InAppStoreTest extends GameHost {
	@Test
	public void smoke() {
		MarketBillingService market = installMarket();
		InAppStore.CheckBillingSupport();
		assertEquals(Arrays.asList("nativeOnPurchaseSupport(true)"), nativeLines());
		InAppStore.PurchaseProduct("gem", 1);
		assertEquals(Arrays.asList("nativeOnPurchaseCancel(gem, 1)"), nativeLines());
		InAppStore.RequireSignature(false);
		market.paid.add("sword");
		InAppStore.PurchaseProduct("sword", 1);
		System.out.println(nativeLines());
		market.refund("sword");
		System.out.println(nativeLines());
		InAppStore.release();
	}
}
