/*
 * Declares the contract used by the demo code: highlightRange rebuilds spans over a range, seekTo
 * selects the span at an offset, and getCurrent returns that span.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLanguage;

import java.util.List;

public interface Highlighter {

	 public abstract TextSpan getCurrent();

	 public abstract SnpsLanguage getLanguage();

	 public abstract List getStyles();

	 public abstract void highlightRange(String s, int i, int j);

	 public abstract void seekTo(String s, int i);
}
