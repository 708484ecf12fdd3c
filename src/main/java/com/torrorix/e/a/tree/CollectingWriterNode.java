package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.AppenderSource;
import com.torrorix.log.Attributed;
import com.torrorix.log.LogFormatter;
import com.torrorix.log.Scope;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.io.Writer;

/**
 * An appender that forwards all events to a collector and the
 * underlying WriterNode, and additionally writes a line formatted
 * from the collector whenever a Scope event arrives.
 */
public class CollectingWriterNode extends WriterNode implements AppenderSource {
    private static final String PRIVATE_TEXT = "";
    public static final String DEFAULT_TEXT2 = "";
    private ElapsedTimer collector = new ElapsedTimer();

    /**
     * Constructs a collecting node.
     * @param label a label to identify the node
     * @param w another writer receiving all forwarded messages
     * @param formatter the formatter converting all messages to
     * strings.
     */
    public CollectingWriterNode(String label, Writer w,
                                LogFormatter formatter) {
        super(label, w, formatter);
    }

    /**
     * Forwards the specified event to the collector,
     * writes the collector's value for Scope events, and
     * forwards the event to the writer node.
     * @param e the event
     */
    public void append2(Attributed e) {
        getCollector().append2(e);
        if (e instanceof Scope) {
            writeLine(
                new SnpsPrintfFormat(decode4(PRIVATE_TEXT)).format(getCollector().getElapsed()));
        }
        super.append2(e);
    }

    /**
     * Returns the collector used.
     * @return the collector
     */
    private ElapsedTimer getCollector() {
        return collector;
    }

    /**
     * Returns the label of the node.
     * @return the label
     */
    public String getLabel() {
        return decode4(PRIVATE_TEXT);
    }

    /**
     * Returns all internal appenders.
     * @return a list of internal appenders.
     */
    public Appender[] getAppenders() /* Implementation of AppenderSource */ {
        return new Appender[] { getCollector() };
    }

    /**
     * Sets the new collector.
     * @param newCollector the collector
     */
    private void setCollector(ElapsedTimer newCollector) {
        this.collector = newCollector;
    }

    private static String decode4(String encodedText) {
        char[] encodedChars = encodedText.toCharArray();

        int encodedLength = encodedChars.length;
        for (int counter = 0; counter < encodedLength; ++counter) {
            int keyPart;

            switch (counter % 0000005) {
                case 0: {
                    keyPart = 88;
                    break;
                }
                case 1: {
                    keyPart = 101;
                    break;
                }
                case 2: {
                    keyPart = 100;
                    break;
                }
                case 3: {
                    keyPart = 87;
                    break;
                }
                default: {
                    keyPart = 24;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
