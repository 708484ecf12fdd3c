/*
 * Runnable carrying text that, when run, is passed to advanceWithMessage on the owner's delegate.
 */
package com.torrorix.graphical.component;

final class SetTextTask implements Runnable
{
    private final String text;
    
    final EdtForwarder owner;
    
    SetTextTask(EdtForwarder owner, String text)
    {
        this.owner = owner;
        this.text = text;
    }
    
    public void run()
    {
        owner.delegate.advanceWithMessage(text);
    }
}
