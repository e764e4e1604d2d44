/* Stand-in for OpenFeint's score: the last one submitted is kept in submitted, with its
 * leaderboard and callback, for the service's answer. */
package com.openfeint.api.resource;

public class Score {
	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);

		public void onBlobUploadSuccess() {
		}

		public void onBlobUploadFailure(String exceptionMessage) {
		}
	}

	public static Score submitted;

	public final long score;
	public final String displayText;
	public byte[] blob;
	public Leaderboard leaderboard;
	public SubmitToCB callback;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard value, SubmitToCB cb) {
		leaderboard = value;
		callback = cb;
		submitted = this;
	}
}
