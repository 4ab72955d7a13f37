package com.ww.game.scence;

import com.wiyun.engine.nodes.Scene;

/**
 * The shop; MainActivity keeps one in shopScence.
 */
public class ShopScence extends Scene {
}
