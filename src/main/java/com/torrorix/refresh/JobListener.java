package com.torrorix.refresh;

import java.util.EventListener;

/**
 * Listener for jobs being added and removed.
 */
public interface JobListener extends EventListener
{
    /**
     * Invoked when a job is added. 
     */
    void onAdded(TaskEvent event);
    
    /**
     * Invoked when a job is removed.
     */
    void onRemoved(TaskEvent event);
}
