/* Stand-in for China Mobile's game billing: exit keeps the callback of its exit prompt, which the
 * player answers. */
package cn.emagsoftware.gamebilling.api;

public class GameInterface {
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static GameExitCallback exitPrompt;

	public static void exit(GameExitCallback callback) {
		exitPrompt = callback;
	}
}
