/*
 * Runnable that, when run, calls complete on the owner's delegate.
 */
package com.torrorix.graphical.component;

final class RefreshTask implements Runnable
{
    final EdtForwarder owner;
    
    RefreshTask(EdtForwarder owner)
    {
        this.owner = owner;
    }
    
    public void run()
    {
        owner.delegate.complete();
    }
}
