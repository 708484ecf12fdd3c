package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.Attributed;
import com.torrorix.log.LogSettings;

/**
 * An appender that tracks the LogSettings passed in via events and
 * retains the one with the highest level, accessible through getBest.
 */
public class MaxTracker implements Appender {
    public static final String DEFAULT_TEXT = "";
    private LogSettings best;

    /**
     * Retains <code>LogSettings</code> if its level is higher than
     * the one retained already.
     * @param e the event
     */
    public void append2(Attributed e) {
        if (e instanceof LogSettings) {
            LogSettings candidate = (LogSettings) e;
            int currentLevel = candidate.getLevel();
            if (getBest() == null || currentLevel > getBest().getLevel()) {
                setBest(candidate);
            }
        }
    }

    /**
     * Returns the label of the node.
     * @return the label
     */
    public String getLabel() {
        return decode(DEFAULT_TEXT);
    }

    /**
     * Returns the settings with the highest level tracked.
     * @return the settings
     */
    public LogSettings getBest() {
        return best;
    }

    /**
     * Sets the new settings with the highest level.
     * @param newBest the settings
     */
    private void setBest(LogSettings newBest) {
        this.best = newBest;
    }

    private static String decode(String encodedText) {
        char[] encodedChars = encodedText.toCharArray();

        int encodedLength = encodedChars.length;
        for (int counter = 0; counter < encodedLength; ++counter) {
            int keyPart;

            switch (counter % 0000005) {
                case 0: {
                    keyPart = 37;
                    break;
                }
                case 1: {
                    keyPart = 126;
                    break;
                }
                case 2: {
                    keyPart = 9;
                    break;
                }
                case 3: {
                    keyPart = 111;
                    break;
                }
                default: {
                    keyPart = 48;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
