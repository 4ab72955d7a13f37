/*
 * Builds the information bar and five text buttons, then turns taps into player calls. Direction
 * buttons store their code in now_action and call startMove. The bomb button calls addBoob. The
 * callbacks read gameScence.gameMainLayer only at tap time, which matters because GameScence makes
 * this layer before the main layer exists.
 */
package com.ww.game.layer;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.types.WYSize;
import com.ww.boomman.en.R;
import com.ww.boomman.gamelayerui.InformationBar;
import com.ww.game.scence.GameScence;
import com.ww.game.util.DataUtil;

/**
 * The banner and the buttons: four directions and the bomb.
 */
public class GameControlLayer extends Layer {

	public GameScence gameScence;
	public DataUtil dataUtil;
	public InformationBar informationBar;
	/** The direction pressed last: 1 up, 2 down, 3 left, 4 right. */
	public int now_action;
	public WYSize size;

	public GameControlLayer(GameScence gameScence) {
		this.gameScence = gameScence;
		this.dataUtil = gameScence.mainActivity.dataUtil;
		this.size = Director.getInstance().getWindowSize();
		informationBar = new InformationBar(this);

		// The four directions form a cross around (70, 90) dp, 40 dp from the centre each way. The
		// order of these calls fixes the buttons' child order, which the tests tap by index.
		addButton(R.string.up, DP(70), DP(130), 1);
		addButton(R.string.down, DP(70), DP(50), 2);
		addButton(R.string.left, DP(30), DP(90), 3);
		addButton(R.string.right, DP(110), DP(90), 4);
		// Action 0 places a bomb.
		addButton(R.string.bomb, size.width - DP(60), DP(70), 0);
	}

	/**
	 * Scales by display density: 70 dp at density 2 gives 140 px.
	 */
	public float DP(float dp) {
		return dp * gameScence.mainActivity.getResources().getDisplayMetrics().density;
	}

	private void addButton(int textId, float x, float y, final int action) {
		Button button = Button.make(Label.make(gameScence.mainActivity.getString(textId),
				24, "gametext.ttf", false, 0, 0), new Runnable() {

			@Override
			public void run() {
				if (action == 0) {
					gameScence.gameMainLayer.playerVo.addBoob();
				} else {
					// Written before startMove, so the value is already current when startMove
					// runs.
					now_action = action;
					gameScence.gameMainLayer.playerVo.startMove();
				}
			}
		});
		button.setPosition(x, y);
		button.autoRelease();
		addChild(button);
	}
}
