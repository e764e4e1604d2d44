/* Stand-in for the Claw engine's launcher activity. */
package com.Claw.Android;

public class ClawActivity extends ClawActivityCommon {
}
