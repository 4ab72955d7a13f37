// Stand-in for WiEngine (not served by any registry): the base of its native-backed objects.
// Nothing is native here, so there is nothing to release.
package com.wiyun.engine;

public class BaseObject {

	public BaseObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}
}
