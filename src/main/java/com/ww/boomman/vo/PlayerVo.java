/*
 * Holds the player character on the tile map: its sprite, health, bomb limit and status, all
 * driven by calls from the game layers. Speed, maximum health and bomb limit are read from
 * equipment levels once, at construction. startMove moves exactly one tile per call while no move
 * is running, and replaces the looping walk animation (tag 1) only when the direction changes.
 * Damage passes through refreshBlood; at zero health a death animation ends the game, otherwise a
 * brief hurt sprite is followed by a blink. Power-ups and that blink set a status that a timed
 * action's callback resets to ALIVE.
 */
package com.ww.boomman.vo;

import android.util.Log;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYDimension;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ZwoptexManager;
import com.ww.boomman.en.R;
import com.ww.boomman.gamelayerui.BloodBar;
import com.ww.boomman.gamelayerui.StateTimeShow;
import com.ww.game.layer.GameMainLayer;
import com.ww.game.util.Constance;

public class PlayerVo {

	public GameMainLayer gameMainLayer;

	/**
	 * Created in the constructor, added to gameMainLayer, and the target of every movement, walk,
	 * blink and power-up action in this class.
	 */
	public Sprite soldierSprite;

	/**
	 * Set to true when a MoveBy starts and back to false in its onStop; startMove ignores input
	 * while it is true, so moves never overlap.
	 */
	private boolean isMoveing;

	private BloodBar bloodBar;

	public int socre;

	/**
	 * Holds one of the counter-assigned status constants below; startMove and addBoob check it
	 * against DEAD.
	 */
	public int soldierStats;
	/**
	 * Tag given to each looping walk animation so that startAnimates and revival can stop the
	 * running one before starting another.
	 */
	private int animateTag = 1;

	/**
	 * Assigned in the static block in declaration order of the statements there, giving ALIVE 0,
	 * DEAD 1, BEATTACKED 2, WUDI 3 and YINXING 4.
	 */
	public static final int BEATTACKED;
	
	public static final int ALIVE;
	public static final int DEAD;
	public static final int WUDI;
	public static final int YINXING;
	/**
	 * These two only pick the hurt sprite in showAttacked; at 101 and 102 they cannot match any
	 * status value from the counter.
	 */
	public static final int ATTACKEDBYBOMB = 101;

	public static final int ATTACKEDBYZOMBIEB = 102;

	private static int count = 0;

	static {
		ALIVE = count++;
		DEAD = count++;
		BEATTACKED = count++;
		WUDI = count++;
		YINXING = count++;
	}

	public float x, y;
	public int currentHp;

	public int maxHp;
	public int bombCount;

	public int bombLevel;

	public int bombType;
	/**
	 * Duration in seconds of one MoveBy.
	 */
	public float moveTime;
	/**
	 * Equal to the tile width, so each move shifts the sprite by exactly one tile.
	 */
	float moveSpeed;

	public int type;
	
