package com.torrorix.e.a.tree;

import com.torrorix.log.Attributed;
import com.torrorix.log.LogBase;
import com.torrorix.log.LogFormatter;

import java.io.IOException;
import java.io.Writer;

/**
 * A node passing all events to an internal formatter 
 * and the resulting line to a java.io.Writer.
 */
public class WriterNode extends LogBase {
    public static final String DEFAULT_TEXT = "";
    public static int counter;
    private Writer writer;
    private LogFormatter formatter;

    /**
     * Constructs a node writing all events to the specified writer.
     * @param label a label to identify this node
     * @param writer the writer to which all messages are written
     * @param formatter the formatter converting events to text.
     */
    public WriterNode(String label, Writer writer, LogFormatter formatter) {
        super(label);
        setWriter(writer);
        setFormatter(formatter);
    }

    /**
     * Forwards the specified event to the formatter and the
     * resulting line to the writer.
     * @param e the event
     */
    public void append2(Attributed e) {
        String str = getFormatter().format(e);
        writeLine(str);
    }

    /**
     * Writes a string to the writer, followed by the value of a system property.
     * @param line the string to logged
     */
    protected void writeLine(String line) {
        if (line != null) {
            try {
                getWriter().write(new StringBuffer(String.valueOf(line)).append(System.getProperty(decode(DEFAULT_TEXT))).toString());
                getWriter().flush();
            } catch (IOException e) {
                System.err.println(new StringBuffer(decode(DEFAULT_TEXT)).append(line).toString());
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
     * Returns the formatter used to convert events to text.
     * @return the formatter
     */
    private LogFormatter getFormatter() {
        return formatter;
    }

    /**
     * Sets the formatter that converts all event to strings.
     * @param formatter the formatter
     */
    private void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Returns the writer to which all messages are logged.
     * @return the writer
     */
    protected Writer getWriter() {
        return writer;
    }

    /**
     * Sets the writer which receives all messages.
     * @param writer the writer
     */
    protected void setWriter(Writer writer) {
        this.writer = writer;
    }

    private static String decode(String encodedText) {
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
                    keyPart = 125;
                    break;
                }
                case 2: {
                    keyPart = 43;
                    break;
                }
                case 3: {
                    keyPart = 44;
                    break;
                }
                default: {
                    keyPart = 102;
                    break;
                }
            }

            encodedChars[counter] ^= keyPart;
        }

        return new String(encodedChars);
    }
}
