/*
 * One static current phase, shared everywhere; null, so matching nothing, until set.
 */
package me.jr.net.util;

public enum GameState {
	LOBBY, IN_GAME, RESETTING;

	private static GameState current;

	public static void setGameState(GameState state) {
		current = state;
	}

	public static boolean isState(GameState state) {
		return current == state;
	}
}
