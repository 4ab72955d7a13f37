/*
 * Plays the game through the real on-screen buttons. Each test launches the app, taps Start, and
 * keeps the main layer and the player. The button constants are child indices of the control
 * layer. press waits 400 ms, longer than a 0.35 s step, so one step finishes before the next tap.
 * The tests cover spawn stats from saved equipment, tile steps, goods, bomb limits and blasts,
 * damage display, death and revival.
 */
package com.ww.boomman.gamelayerui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.types.WYDimension;
import com.ww.boomman.en.GameRunner;
import com.ww.boomman.en.MainActivity;
import com.ww.boomman.vo.BombVo;
import com.ww.boomman.vo.PlayerVo;
import com.ww.game.layer.GameMainLayer;
import com.ww.game.scence.GameScence;
import com.ww.game.scence.StartScence;
import com.ww.game.util.Constance;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameTest {
	/**
	 * Child indices, not action codes: the bomb is child 5 although its action code is 0.
	 */
	private static final int UP = 1, DOWN = 2, LEFT = 3, RIGHT = 4, BOMB = 5;

	private MainActivity activity;
	private GameScence game;
	private GameMainLayer layer;
	private PlayerVo player;

	@Before
	public void startGame() {
		// A fresh launch for each test, so saved data and scenes start from their seeds.
		activity = GameRunner.launch().get();
		game = GameRunner.startGame(activity);
		layer = game.gameMainLayer;
		player = layer.playerVo;
	}

	private void tap(int button) {
		GameRunner.tap(activity, game.gameControlLayer.getChildren().get(button));
	}

	/** Taps a button of the control layer, then lets a step end. */
	private void press(int button) {
		tap(button);
		GameRunner.run(400);
	}

	private void assertAt(int x, int y) {
		WYDimension tile = player.getMapXY();
		// Compares "x,y" strings, so a failure shows both coordinates.
		assertEquals(x + "," + y, tile.x + "," + tile.y);
	}

	private ProgressTimer bar() {
		// The HP bar is the ProgressTimer among the sprite's children. Returns null if there is
		// none.
		for (Node child : player.soldierSprite.getChildren()) {
			if (child instanceof ProgressTimer) {
				return (ProgressTimer) child;
			}
		}
		return null;
	}

	private String hpText() {
		return game.gameControlLayer.informationBar.playerHpLabel.getText();
	}

	@Test
	public void spawnFollowsTheEquipment() {
		assertAt(1, 1);
		assertEquals(0.35f, player.moveTime, 1e-6);
		assertEquals(200, player.maxHp);
		assertEquals(200, player.currentHp);
		assertEquals(1, player.bombCount);
		assertEquals("200 / 200", hpText());

		// One level each of speed, body and bomb. A new PlayerVo reads them: moveTime 0.35 becomes
		// 0.34, maxHp 200 becomes 280, and bombCount 1 becomes 2.
		activity.dataUtil.updateEquip(activity.dataUtil.EQUIPSPEEDLEVEL);
		activity.dataUtil.updateEquip(activity.dataUtil.EQUIPBODYLEVEL);
		activity.dataUtil.updateEquip(activity.dataUtil.EQUIPBOMBLEVEL);
		player = new PlayerVo(layer, 48, 240);
		assertEquals(0.34f, player.moveTime, 1e-6);
		assertEquals(280, player.maxHp);
		assertEquals(2, player.bombCount);
	}

	@Test
	public void moveOneTileAStepBlockedByWallsAndBoxesButTurning() {
		// Two quick taps and a long wait still leave the player only one tile over, at (2,1).
		tap(RIGHT);
		tap(RIGHT);
		GameRunner.run(1000);
		assertAt(2, 1);
		press(LEFT);
		// Up from (1,1) does not move the player, but lastActionDirection still turns to UP.
		press(UP);
		assertAt(1, 1);
		assertEquals(UP, player.lastActionDirection);
		press(DOWN);
		// The second step down is refused: (1,3) holds a box.
		press(DOWN);
		assertAt(1, 2);
	}

	@Test
	public void goodsAreAppliedAndTakenAtTheTileReached() {
		press(RIGHT);
		// The coin at (2,1) gives 2000 + 10 gold and 100 score, and its tile is cleared.
		assertEquals(2010, activity.dataUtil.getGoldMoney());
		assertEquals("2010", game.gameControlLayer.informationBar.coinsLabel.getText());
		assertEquals("Score: 100", game.gameControlLayer.informationBar.scoreLabel.getText());
		assertEquals(0, layer.goodsLayer.getTileGid(2, 1));

		player.solderAttackedByZombie(80);
		press(RIGHT);
		// 200 - 80 = 120, plus the heal's 50 at (3,1), gives 170.
		assertEquals(170, player.currentHp);
		player.addHP(500);
		// addHP stops at maxHp.
		assertEquals(200, player.currentHp);

		// Waits out the blink after the zombie hit, so the next pickup starts from ALIVE.
		GameRunner.run(2500);
		press(RIGHT);
		assertEquals(PlayerVo.WUDI, player.soldierStats);
		// Invincibility at (4,1) adds two children to the sprite next to the HP bar for
		// PROPS_WUDI_TIME.
		assertEquals(3, player.soldierSprite.getChildren().size());
		GameRunner.run((long) (Constance.PROPS_WUDI_TIME * 1000));
		assertEquals(PlayerVo.ALIVE, player.soldierStats);
		assertEquals(1, player.soldierSprite.getChildren().size());

		press(RIGHT);
		// Invisibility at (5,1) sets alpha 100 and adds one child. The step back left shows alpha
		// 255 and one child again.
		assertEquals(100, player.soldierSprite.getAlpha());
		assertEquals(2, player.soldierSprite.getChildren().size());
		press(LEFT);
		assertEquals(255, player.soldierSprite.getAlpha());
		assertEquals(PlayerVo.ALIVE, player.soldierStats);
		assertEquals(1, player.soldierSprite.getChildren().size());
	}

	@Test
	public void bombsAreOneATileUpToBombCountOfType0AndTheirBlastHurtsTheAlivePlayer() {
		player.bombCount = 2;
		// A bomb of type 1 placed directly at (5,1).
		new BombVo(layer, 5, 1, 0, 1);
		tap(BOMB);
		tap(BOMB);
		// The second tap on the same tile adds nothing: the type-1 bomb plus one at (1,1).
		assertEquals(2, layer.bombsList.size());
		press(RIGHT);
		press(BOMB);
		press(RIGHT);
		tap(BOMB);
		// The bomb at (2,1) is added, but the tap at (3,1) is refused, because two type-0 bombs
		// already lie on the map.
		assertEquals(3, layer.bombsList.size());

		// All fuses have ended by now. The last bomb went down at about 400 ms and its fuse is 2
		// s.
		GameRunner.run(1300);
		assertTrue(layer.bombsList.isEmpty());
		// Only one blast's damage lands: 200 - 50 = 150.
		assertEquals(150, player.currentHp);
	}

	@Test
	public void blastStopsAtWallsAndTheFirstBoxAndSparesAPlayerWhoIsNotAlive() {
		// The level 2 bomb reaches three tiles down, but the box at (1,3) stops it, so the box at
		// (1,4) stays. The level 1 bomb at (4,1) leaves the box at (4,3) standing. The player at
		// (1,1) is in reach, but invincibility makes them not ALIVE.
		new BombVo(layer, 1, 2, 2, 0);
		new BombVo(layer, 4, 1, 1, 0);
		player.props_wudi();
		GameRunner.run(2100);
		assertEquals(0, layer.boxLayer.getTileGid(1, 3));
		assertEquals(1, layer.boxLayer.getTileGid(1, 4));
		assertEquals(1, layer.boxLayer.getTileGid(4, 3));
		assertEquals(200, player.currentHp);
	}

	@Test
	public void damageShowsOnTheBarTheTextAndTheBannerThenBlinks() {
		player.solderAttackedByZombie(30);
		assertEquals(170, player.currentHp);
		// 170 / 200 gives 85%.
		assertEquals(85f, bar().getPercentage(), 1e-3);
		assertEquals("170 / 200", hpText());
		assertFalse(player.soldierSprite.isVisible());
		// The rising "-30" label is the second-to-last child of the layer.
		Label text = (Label) layer.getChildren().get(layer.getChildren().size() - 2);
		assertEquals("-30", text.getText());
		float textY = text.getPositionY();

		GameRunner.run(600);
		assertTrue(text.getPositionY() > textY);
		// The blink after damage counts as invincibility. ALIVE and visible again by 2.6 s, and
		// the label is gone.
		assertEquals(PlayerVo.WUDI, player.soldierStats);
		GameRunner.run(2000);
		assertEquals(PlayerVo.ALIVE, player.soldierStats);
		assertTrue(player.soldierSprite.isVisible());
		assertFalse(layer.getChildren().contains(text));

		// GAMESTATE is static. The next test's GameScence sets it back to GAMERUNNING.
		Constance.GAMESTATE = Constance.GAMESTOP;
		player.solderAttackedByBomb(30);
		assertEquals(170, player.currentHp);
	}

	@Test
	public void barColourFollowsTheHpRatio() {
		// 160, 60 and 59 HP, that is 80%, 30% and 29.5%, each give a different colour. So one
		// threshold lies between 59 and 60 HP.
		player.solderAttackedByZombie(40);
		assertEquals(0xff05fa0b, bar().getTexture().getColor());
		player.solderAttackedByZombie(100);
		assertEquals(0xfffdfa02, bar().getTexture().getColor());
		player.solderAttackedByZombie(1);
		assertEquals(0xffff0000, bar().getTexture().getColor());
	}

	@Test
	public void deathEndsTheGameBackAtTheStartScreen() {
		// HP stops at 0 and the player is DEAD. A direction tap then no longer moves them.
		player.solderAttackedByBomb(500);
		assertEquals(0, player.currentHp);
		assertEquals(PlayerVo.DEAD, player.soldierStats);
		press(RIGHT);
		assertAt(1, 1);
		// Within a second, gameover has stopped the game and the start screen is shown.
		GameRunner.run(1000);
		assertEquals(Constance.GAMESTOP, Constance.GAMESTATE);
		assertTrue(GameRunner.running() instanceof StartScence);
	}

	@Test
	public void revivalRestoresHp() {
		player.solderAttackedByZombie(150);
		// From 50 HP back to full, with the label updated and the sprite shown.
		player.revival();
		assertEquals(200, player.currentHp);
		assertEquals("200 / 200", hpText());
		assertTrue(player.soldierSprite.isVisible());
	}
}
