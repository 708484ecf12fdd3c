/*
 * Builds a popup menu for stepping through a sequence: a first-step check box, then Next, Cancel
 * and Previous, then Finish, with two separators between them. Each item is created lazily by its
 * getter, and all items share one PanelButtonDispatcher, which reaches the matching on... handler
 * through the package-level static helpers at the end of the class. Each handler calls a request
 * or toggle method that wraps a numeric code in a FrameCommand and passes it to the single
 * registered GridListener. While no listener is set, these calls do nothing. The step component
 * given to the constructor decides whether the first-step item starts checked and disabled.
 */
package com.torrorix.graphical.floortabs;

import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.event.GridListener;
import com.torrorix.res.SnpResPack;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultSingleSelectionModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class StepPopupMenu extends JPopupMenu {
    /**
     * Loaded once when the class initialises; the finish, cancel, previous and next labels come
     * from it, while the first-step label comes from SnpResPack instead.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decode(""));
    JMenuItem previousItem = null;
    JMenuItem finishItem = null;
    JMenuItem nextItem = null;
    /**
     * Single receiver of every command and option event; while it is null, events are dropped (see
     * setStepListener and clearStepListener).
     */
    protected GridListener stepListener = null;
    /**
     * Field initialisers run before the constructor body, so the dispatcher already exists when
     * initComponents binds it to the items.
     */
    PanelButtonDispatcher dispatcher = new PanelButtonDispatcher(this);
    private JSeparator separator = null;
    JMenuItem cancelItem = null;
    /**
     * Read by initComponents and setFirstStepItemEnabled to decide whether the first-step item may
     * be used.
     */
    private StepComponent stepComponent = null;
    JCheckBoxMenuItem firstStepItem = null;
    private JSeparator firstStepSeparator = null;

    public StepPopupMenu() {
        initComponents();
    }

    public StepPopupMenu(StepComponent stepComponent) {
        // Assigned before initComponents because the last lines of initComponents read it.
        this.stepComponent = stepComponent;
        initComponents();
    }

    /**
     * Each on... handler forwards to its public counterpart and passes any Throwable to
     * handleError, so an exception from the listener is caught here instead of propagating into
     * the Swing event dispatch.
     */
    void onPrevious(ActionEvent actionEvent) {
        try {
            requestPrevious();
        } catch (Throwable th) {
            handleError(th);
        }
    }

    void onNext(ActionEvent actionEvent) {
        try {
            requestNext();
        } catch (Throwable th) {
            handleError(th);
        }
    }

    void onFinish(ActionEvent actionEvent) {
        try {
            requestFinish();
        } catch (Throwable th) {
            handleError(th);
        }
    }

    void onCancel(ActionEvent actionEvent) {
        try {
            requestCancel();
        } catch (Throwable th) {
            handleError(th);
        }
    }

    void onFirstStep(ActionEvent actionEvent) {
        try {
            toggleFirstStep(actionEvent);
        } catch (Throwable th) {
            handleError(th);
        }
    }

    private JCheckBoxMenuItem getFirstStepItem() {
        // Created on the first call only, and later calls return the same instance. That way the
        // item added to the menu is the one bindListeners attaches to. The other item and
        // separator getters follow the same pattern.
        if (this.firstStepItem == null) {
            try {
                this.firstStepItem = new JCheckBoxMenuItem();
                this.firstStepItem.setName(decode(""));
                // Unlike the other items, this label comes from SnpResPack rather than the class
                // bundle.
                this.firstStepItem.setText(SnpResPack.getString(decode("")));
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return this.firstStepItem;
    }

    private JMenuItem getFinishItem() {
        if (this.finishItem == null) {
            try {
                this.finishItem = new JMenuItem();
                this.finishItem.setName(decode(""));
                this.finishItem.setText(this.resources.getString(decode("")));
                this.finishItem.setActionCommand("");
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return this.finishItem;
    }

    private JMenuItem getCancelItem() {
        if (this.cancelItem == null) {
            try {
                this.cancelItem = new JMenuItem();
                this.cancelItem.setName(decode(""));
                this.cancelItem.setText(this.resources.getString(decode("")));
                this.cancelItem.setActionCommand("");
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return this.cancelItem;
    }

    private JMenuItem getPreviousItem() {
        if (this.previousItem == null) {
            try {
                this.previousItem = new JMenuItem();
                this.previousItem.setName(decode(""));
                this.previousItem.setText(this.resources.getString(decode("")));
                this.previousItem.setActionCommand("");
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return this.previousItem;
    }

    private JMenuItem getNextItem() {
        if (this.nextItem == null) {
            try {
                this.nextItem = new JMenuItem();
                this.nextItem.setName(decode(""));
                this.nextItem.setText(this.resources.getString(decode("")));
                this.nextItem.setActionCommand("");
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return this.nextItem;
    }

    private JSeparator getSeparator() {
        if (this.separator == null) {
            try {
                this.separator = new JSeparator();
                this.separator.setName(decode(""));
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return this.separator;
    }

    private JSeparator getFirstStepSeparator() {
        if (this.firstStepSeparator == null) {
            try {
                this.firstStepSeparator = new JSeparator();
                this.firstStepSeparator.setName(decode(""));
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return this.firstStepSeparator;
    }

    public GridListener getStepListener() {
        return this.stepListener;
    }

    private void handleError(Throwable th) {
    }

    /**
     * One dispatcher instance receives the action events of all five items.
     */
    private void bindListeners() throws Exception {
        getPreviousItem().addActionListener(this.dispatcher);
        getNextItem().addActionListener(this.dispatcher);
        getFinishItem().addActionListener(this.dispatcher);
        getCancelItem().addActionListener(this.dispatcher);
        getFirstStepItem().addActionListener(this.dispatcher);
    }

    /**
     * Adds the items in display order and binds listeners afterwards; because the getters return
     * the instances already added, the listeners land on the visible items.
     */
    private void initComponents() {
        try {
            setName(decode(""));
            setMaximumSize(new Dimension(32769, 98306));
            setSelectionModel(new DefaultSingleSelectionModel());
            setLabel(decode(""));
            // Menu order is first-step item, separator, Next, Cancel, Previous, separator, Finish.
            add(getFirstStepItem());
            add(getFirstStepSeparator());
            add(getNextItem());
            add(getCancelItem());
            add(getPreviousItem());
            add(getSeparator());
            add(getFinishItem());
            bindListeners();
        } catch (Throwable th) {
            handleError(th);
        }
        // These two lines sit outside the try block and read stepComponent, so it must be non-null
        // here. When the component is the first step, the box shows checked and is disabled, so
        // the user cannot uncheck it. Otherwise it shows unchecked and enabled.
        getFirstStepItem().setSelected(this.stepComponent.isFirstStep());
        getFirstStepItem().setEnabled(!this.stepComponent.isFirstStep());
    }

    /**
     * Sends an OptionItem with code 0. The option methods below send 9 and 10 on OptionItem, the
     * same numbers the first-step toggle sends on FrameCommand.
     */
    public void fireDefaultOption() {
        if (this.stepListener != null) {
            this.stepListener.gridChanged(new OptionItem(this, 0));
        }
    }

    /**
     * A checked box sends FrameCommand code 9 and returns; an unchecked box sends code 10. When
     * FrameCommand.fallThrough is set, a checked box sends 9 and then 10.
     */
    public void toggleFirstStep(ActionEvent actionEvent) {
        if (this.stepListener != null) {
            if (getFirstStepItem().isSelected()) {
                this.stepListener.gridChanged(new FrameCommand(this, 9));
                if (!FrameCommand.fallThrough) {
                    return;
                }
            }
            this.stepListener.gridChanged(new FrameCommand(this, 10));
        }
    }

    public void fireOptionUnselected() {
        if (this.stepListener != null) {
            this.stepListener.gridChanged(new OptionItem(this, 10));
        }
    }

    public void fireOptionSelected() {
        if (this.stepListener != null) {
            this.stepListener.gridChanged(new OptionItem(this, 9));
        }
    }

    /**
     * Finish sends code 7, cancel 5, previous 8 and next 4; each does nothing while no listener is
     * registered.
     */
    public void requestFinish() {
        if (this.stepListener != null) {
            this.stepListener.gridChanged(new FrameCommand(this, 7));
        }
    }

    public void requestCancel() {
        if (this.stepListener != null) {
            this.stepListener.gridChanged(new FrameCommand(this, 5));
        }
    }

    public void requestPrevious() {
        if (this.stepListener != null) {
            this.stepListener.gridChanged(new FrameCommand(this, 8));
        }
    }

    public void requestNext() {
        if (this.stepListener != null) {
            this.stepListener.gridChanged(new FrameCommand(this, 4));
        }
    }

    /**
     * Shows the menu inside a frame as a standalone preview. The frame first takes the menu's
     * size, then after show() grows by the window insets so the content area keeps that size. A
     * failure prints a message to standard error and the stack trace to standard output.
     */
    public static void main(String[] strArr) {
        try {
            JFrame jFrame = new JFrame();
            StepPopupMenu stepPopupMenu = new StepPopupMenu();
            jFrame.setContentPane(stepPopupMenu);
            jFrame.setSize(stepPopupMenu.getSize());
            jFrame.addWindowListener(new WindowCloseExitAdapter());
            jFrame.show();
            Insets insets = jFrame.getInsets();
            jFrame.setSize(jFrame.getWidth() + insets.left + insets.right, jFrame.getHeight() + insets.top + insets.bottom);
            jFrame.setVisible(true);
        } catch (Throwable th) {
            System.err.println(decode(""));
            th.printStackTrace(System.out);
        }
    }

    /**
     * After this call every fire and request method is a no-op until setStepListener is called
     * again.
     */
    public void clearStepListener() {
        this.stepListener = null;
    }

    public void setFinishItemEnabled(boolean enabled) {
        getFinishItem().setEnabled(enabled);
    }

    public void setCancelItemEnabled(boolean enabled) {
        getCancelItem().setEnabled(enabled);
    }

    public void setPreviousItemEnabled(boolean enabled) {
        getPreviousItem().setEnabled(enabled);
    }

    public void setNextItemEnabled(boolean enabled) {
        getNextItem().setEnabled(enabled);
    }

    /**
     * While the step component is the first step, the item is forced off and the argument is
     * ignored, matching the state set in initComponents. The argument overrides this only when
     * FrameCommand.fallThrough is set.
     */
    public void setFirstStepItemEnabled(boolean enabled) {
        if (this.stepComponent.isFirstStep()) {
            getFirstStepItem().setEnabled(false);
            if (!FrameCommand.fallThrough) {
                return;
            }
        }
        getFirstStepItem().setEnabled(enabled);
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setStepListener(GridListener gridListener) {
        this.stepListener = gridListener;
    }

    // Accessors used by the dispatcher to match menu items with their handlers.
    static JMenuItem accessPreviousItem(StepPopupMenu menu) {
        return menu.getPreviousItem();
    }

    /**
     * The dispatch bridges, like the accessors, are static and package-level so the dispatcher can
     * invoke the handlers without their being public.
     */
    static void dispatchPrevious(StepPopupMenu menu, ActionEvent actionEvent) {
        menu.onPrevious(actionEvent);
    }

    static JMenuItem accessNextItem(StepPopupMenu menu) {
        return menu.getNextItem();
    }

    static void dispatchNext(StepPopupMenu menu, ActionEvent actionEvent) {
        menu.onNext(actionEvent);
    }

    static JMenuItem accessFinishItem(StepPopupMenu menu) {
        return menu.getFinishItem();
    }

    static void dispatchFinish(StepPopupMenu menu, ActionEvent actionEvent) {
        menu.onFinish(actionEvent);
    }

    static JMenuItem accessCancelItem(StepPopupMenu menu) {
        return menu.getCancelItem();
    }

    static void dispatchCancel(StepPopupMenu menu, ActionEvent actionEvent) {
        menu.onCancel(actionEvent);
    }

    static JCheckBoxMenuItem accessFirstStepItem(StepPopupMenu menu) {
        return menu.getFirstStepItem();
    }

    static void dispatchFirstStep(StepPopupMenu menu, ActionEvent actionEvent) {
        menu.onFirstStep(actionEvent);
    }

    /**
     * Returns a string of the same length, with each character XORed against one of five fixed
     * values chosen by its index modulo 5. Since XOR undoes itself, running the result through
     * again gives back the input.
     */
    private static String decode(String str) {
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        for (int i = 0; i < length; i++) {
            charArray[i] = (char) (charArray[i] ^ (i % 5 == 0 ? 51 : i % 5 == 1 ? 105 : i % 5 == 2 ? 25 : i % 5 == 3 ? 76 : 75));
        }
        return new String(charArray);
    }
}
