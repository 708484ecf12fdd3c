package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.Attributed;

import java.util.List;
import java.util.Vector;

/**
 * A logger that collects events in a list.
 */
public class ListNode implements Appender {
    public static final String DEFAULT_TEXT = "";
    /**
     * The list of appended events.
     * @type List contains Attributed
     */
    private List items = new Vector();

    /**
     * Collects the passed event.
     * @param e the event to be collected
     */
    public void append2(Attributed e) {
        items.add(e);
    }

    /**
     * Returns the collected items.
     * @return a list of Attributed
     */
    public List getItems() {
        return items;
    }

    /**
     * Returns the label of the node.
     * @return the label
     */
    public String getLabel() {
        return decode(DEFAULT_TEXT);
    }

    private static String decode(String encodedText) {
        char[] encodedChars = encodedText.toCharArray();

        int encodedLength = encodedChars.length;
        for (int counter = 0; counter < encodedLength; ++counter) {
            int keyPart;

            switch (counter % 0000005) {
                case 0: {
                    keyPart = 38;
                    break;
                }
                case 1: {
                    keyPart = 37;
                    break;
                }
                case 2: {
                    keyPart = 47;
                    break;
                }
                case 3: {
                    keyPart = 21;
                    break;
                }
                default: {
                    keyPart = 13;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
