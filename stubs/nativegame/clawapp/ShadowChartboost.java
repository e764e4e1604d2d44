/* Stand-in for the native game's side of Chartboost: ShouldDisplayCBAd answers from NativeGame. */
package clawapp;

import com.norlania.chartboost.Chartboost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Chartboost.class)
public class ShadowChartboost {
	@Implementation
	protected static boolean ShouldDisplayCBAd() {
		NativeGame.record("ShouldDisplayCBAd");
		return NativeGame.shouldDisplayCBAd;
	}

	@Implementation
	protected static void ClosedCBAd() {
		NativeGame.record("ClosedCBAd");
	}

	@Implementation
	protected static void FailedCBAd() {
		NativeGame.record("FailedCBAd");
	}
}
