/*
 * Loads the tile map with its wall, box and goods layers, centres it and spawns the player at the
 * centre of tile (1,1). The rest are services for the player and the bombs: tile tests for walls,
 * boxes and bombs, pickups, game over and sound effects. bombsList is filled and emptied by BombVo
 * and read by checkHaveBomb.
 */
package com.ww.game.layer;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.tmx.TMXLayer;
import com.wiyun.engine.tmx.TMXTileMap;
import com.wiyun.engine.types.WYDimension;
import com.wiyun.engine.types.WYPoint;
import com.ww.boomman.en.MainActivity;
import com.ww.boomman.en.R;
import com.ww.boomman.vo.BombVo;
import com.ww.boomman.vo.PlayerVo;
import com.ww.game.scence.GameScence;
import com.ww.game.scence.LoadingScence;
import com.ww.game.util.AnimateUtil;
import com.ww.game.util.Constance;

/**
 * The map, the player and the bombs. The map lies at this layer's origin, so positions here are
 * map positions.
 */
public class GameMainLayer extends Layer {

	public GameScence gameScence;
	public PlayerVo playerVo;
	/** Walls: gid 1. */
	public TMXLayer backgroundLayer;
	/** Boxes: gid 1. */
	public TMXLayer boxLayer;
	/** Goods: 1 coin, 2 heal, 3 invincibility, 4 invisibility. */
	public TMXLayer goodsLayer;
	public AnimateUtil animateUtil;
	public List<BombVo> bombsList = new ArrayList<BombVo>();

	public GameMainLayer(GameScence gameScence) {
		this.gameScence = gameScence;
		animateUtil = new AnimateUtil();
		TMXTileMap tileMap = TMXTileMap.make(R.raw.map);
		addChild(tileMap);
		// The names must match the layers in the map resource.
		backgroundLayer = tileMap.getLayer("background");
		boxLayer = tileMap.getLayer("box");
		goodsLayer = tileMap.getLayer("goods");
		// Centres the map in the window.
		setPosition((getWidth() - tileMap.getWidth()) / 2,
				(getHeight() - tileMap.getHeight()) / 2);

		WYPoint start = backgroundLayer.getPositionAt(1, 1);
		playerVo = new PlayerVo(this, start.x + backgroundLayer.getTileWidth() / 2,
				start.y + backgroundLayer.getTileHeight() / 2);
		// Called only after playerVo is assigned, so the HP display starts from the new player.
		playerVo.refreshHP();
	}

	public float DP(float dp) {
		return dp * gameScence.mainActivity.getResources().getDisplayMetrics().density;
	}

	public boolean checkHaveBomb(int x, int y) {
		// A linear scan over bombs not yet exploded. Several bombs on one tile still give a single
		// true.
		for (BombVo bombVo : bombsList) {
			if (bombVo.x == x && bombVo.y == y) {
				return true;
			}
		}
		return false;
	}

	/** "%04d": 1 gives "0001". */
	public String getFrameIndex(int index) {
		// Widths past four digits are not cut: 12345 gives "12345".
		return String.format("%04d", index);
	}

	/** Inside the map and not a wall. */
	public boolean canMove(float x, float y) {
		WYDimension map_xy = backgroundLayer.getTileCoordinateAt(x, y);
		// The bounds tests come first, so getTileGid is reached only for tiles inside the map.
		return map_xy.x >= 0 && map_xy.y >= 0
				&& map_xy.x < backgroundLayer.getLayerWidth()
				&& map_xy.y < backgroundLayer.getLayerHeight()
				&& backgroundLayer.getTileGid(map_xy.x, map_xy.y) != 1;
	}

	public boolean isBox(float x, float y) {
		WYDimension map_xy = boxLayer.getTileCoordinateAt(x, y);
		// Any nonzero gid on the box layer counts as a box.
		return boxLayer.getTileGid(map_xy.x, map_xy.y) != 0;
	}

	/** Applies the good on the tile at point, then takes it off the map. */
	public void dealGoods(WYPoint point) {
		WYDimension map_xy = goodsLayer.getTileCoordinateAt(point.x, point.y);
		switch (goodsLayer.getTileGid(map_xy.x, map_xy.y)) {
		case 1:
			gameScence.mainActivity.dataUtil.updateGoldMoney(Constance.GOODS_COIN_GOLD);
			playerVo.socre += Constance.GOODS_COIN_SCORE;
			playerVo.refreshCoins();
			playerVo.refreshScore();
			break;
		case 2:
			playerVo.addHP(Constance.GOODS_HEAL_HP);
			break;
		case 3:
			playerVo.props_wudi();
			break;
		case 4:
			playerVo.props_yinxing();
			break;
		default:
			// Tiles with no good, or an unknown gid, return early and are left on the map.
			return;
		}
		// Taking the tile off makes each good apply only once.
		goodsLayer.removeTileAt(map_xy.x, map_xy.y);
	}

	/** Stops the game and goes back to the start screen. */
	public void gameover() {
		// Set first, so damage already stops before the scene changes.
		Constance.GAMESTATE = Constance.GAMESTOP;
		// GAMEOUT makes the LoadingScence below go on to the start screen instead of a new game.
		gameScence.mainActivity.scenceType = MainActivity.GAMEOUT;
		Director.getInstance().replaceScene(new LoadingScence(gameScence.mainActivity));
	}

	public void playBomber_death_monsterEffect() {
		playEffect(R.raw.bomber_death_monster);
	}

	public void playBomber_death_bombEffect() {
		playEffect(R.raw.bomber_death_bomb);
	}

	public void playMove_stepEffect() {
		playEffect(R.raw.move_step);
	}

	private void playEffect(int resId) {
		// The effects play only while the saved audio setting is on. LoadingScence preloads these
		// three.
		if (gameScence.mainActivity.dataUtil.getAudioOn()) {
			AudioManager.playEffect(resId);
		}
	}
}
