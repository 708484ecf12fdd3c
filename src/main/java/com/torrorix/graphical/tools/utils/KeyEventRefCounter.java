/*
 * Keeps a reference count per component and, as a KeyEventDispatcher, swallows every key event
 * whose component is, or lies inside, a component with a positive count. increment and decrement
 * are meant to be paired; a component leaves the map when its count reaches zero, which lets its
 * key events through again.
 */
package com.torrorix.graphical.tools.utils;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeyEventRefCounter implements KeyEventDispatcher {
    private Map counts;
    private Log log = LogFactory.getLog(this.getClass().getName());

    public KeyEventRefCounter() {
        counts = new HashMap();
    }

    /**
     * Walks up from pComponent through its parents, so a component counts as its own ancestor; a
     * null pComponent gives false.
     */
    private boolean isAncestor(Component pTarget, Component pComponent) {
        for (Component c = pComponent; c != null; c = c.getParent()) {
            if (c.equals(pTarget)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning true tells the focus manager the event is handled, so it is not delivered further;
     * e.g. retaining a content pane stops typing into any text field inside it.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
        for (Iterator i = counts.keySet().iterator(); i.hasNext();) {
            if (isAncestor((Component) i.next(), e.getComponent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two increments followed by one decrement leave a count of 1, so the component stays blocked
     * until the second decrement.
     */
    public void increment(Component pComponent) {
        if (counts.containsKey(pComponent)) {
            Integer i = (Integer) counts.get(pComponent);
            counts.put(pComponent, new Integer(i.intValue() + 1));
        } else {
            counts.put(pComponent, new Integer(1));
        }
    }

    /**
     * Decrementing an untracked component changes nothing and only logs at trace level, so extra
     * releases never make a count negative.
     */
    public void decrement(Component pComponent) {
        if (counts.containsKey(pComponent)) {
            int i = ((Integer) counts.get(pComponent)).intValue();
            i--;
            if (i == 0) {
                counts.remove(pComponent);
            } else {
                counts.put(pComponent, new Integer(i));
            }
        } else {
            log.trace(decode("") + pComponent);
        }
    }

    /** Dechiffre une chaine par XOR avec une cle cyclique de cinq valeurs */
    private static String decode(String pValue) {
        char[] vChars = pValue.toCharArray();
        int vLength = vChars.length;
        for (int i = 0; i < vLength; i++) {
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 60;
                    break;
                case 1:
                    vKey = 100;
                    break;
                case 2:
                    vKey = 114;
                    break;
                case 3:
                    vKey = 97;
                    break;
                default:
                    vKey = 127;
                    break;
            }
            vChars[i] = (char) (vChars[i] ^ vKey);
        }
        return new String(vChars);
    }
}
