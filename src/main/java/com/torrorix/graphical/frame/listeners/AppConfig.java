/*
 * Swing panel that holds an ObjectVersionEditFrame and gives access to the object that frame is
 * editing. Its static verbose flag is shared state read by several table models and renderers in
 * this package.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.frame.ObjectVersionEditFrame;

import javax.swing.JPanel;

public class AppConfig extends JPanel{

    private ObjectVersionEditFrame frame;
    
    public static boolean verbose;
    
    
    public AppConfig( ObjectVersionEditFrame frame ) {
        super();
        this.frame = frame;
    }
    
    /**
     * The no-argument form creates its own frame, so getFrame and getBoundObject still have a
     * frame to use when the caller supplies none.
     */
    public AppConfig() {
        super();
        this.frame = new ObjectVersionEditFrame();
    }
    
    public ObjectVersionEditFrame getFrame() {
        return frame;
    }
    
    public Object getBoundObject() {
        return this.frame.getObject();
    }

}
