/*
 * Contract for a page node with child and parent links. It covers validation, applying and
 * resetting, validity and editability checks, access to the root, target, source and destination
 * objects, and listener registration.
 */
package com.torrorix.graphical.view.state;

import com.torrorix.dwg.DwgObject;

public interface StatefulNode
{
    public StatefulNode getChild();

    public StatefulNode getParentPage();

    public void validate();
    
    public void apply();

    public boolean isValid();

    public boolean isEditable();

    public void reset();

    public void setParent(StatefulNode node);

    public DwgObject getRootObject();

    public DwgObject getTargetObject();

    public DwgObject getSourceObject();

    public DwgObject getDestObject();
    
    public void addListener(StateListener listener);
    
}
