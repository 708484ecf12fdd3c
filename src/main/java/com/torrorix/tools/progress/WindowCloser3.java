package com.torrorix.tools.progress;

/**
 * The text output of a generation step (a progress window or what stands for it).
 */
public interface WindowCloser3 extends TextListener {
}
