package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.Attributed;
import com.torrorix.log.LogFilter;

/**
 * A logging adaptor that forwards to an internal appender if an event
 * is accepted by a LogFilter.
 */
public class FilteredNode extends PrioritizedHandlers {
    public static final String DEFAULT_TEXT = "";

    /** The filter applied to each event. */
    private LogFilter filter;

    /**
     * Constructs a filtered node for several appenders.
     * @param appenders the appenders
     * @param filter the filter
     */
    public FilteredNode(NodeWrapper[] appenders, LogFilter filter) {
        super(appenders);
        setFilter(filter);
    }

    /**
     * Constructs a filtered node without appenders.
     * @param filter the filter
     */
    public FilteredNode(LogFilter filter) {
        setFilter(filter);
    }

    /**
     * Constructs a filtered node for a single appender.
     * @param appender the appender
     * @param filter the filter
     */
    public FilteredNode(Appender appender, LogFilter filter) {
        super(appender);
        setFilter(filter);
    }

    /**
     * Forwards the specified event to the internal appenders if accepted
     * by the filter.
     * @param e the event
     */
    public void append2(Attributed e) {
        if (getFilter().accept(e)) {
            super.append2(e);
        }
    }

    /**
     * Returns the filter applied to all events.
     * @return the filter.
     */
    private LogFilter getFilter() {
        return filter;
    }

    /**
     * Returns the label of the node.
     * @return the label
     */
    public String getLabel() {
        return decode3(DEFAULT_TEXT);
    }

    /**
     * Sets the filter to be applied to all events.
     * @param filter the filter
     */
    private void setFilter(LogFilter filter) {
        this.filter = filter;
    }

    private static String decode3(String encodedText) {
        char[] encodedChars = encodedText.toCharArray();

        int encodedLength = encodedChars.length;
        for (int counter = 0; counter < encodedLength; ++counter) {
            int keyPart;

            switch (counter % 0000005) {
                case 0: {
                    keyPart = 114;
                    break;
                }
                case 1: {
                    keyPart = 32;
                    break;
                }
                case 2: {
                    keyPart = 21;
                    break;
                }
                case 3: {
                    keyPart = 121;
                    break;
                }
                default: {
                    keyPart = 7;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
