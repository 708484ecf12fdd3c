/*
 * Implements an appender that discards every event it receives but still reports a label like the
 * other nodes. The label comes from passing a constant through decode.
 */
package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.Attributed;

/**
 * An appender that ignores all events.
 */
public class NullNode implements Appender {
    public static final String DEFAULT_TEXT = "";

    /**
     * Does nothing (the event is ignored).
     * @param e the event
     */
    public void append2(Attributed e) {
        // do nothing
    }

    /**
     * Returns the label of the appender.
     * @return the label
     */
    public String getLabel() {
        return decode(DEFAULT_TEXT);
    }

    /**
     * Builds a new string of the same length by XORing each character with one of five key values,
     * chosen by the character's index modulo five, so indices 0 and 5 share a key.
     */
    private static String decode(String encodedText) {
        char[] encodedChars = encodedText.toCharArray();

        int encodedLength = encodedChars.length;
        for (int counter = 0; counter < encodedLength; ++counter) {
            int keyPart;

            // The literal 0000005 is octal and equals 5, so the key cycles through the four cases
            // and the default.
            switch (counter % 0000005) {
                case 0: {
                    keyPart = 78;
                    break;
                }
                case 1: {
                    keyPart = 5;
                    break;
                }
                case 2: {
                    keyPart = 74;
                    break;
                }
                case 3: {
                    keyPart = 24;
                    break;
                }
                default: {
                    keyPart = 113;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
