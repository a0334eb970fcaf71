/*
 * Groups small static helpers with one class that implements several callback interfaces and picks
 * its behaviour from the type passed in.
 */
package com.calvotro.ihour;

import android.app.ActivityManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import io.sentry.transport.ICurrentDateProvider;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiProvider implements ComponentCreator,
	io.sentry.util.g.a,
	TextInputLayout.e,
	ICurrentDateProvider {
	public final int type;

	public MultiProvider(int type) {
		this.type = type;
	}

	public static BaseFocusActivity createFromProvider(
			ScreenFactory screenFactory,
			IntentPrefs intentPrefs,
			RealmManager realmManager) {
		return screenFactory.create(CoroutineLauncher.prepare(intentPrefs), realmManager);
	}

	/**
	 * Shifts 0 to 4 up by one to 1 to 5; every other value becomes 0.
	 */
	public static int mapIndex(int originalIndex) {
		switch (originalIndex) {
			case 0: return 1;
			case 1: return 2;
			case 2: return 3;
			case 3: return 4;
			case 4: return 5;
			default: return 0;
		}
	}

	public static int combineHash(int currentHash, int propertyHash, int extraHash) {
		return HashHelper.hash(currentHash) + propertyHash + extraHash;
	}

	public static int hashBoolean(boolean value) {
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		return value ? 1231 : 1237;
	}

	public static Object getFromEnd(ArrayList list, int index) {
		// Index counts from the end: 1 gives the last element, and 0 or a value above the size
		// throws IndexOutOfBoundsException.
		return list.get(list.size() - index);
	}

	public static String concatStrings(String a, String b) {
		return a + b;
	}

	public static StringBuilder buildString(
			String a, String b, String c, String d, String e) {
		return new StringBuilder(a).append(b).append(c).append(d).append(e);
	}

	@Override
	public Object getExecutor(ComponentLookup lifecycleScope) {
		return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
	}

	@Override
	public Object f() {
		// Type 7 delegates; every other type reports whether this process is in the foreground,
		// and any failure while asking counts as not foreground.
		switch (type) {
			case 7:
				return io.sentry.v.a();
			default: {
				boolean result;
				try {
					ActivityManager.RunningAppProcessInfo appInfo =
						new ActivityManager.RunningAppProcessInfo();
					ActivityManager.getMyMemoryState(appInfo);
					result = appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				} catch (Throwable e) {
					result = false;
				}
				return result;
			}
		}
	}
}
