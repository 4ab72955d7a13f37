/*
 * Places a bomb sprite at the centre of a map tile, adds the bomb to the layer's bombsList, and
 * starts a fuse of Constance.BOMB_TIME on the sprite. When the fuse stops, explode takes the bomb
 * out of the list and off the map, walks the four arms of the blast, clears boxes and decides once
 * whether the player is hit. bombsList is shared with GameMainLayer.checkHaveBomb, so a tile
 * counts as holding a bomb from construction until the blast.
 */
package com.ww.boomman.vo;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.tmx.TMXLayer;
import com.wiyun.engine.types.WYDimension;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;
import com.ww.game.layer.GameMainLayer;
import com.ww.game.util.Constance;

/**
 * A bomb on a tile. After its fuse it reaches 1 + bombLevel tiles each way; a wall stops the
 * blast and the first box it meets is destroyed and stops it too. It hurts the player standing
 * on a tile it reaches, unless the player is not ALIVE.
 */
public class BombVo {

	public int x, y;
	public int bombType;
	private int bombLevel;
	private GameMainLayer gameMainLayer;
	private Sprite bombSprite;

	public BombVo(GameMainLayer gameMainLayer, int x, int y, int bombLevel, int bombType) {
		this.gameMainLayer = gameMainLayer;
		this.x = x;
		this.y = y;
		this.bombLevel = bombLevel;
		this.bombType = bombType;
		TMXLayer backgroundLayer = gameMainLayer.backgroundLayer;
		WYPoint position = backgroundLayer.getPositionAt(x, y);
		bombSprite = ZwoptexManager.makeSprite("bomb.png");
		// Tile position plus half a tile gives the tile's centre.
		bombSprite.setPosition(position.x + backgroundLayer.getTileWidth() / 2, position.y
				+ backgroundLayer.getTileHeight() / 2);
		bombSprite.setZOrder(5);
		bombSprite.autoRelease();
		gameMainLayer.addChild(bombSprite);
		gameMainLayer.bombsList.add(this);

		DelayTime fuse = (DelayTime) DelayTime.make(Constance.BOMB_TIME).autoRelease();
		fuse.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int pointer, float dt) {

			}

			@Override
			public void onStop(int pointer) {
				explode();
			}

			@Override
			public void onStart(int pointer) {

			}
		});
		bombSprite.runAction(fuse);
	}

	private void explode() {
		gameMainLayer.bombsList.remove(this);
		gameMainLayer.removeChild(bombSprite, true);
		PlayerVo playerVo = gameMainLayer.playerVo;
		WYDimension player = playerVo.getMapXY();
		// The bomb's own tile always counts, whatever the reach.
		boolean hit = player.x == x && player.y == y;
		int[][] ways = { { 0, -1 }, { 0, 1 }, { -1, 0 }, { 1, 0 } };
		for (int[] way : ways) {
			// Reach is 1 + bombLevel: a level 1 bomb at (4,1) checks (5,1) and then (6,1) on its
			// right.
			for (int i = 1; i <= 1 + bombLevel; i++) {
				int tx = x + way[0] * i;
				int ty = y + way[1] * i;
				// The wall test comes first, so a wall tile is neither searched for a box nor
				// counted as a hit.
				if (gameMainLayer.backgroundLayer.getTileGid(tx, ty) == 1) {
					break;
				}
				if (gameMainLayer.boxLayer.getTileGid(tx, ty) != 0) {
					gameMainLayer.boxLayer.removeTileAt(tx, ty);
					// Breaking before the hit test means a player standing on the destroyed box's
					// tile is not hit by this arm.
					break;
				}
				hit = hit || (player.x == tx && player.y == ty);
			}
		}
		// hit is gathered over all arms and applied once, so a player in two arms still loses
		// BOMB_HURT only once per bomb.
		if (hit && playerVo.soldierStats == PlayerVo.ALIVE) {
			playerVo.solderAttackedByBomb(Constance.BOMB_HURT);
		}
	}
}
