/* Stand-in for the DGC game center's payment error. */
package com.talvetro.gamecenter.payment;

public class PaymentError {
	private final String message;

	public PaymentError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
