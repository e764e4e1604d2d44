/* Stand-in for OpenFeint's leaderboard: list keeps its callback for the service's answer. */
package com.openfeint.api.resource;

import java.util.List;

public class Leaderboard {
	public abstract static class ListCB {
		public abstract void onSuccess(List<Leaderboard> leaderboards);
	}

	public static ListCB listCallback;

	public final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}

	public static void list(ListCB callback) {
		listCallback = callback;
	}
}
