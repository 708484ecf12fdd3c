package com.torrorix.core;

/**
 * Wildcard Matcher Class.<br>
 * Delegates the matching to SnpsStringTools, with the given joker and splat chars.
 */
public class WildcardMatcher {

    public static boolean matchesWildcard(String psPattern, String psMatchedString, int fnChar, int fnMatchedChar, char fcJoker,
            char fcSplat) {
        return (com.torrorix.tools.core.SnpsStringTools.wildcardMatch(psPattern, psMatchedString, fnChar, fnMatchedChar, fcJoker, fcSplat));
    }

}
