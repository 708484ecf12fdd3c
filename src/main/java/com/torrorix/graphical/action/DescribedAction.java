package com.torrorix.graphical.action;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * An action that exposes a command name, an icon, a description and a label.
 */
public interface DescribedAction       extends Action
{
    /**
     * Returns the action command name
     * @return 
     */
    public String getCommandName();
    
    /**
     * Returns the icon to display
     * @return 
     */
    public ImageIcon getIcon();
    
    /**
     * Returns the action description
     * @return 
     */
    public String getDescription();
    
    /**
     * Returns the action label
     * @return 
     */
    public String getLabel();

}
