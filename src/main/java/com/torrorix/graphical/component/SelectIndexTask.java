/*
 * Runnable carrying an int that, when run, is passed to setProgress on the owner's delegate.
 */
package com.torrorix.graphical.component;

final class SelectIndexTask implements Runnable
{
    private final int index;
    
    final EdtForwarder owner;
    
    SelectIndexTask(EdtForwarder owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }
    
    public void run()
    {
        owner.delegate.setProgress(index);
    }
}
