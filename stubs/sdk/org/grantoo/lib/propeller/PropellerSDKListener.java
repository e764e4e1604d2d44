/* Stand-in for the Propeller SDK's listener: the SDK hands a match, an exit or a failure to it. */
package org.grantoo.lib.propeller;

import android.os.Bundle;

public abstract class PropellerSDKListener {
	public abstract void sdkCompletedWithExit();

	public abstract void sdkCompletedWithMatch(Bundle data);

	public abstract void sdkFailed(String message, Bundle result);
}