	public PlayerVo(GameMainLayer gameMainLayer, float startX, float startY) {
		this.gameMainLayer = gameMainLayer;
		this.bombLevel = 0;
		this.soldierStats = ALIVE;
		this.bombType = 0;
		switch (Constance.PLAYERTYPE) {
		case 0:
			soldierSprite = ZwoptexManager.makeSprite("soldier_bot_0004.png");
			break;
		default:
			break;
		}

		// Each equipment speed level above 1 cuts the step time by 0.01 s: level 1 gives 0.35 s
		// and level 6 gives 0.30 s.
		moveTime = 0.35f - 0.01f * (gameMainLayer.gameScence.gameControlLayer.dataUtil
				.getEquipLevel("EQUIPSPEEDLEVEL") - 1);

		moveSpeed = gameMainLayer.backgroundLayer.getTileWidth();

		// Level 1 gives 200 HP and each further level adds 80, so level 3 gives 360.
		maxHp = 200 + (gameMainLayer.gameScence.gameControlLayer.dataUtil.getEquipLevel("EQUIPBODYLEVEL") - 1) * 80;
		currentHp = maxHp;
		// One bomb at level 1 and one more for each further level; level 4 allows 4 bombs at once.
		bombCount = 1 + (gameMainLayer.gameScence.gameControlLayer.dataUtil.getEquipLevel("EQUIPBOMBLEVEL") - 1) * 1;
		
		soldierSprite.setZOrder(6);
		// A low anchor places the sprite's feet near its position point; both hurt and death
		// sprites copy this anchor so they line up.
		soldierSprite.setAnchorY(0.2f);
		soldierSprite.setPosition(startX, startY);

		bloodBar = new BloodBar(gameMainLayer, soldierSprite, maxHp,
				R.drawable.blood_bar, 0);
		gameMainLayer.addChild(soldierSprite);

		// Starts facing down with the walk loop tagged so a later direction change can stop it.
		RepeatForever rf = (RepeatForever) RepeatForever
				.make(gameMainLayer.animateUtil.playerDownAnimate).autoRelease();
		rf.setTag(animateTag);
		soldierSprite.runAction(rf);
		soldierSprite.autoRelease(true);
	}
	
	/**
	 * Does nothing when the player is dead, the bomb limit is reached, or a bomb already sits on
	 * the player's current tile.
	 */
	public void addBoob(){
		if(soldierStats == DEAD)
			return;
		if(!canAddBomb())
			return;
		WYDimension map_xy = gameMainLayer.backgroundLayer
				.getTileCoordinateAt(soldierSprite.getPositionX(), soldierSprite.getPositionY());
		
		if (!gameMainLayer.checkHaveBomb(map_xy.x, map_xy.y)) {
			new BombVo(gameMainLayer, map_xy.x,
					map_xy.y, bombLevel, bombType);
		}
	}
	
	/**
	 * Counts only bombs in the shared list whose bombType is 0, then compares that count with this
	 * player's limit. With bombCount 2 and two such bombs present, it returns false.
	 */
	public boolean canAddBomb(){
		int count = 0;
		for(int i=0;i<gameMainLayer.bombsList.size();i++){
			if(gameMainLayer.bombsList.get(i).bombType == 0)
				count++;
		}
		
		Log.d("canAddBomb",""+count+":"+bombCount);
		return count<bombCount;
	}

	/**
	 * Direction codes are 1 up, 2 down, 3 left and 4 right; any other value shows the down frame.
	 */
	public void setDisplayFrame(int direction_index) {
		SpriteFrame frame;
		switch (direction_index) {
		case 1:
			frame = gameMainLayer.animateUtil.playerUpFrame;
			break;
		case 2:
			frame = gameMainLayer.animateUtil.playerDownFrame;
			break;
		case 3:
			frame = gameMainLayer.animateUtil.playerLeftFrame;
			break;
		case 4:
			frame = gameMainLayer.animateUtil.playerRightFrame;
			break;
		default:
			frame = gameMainLayer.animateUtil.playerDownFrame;
			break;
		}
		soldierSprite.setDisplayFrame(frame);
	}

	// 添加动画
	public void startAnimates() {
		// Runs only after startMove has seen a new direction, so holding one direction keeps the
		// current loop running and does not restart it each step.
		if (!isSameOrder) {
			// Removes the old walk loop by its tag before a new loop with that same tag is
			// started.
			soldierSprite.stopAction(animateTag);
			Animate animate;
			SpriteFrame frame;
			switch (lastActionDirection) {
			case 1:
				animate = gameMainLayer.animateUtil.playerUpAnimate;
				frame = gameMainLayer.animateUtil.playerUpFrame;
				break;
			case 2:
				animate = gameMainLayer.animateUtil.playerDownAnimate;
				frame = gameMainLayer.animateUtil.playerDownFrame;
				break;
			case 3:
				animate = gameMainLayer.animateUtil.playerLeftAnimate;
				frame = gameMainLayer.animateUtil.playerLeftFrame;
				break;
			case 4:
				animate = gameMainLayer.animateUtil.playerRightAnimate;
				frame = gameMainLayer.animateUtil.playerRightFrame;
				break;
			default:
				animate = gameMainLayer.animateUtil.playerDownAnimate;
				frame = gameMainLayer.animateUtil.playerDownFrame;
				break;
			}
			soldierSprite.setDisplayFrame(frame);
			RepeatForever rf = (RepeatForever) RepeatForever.make(animate)
					.autoRelease();
			rf.setTag(animateTag);
			soldierSprite.runAction(rf);
		}

	}

