/*
 * Checks Playhaven's use of the requests recorded in PHAPIRequest.sent. reportopen sends an open
 * request, and a placement sends a content request whose listeners exist only when asked for.
 * Their events reach the native game, and a purchase result is tracked and answered.
 */
package com.norlania.playhaven;

import static org.junit.Assert.*;

import com.norlania.GameHost;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.content.PHPurchase;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;
import com.playhaven.src.publishersdk.purchases.PHPublisherIAPTrackingRequest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlayhavenTest extends GameHost {
	@Test
	public void placements() {
		List<PHAPIRequest> sent = PHAPIRequest.sent;
		// The list is cleared first so the indexes below count only the requests sent by this
		// test.
		sent.clear();
		Playhaven.initialize("token", "secret");
		assertEquals("token", PHConfig.token);
		Playhaven.reportopen();
		Playhaven.placement("quiet", false);
		Playhaven.placement("level", true);
		assertTrue(sent.get(0) instanceof PHPublisherOpenRequest);
		PHPublisherContentRequest q = (PHPublisherContentRequest) sent.get(1), r = (PHPublisherContentRequest) sent.get(2);
		assertTrue(q.contentListener == null && q.failureListener == null && q.purchaseListener == null);
		assertEquals("level", r.placement);
		r.contentListener.didDisplayContent(r, null);
		r.contentListener.didDismissContent(r, null);
		r.failureListener.didFail(r, "x");
		// Both failure callbacks end in the same FailedPHAd call.
		r.failureListener.contentDidFail(r, null);
		PHPurchase buy = new PHPurchase();
		buy.product = "gems";
		r.purchaseListener.shouldMakePurchase(r, buy);
		assertEquals(Arrays.asList("DisplayedPHAd()", "ClosedPHAd()", "FailedPHAd()", "FailedPHAd()",
				"MakePurchase(gems)"), nativeLines());
		Playhaven.purchaseResultCompleted();
		// The failed result after the completed one changes nothing: the resolution stays Buy and
		// no fifth request is sent.
		Playhaven.purchaseResultFailed();
		assertEquals(PHPurchase.Resolution.Buy, buy.resolution);
		assertEquals(4, sent.size());
		assertSame(buy, ((PHPublisherIAPTrackingRequest) sent.get(3)).purchase);
		Playhaven.cancel();
		assertEquals(PHPublisherContentRequest.PHRequestState.Preloaded, r.targetState);
	}
}
