package com.torrorix.graphical.listview;

import java.util.EventListener;

/**
 * <n>Description :</n>
 * <p>
 * Interface used to listen the editor's model.<br>
 * It warns by an event the desired listener that an index change
 * has been made in the model.
 * </p>
 */
public interface TableChangeListener extends EventListener
{
    void onChange(IndexChangeEvent evtParam);
}
