/* Stand-in for the DGC game center's player. */
package com.talvetro.gamecenter.resource;

public class Player {
	public final String name;

	public Player(String name) {
		this.name = name;
	}
}
