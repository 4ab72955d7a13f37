/*
 * Holds fixed tuning numbers and one mutable static, GAMESTATE. GameScence sets GAMESTATE to
 * GAMERUNNING and GameMainLayer.gameover sets it to GAMESTOP. Being static, it outlives scenes and
 * is shared by every game in the process.
 */
package com.ww.game.util;

/**
 * Game-wide constants and the game state.
 */
public class Constance {

	/** The player's look: 0 is the soldier. */
	public static final int PLAYERTYPE = 0;

	/** Atlas of the invincibility overlay frames. */
	public static final String SOLDIER_WUDI_FRAMES = "soldier_wudi";

	/** Seconds of invincibility and of invisibility. */
	public static final float PROPS_WUDI_TIME = 5f;
	/**
	 * Tied to the invincibility time, so changing PROPS_WUDI_TIME changes both.
	 */
	public static final float PROPS_YINXING_TIME = PROPS_WUDI_TIME;

	public static final int GAMESTOP = 0;
	public static final int GAMERUNNING = 1;
	/** GAMERUNNING while a game runs; GAMESTOP stops damage. */
	public static int GAMESTATE = GAMESTOP;

	/** Seconds from placing a bomb to its blast, and the HP a blast takes. */
	public static final float BOMB_TIME = 2f;
	/**
	 * One blast on a fresh 200 HP player leaves 150.
	 */
	public static final int BOMB_HURT = 50;

	/** What the goods give: a coin's gold and score, a heal's HP. */
	public static final int GOODS_COIN_GOLD = 10;
	public static final int GOODS_COIN_SCORE = 100;
	public static final int GOODS_HEAL_HP = 50;
}
