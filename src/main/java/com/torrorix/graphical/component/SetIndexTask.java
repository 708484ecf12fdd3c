/*
 * Runnable carrying an int that, when run, is passed to setTotal on the owner's delegate.
 */
package com.torrorix.graphical.component;

final class SetIndexTask implements Runnable
{
    private final int index;
    
    final EdtForwarder owner;
    
    SetIndexTask(EdtForwarder owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }
    
    public void run()
    {
        owner.delegate.setTotal(index);
    }
}
