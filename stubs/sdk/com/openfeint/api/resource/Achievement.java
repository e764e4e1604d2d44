/* Stand-in for OpenFeint's achievement: list keeps its callback, and the last achievement updated
 * or unlocked is kept in pending with its callback, for the service's answer. */
package com.openfeint.api.resource;

import java.util.List;

public class Achievement {
	public abstract static class ListCB {
		public abstract void onSuccess(List<Achievement> achievements);
	}

	public abstract static class UpdateProgressionCB {
		public abstract void onSuccess(boolean complete);

		public abstract void onFailure(String exceptionMessage);
	}

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public abstract void onFailure(String exceptionMessage);
	}

	public static ListCB listCallback;
	public static Achievement pending;

	public final String resourceID;
	public float progress;
	public UpdateProgressionCB updateCallback;
	public UnlockCB unlockCallback;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	public static void list(ListCB callback) {
		listCallback = callback;
	}

	public void updateProgression(float value, UpdateProgressionCB callback) {
		progress = value;
		updateCallback = callback;
		pending = this;
	}

	public void unlock(UnlockCB callback) {
		unlockCallback = callback;
		pending = this;
	}
}
