// Stand-in for WiEngine (not served by any registry): an action runs on the node it was given
// to, in time as the Director ticks. runAction calls the callback's onStart at once, each tick
// its onUpdate, and the end of a finite action its onStop; an action that is stopped gets no
// onStop.
package com.wiyun.engine.actions;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public class Action extends BaseObject {

	public interface Callback {
		void onStart(int pointer);

		void onStop(int pointer);

		void onUpdate(int pointer, float dt);
	}

	private static final List<Action> running = new ArrayList<Action>();
	private static int pointers;

	private final int pointer = ++pointers;
	private int tag = -1;
	private Callback callback;
	private boolean paused;
	protected Node target;
	protected float elapsed;

	public static Action from(int pointer) {
		for (Action action : running) {
			if (action.pointer == pointer) {
				return action;
			}
		}
		return null;
	}

	/** The running actions of a node. */
	public static List<Action> of(Node target) {
		List<Action> actions = new ArrayList<Action>();
		for (Action action : running) {
			if (action.target == target) {
				actions.add(action);
			}
		}
		return actions;
	}

	/** Steps, by dt seconds, every running action whose node is in the scene and not paused. */
	public static void tick(Node scene, float dt) {
		for (Action action : new ArrayList<Action>(running)) {
			Node root = action.target;
			while (root.getParent() != null) {
				root = root.getParent();
			}
			if (root == scene && !action.paused && running.contains(action)) {
				action.step(dt);
			}
		}
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Node getTarget() {
		return target;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void start(Node target) {
		this.target = target;
		elapsed = 0;
		running.add(this);
		if (callback != null) {
			callback.onStart(pointer);
		}
	}

	public void stop() {
		running.remove(this);
	}

	private void step(float dt) {
		elapsed += dt;
		update();
		if (callback != null) {
			callback.onUpdate(pointer, dt);
		}
		if (isDone()) {
			if (callback != null) {
				callback.onStop(pointer);
			}
			stop();
		}
	}

	/** Applies the action at its elapsed time. */
	protected void update() {
	}

	protected boolean isDone() {
		return false;
	}
}
