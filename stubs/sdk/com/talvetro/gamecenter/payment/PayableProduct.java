/* Stand-in for the DGC game center's product. */
package com.talvetro.gamecenter.payment;

public class PayableProduct {
	public final String identifier;
	public final boolean isOwned;

	public PayableProduct(String identifier, boolean isOwned) {
		this.identifier = identifier;
		this.isOwned = isOwned;
	}
}
