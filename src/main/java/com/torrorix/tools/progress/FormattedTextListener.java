/*
 * Sits between a message source and a TextListener, shaping each message by the header before
 * forwarding it; onText loops back into onMessage, so both entry points format the same way.
 */
package com.torrorix.tools.progress;

import com.torrorix.tools.core.SnpsPrintfFormat;

/**
 * Passes each message to a text listener, formatted by a header: the header is a printf
 * format of the message when it holds a conversion (%), else it is put before the message.
 */
public class FormattedTextListener implements WindowCloser3, MessageListener2 {

	private final TextListener target;
	private final String header;

	public FormattedTextListener(TextListener target, String header) {
		this.target = target;
		// A null header becomes empty, so messages then pass through unchanged.
		this.header = header == null ? "" : header;
	}

	public void onMessage(String message) {
		if (header.indexOf('%') >= 0)
			target.onText(new SnpsPrintfFormat(header).sprintf(new Object[] { message }));
		else
			target.onText(header + message);
	}

	public void onText(String text) {
		onMessage(text);
	}
}
