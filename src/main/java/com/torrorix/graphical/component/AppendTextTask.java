/*
 * Runnable that, when run, passes its stored text to completeWithMessage on the owner's delegate.
 */
package com.torrorix.graphical.component;

final class AppendTextTask implements Runnable
{
    private final String text;
    
    final EdtForwarder owner;
    
    AppendTextTask(EdtForwarder owner, String text)
    {
        this.owner = owner;
        this.text = text;
    }
    
    public void run()
    {
        owner.delegate.completeWithMessage(text);
    }
}
