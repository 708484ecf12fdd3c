/*
 * Keeps the last progress and message of a background task and sends each change, as an old/new
 * pair, to a chunk processor of its own, which fires the property change on the event thread. The
 * listener adapters it hands out route progress and text from other code into reportProgress and
 * reportMessage. Only one message listener is registered at a time through setMessageListener.
 */
package com.torrorix.graphical.tools.utils.swingworker;

import com.torrorix.tools.progress.MessageListener2;
import com.torrorix.tools.progress.ProgressListener;
import com.torrorix.tools.progress.TextListener;

import java.beans.PropertyChangeListener;

/**
 * A {@link BackgroundTask} that reports a progress (a percentage) and a message as
 * property change events. The events of a burst are merged: only the first old value
 * and the last new value reach the event-dispatching thread.
 *
 * @see PropertyChunkProcessor
 */
public abstract class ProgressWorker extends BackgroundTask {
    private final PropertyChunkProcessor progressProcessor = new PropertyChunkProcessor(this, decode(""));

    private final PropertyChunkProcessor messageProcessor = new PropertyChunkProcessor(this, decode(""));

    private double progress = 0;

    private String message = null;

    private PropertyChangeListener messageListener = null;

    public ProgressWorker() {
        super();
    }

    /**
     * Sets the listener told of the progress and messages, in place of the previous one.
     */
    public void setMessageListener(PropertyChangeListener listener) {
        // Removing the old listener first keeps a replaced listener from still hearing events;
        // passing null just clears it.
        if (messageListener != null) {
            removePropertyChangeListener(messageListener);
        }
        messageListener = listener;
        if (listener != null) {
            addPropertyChangeListener(listener);
        }
    }

    /**
     * Returns a listener that reports the texts it is given as messages of this worker.
     */
    public TextListener getTextListener() {
        // A new adapter is made on each call, and every one of them reports into this same worker.
        return new StatusListenerAdapter(this);
    }

    /**
     * Returns a listener that reports the progress and messages it is given as those of this worker.
     */
    public ProgressListener getProgressListener() {
        return new ProgressListenerAdapter(this);
    }

    /**
     * Returns a listener that reports the messages it is given as those of this worker.
     */
    public MessageListener2 getMessageListener() {
        return new ProgressListenerAdapter(this);
    }

    private synchronized void setProgress(double value) {
        // Synchronized so the old value read and the new value written form one pair. For example,
        // progress at 0 set to 10 and then to 20 enqueues (0,10) and (10,20), which reach the
        // event thread as one change from 0 to 20.
        Double old = new Double(progress);
        progress = value;
        progressProcessor.enqueue(new Object[] { old, new Double(value) });
    }

    private synchronized void setMessage(String value) {
        String old = message;
        message = value;
        messageProcessor.enqueue(new Object[] { old, value });
    }

    // Accessors used by the listener adapters.
    static void reportProgress(ProgressWorker worker, double percent) {
        worker.setProgress(percent);
    }

    static void reportMessage(ProgressWorker worker, String text) {
        worker.setMessage(text);
    }

    private static String decode(String s) {
        return s;
    }
}