	public void refreshScore() {
		gameMainLayer.gameScence.gameControlLayer.informationBar
				.updateScore(gameMainLayer);
	}
	
	public void refreshHP(){
		gameMainLayer.gameScence.gameControlLayer.informationBar
				.updateHP(gameMainLayer);
	}

	public void refreshCoins(){
		gameMainLayer.gameScence.gameControlLayer.informationBar
				.updateCoins(gameMainLayer);
	}
	// 玩家无敌
	public void props_wudi() {
		// Status stays WUDI until the delay on the overlay sprite ends.
		this.soldierStats = WUDI;
		final Sprite wudiProps = ZwoptexManager
				.makeSprite("soldier_wudi_0001.png");
		// The overlay is a child of the soldier sprite, so it is centred within the soldier's own
		// bounds and moves along with it.
		wudiProps.setPosition(soldierSprite.getWidth() / 2,
				soldierSprite.getHeight() / 2);
		soldierSprite.addChild(wudiProps);

		Animation animation = (Animation) new Animation(0).autoRelease();
		// Builds a four-frame loop at 0.1 s per frame; frame names come from a formatted string
		// resource and getFrameIndex.
		for (int i = 0; i < 4; i++) {
			WYRect src = ZwoptexManager.getFrameRect(
					Constance.SOLDIER_WUDI_FRAMES,
					this.gameMainLayer.gameScence.mainActivity.getString(
							R.string.soldier_wudi_frames,
							gameMainLayer.getFrameIndex(i + 1)));
			animation.addFrame(0.1f, src);
		}
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		Action action = (Action) RepeatForever.make(animate).autoRelease();
		// Runs on the overlay next to its endless animation; the delay alone decides when the
		// power-up ends.
		FiniteTimeAction stopWudiProps = (FiniteTimeAction) DelayTime.make(
				Constance.PROPS_WUDI_TIME).autoRelease();
		stopWudiProps.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int pointer, float dt) {

			}

			@Override
			public void onStop(int pointer) {
				soldierStats = ALIVE;
				// The target of the delay is the overlay, so removing it from the soldier also
				// stops its endless animation.
				soldierSprite.removeChild(Action.from(pointer).getTarget(),
						true);
			}

