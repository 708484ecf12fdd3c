/*
 * Swing action that, when fired, finds a no-argument method by the SnpMethod's internal Java name
 * on the class hierarchy of the graphical object's main object and invokes it reflectively,
 * showing an error dialog if anything fails. The label comes from buildLabel and can be replaced
 * later with updateLabel, while enablement follows the method's authorization. Subclasses and the
 * worker tasks in this package use the shared fields object, splitFrame and component, along with
 * reportError and notifyCompletionListeners, which steps each registered listener once the work
 * ends.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SteppableTask;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.tools.core.SnpsTools;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class DwgMethodAction extends AbstractAction {

    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    protected static final String emptyString = "";

    protected SnpMethod method = null;

    protected DwgBasicGBObject object = null;

    protected SnpsSplitFrame splitFrame = null;

    protected Component component = null;
    /**
     * Entries keep their insertion order and are cast to SteppableTask when
     * notifyCompletionListeners steps them.
     */
    private Collection completionListeners = new ArrayList();
    protected String actionText = "";

    public static int guardCounter;

    /**
     * The label is built twice: once for the Action NAME through super and once for actionText.
     * With a null method the label is empty and the action keeps AbstractAction's default enabled
     * state.
     */
    protected DwgMethodAction(final SnpMethod method, final DwgBasicGBObject object, final Component component, final SnpsSplitFrame splitFrame, final boolean bShortName) {
        super(DwgMethodAction.buildLabel(method, bShortName));
        this.actionText = DwgMethodAction.buildLabel(method, bShortName);
        this.method = method;
        this.component = component;
        this.object = object;
        this.splitFrame = splitFrame;
        if (method != null) {
            this.setEnabled(method.isAuthorized());
        }
    }

    /**
     * Only the component used for cursor changes is set; method, object and splitFrame stay null
     * and the action has no name.
     */
    protected DwgMethodAction(final Component component) {
        this.component = component;
    }

    public DwgMethodAction(final SnpMethod method, final DwgBasicGBObject object, final boolean bShortName) {
        this(method, object, null, null, bShortName);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        try {
            // A null parameter-type array and null arguments select and call a method with no
            // parameters. Any exception lands in the catch, including a null object or method, a
            // missing method, or an InvocationTargetException.
            Method methodObj = SnpsTools.getMethodFromHierarchy(object.getMainObject().getClass(), method.getIntJavaName(), null);
            methodObj.invoke(object.getMainObject(), null);
        } catch (Exception except) {
            reportError(except, bundle.getString(decode("")));
        }
    }

    public void addCompletionListener(final SteppableTask task) {
        this.completionListeners.add(task);
    }

    public void setActionTarget(final ActionTarget target) {
        this.completionListeners.add(target);
    }

    protected void notifyCompletionListeners() {
        boolean skipCheck = DwgMethodAction.guardCounter != 0;
        Iterator listIt = this.completionListeners.iterator();

        while (skipCheck || listIt.hasNext()) {
            skipCheck = false;
            ((SteppableTask) listIt.next()).step();
        }
    }

    protected void resetCursor() {
        if (this.component != null) {
            this.component.setCursor(Cursor.getDefaultCursor());
        }
    }

    public DwgBasicGBObject getObject() {
        return this.object;
    }

    /**
     * With bShortName true the linked object's name is appended, so short name "Edit" and object
     * "Orders" give "Edit Orders". With false only "Edit" is returned. A null method or any
     * exception yields an empty label.
     */
    public static String buildLabel(final SnpMethod method, final boolean bShortName) {
        if (method == null) {
            return "";
        }
        try {
            return bShortName ? (method.getShortName() + " " + ((SnpObject) method.getLinkMethodObject().getInstance()).getObjName()) : method.getShortName();
        } catch (final Exception except) {
            except.printStackTrace();
            return "";
        }
    }

    public SnpMethod getMethod() {
        return this.method;
    }

    /**
     * The text passed here goes into the message slot of reportErrorWithTitle, and the title is
     * left empty.
     */
    protected void reportError(final Throwable thr, final String title) {
        reportErrorWithTitle(thr, title, "");
    }

    protected void reportErrorWithTitle(final Throwable thr, final String message, final String title) {
        // The cursor is reset before the dialog so that a wait cursor set by showWaitCursor does
        // not stay during the error display.
        resetCursor();
        ErrorDialogs.showErrorDetails(thr, null, message, title);
    }

    public void setObject(final DwgBasicGBObject object) {
        this.object = object;
    }

    public void setSplitFrame(final SnpsSplitFrame splitFrame) {
        this.splitFrame = splitFrame;
    }

    /**
     * 3 is Cursor.WAIT_CURSOR. Unlike resetCursor there is no null check, so component must be set
     * before this is called.
     */
    protected void showWaitCursor() {
        this.component.setCursor(new Cursor(3));
    }

    public String getActionText() {
        return this.actionText;
    }

    /**
     * For short name "Run" and extraText "now", actionText and the action property both become
     * "Run now". If getShortName throws SecurityAccessException, the error is reported and
     * actionText keeps its old value.
     */
    public void updateLabel(final String extraText) {
        try {
            final String newLabel = this.method.getShortName() + " " + extraText;
            this.actionText = newLabel;
            this.putValue(decode(""), newLabel);
        } catch (SecurityAccessException except) {
            this.reportError(except, decode(""));
        }
    }

    /**
     * Decodes an obfuscated string constant by XOR-ing each char with a rotating key.
     */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        // Each char is XORed with one of five keys picked by i % 5, so applying the method twice
        // restores the input.
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
