/* Stand-in for the DGC game center's settings: the game key and secret. */
package com.talvetro.gamecenter;

public class DGCSettings {
	public final String key, secret;

	public DGCSettings(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}
}
