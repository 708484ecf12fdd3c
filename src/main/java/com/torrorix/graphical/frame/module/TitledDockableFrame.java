/*
 * A dockable frame that keeps its own title text and shows it as a tooltip on both the frame and
 * its title pane, reapplying it when the UI delegate is replaced.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.docking.DockableFrame;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

class TitledDockableFrame extends DockableFrame {
    final SnpsSplitFrame owner;
    /**
     * Stays null until setTitleText is called; it is separate from the title given to the
     * superclass.
     */
    private String titleText;

    public TitledDockableFrame(SnpsSplitFrame owner, String title, ImageIcon frameIcon) {
        super(title, frameIcon);
        this.owner = owner;

    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // The title pane comes from the current UI delegate, so a new delegate needs the tooltip
        // set again.
        JComponent titlePane = (JComponent) (getUI().getTitlePane());
        titlePane.setToolTipText(this.titleText);
        setToolTipText(titleText);
    }

    public void updateUI() {
        // Reapplies the stored text after the superclass installs a new delegate, so the tooltip
        // survives a look-and-feel change.
        super.updateUI();
        setTitleText(titleText);
        setToolTipText(titleText);
    }
}
