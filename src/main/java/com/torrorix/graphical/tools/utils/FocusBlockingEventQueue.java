/*
 * Replaces the system event queue with a singleton that, while blocking is on, drops mouse presses
 * and clicks aimed at a chosen set of components (beeping instead) and moves keyboard focus away
 * from them. setBlockedComponents must be called first: it flattens the given components and their
 * descendants into an array, and setBlocking(true) does nothing while that array is null. Turning
 * blocking on disables focus requests and focus painting on the blocked Swing components and
 * pushes this queue the first time; turning it off restores those flags while the queue stays
 * pushed and passes events through.
 */
package com.torrorix.graphical.tools.utils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**Classe qui gere le blocage, de type singleton */
public class FocusBlockingEventQueue extends EventQueue {
    private boolean blocking = false;
    /**
     * Queue captured at construction; pushing this instance onto it makes this queue receive all
     * later events.
     */
    private EventQueue systemQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
    /**
     * Set once this instance is pushed, so repeated enable calls never push it twice.
     */
    private boolean stacked = false;
    /**
     * Working list filled by collectComponents and copied into components.
     */
    private Vector componentList;
    /**
     * Flattened blocked set; null means nothing is blocked, and it is never an empty array.
     */
    private Component[] components;
    private static FocusBlockingEventQueue instance = null;

    /** Retourne une instance, Impose l'etat Unique
     * @return FocusBlockingEventQueue
     */
    public static synchronized FocusBlockingEventQueue getInstance() {
        // The method is synchronized, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new FocusBlockingEventQueue();
        }
        return instance;
    }

    private FocusBlockingEventQueue() {
        components = null;
    }

    /**
     * Blocking is switched off before the array is dropped so the old components get their focus
     * flags restored; afterwards components is null until reassigned.
     */
    private void reset() {
        if (blocking) {
            setBlocking(false);
        }
        components = null;
    }

    public void setBlockedComponents(Component[] pComponents) {
        reset();
        componentList = new Vector();
        if (pComponents != null) {
            collectComponents(pComponents);
        }
        if (componentList.size() < 1) {
            components = null;
        } else {
            components = new Component[componentList.size()];
            for (int i = 0; i < componentList.size(); i++) {
                components[i] = (Component) componentList.elementAt(i);
            }
        }
    }

    /**
     * Depth-first with each parent before its children, e.g. a panel holding two buttons yields
     * panel, button, button; duplicates are kept and each non-null entry must be a Container or
     * the cast throws ClassCastException.
     */
    private void collectComponents(Component[] children) {
        for (int i = 0; i < children.length; i++) {
            if (children[i] != null) {
                componentList.addElement(children[i]);
                if (((Container) children[i]).getComponentCount() != 0) {
                    collectComponents(((Container) children[i]).getComponents());
                }
            }
        }
    }

    /**
     * Expects components to be non-null, which setBlocking guarantees before calling; plain AWT
     * components in the array are left untouched.
     */
    private void updateFocusability(boolean blocking) {
        if (blocking) {
            for (int i = 0; i < components.length; i++) {
                if (components[i] instanceof JComponent) {
                    ((JComponent) components[i]).setRequestFocusEnabled(false);
                }
                if (components[i] instanceof AbstractButton) {
                    ((AbstractButton) components[i]).setFocusPainted(false);
                }
            }
        } else {
            for (int i = 0; i < components.length; i++) {
                if (components[i] instanceof JComponent) {
                    ((JComponent) components[i]).setRequestFocusEnabled(true);
                }
                if (components[i] instanceof AbstractButton) {
                    ((AbstractButton) components[i]).setFocusPainted(true);
                }
            }
        }
    }


    /**
     * Key events resolve to the focus owner under the source; mouse ids not listed below resolve
     * to the deepest component under the pointer, while drag, enter, exit, move and release give
     * null so they are never blocked, as do all other event types.
     */
    private Component getTargetComponent(AWTEvent pEvent) {
        Component vComponent = null;
        if (pEvent instanceof KeyEvent) {
            if (pEvent.getSource() instanceof Component) {
                vComponent = SwingUtilities.findFocusOwner((Component) pEvent.getSource());
            }
        } else if (pEvent instanceof MouseEvent) {
            switch (pEvent.getID()) {
                case MouseEvent.MOUSE_DRAGGED:
                case MouseEvent.MOUSE_ENTERED:
                case MouseEvent.MOUSE_EXITED :
                case MouseEvent.MOUSE_MOVED  :
                case MouseEvent.MOUSE_RELEASED:
                    break;
                default                      :
                    MouseEvent vMouseEvent = ((MouseEvent) pEvent);
                    vComponent = SwingUtilities.getDeepestComponentAt(vMouseEvent.getComponent(), vMouseEvent.getX(), vMouseEvent.getY());
                    break;
            } //switch
        }
        return vComponent;
    }

    private boolean isBlocked(Component pComponent) {
        if ((components != null) && (pComponent != null)) {
            int i = 0;
            while (i < components.length) {
                // Stops at the first equal entry, so i below the length afterwards means the
                // component was found.
                if (components[i].equals(pComponent)) {
                    break;
                }
                i++;
            }
            return i < components.length;
        }
        return false;
    }

    protected void dispatchEvent(AWTEvent pEvent) {
        boolean vBlocked = false;
        // The target is only looked up while blocking, so the pass-through path does no search.
        if (blocking) {
            vBlocked = isBlocked(getTargetComponent(pEvent));
        }
        if (vBlocked) {
            final int vConst = pEvent.getID();
            switch (vConst) {
                // A blocked press or click beeps and is discarded without reaching the component.
                case MouseEvent.MOUSE_CLICKED:
                case MouseEvent.MOUSE_PRESSED:
                    Toolkit.getDefaultToolkit().beep();
                    return;
            } //switch
        }
        // A blocked key event is not dispatched; instead focus is advanced until the owner is a
        // JComponent that accepts focus requests, which blocked ones no longer do.
        if (vBlocked && pEvent instanceof KeyEvent && (pEvent.getSource() instanceof Component)) {
            // Deplacer le focus vers le prochain composant non bloque
            DefaultKeyboardFocusManager vLayoutFocusManager = new DefaultFocusManager();
            FocusManager.getCurrentManager();
            Component vTargetComponent = getTargetComponent(pEvent);
            do {
                vLayoutFocusManager.focusNextComponent(vTargetComponent);
                vTargetComponent = SwingUtilities.findFocusOwner((Component) pEvent.getSource());
            } while (!(vTargetComponent instanceof JComponent && ((JComponent) vTargetComponent).isRequestFocusEnabled()));
        } else {
            super.dispatchEvent(pEvent);
        }
    }

    /**
     * Enabling is ignored when already blocking or with no blocked set, and disabling is ignored
     * when not blocking, so flags are changed once per real switch.
     */
    public void setBlocking(boolean pArgument) {
        if (pArgument) {
            if ((!blocking) && components != null) {
                updateFocusability(true);
                if (!stacked) {
                    systemQueue.push(this);
                    stacked = true;
                }
                blocking = true;
            }
        } else {
            if (blocking) {
                updateFocusability(false);
                blocking = false;
            }
        }
    }
}
