/*
 * Drives InAppStore against the in-process MarketBillingService from installMarket and compares
 * the calls it makes into the native game, read through nativeLines. The market signs nothing, so
 * tests that expect restores or completions turn RequireSignature off. Products in owned come back
 * on a restore, products in paid complete a checkout, and others are cancelled.
 */
package com.norlania.inapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.vending.billing.MarketBillingService;
import com.norlania.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InAppStoreTest extends GameHost {
	private MarketBillingService market;

	@Before
	public void install() {
		market = installMarket();
	}

	@After
	public void release() {
		// Turning the signature requirement back on before release leaves the state that the
		// unsigned-data test expects without setting it itself.
		InAppStore.RequireSignature(true);
		InAppStore.release();
	}

	@Test
	public void billingCheckReachesNativeThenRestoresStoredPurchases() {
		InAppStore.RequireSignature(false);
		market.owned.add("sword");
		InAppStore.CheckBillingSupport();
		assertEquals(asList("nativeOnPurchaseSupport(true)", "nativeOnPurchaseRestore(sword, 1)"), nativeLines());
		assertTrue(InAppStore.IsAvailable());
		// A restored product is also kept as true under its id in the activity's private
		// preferences.
		assertTrue(game.getPreferences(0).getBoolean("sword", false));

		market.refund("sword");
		assertEquals(asList("nativeOnPurchaseRefund(sword, 1)"), nativeLines());
	}

	@Test
	public void purchaseBeforeCheckIsRetriedAfterRestoreAndUnpaidIsCancelled() {
		// No billing check was made, so the purchase starts one and is retried after the restore.
		// gem is not paid, so the checkout answers code 1 and the purchase is cancelled.
		InAppStore.PurchaseProduct("gem", 2);
		assertEquals(asList("nativeOnPurchaseSupport(true)", "nativeOnPurchaseCancel(gem, 1)"), nativeLines());
	}

	@Test
	public void paidPurchaseCompletes() {
		InAppStore.RequireSignature(false);
		market.paid.add("gem");
		InAppStore.CheckBillingSupport();
		nativeLines();
		InAppStore.PurchaseProduct("gem", 1);
		assertEquals(asList("nativeOnPurchaseComplete(gem, 1)"), nativeLines());
	}

	@Test
	public void restoredProductCannotBeBoughtAgain() {
		InAppStore.RequireSignature(false);
		market.owned.add("sword");
		InAppStore.PurchaseProduct("sword", 1);
		assertEquals(asList("nativeOnPurchaseSupport(true)", "nativeOnPurchaseRestore(sword, 1)",
				"nativeOnPurchaseFail(sword, 1)"), nativeLines());
	}

	@Test
	public void unsignedPurchaseDataIsRefusedWhileSignatureIsRequired() {
		market.owned.add("sword");
		market.paid.add("gem");
		InAppStore.CheckBillingSupport();
		assertEquals(asList("nativeOnPurchaseSupport(true)"), nativeLines());
		InAppStore.PurchaseProduct("gem", 1);
		assertEquals(asList(), nativeLines());
	}

	@Test
	public void withoutTheMarketBillingIsNotSupported() {
		// With the bind action unbindable, both the check and the purchase report billing as
		// unsupported.
		shadowOf(game.getApplication()).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
		InAppStore.CheckBillingSupport();
		InAppStore.PurchaseProduct("gem", 1);
		assertEquals(asList("nativeOnPurchaseSupport(false)", "nativeOnPurchaseSupport(false)"), nativeLines());
	}

	@Test
	public void releaseUnbindsTheMarket() {
		InAppStore.CheckBillingSupport();
		nativeLines();
		InAppStore.release();
		assertEquals(1, shadowOf(game.getApplication()).getUnboundServiceConnections().size());
	}
}
