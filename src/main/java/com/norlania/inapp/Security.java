/*
 * Turns the Market's signed purchase JSON into VerifiedPurchase records. When sRequireSignature is
 * set, verifyPurchase first checks an SHA1withRSA signature over the exact string against the
 * base64 public key, then reads each entry of the orders array. It also supplies random nonces for
 * BillingService's requests.
 */
package com.norlania.inapp;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Reads the Market's purchase data and, while sRequireSignature is true, refuses it unless its
 * signature verifies with the application's public key.
 */
public class Security {
	/**
	 * Public and mutable: setting it false skips the signature check for all later data.
	 */
	public static boolean sRequireSignature = true;

	// The application's public key from the Market's publisher page, base64 encoded
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

	/**
	 * One SecureRandom shared by every nonce.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	public static class VerifiedPurchase {
		public Consts.PurchaseState purchaseState;
		public String notificationId;
		public String productId;
		public long purchaseTime;
		public String developerPayload;
	}

	public static long generateNonce() {
		// Any long may come back, zero and negatives included.
		return RANDOM.nextLong();
	}

	/**
	 * Returns the purchases in signedData, or null when the data is refused or unreadable.
	 */
	public static ArrayList<VerifiedPurchase> verifyPurchase(String signedData, String signature) {
		if (signedData == null) {
			return null;
		}
		if (sRequireSignature && !verify(signedData, signature)) {
			Log.w(InAppStore.TAG, "purchase data refused: signature does not verify");
			return null;
		}
		try {
			// A missing orders array yields an empty list, not null.
			JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
			ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				VerifiedPurchase purchase = new VerifiedPurchase();
				// An unknown state number becomes CANCELED.
				purchase.purchaseState = Consts.PurchaseState.valueOf(order.getInt("purchaseState"));
				// notificationId and developerPayload are optional and become null when absent.
				// purchaseState, productId and purchaseTime are required, and a missing one makes
				// the whole data unreadable.
				purchase.notificationId = order.optString("notificationId", null);
				purchase.productId = order.getString("productId");
				purchase.purchaseTime = order.getLong("purchaseTime");
				purchase.developerPayload = order.optString("developerPayload", null);
				purchases.add(purchase);
			}
			return purchases;
		} catch (JSONException e) {
			Log.e(InAppStore.TAG, "purchase data unreadable", e);
			// One bad order discards every order in the data.
			return null;
		}
	}

	private static boolean verify(String signedData, String signature) {
		// A null or empty signature never verifies.
		if (TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			// The key is decoded and parsed on every call.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The signature covers the string's bytes in the platform's default charset.
			sig.update(signedData.getBytes());
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException e) {
			return false;
		} catch (IllegalArgumentException e) { // not base64
			return false;
		}
	}
}
