/*
 * Keeps a LocaleProvider per thread in a ThreadLocal, so each thread sees its own locale.
 * setLocale wraps a locale in a FixedLocaleProvider, or clears the provider on null. getLocale
 * falls back to Locale.getDefault() when the thread has no provider, but passes on null from a
 * provider that returns it.
 */
package com.torrorix.framework.message.locale;

import com.torrorix.core.SnpsObject;

import java.util.Locale;

public class LocaleContext {
	private static ThreadLocal provider = new ThreadLocal();
	public static int counter;

	private LocaleContext() {
	}

	public static void setProvider(LocaleProvider pContext) {
		provider.set(pContext);
	}

	public static LocaleProvider getProvider() {
		return (LocaleProvider) provider.get();
	}

	public static void setLocale(Locale pLocale) {
		int i=counter;
		provider.set((pLocale != null) ? new FixedLocaleProvider(pLocale) : null);
		if (SnpsObject.pendingCount != 0) {
			counter = i+1;
		}
	}

	public static Locale getLocale() {
		boolean b=counter != 0;
		LocaleProvider context = (LocaleProvider) provider.get();
		Locale locale = (context != null)?context.getLocale():Locale.getDefault();
		if (b) {
			SnpsObject.pendingCount ++;
		}
		return locale;
	}

}
