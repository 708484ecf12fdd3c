/*
 * Runnable carrying text that, when run, is passed to finishWithMessage on the owner's delegate.
 */
package com.torrorix.graphical.component;

final class ShowTextTask implements Runnable
{
    private final String text;
    
    final EdtForwarder owner;
    
    ShowTextTask(EdtForwarder owner, String text)
    {
        this.owner = owner;
        this.text = text;
    }
    
    public void run()
    {
        owner.delegate.finishWithMessage(text);
    }
}
