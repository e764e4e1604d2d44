/* Stand-in for the DGC game center's delegate: the service hands it the signed-in player and the
 * fetched game properties. */
package com.talvetro.gamecenter;

import com.talvetro.gamecenter.resource.Player;

import java.util.HashMap;

public abstract class DGCDelegate {
	public void onUserLoggedIn(Player player) {
	}

	public void onGamePropertyFetched(HashMap<String, String> gameProperty) {
	}
}
