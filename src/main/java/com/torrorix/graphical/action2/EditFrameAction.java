/*
 * Opens the edit frame class whose name the graphical object supplies, for that object's main
 * object, on the split frame's desktop. It either opens a new frame through openEditFrame or, in
 * the docked variant, goes through reuseOrShowFrame. The public constructors chain down to the
 * protected one, which stores modal, icon and listeners. These three fields are read when the
 * action fires and handed on to the desktop. A null split frame or a class name that cannot be
 * resolved is turned into an exception, and every failure is shown through ErrorDisplay with a
 * localized title.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class generally open an frame of a Dialog.
 */
public class EditFrameAction extends DwgMethodAction {
    private static ResourceBundle bundle40 = ResourceBundle.getBundle(decode(""));

    /**
     * Copies the input and XORs each character with one of five keys cycled by index mod 5; for
     * example, index 4 gives 4 % 5 = 4, so the default key 32 is used. Applying it twice returns
     * the original string.
     */
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        int length = cs.length;
        for (int index = 0; index < length; index++) {
            int pos = index;
            char c = cs[pos];
            int key;
            switch (index % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 32;
            }
            cs[pos] = (char) (c ^ (char) (key));
        }
        return new String(cs);
    }

    /**
     * modal and icon start as false and null; listeners stays null unless the listener-taking
     * constructor is used, and it is passed to the desktop unchanged.
     */
    protected boolean modal = false;
    protected Icon icon = null;
    protected PropertyChangeListener[] listeners;
    protected static final String blankText = "";


    protected static final String blankLabel = "";

    /**
     * Each shorter constructor fills one default and delegates: modal false, then the superclass
     * flag false, then a null component and null listeners in the protected constructor.
     */
    public EditFrameAction(SnpMethod snpMethod,
                           DwgBasicGBObject dwgBasicGBObject,
                           SnpsSplitFrame snpsSplitFrame, Icon icon) {
        this(snpMethod, dwgBasicGBObject, snpsSplitFrame, icon, false);
    }

    public EditFrameAction(SnpMethod snpMethod,
                           DwgBasicGBObject dwgBasicGBObject,
                           SnpsSplitFrame snpsSplitFrame, Icon icon, boolean modal) {
        this(snpMethod, dwgBasicGBObject, snpsSplitFrame, icon, modal, false);
    }

    public EditFrameAction(SnpMethod snpMethod,
                           DwgBasicGBObject dwgBasicGBObject,
                           SnpsSplitFrame snpsSplitFrame, Icon icon, boolean modal, boolean bool) {
        // The component passed to the superclass is null on every public constructor path; only
        // subclasses can supply one through the protected constructor.
        this(snpMethod, dwgBasicGBObject, null, snpsSplitFrame,
                icon, modal, bool, null);
    }

    public EditFrameAction(SnpMethod snpMethod,
                           DwgBasicGBObject dwgBasicGBObject,
                           SnpsSplitFrame snpsSplitFrame, Icon icon, boolean modal, boolean bool,
                           PropertyChangeListener[] listeners) {
        this(snpMethod, dwgBasicGBObject, null, snpsSplitFrame,
                icon, modal, bool, listeners);
    }

    protected EditFrameAction(SnpMethod snpMethod,
                              DwgBasicGBObject dwgBasicGBObject,
                              Component component, SnpsSplitFrame snpsSplitFrame, Icon icon,
                              boolean modal, boolean bool, PropertyChangeListener[] listeners) {
        // bool is forwarded only to the superclass; this class itself keeps modal, icon and
        // listeners.
        super(snpMethod, dwgBasicGBObject, component,
                snpsSplitFrame, bool);
        this.modal = modal;
        this.icon = icon;
        this.listeners = listeners;
    }

    /**
     * Ouvre la fenêtre d'edition associée à l'objet.
     */

    public void actionPerformed(ActionEvent actionEvent) {
        // The fields are read at event time, so changing icon or modal after construction affects
        // the next frame that is opened.
        openEditFrame(this.object, this.icon,
                this.modal);
    }

    /**
     * Ouvre la fenêtre d'edition associée à l'objet.
     */
    protected void openEditFrame(DwgBasicGBObject dwgBasicGBObject,
                                 Icon icon, boolean modal) {
        try {
            // A null split frame is turned into an exception with localized text, so it reaches
            // the outer catch and is shown instead of failing at getDesktop().
            if (splitFrame == null)
                throw new NullPointerException(SnpResEditFrame.getText(decode("")));
            try {
                // Class.forName resolves the name returned by getSnpsEditFrameName, and the
                // desktop receives that class with the main object, icon, modal flag and
                // listeners.
                splitFrame.getDesktop().openEditFrame
                        (Class.forName(dwgBasicGBObject
                                .getSnpsEditFrameName()),
                                dwgBasicGBObject.getMainObject(), icon, modal, this.listeners);
            } catch (ClassNotFoundException notFound) {
                // The new message is the localized prefix followed directly by the class name that
                // failed to resolve. The original ClassNotFoundException is not attached as its
                // cause.
                throw new ClassNotFoundException(new StringBuffer(String.valueOf(SnpResEditFrame.getText(decode(""))))
                        .append(dwgBasicGBObject.getSnpsEditFrameName()).toString());
            }
        } catch (Exception exception) {
            // Every exception from this method, including the two raised above, ends here, and
            // splitFrame is the parent of the dialog even when it is null.
            com.torrorix.graphical.api.ErrorDisplay.showError(exception,
                    splitFrame, SnpResEditFrame.getText(decode("")));
        }
    }

    /**
     * Ouvre la fenêtre d'edition ancrée  associée à l'objet.
     */
    protected void openEditFrameDocked(DwgBasicGBObject dwgBasicGBObject,
                                       Icon icon, boolean modal) {
        try {
            if (splitFrame == null)
                throw new NullPointerException(SnpResEditFrame.getText(decode("")));
            try {
                // This follows the same steps as openEditFrame, except that the desktop's
                // reuseOrShowFrame is called.
                splitFrame.getDesktop().reuseOrShowFrame
                        (Class.forName(dwgBasicGBObject
                                .getSnpsEditFrameName()),
                                dwgBasicGBObject.getMainObject(), icon, modal, this.listeners);
            } catch (ClassNotFoundException notFound) {
                throw new ClassNotFoundException(new StringBuffer(String.valueOf(SnpResEditFrame.getText(decode("")))).append(dwgBasicGBObject.getSnpsEditFrameName()).toString());
            }
        } catch (Exception exception) {
            com.torrorix.graphical.api.ErrorDisplay.showError(exception, splitFrame,
                    SnpResEditFrame.getText(decode("")));
        }
    }
}
