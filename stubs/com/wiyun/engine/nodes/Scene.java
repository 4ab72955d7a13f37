// Stand-in for WiEngine (not served by any registry): the root node the Director runs.
package com.wiyun.engine.nodes;

public class Scene extends Layer {
}
