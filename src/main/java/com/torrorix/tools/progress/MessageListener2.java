package com.torrorix.tools.progress;

/**
 * Receives the messages of a task.
 */
public interface MessageListener2 extends MessageListener {
}
