/*
 * Keeps one static map from DbInt to the Calendar taken at its latest recordTime call, shared by
 * every caller of this class. Recording and lookup act only while a user parameter, re-read from
 * SnpsUserParamList on each call, counts as true for SnpsStringTools.isTrue; clearTimes ignores
 * that switch.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class that allows recording of the time a {@link DbInt} object is being used.
 *
 */
public class QueryTimeTracker {

	// <DbInt,Calendar>
	private static Map timestamps = new HashMap();

	public static void recordTime(DbInt dbInt) {
		if (isTrackingEnabled()) {
			// A later call for an equal DbInt replaces the earlier entry, so only the most recent
			// time is kept.
			timestamps.put(dbInt, Calendar.getInstance());
		}
	}

	public static boolean hasRecordedTime(DbInt dbInt) {
		if (isTrackingEnabled()) {
			return timestamps.containsKey(dbInt);
		}
		// While tracking is off this reports false even for entries stored while it was on, since
		// only clearTimes removes them.
		return false;
	}

	public static void clearTimes() {
		timestamps.clear();
	}

	private static boolean isTrackingEnabled() {
		return SnpsStringTools
				.isTrue(SnpsUserParamList.getInstance()
						.getUserParam(decode(""))
						.getValue());
	}

    // Decodes obfuscated string constants
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int k = 0;
        for (int i = 0, len = chars.length; i < len; ++i) {
            char c = chars[i];
            switch (i % 5) {
                case 0: k = 78; break;
                case 1: k = 113; break;
                case 2: k = 122; break;
                case 3: k = 6; break;
                default: k = 25;
            }
            chars[i] = (char)(c ^ k);
        }
        return new String(chars);
    }
}
