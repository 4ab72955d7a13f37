/*
 * Builds the translucent information banner at the top of GameControlLayer, holding an HP icon and
 * label, a coin icon and count, and a score label. Each element is placed left to right from the
 * previous one's position and width, measured once in the constructor. So later, longer text does
 * not move the elements after it. The update methods only rewrite label text, using the player
 * data in GameMainLayer and the stored gold in DataUtil.
 */
package com.ww.boomman.gamelayerui;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ZwoptexManager;
import com.ww.boomman.en.R;
import com.ww.game.layer.GameControlLayer;
import com.ww.game.layer.GameMainLayer;

public class InformationBar {
	/**
	 * 生命值
	 */
	Label playerHpLabel;
	/**
	 * 金币数量
	 */
	Label coinsLabel;

	Label scoreLabel;
	/**
	 * 信息栏背景
	 */
	Sprite informationBannerSprite;

	GameControlLayer gameControlLayer;

	public InformationBar(GameControlLayer gameControlLayer) {
		this.gameControlLayer = gameControlLayer;
		informationBannerSprite = ZwoptexManager
				.makeSprite("information_banner.png");
		informationBannerSprite.setAutoFit(true);
		informationBannerSprite.setContentSize(gameControlLayer.DP(310),
				gameControlLayer.DP(40));
		// Centred horizontally with its top edge flush with the layer's top: y = height -
		// bannerHeight / 2.
		informationBannerSprite.setPosition(gameControlLayer.size.width / 2,
				gameControlLayer.size.height
						- informationBannerSprite.getHeight() / 2);
		informationBannerSprite.setAlpha(100);
		informationBannerSprite.autoRelease(true);
		gameControlLayer.addChild(informationBannerSprite);
		Sprite hpSprite = ZwoptexManager.makeSprite("hp_tex.png");
		hpSprite.autoRelease();
		informationBannerSprite.addChild(hpSprite);
		hpSprite.setPosition(informationBannerSprite.getWidth() * 0.08f,
				informationBannerSprite.getHeight() / 2);

		// With anchorX 0 the text grows rightwards from its left edge; the placeholder "100 / 100"
		// sets the width used to place the coin icon.
		playerHpLabel = Label.make("100 / 100", 20, "gametext.ttf", false, 0,
				0); // 血显示
		playerHpLabel.setAnchorX(0f);
		informationBannerSprite.addChild(playerHpLabel);
		playerHpLabel.setPosition(hpSprite.getPositionX()
				+ hpSprite.getWidth() / 2 + gameControlLayer.DP(5),
				hpSprite.getPositionY());
		playerHpLabel.autoRelease();

		Sprite coinSprite = Sprite.make(Texture2D
				.makePNG(R.drawable.game_coin));
		informationBannerSprite.addChild(coinSprite);
		// The coin's x is the HP label's x plus that label's placeholder width plus 1.4 coin
		// widths.
		coinSprite.setPosition(playerHpLabel.getPositionX()
				+ playerHpLabel.getWidth() + coinSprite.getWidth() * 1.4f,
				hpSprite.getPositionY());
		coinSprite.autoRelease();
		// The starting count comes from dataUtil, which MainActivity.createScene creates before
		// any scene runs.
		coinsLabel = Label
				.make(String.valueOf(gameControlLayer.gameScence.mainActivity.dataUtil
						.getGoldMoney()), 20,
						"gametext.ttf", false, 0, 0);
		coinsLabel.setAnchorX(0f);
		coinsLabel.autoRelease();
		informationBannerSprite.addChild(coinsLabel);
		coinsLabel.setPosition(
				coinSprite.getPositionX() + coinSprite.getWidth() / 2
						+ gameControlLayer.DP(3), hpSprite.getPositionY());

		// The score starts at 0, and its width at that value places nothing after it.
		scoreLabel = Label.make(
				gameControlLayer.gameScence.mainActivity.getString(
						R.string.score_s, 0), 20, "gametext.ttf", false, 0,
				0); // 分数显示
		scoreLabel.setAnchorX(0f);
		informationBannerSprite.addChild(scoreLabel);
		scoreLabel.setPosition(coinsLabel.getPositionX()
				+ coinsLabel.getWidth() + coinSprite.getWidth() * 1.0f,
				hpSprite.getPositionY());
		scoreLabel.autoRelease();
	}

	public void updateScore(GameMainLayer gameMainLayer) {
		// Formats the score field of playerVo, spelled socre, into the score_s string.
		scoreLabel
				.setText(gameMainLayer.gameScence.mainActivity.getString(
						R.string.score_s, gameMainLayer.playerVo.socre));
	}

	public void updateHP(GameMainLayer gameMainLayer) {
		StringBuffer stringBuffer = new StringBuffer();
		// Produces text such as "80 / 100" from current and maximum HP.
		stringBuffer.append(gameMainLayer.playerVo.currentHp);
		stringBuffer.append(" / ");
		stringBuffer.append(gameMainLayer.playerVo.maxHp);
		playerHpLabel.setText(stringBuffer.toString());
	}

	public void updateCoins(GameMainLayer gameMainLayer) {
		// Re-reads the stored gold from DataUtil rather than a value kept in playerVo.
		coinsLabel.setText(String
				.valueOf(gameMainLayer.gameScence.mainActivity.dataUtil
						.getGoldMoney()));
	}

}
