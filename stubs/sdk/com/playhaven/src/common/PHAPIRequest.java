/* Stand-in for PlayHaven's request: send keeps it in sent, in order. Nothing goes out. */
package com.playhaven.src.common;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PHAPIRequest {
	public interface Delegate {
		void requestSucceeded(PHAPIRequest request, JSONObject responseData);

		void requestFailed(PHAPIRequest request, Exception error);
	}

	public static final List<PHAPIRequest> sent = new ArrayList<PHAPIRequest>();

	public void send() {
		sent.add(this);
	}
}
