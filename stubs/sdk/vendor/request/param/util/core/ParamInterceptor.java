/*
 * Stand-in for the outside SDK class vendor.request.param.util.core.ParamInterceptor, which no
 * registry serves. DataManager.CreateJson hands it every request's parameters; this stand-in
 * leaves the map as it is.
 */
package vendor.request.param.util.core;

import java.util.Map;

public class ParamInterceptor {
	private static final ParamInterceptor INSTANCE = new ParamInterceptor();

	private ParamInterceptor() {
	}

	public static ParamInterceptor getInstance() {
		return INSTANCE;
	}

	/** Leaves the parameters unchanged. */
	public void process(Map params) {
	}
}
