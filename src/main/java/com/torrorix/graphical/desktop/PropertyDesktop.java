/*
 * Desktop pane that owns one internal frame, built at construction and placed on the palette
 * layer, and fills it through a ComponentHandler supplied with setContainer. rebuildContent first
 * validates pending edits in the current property panel and clears the container. It then shows a
 * label for an empty or multiple selection, or builds a panel through PanelSwitcher for a single
 * PropertyOwner. A null panel or any exception is reported with its own label. Until setContainer
 * is called, rebuildContent does nothing. close validates fields before handing the frame to the
 * superclass.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PanelSwitcher;
import com.torrorix.graphical.properties.PropertyOwner;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * 選択された要素のプロパティパネルを内部フレームに表示するデスクトップです。
 */
public class PropertyDesktop extends GraphicalDesktopPane {
    /**
     * The bundle and its labels are read when the class is loaded, so a missing bundle or key
     * makes class initialization fail.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(toText(""));

    public static final String noItemsText = bundle.getString(toText(""));

    private static final String tooManyItemsText = bundle.getString(toText(""));

    private static final String noPropertiesText = bundle.getString(toText(""));

    private static final String errorText = bundle.getString(toText(""));

    public static final String emptyText = "";

    public static final String frameTitle = bundle.getString(toText(""));

    /**
     * The single frame this desktop owns; isOwnFrame compares against it by identity.
     */
    private JInternalFrame frame = null;
    private PanelSwitcher panelBuilder = new PanelSwitcher();

    /**
     * Null until setContainer is called; while it is null, rebuildContent and findPropertyPanel do
     * nothing.
     */
    private ComponentHandler container;

    /**
     * Holds the last panel built by rebuildContent, which validateFields flushes.
     */
    private DwgPropertyPanel propertyPanel;

    public PropertyDesktop() {
        this(com.torrorix.graphical.widget.StyleFactory.createGrayStyle());
    }

    public PropertyDesktop(Context2 style) {
        super(style);
        frame = buildFrame();
        add(frame, JLayeredPane.PALETTE_LAYER);
        addInternalFrameListener(new FrameCloseListener(this));
    }

    /**
   * 変更されたフィールドを検証してから、フレームを登録します
   */
    public void close() {
        // Pending edits are validated before the frame is handed to registerFrame.
        validateFields();
        super.registerFrame(frame);
    }

    protected com.torrorix.graphical.event.CellMouseListener createMouseListener() {
        return new SelectionClickHandler(this);
    }

    protected JInternalFrame buildFrame() {
        JInternalFrame frame = createInternalFrame();
        frame.setTitle(frameTitle);
        frame.setFrameIcon(new ImageIcon(getClass().getResource(toText(""))));
        frame.setClosable(true);
        frame.setResizable(true);
        return frame;
    }

    /**
   * Returns the size of the frame, or null if it haven't property panel
   */
    protected Dimension getFrameSize(JInternalFrame frame) {
        Dimension sizeRet = null;
        // The frame must have an entry in the manager's saved bounds, otherwise
        // IllegalArgumentException is thrown; the size is returned only when the frame holds a
        // DwgPropertyPanel.
        Rectangle bounds = (Rectangle) internalFrameManager.savedBounds.get(frame);
        if (bounds == null) {
            throw new IllegalArgumentException(toText(""));
        }
        if (containsPropertyPanel(frame)) {
            sizeRet = bounds.getSize();
        }
        return sizeRet;
    }

    private DwgPropertyPanel findPropertyPanel() {
        DwgPropertyPanel propertyPanel = null;
        if (container != null) {
            // Returns the first DwgPropertyPanel that is a direct child of the frame's content
            // pane, or null if there is none or no container has been set.
            for (int i = 0; i < frame.getContentPane().getComponentCount(); i++) if (frame.getContentPane().getComponent(i) instanceof DwgPropertyPanel) {
                propertyPanel = ((DwgPropertyPanel) (frame.getContentPane().getComponent(i)));
                break;
            }
        }
        return propertyPanel;
    }

    public boolean isOwnFrame(JInternalFrame frame) {
        return (this.frame != null) && (this.frame == frame);
    }

    /**
   * Detect if the frame contains property panel
   */
    protected final boolean containsPropertyPanel(JInternalFrame frame) {
        // Only direct children of the content pane are checked, so a panel nested inside another
        // component is not found.
        for (int i = 0; i < frame.getContentPane().getComponentCount(); i++) if (frame.getContentPane().getComponent(i) instanceof DwgPropertyPanel) {
            return true;
        }
        return false;
    }

    public void refresh2() {
        // The frame is shown first and its content rebuilt afterwards.
        showFrame(frame);
        rebuildContent();
    }

    public void rebuildContent() {
        if (container != null) {
            // The outgoing panel's modified fields are validated before the container is reset and
            // the panel replaced.
            validateFields();
            container.reset();
            Selectable[] nodes = getAllNodes();
            // A null or empty selection shows the no-items label.
            if ((nodes == null) || (nodes.length < 1)) {
                container.apply(new JLabel(noItemsText));
                return;
            }
            // For example, two selected nodes show the too-many-items label instead of a panel.
            if (nodes.length > 1) {
                container.apply(new JLabel(tooManyItemsText));
                return;
            }
            // A single node that is not a PropertyOwner leaves the container empty after the
            // reset.
            if (nodes[0] instanceof PropertyOwner) {
                try {
                    // propertyPanel is overwritten with the builder's result even when that result
                    // is null.
                    propertyPanel = panelBuilder.createPanel(((PropertyOwner) (nodes[0])).getWithProperties(), hasSelection());
                    if (propertyPanel != null) {
                        container.apply(propertyPanel);
                        return;
                    }
                    container.apply(new JLabel(noPropertiesText));
                } catch (Exception e) {
                    container.apply(new JLabel(errorText));
                }
            }
        }
    }

    /**
   * notifies the property panel to validate modified fields.
   */
    public void validateFields() {
        if (propertyPanel != null) {
            propertyPanel.validateModifiedFields();
        }
    }

    public void setContainer(ComponentHandler container) {
        this.container = container;
    }

    /**
     * Package-level static accessor that returns the given desktop's frame.
     */
    static JInternalFrame getFrame(PropertyDesktop x0) {
        return x0.frame;
    }

    /**
     * Each character is XORed with one of five key characters, chosen by its index modulo 5, so
     * applying the method twice returns the input.
     */
    private static String toText(String x) {
        final char[] data = x.toCharArray();
        final int len = data.length;
        for (int i = 0; i < len; ++i) data[i] = (char) (data[i] ^ (i % 5 == 0 ? 'R' : i % 5 == 1 ? 'J' : i % 5 == 2 ? '&' : i % 5 == 3 ? '9' : '.'));
        return new String(data);
    }
}
