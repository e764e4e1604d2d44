/* Stand-in for PlayHaven's placement request: it keeps its placement, listeners and target state.
 * Whoever plays the service hands the listeners the content's events. */
package com.playhaven.src.publishersdk.content;

import android.content.Context;

import com.playhaven.src.common.PHAPIRequest;

public class PHPublisherContentRequest extends PHAPIRequest {
	public enum PHRequestState {
		Initialized, Preloaded, DisplayingContent, Done
	}

	public enum PHDismissType {
		ContentUnitTriggered, CloseButtonTriggered, ApplicationTriggered, NoContentTriggered
	}

	public interface ContentDelegate extends PHAPIRequest.Delegate {
		void willGetContent(PHPublisherContentRequest request);

		void willDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDismissContent(PHPublisherContentRequest request, PHDismissType type);
	}

	public interface FailureDelegate {
		void didFail(PHPublisherContentRequest request, String error);

		void contentDidFail(PHPublisherContentRequest request, Exception error);
	}

	public interface PurchaseDelegate {
		void shouldMakePurchase(PHPublisherContentRequest request, PHPurchase purchase);
	}

	public final String placement;
	public ContentDelegate contentListener;
	public FailureDelegate failureListener;
	public PurchaseDelegate purchaseListener;
	public PHRequestState targetState = PHRequestState.DisplayingContent;

	/**
	 * The context is ignored, unlike the real request, which uses it to show content; nothing
	 * appears unless a test calls the listeners.
	 */
	public PHPublisherContentRequest(Context context, String placement) {
		this.placement = placement;
	}

	public void setOnContentListener(ContentDelegate listener) {
		contentListener = listener;
	}

	public void setOnFailureListener(FailureDelegate listener) {
		failureListener = listener;
	}

	public void setOnPurchaseListener(PurchaseDelegate listener) {
		purchaseListener = listener;
	}

	public void setTargetState(PHRequestState state) {
		targetState = state;
	}
}
