/*
 * Marks the game as running, then builds both layers. The main layer is added first, so the
 * controls are drawn over the map.
 */
package com.ww.game.scence;

import com.wiyun.engine.nodes.Scene;
import com.ww.boomman.en.MainActivity;
import com.ww.game.layer.GameControlLayer;
import com.ww.game.layer.GameMainLayer;
import com.ww.game.util.Constance;

/**
 * The game: the map with the player, under the banner and the buttons.
 */
public class GameScence extends Scene {

	public MainActivity mainActivity;
	public GameControlLayer gameControlLayer;
	public GameMainLayer gameMainLayer;

	public GameScence(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		Constance.GAMESTATE = Constance.GAMERUNNING;
		// The player reads the control layer while it is made, so that layer comes first.
		gameControlLayer = new GameControlLayer(this);
		gameMainLayer = new GameMainLayer(this);
		// Child order sets draw order: map underneath, controls on top.
		addChild(gameMainLayer);
		addChild(gameControlLayer);
	}
}
