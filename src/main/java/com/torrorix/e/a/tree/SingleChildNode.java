package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.AppenderSource;
import com.torrorix.log.Attributed;
import com.torrorix.log.Entry;

import java.util.HashMap;
import java.util.Map;

/**
 * A node with one internal appender only.
 */
public class SingleChildNode implements Entry, AppenderSource {
    public static final String DEFAULT_TEXT = "";
    private Appender node;

    /**
     * Constructs a node routing all events to an underlying appender.
     * @param node the appender
     */
    public SingleChildNode(Appender node) {
        setNode(node);
    }

    /**
     * Forwards the specified event to the internal appender.
     * @param e the event
     */
    public void append2(Attributed e) {
        getNode().append2(e);
    }

    /**
     * Returns the label of the node.
     * @return the label
     */
    public String getLabel() {
        return decode(DEFAULT_TEXT);
    }

    /**
     * Always returns an empty map of attributes.
     * @return an empty map
     */
    public Map getAttributes() {
        return new HashMap();
    }

    /**
     * Returns the internal appender.
     * @return the appender
     */
    private Appender getNode() {
        return node;
    }

    /**
     * Returns all internal appenders.
     * @return a list of internal appenders.
     */
    public Appender[] getAppenders() /* Implementation of AppenderSource */ {
        return new Appender[] { getNode() };
    }

    /**
     * Sets the new internal node (without chaining it).
     * @param newNode the internal node
     */
    private void setNode(Appender newNode) {
        this.node = newNode;
    }

    private static String decode(String encodedText) {
        char[] encodedChars = encodedText.toCharArray();

        int encodedLength = encodedChars.length;
        for (int counter = 0; counter < encodedLength; ++counter) {
            int keyPart;

            switch (counter % 0000005) {
                case 0: {
                    keyPart = 94;
                    break;
                }
                case 1: {
                    keyPart = 50;
                    break;
                }
                case 2: {
                    keyPart = 84;
                    break;
                }
                case 3: {
                    keyPart = 50;
                    break;
                }
                default: {
                    keyPart = 96;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
