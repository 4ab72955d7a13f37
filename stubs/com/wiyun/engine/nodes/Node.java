// Stand-in for WiEngine (not served by any registry): a node keeps its position, anchor, size,
// visibility, z-order and children, and runs actions; nothing is drawn.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

public class Node extends BaseObject {
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height;
	private boolean visible = true;
	private int zOrder;
	private Node parent;
	private final List<Node> children = new ArrayList<Node>();

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint point) {
		setPosition(point.x, point.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchorX(float anchorX) {
		this.anchorX = anchorX;
	}

	public void setAnchorY(float anchorY) {
		this.anchorY = anchorY;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public void addChild(Node child) {
		child.parent = this;
		children.add(child);
	}

	/** With cleanup, the child's actions and those of its own children stop too. */
	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
		}
		if (cleanup) {
			child.cleanup();
		}
	}

	void cleanup() {
		stopAllActions();
		for (Node child : children) {
			child.cleanup();
		}
	}

	public void runAction(Action action) {
		action.start(this);
	}

	public void stopAction(int tag) {
		for (Action action : Action.of(this)) {
			if (action.getTag() == tag) {
				action.stop();
			}
		}
	}

	public void stopAllActions() {
		for (Action action : Action.of(this)) {
			action.stop();
		}
	}

	public void pauseAllActions() {
		for (Action action : Action.of(this)) {
			action.setPaused(true);
		}
	}

	public void resumeAllActions() {
		for (Action action : Action.of(this)) {
			action.setPaused(false);
		}
	}

	/** A tap at (x, y) in the parent's space: the topmost visible button under it is clicked. */
	boolean tap(float x, float y) {
		return visible && tapInside(x - (this.x - anchorX * width), y - (this.y - anchorY * height));
	}

	boolean tapInside(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i).tap(x, y)) {
				return true;
			}
		}
		return false;
	}
}
