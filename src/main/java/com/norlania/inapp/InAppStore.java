package com.norlania.inapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.Claw.Android.ClawActivity;

public class InAppStore {

	public static final String TAG = "InAppStore";

	private InAppStorePurchaseObserver mPurchaseObserver;
	private Handler mHandler;

	private static InAppStore s_instance;

	enum IABActions {
		IAB_ACTION_PURCHASE_PRODUCT,
		IAB_ACTION_RESTORE_TRANSACTIONS,
	};

	// Native static functions

	private static native void nativeOnPurchaseSupport(boolean supported);

	private static native void nativeOnPurchaseComplete(String productId, int quantity);

	private static native void nativeOnPurchaseRestore(String productId, int quantity);

	private static native void nativeOnPurchaseRefund(String productId, int quantity);

	private static native void nativeOnPurchaseCancel(String productId, int quantity);

	private static native void nativeOnPurchaseFail(String productId, int quantity);

	private BillingService mBillingService;

	// Static methods

	public static InAppStore getInstance() {
		if (s_instance == null) {
			s_instance = new InAppStore();
			s_instance.initBilling();
		}
		return s_instance;
	}

	public static void release() {
		getInstance().unregisterObserver();
		getInstance().closeBilling();
		s_instance = null;
	}

	public void initBilling() {
		mBillingService = new BillingService();
		mBillingService.setContext(ClawActivity.mActivity);

		mPrefs = ClawActivity.mActivity.getPreferences(Context.MODE_PRIVATE);

		// handler and observer are created on the UI thread
		ClawActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mHandler = new Handler();
				mPurchaseObserver = new InAppStorePurchaseObserver(mHandler);

				registerObserver();

				preferencesInitialize();
			}
		});
	}

	public void closeBilling() {
		mBillingService.unbind();
	}

	public void registerObserver() {
		ResponseHandler.register(mPurchaseObserver);
	}

	public void unregisterObserver() {
		ResponseHandler.unregister(mPurchaseObserver);
	}

	public static boolean IsAvailable() {
		return getInstance().mIsInAppBillingSupported;
	}

	public static void RequireSignature(boolean require) {
		Security.sRequireSignature = require;
	}

	// the result arrives asynchronously through onBillingSupported
	public static void CheckBillingSupport() {
		if (!getInstance().mIsBillingChecked) {
			ClawActivity.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getInstance().mBillingService.checkBillingSupported();
				}
			});
		}
	}

	public static void PurchaseProduct(final String productId, final int quantity) {
		final InAppStore iabstore = getInstance();

		// can't call purchases right after a restore expect the market to send a message saying we purchased already
		// to fix this we need to have a timer in here introduced which I have now done. The callback to restore
		// transactions which often (when already purchased) causes the onPurchaseComplete callback to be quick calls
		// purchase that fails sending the error occurring.
		if (iabstore.mRetryPurchaseAfterRestore) {
			iabstore.mRetryPurchaseAfterRestore = false;
			iabstore.mRetryProductId = null;
			iabstore.mRetryQuantity = 0;
			// we can't retry here we may have to wait to register with google
			if (!iabstore.mIsBillingChecked) {
				return; // as this would always be to restore transactions. we can't guarantee that it was an immediate
						// response
			}
		}

		if (!iabstore.mIsBillingChecked) {
			CheckBillingSupport();
			iabstore.mRetryPurchaseAfterRestore = true;
			iabstore.mRetryProductId = productId;
			iabstore.mRetryQuantity = quantity;
		} else if (iabstore.mIsInAppBillingSupported && iabstore.arePreferencesInitialized()) {
			// WE NEED TO CHECK FOR PRODUCT GROUPING HERE, IF ONE IS PURCHASED DON'T ALLOW THE OTHER
			// Maybe? Not sure
			boolean canPurchase = !iabstore.preferencesIsItemPurchased(productId);
			if (canPurchase == false) {
				nativeOnPurchaseFail(productId, quantity);
				getInstance().presentToastNotification(ToastNotifier.ToastNotifications.TN_PURCHASE_FAILED);
			} else {
				iabstore.mCurrentAction = InAppStore.IABActions.IAB_ACTION_PURCHASE_PRODUCT;
				iabstore.mHandler.postDelayed(new Runnable() { // the silly billing service might colapse in on itself
					public void run() {
						if (!getInstance().mBillingService.requestPurchase(productId, "")) // note that we could also do
																							// consumable purchases
																							// here
							{
								nativeOnPurchaseFail(productId, quantity);
								getInstance().presentToastNotification(
										ToastNotifier.ToastNotifications.TN_PURCHASE_FAILED);
							}
						};
					}, 100);
			}
		} else {
			// android billing is ABSOLUTELY not available, call the listeners automatically
			iabstore.presentToastNotification(ToastNotifier.ToastNotifications.TN_BILLING_NOT_SUPPORTED);
			nativeOnPurchaseSupport(false);
		}
	}

	private void presentToastNotification(ToastNotifier.ToastNotifications notificationId) {
		// currently we can't show toast notifications every time since they fill up the UI that quickly
		// we need better event handling from java->C++.

		if (mTimeSinceLastToastNotification == -1) {
			mTimeSinceLastToastNotification = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - mTimeSinceLastToastNotification < 5000) {
			return;
		}

		mTimeSinceLastToastNotification = System.currentTimeMillis();
		final ToastNotifier.ToastNotifications tn = notificationId;
		ClawActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				ToastNotifier toastNotifier = new ToastNotifier();
				toastNotifier.create(tn);
				toastNotifier.show();
			}
		});
	}

	private long mTimeSinceLastToastNotification = -1;
	public boolean mIsInAppBillingSupported = false;
	public boolean mIsBillingChecked = false;
	private boolean mRetryPurchaseAfterRestore = false;
	private String mRetryProductId = null;
	private int mRetryQuantity = 0;
	private IABActions mCurrentAction;

	// Java only

	void restoreTransactions() {
		mCurrentAction = InAppStore.IABActions.IAB_ACTION_RESTORE_TRANSACTIONS;
		mBillingService.restoreTransactions();
	}

	// Preferences functions
	private SharedPreferences mPrefs;
	private static final String DB_INITIALIZED = "df_db_initialized";

	void preferencesInitialize() {
		if (!arePreferencesInitialized()) {
			SharedPreferences.Editor edit = mPrefs.edit();
			edit.putBoolean(DB_INITIALIZED, true);
			edit.commit();
		}
	}

	boolean arePreferencesInitialized() {
		return mPrefs.getBoolean(DB_INITIALIZED, false);
	}

	void preferencesSetPurchased(String productId) {
		SharedPreferences.Editor edit = mPrefs.edit();
		edit.putBoolean(productId, true);
		edit.commit();
	}

	boolean preferencesIsItemPurchased(String productId) {
		return mPrefs.getBoolean(productId, false);
	}

	/**
	 * A {@link PurchaseObserver} is used to get callbacks when Android Market sends messages to this application so that
	 * we can update the UI.
	 */
	private class InAppStorePurchaseObserver extends PurchaseObserver {
		public InAppStorePurchaseObserver(Handler handler) {
			super(ClawActivity.mActivity, handler);
		}

		@Override
		public void onBillingSupported(boolean supported) {
			getInstance().mIsInAppBillingSupported = supported;
			getInstance().mIsBillingChecked = true;

			// alert the C++/JS code
			nativeOnPurchaseSupport(supported);

			if (supported)
				getInstance().restoreTransactions();
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity,
				long purchaseTime, String developerPayload) {
			if (purchaseState == Consts.PurchaseState.PURCHASED) {
				if (getInstance().mCurrentAction == InAppStore.IABActions.IAB_ACTION_PURCHASE_PRODUCT) {
					nativeOnPurchaseComplete(itemId, 1);
					presentToastNotification(ToastNotifier.ToastNotifications.TN_PURCHASE_SUCCESSFUL);
				} else if (getInstance().mCurrentAction == InAppStore.IABActions.IAB_ACTION_RESTORE_TRANSACTIONS) {
					getInstance().preferencesSetPurchased(itemId);
					nativeOnPurchaseRestore(itemId, 1);
					presentToastNotification(ToastNotifier.ToastNotifications.TN_ITEM_RESTORED);
				}
				// route these messages to the C++/JS land
			} else if (purchaseState == Consts.PurchaseState.REFUNDED) {
				// route these messages to the C++/JS land
				nativeOnPurchaseRefund(itemId, quantity);
			} else if (purchaseState == Consts.PurchaseState.CANCELED) {
				nativeOnPurchaseCancel(itemId, quantity);
				// route these messages to the C++/JS land
				presentToastNotification(ToastNotifier.ToastNotifications.TN_PURCHASE_CANCELLED);
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
				Consts.ResponseCode responseCode) {
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
			} // wait until purchase comes through
				// the purchase observer responds with onPurchaseStateChange
			else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
				nativeOnPurchaseCancel(request.mProductId, 1);
				// route these messages to the C++/JS land
				presentToastNotification(ToastNotifier.ToastNotifications.TN_PURCHASE_CANCELLED);
			} else {
				// route these messages to the C++/JS land
				nativeOnPurchaseFail(request.mProductId, 1);
				presentToastNotification(ToastNotifier.ToastNotifications.TN_PURCHASE_FAILED);
			}
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
				Consts.ResponseCode responseCode) {
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
			} // do nothing this function is almost completely useless
			if (InAppStore.this.mRetryPurchaseAfterRestore) {
				PurchaseProduct(InAppStore.this.mRetryProductId, InAppStore.this.mRetryQuantity);
			}

		}
	}

}
