/*
 * Shared status pairs for the icon classes. Six labels take their names from
 * SnpResEditFrame.getString under execution-status keys, and six more carry a status code as their
 * value. Interface fields are implicitly static and final and are created when the interface is
 * initialised, so the resource lookups run at that point. ExecutionStatusIcon implements this
 * interface, reads the pairs unqualified and returns the label set from getStatusCst.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringPair;

import java.util.Vector;

public interface StatusConstants
{
    public static final SnpsStringPair doneLabel = new SnpsStringPair(SnpResEditFrame.getString("GBOExecutionStatusInfo.Done"), "");
    public static final SnpsStringPair errorLabel = new SnpsStringPair(SnpResEditFrame.getString("GBOExecutionStatusInfo.Error"), "");
    public static final SnpsStringPair runningLabel = new SnpsStringPair(SnpResEditFrame.getString("GBOExecutionStatusInfo.Running"), "");
    public static final SnpsStringPair warningLabel = new SnpsStringPair(SnpResEditFrame.getString("GBOExecutionStatusInfo.Warning"), "");
    public static final SnpsStringPair waitingLabel = new SnpsStringPair(SnpResEditFrame.getString("GBOExecutionStatusInfo.Waiting"), "");
    public static final SnpsStringPair queuedLabel = new SnpsStringPair(SnpResEditFrame.getString("GBOExecutionStatusInfo.Queued"), "");
    /**
     * Sorted as text, the codes run A_queued, B_waiting, C_running, D_done, E_warning, F_error.
     */
    public static final SnpsStringPair doneName = new SnpsStringPair("", "D_done");
    public static final SnpsStringPair errorName = new SnpsStringPair("", "F_error");
    public static final SnpsStringPair runningName = new SnpsStringPair("", "C_running");
    public static final SnpsStringPair warningName = new SnpsStringPair("", "E_warning");
    public static final SnpsStringPair waitingName = new SnpsStringPair("", "B_waiting");
    public static final SnpsStringPair queuedName = new SnpsStringPair("", "A_queued");

    /**
     * ExecutionStatusIcon returns a vector of the six label pairs, built on first call and reused.
     */
    java.util.Vector getStatusCst();

}
