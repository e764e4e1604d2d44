/* Stand-in for the DGC game center's payment delegate. */
package com.talvetro.gamecenter.payment;

import java.util.List;

public interface PaymentDelegate {
	void onProductsSynced(List<PayableProduct> payableProducts);

	void onProductsSyncFailed(PaymentError paymentError);

	void onProductPurchased(PayableProduct payableProduct);

	void onProductPurchaseFailed(PayableProduct payableProduct, PaymentError paymentError);

	void onProductConsumed(PayableProduct payableProduct);

	void onProductConsumeFailed(PayableProduct payableProduct, PaymentError paymentError);
}