			@Override
			public void onStart(int pointer) {
				new StateTimeShow(gameMainLayer, soldierSprite,
						Constance.PROPS_WUDI_TIME);
			}
		});
		wudiProps.runAction(action);
		wudiProps.runAction(stopWudiProps);
	}

	StateTimeShow yinxingStateTimeShow;

	// 玩家隐形
	public void props_yinxing() {
		this.soldierStats = WUDI;
		// An alpha of exactly 100 marks the invisible state; startMove tests for this value to
		// cancel it early.
		this.soldierSprite.setAlpha(100);
		FiniteTimeAction stopYinxingProps = (FiniteTimeAction) DelayTime.make(
				Constance.PROPS_YINXING_TIME).autoRelease();
		stopYinxingProps.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int pointer, float dt) {
			}

			@Override
			public void onStop(int pointer) {
				soldierStats = ALIVE;
				soldierSprite.setAlpha(255);
			}

			@Override
			public void onStart(int pointer) {
				yinxingStateTimeShow = new StateTimeShow(gameMainLayer,
						soldierSprite, Constance.PROPS_YINXING_TIME);
			}
		});
		// Tag 3 lets startMove stop this delay before it ends, which skips this onStop.
		stopYinxingProps.setTag(3);
		soldierSprite.runAction(stopYinxingProps);
	}

	// 增加血
	public void addHP(int addHP) {
		// The bar receives the requested amount, while currentHp is capped at maxHp.
		currentHp = currentHp + addHP;
		if (currentHp > maxHp) {
			currentHp = maxHp;
		}
		bloodBar.updateBlood(addHP, currentHp, soldierSprite.getPositionX(),
				soldierSprite.getPositionY() + soldierSprite.getHeight() / 2);
		refreshHP();
	}

	// 复活
	public void revival() {
		// Restores full health, then resurrection gives a two-second blink during which status is
		// WUDI.
		soldierStats = ALIVE;
		currentHp = maxHp;
		refreshHP();
		resurrection();
		// Replaces the running walk loop with a fresh facing-down loop.
		soldierSprite.stopAction(animateTag);

		RepeatForever rf = (RepeatForever) RepeatForever
				.make(gameMainLayer.animateUtil.playerDownAnimate).autoRelease();
		rf.setTag(animateTag);
		soldierSprite.runAction(rf);
		// Snaps the sprite to the centre of the tile it stands on.
		soldierSprite.setPosition(getNowPos().x, getNowPos().y);
		soldierSprite.setVisible(true);
	}

	private WYPoint getNowPos() {
		WYDimension map_xy = getMapXY();
		// Adds half a tile width and height to the position the background layer reports for the
		// current tile.
		return WYPoint.make(gameMainLayer.backgroundLayer
				.getPositionAt(map_xy.x, map_xy.y).x
				+ gameMainLayer.backgroundLayer.getTileWidth() / 2,
				gameMainLayer.backgroundLayer.getPositionAt(map_xy.x, map_xy.y).y
						+ gameMainLayer.backgroundLayer.getTileHeight() / 2);
	}

	// 掉血
	private void refreshBlood(int bloodValue) {
		// While the game is stopped no damage is applied and status is left unchanged.
		if (Constance.GAMESTATE != Constance.GAMESTOP) {
			soldierStats = BEATTACKED;
			currentHp = currentHp - bloodValue;
			// Health is clamped at 0 so the callers' check for exactly 0 detects death even after
			// overkill.
			if (currentHp < 0) {
				currentHp = 0;
			}
			bloodBar.updateBlood(-bloodValue, currentHp,
					soldierSprite.getPositionX(), soldierSprite.getPositionY()
							+ soldierSprite.getHeight() / 2);
			refreshHP();
		}
	}

	// 毒气攻击
	public void solderAttackedByGas(int hurt) {
		solderAttackedByZombie(hurt);
	}

	public void solderAttackedByZombie(int hurt) {
		refreshBlood(hurt);
		// At zero health the player becomes DEAD; otherwise a hurt sprite is shown, followed by a
		// blink.
		if (currentHp == 0) {
			soldierStats = DEAD;
			gameMainLayer.playBomber_death_monsterEffect();
			solderAttackedDeasByZombieAnimate();
		} else {
			showAttacked(ATTACKEDBYZOMBIEB);
		}
	}

	private void showAttacked(int attackType) {
		// Pausing also holds any MoveBy in progress, so isMoveing stays true and input is ignored
		// until the sprites are swapped back after 0.5 s.
		soldierSprite.pauseAllActions();
		soldierSprite.setVisible(false);
		String zwoptexName = null;
		switch (attackType) {
		case ATTACKEDBYBOMB:
			zwoptexName = "soldier_dead_from_b_0001.png";
			break;
		case ATTACKEDBYZOMBIEB:
			zwoptexName = "soldier_dead_from_z_0001.png";
			break;
		}
		Sprite bombDead = ZwoptexManager.makeSprite(zwoptexName);
		bombDead.setPosition(soldierSprite.getPositionX(),
				soldierSprite.getPositionY());
		bombDead.setAnchorY(soldierSprite.getAnchorY());
		gameMainLayer.addChild(bombDead);
		bombDead.autoRelease();
		DelayTime dt = (DelayTime) DelayTime.make(0.5f).autoRelease();
		dt.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int pointer, float dt) {

			}

			@Override
			public void onStop(int pointer) {
				Action action = Action.from(pointer);
				Node node = action.getTarget();
				// The delay's target is the hurt sprite, so this removes it before the soldier
				// reappears and starts to blink.
				gameMainLayer.removeChild(node, true);
				soldierSprite.setVisible(true);
				soldierSprite.resumeAllActions();
				resurrection();
			}

			@Override
			public void onStart(int pointer) {

			}
		});
		bombDead.runAction(dt);
	}

	private void solderAttackedDeasByZombieAnimate() {
		soldierSprite.setVisible(false);
		Sprite deadSprite = ZwoptexManager
				.makeSprite("soldier_dead_from_z_0001.png");
		// Runs a copy of the shared animation held by animateUtil, not that instance itself.
		Action bombDeadAnimate = (Action) gameMainLayer.animateUtil.playerDeadZombieAnimate
				.copy().autoRelease();

		deadSprite.setPosition(WYPoint.make(soldierSprite.getPositionX(),
				soldierSprite.getPositionY()));
		// Drawn above the soldier, whose Z order is 6.
		deadSprite.setZOrder(30);
		deadSprite.setAnchorY(soldierSprite.getAnchorY());
		deadSprite.autoRelease();
		Action.Callback callback = new Action.Callback() {

			@Override
			public void onUpdate(int tag, float millisecond) {

			}

			@Override
			public void onStop(int tag) {
				Action action = Action.from(tag);
				Node node = action.getTarget();
				// Removes the death sprite once its animation ends, then ends the game.
				gameMainLayer.removeChild(node, true);
				dead();
			}

			@Override
			public void onStart(int tag) {

			}
		};
		gameMainLayer.addChild(deadSprite);
		bombDeadAnimate.setCallback(callback);
		deadSprite.runAction(bombDeadAnimate);
	}

	private void dead() {
		gameMainLayer.gameover();
	}

	// 爆炸攻击
	public void solderAttackedByBomb(int hurt) {
		refreshBlood(hurt);
		if (currentHp == 0) {
			soldierStats = DEAD;
			gameMainLayer.playBomber_death_bombEffect();
			solderAttackedDeasByBombAnimate();
		} else {
			showAttacked(ATTACKEDBYBOMB);
		}
	}

	// 通过爆炸死亡动画
	public void solderAttackedDeasByBombAnimate() {
		soldierSprite.setVisible(false);
		Sprite deadSprite = ZwoptexManager
				.makeSprite("soldier_dead_from_b_0001.png");
		// Bomb deaths follow the same path as zombie deaths, using the bomb sprite and animation.
		Action bombDeadAnimate = (Action) gameMainLayer.animateUtil.playerDeadBombAnimate
				.copy().autoRelease();

		deadSprite.setPosition(WYPoint.make(soldierSprite.getPositionX(),
				soldierSprite.getPositionY()));
		deadSprite.setZOrder(30);
		deadSprite.setAnchorY(soldierSprite.getAnchorY());
		deadSprite.autoRelease();
		Action.Callback callback = new Action.Callback() {

			@Override
			public void onUpdate(int tag, float millisecond) {

			}

			@Override
			public void onStop(int tag) {
				Action action = Action.from(tag);
				Node node = action.getTarget();
				gameMainLayer.removeChild(node, true);
				dead();
			}

			@Override
			public void onStart(int tag) {

			}
		};
		gameMainLayer.addChild(deadSprite);
		bombDeadAnimate.setCallback(callback);
		deadSprite.runAction(bombDeadAnimate);
	}

	public void resurrection() {
		// Sets WUDI before the blink starts; the blink's onStop resets ALIVE after 2 s and 5
		// blinks.
		this.soldierStats = WUDI;
		invincible();
	}

	// 无敌闪烁
	private void invincible() {
		Blink blink = (Blink) Blink.make(2f, 5).autoRelease();
		blink.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int tag, float millisecond) {

			}

			@Override
			public void onStop(int tag) {
				soldierStats = ALIVE;
			}

			@Override
			public void onStart(int tag) {

			}
		});
		soldierSprite.runAction(blink);
	}

	/* 当前按键 */
	public int lastActionDirection = -1;
	public boolean isSameOrder;

	// 动作moveDirection：向上1，向下2，向左3，向右4
	public void startMove() {
		// 判断玩家是否已经死亡或正在移动
		if (soldierStats == DEAD || isMoveing) {
			return;
		}
		float fX = 0;
		float fY = 0;

		// Reads the current input direction from the control layer; isSameOrder records whether it
		// equals the previous one.
		if (gameMainLayer.gameScence.gameControlLayer.now_action != lastActionDirection) {
			isSameOrder = false;
			lastActionDirection = gameMainLayer.gameScence.gameControlLayer.now_action;
		} else {
			isSameOrder = true;
		}
		// Example: at (100, 200) with 40-pixel tiles and direction 3, fX is -40 and the target is
		// (60, 200).
		switch (lastActionDirection) {
		case 1: // 向上
			fY = moveSpeed;
			break;
		case 2: // 向下
			fY = -moveSpeed;
			break;
		case 3: // 向左
			fX = -moveSpeed;
			break;
		case 4: // 向右
			fX = moveSpeed;
			break;
		}
		float manX = soldierSprite.getPositionX();
		float manY = soldierSprite.getPositionY();
		manX = manX + fX;
		manY = manY + fY;
		// The animation is switched even when the move that follows is blocked, so the player
		// turns to face a wall.
		startAnimates();
		// An unknown direction leaves both offsets at 0, and no move is made.
		if (!((fX == 0) && (fY == 0))) {
			if (gameMainLayer.canMove(manX, manY)) {
				if (!gameMainLayer.isBox(manX, manY)) {
					// 移动时解除隐形状态
					if (soldierSprite.getAlpha() == 100) {
						soldierSprite.setAlpha(255);
						soldierStats = ALIVE;
						soldierSprite.stopAction(3);
						// Moving ends invisibility at once: alpha, status, the tagged delay and
						// its timer display are all cleared.
						yinxingStateTimeShow.destroy();
					}
					MoveBy mByAction = (MoveBy) MoveBy.make(moveTime, fX, fY)
							.autoRelease();
					mByAction.setCallback( new Action.Callback() {

						@Override
						public void onUpdate(int tag, float millisecond) {

						}

						@Override
						public void onStop(int tag) {
							// Resets the frame on arrival only after a turn, then lets the main
							// layer handle whatever is on the tile just reached.
							isMoveing = false;
							if(!isSameOrder)
							setDisplayFrame(lastActionDirection);
							gameMainLayer
							.dealGoods(WYPoint.make(soldierSprite.getPositionX(), soldierSprite.getPositionY()));
						}

						@Override
						public void onStart(int tag) {

						}
					});
					soldierSprite.runAction(mByAction);
					gameMainLayer.playMove_stepEffect();
					// Set after the action starts; until onStop runs, later calls to startMove
					// return at once.
					isMoveing = true;
				}
			}
		}
	}

	/**
	 * 获取玩家角色在地图上的逻辑坐标
	 */
	public WYDimension getMapXY() {
		// Converts the sprite's pixel position to tile coordinates through the background layer,
		// as addBoob and getNowPos do.
		return gameMainLayer.backgroundLayer
				.getTileCoordinateAt(soldierSprite.getPositionX(),
						soldierSprite.getPositionY());
	}

	public void destroy() {
		// Stops every action, including pending callbacks, before the sprite is removed from the
		// layer.
		soldierSprite.stopAllActions();
		gameMainLayer.removeChild(soldierSprite, true);
	}

}
