package com.evranex.stubs;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL driver, a device that is not rebuilt here: a GL10 that records each call made
 * on it, as its name and arguments, and answers with default values. It draws nothing.
 */
public final class RecordingGL {

	private RecordingGL() {
	}

	public static GL10 create(final List<String> calls) {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
					final Class<?> type = method.getReturnType();
					if (type == int.class) {
						return 0;
					}
					// glGetString gives null here, unlike a real GL10, which returns the queried
					// string.
					return type == boolean.class ? Boolean.FALSE : null;
				});
	}
}
