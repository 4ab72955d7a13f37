// Stand-in for WiEngine (not served by any registry): a node shown as its normal node; a tap
// inside it runs its click.
package com.wiyun.engine.nodes;

public class Button extends Node {
	private Runnable click;

	public static Button make(Node normal, Runnable click) {
		Button button = new Button();
		button.click = click;
		button.setContentSize(normal.getWidth(), normal.getHeight());
		normal.setPosition(normal.getWidth() / 2, normal.getHeight() / 2);
		button.addChild(normal);
		return button;
	}

	@Override
	boolean tapInside(float x, float y) {
		if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) {
			return false;
		}
		click.run();
		return true;
	}
}
