/*
 * Shows an actor's health as a progress-timer gauge attached to a parent node, hidden until the
 * first update. Each updateBlood shows the gauge, sets its percentage from current over maximum
 * HP, and recolours its texture by HP band through changeBloodColor. It also shows a floating
 * change label on the GameMainLayer that rises and then removes itself. texture2D is shared by the
 * constructor and changeBloodColor, so filtering it changes how the gauge looks.
 */
package com.ww.boomman.gamelayerui;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.filters.MappingColorFilter;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.ww.boomman.en.R;
import com.ww.game.layer.GameMainLayer;

public class BloodBar {

	public ProgressTimer progressTimer;
	/**
	 * Kept as a float so currentHp / maxHp divides as a float: 30 / 120f gives 0.25, not 0.
	 */
	float maxHp;

	GameMainLayer gameMainLayer;

	/**
	 * 血条
	 * 
	 * @param gameMainLayer
	 * @param parent
	 *            父亲
	 * @param hp
	 *            最大血
	 * @param barResId
	 *            血条资源ID
	 * @param type
	 *            类型，>=100 时血条放大显示
	 */
	public BloodBar(GameMainLayer gameMainLayer, Node parent, int hp,
			int barResId, int type) {
		this.gameMainLayer = gameMainLayer;
		this.maxHp = hp;
		texture2D = Texture2D.makePNG(barResId).clone(barResId);
		progressTimer = ProgressTimer.make(texture2D);
		progressTimer.setStyle(3);
		// When type is 100 or more, the gauge is doubled in width and made 1.5x taller, centred
		// over the parent and raised by 0.75 of its new height; otherwise it sits at a third of
		// the parent's width.
		if (type >= 100) {
			progressTimer.setContentSize(progressTimer.getWidth() * 2F,
					progressTimer.getHeight() * 1.5F);
			progressTimer.setPosition(parent.getWidth() / 2, parent.getHeight()
					+ progressTimer.getHeight() * 0.75f);
		} else {
			progressTimer.setPosition(parent.getWidth() / 3, parent.getHeight()
					+ progressTimer.getHeight() / 3f);
		}
		progressTimer.autoRelease();
		progressTimer.setPercentage(100f);
		// Stays hidden until the first updateBlood call.
		progressTimer.setVisible(false);
		parent.addChild(progressTimer);
		parent.autoRelease(true);
	}

	Texture2D texture2D;

	/**
	 * 更新角色血管控制
	 * 
	 * @param changeHp
	 *            要让 血量改变的基数
	 * @param currentHp
	 *            改变后当前hp
	 * @param px
	 *            hp变化文字显示x轴
	 * @param py
	 *            hp变化文字显示y轴
	 */
	public void updateBlood(int changeHp, int currentHp, float px, float py) {
		progressTimer.setVisible(true);
		// Example: currentHp 45 with maxHp 60 gives 75.
		progressTimer.setPercentage(currentHp / maxHp * 100F);
		// 变换血量颜色
		changeBloodColor(currentHp);
		String s;
		WYColor3B wyColor3b;
		// A change of 0 takes the else branch, so it shows the decrease text and colour.
		if (changeHp > 0) {
			s = gameMainLayer.gameScence.mainActivity.getString(R.string.addhp,
					Math.abs(changeHp));
			wyColor3b = new WYColor3B(63, 252, 38);
		} else {
			s = gameMainLayer.gameScence.mainActivity.getString(R.string.dechp,
					Math.abs(changeHp));
			wyColor3b = new WYColor3B(255, 11, 39);
		}

		Label label = Label.make(s, 20, "gametext.ttf", false, 0, 0);
		label.setPosition(px, py);
		label.setColor(wyColor3b);
		label.setZOrder(50);
		label.autoRelease();
		gameMainLayer.addChild(label);
		// The label rises DP(80) over 1.5 seconds; onStop then takes the action's target and
		// removes it from gameMainLayer.
		MoveBy moveBy = MoveBy.make(1.5F, 0, gameMainLayer.DP(80));
		moveBy.autoRelease();
		moveBy.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int pointer, float dt) {

			}

			@Override
			public void onStop(int pointer) {
				// 飘字动画结束后移除文字
				Action action = Action.from(pointer);
				Node target = action.getTarget();
				gameMainLayer.removeChild(target, true);

			}

			@Override
			public void onStart(int pointer) {

			}
		});
		label.runAction(moveBy);

	}

	/**
	 * 改变血条颜色
	 * 
	 * @param currentHp
	 */
	private void changeBloodColor(int currentHp) {
		MappingColorFilter mappingColorFilter = MappingColorFilter.make();
		// Three bands: 0.8 and above, 0.3 up to 0.8, and above 0 up to 0.3. At 0 or below, no
		// mapping is added before the filter is applied. Example: 45/60 = 0.75 falls in the middle
		// band.
		if (currentHp / maxHp >= 0.8f) {
			mappingColorFilter.mapColor(0xff000000, 0xff05fa0b, 0x00ffffff,
					0x00ffffff);
		} else if (currentHp / maxHp >= 0.3f
				&& currentHp / maxHp < 0.8f) {
			mappingColorFilter.mapColor(0xff000000, 0xfffdfa02, 0x00ffffff,
					0x00ffffff);
		} else if (currentHp / maxHp > 0f
				&& currentHp / maxHp < 0.3f) {
			mappingColorFilter.mapColor(0xff000000, 0xffff0000, 0x00ffffff,
					0x00ffffff);
		}
		texture2D.setColorFilter(mappingColorFilter);
		texture2D.applyFilter();
	}

}
