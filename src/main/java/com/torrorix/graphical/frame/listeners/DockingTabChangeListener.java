/*
 * Builds the diagram and flow views the first time their tab is chosen in the frame's tabbed pane.
 * It then shows the floating frames and bars of the selected holder and hides those of the others.
 * It reads and writes the frame's diagramInitialized and flowInitialized flags, so each init
 * method runs once per frame while nothing resets them. Selecting the diagram tab also moves the
 * frame's palette panel into the palette window.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DockingTabChangeListener implements ChangeListener 
{
    DockingTabChangeListener( MaximizableScriptFrame aFrame ) { frame = aFrame; }

    @Override
    public void stateChanged(ChangeEvent anEvent)
    {
        boolean verbose = AppConfig.verbose;
        JTabbedPane pane = (JTabbedPane)anEvent.getSource();
        // Selection is matched by component index. indexOfComponent returns -1 when the holder is
        // not in the pane, and getSelectedIndex returns -1 when nothing is selected, so in that
        // case this branch is taken.
        if ( pane.getSelectedIndex() == pane.indexOfComponent(frame.getDiagramHolder() ))
        {
            if ( !frame.diagramInitialized )
            {
                frame.initDiagram();
                // The flag is set only after initDiagram returns, so an exception there leaves it
                // false and the next selection retries the build.
                frame.diagramInitialized = true;
            }

            frame.getDiagramHolder().getDockingManager().setFloatingFramesVisible(true);
            frame.getDiagramHolder().getDockableBarManager().setFloatingDockableBarsVisible(true);
                // The palette window is emptied before the panel is added, so after each selection
                // it holds only the palette panel; validate then lays the window out again.
                frame.getPaletteWindow().getContentPane().removeAll();
                frame.getPaletteWindow().getContentPane().add(frame.getPalettePanel(),decrypt("")); 
                frame.getPaletteWindow().validate();
                if ( verbose ) 
                { 
                	  frame.getPaletteWindow().getContentPane().removeAll();
                      frame.getDiagramHolder().getDockingManager().setFloatingFramesVisible(false);
                      frame.getDiagramHolder().getDockableBarManager().setFloatingDockableBarsVisible(false);
                }
         }
        else {
            // Leaving the diagram tab empties the palette window and hides the diagram holder's
            // floating frames and dockable bars.
            frame.getPaletteWindow().getContentPane().removeAll();
            frame.getDiagramHolder().getDockingManager().setFloatingFramesVisible(false);
            frame.getDiagramHolder().getDockableBarManager().setFloatingDockableBarsVisible(false);
        }
        if ( pane.getSelectedIndex() == pane.indexOfComponent(frame.getFlowHolder()))
        {
            if ( !frame.flowInitialized )
            {
                frame.initFlow();
                frame.flowInitialized = true;
            }
            frame.getFlowHolder().getDockingManager().setFloatingFramesVisible(true);
            frame.getFlowHolder().getDockableBarManager().setFloatingDockableBarsVisible(true);
            // For the flow tab the method returns here, leaving the flow holder's floating frames
            // and bars visible; the two lines below hide them for any other tab.
            if ( !verbose ) return;
        }
        frame.getFlowHolder().getDockingManager().setFloatingFramesVisible(false);
        frame.getFlowHolder().getDockableBarManager().setFloatingDockableBarsVisible(false);
        
    }

    /**
     * Builds a new string of the same length, XORing each character with one of five fixed keys
     * picked by its position modulo 5, so positions 0, 5 and 10 share the first key.
     */
    private static String decrypt (String a) { char[] ac = a.toCharArray();
    	int len = ac.length;
    	for (int i = 0; i < len; i++) 
    	{ int index = i;
    		char c = ac[index];
    		int key;
    		switch (i % 5)
    		{ case 0:
    			key = 2;break;
    		case 1:
    			key = 125;break;
    		case 2:
    			key = 30;break;
    		case 3:
    			key = 69;break;
    		default:
    			key = 65; }
    		ac[index] = ((char)(c ^ key)); }
    	a = new String(ac);
        return a;
    }
    

    /**
     * The frame whose holders, palette window and init flags this listener reads and updates.
     */
    private final MaximizableScriptFrame frame;

}
