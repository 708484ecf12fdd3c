/*
 * Wizard panel offering two mutually exclusive radio options, with title labels, icon labels and
 * explanatory text panes whose texts come from a resource bundle. Private getters build each
 * component lazily, and initLayout, run by both constructors, places them, binds one
 * ButtonActionListener to both radios and resets ProjectCreator's import count to 0. After a
 * decision the count is 0 for accept and 1 for cancel. The two-argument constructor first points
 * the shared DwgStatePanel state at the given objects, and static bridge methods give other
 * classes in the package access to the private radios and guarded handlers.
 */
package com.torrorix.graphical.fileimport;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JRadioButton;

public class ChoiceDialog extends ProjectCreator {
    /**
     * Loaded when the class is initialized; if the bundle cannot be found, class initialization
     * fails and no ChoiceDialog can be created.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

    /**
     * Creates a new ChoiceDialog object.
     */
    public ChoiceDialog() {
        super();
        // Field initializers, including the button group and the listener, have already run after
        // super(), so initLayout can use them.
        initLayout();
    }

    /**
     * Creates a new ChoiceDialog object.
     * @param pobjOrigin DwgObject
     * @param pobjDestination DwgObject
     */
    public ChoiceDialog(DwgObject pobjOrigin, DwgObject pobjDestination) {
        super();
        // autoLoad is read here and written back only when pendingCount is non-zero: with autoLoad
        // 3 and a non-zero pending count it becomes 4; with pendingCount 0 it stays 3.
        int count = autoLoad;

        // DwgStatePanel holds static shared state: it is switched inactive, given the origin as
        // destination object and the destination as parent object, all before the layout is built.
        DwgStatePanel.setActive(false);
        DwgStatePanel.setDestObject(pobjOrigin);
        DwgStatePanel.setParentObject(pobjDestination);
        initLayout();

        if (SnpsObject.pendingCount != 0) {
            count++;
            autoLoad = count;
        }
    }

    /**
     * Prints any Throwable from accept to standard output instead of letting it reach the caller.
     */
    private void onAccept(ActionEvent act) {
        try {
            accept(act);
        } catch (Throwable e) {
            printError(e);
        }
    }

    /**
     * Same guard as onAccept, around cancel.
     */
    private void onCancel(ActionEvent act) {
        try {
            cancel(act);
        } catch (Throwable e) {
            printError(e);
        }
    }

    /**
     * Each component field stays null until its getter first builds it; later calls return the
     * same instance.
     */
    private javax.swing.JLabel lblTitle = null;
    private javax.swing.JLabel lblInfoBornes2 = null;
    private javax.swing.JLabel lblInfoHautes2 = null;
    private javax.swing.JTextPane jTextPane1 = null;
    private javax.swing.JTextPane jTextPane2 = null;
    /**
     * Created eagerly rather than lazily because both radio getters add their button to it, which
     * makes the two options mutually exclusive.
     */
    private javax.swing.ButtonGroup ratAbstract = new javax.swing.ButtonGroup();
    private javax.swing.JPanel jPanel3 = null;
    private javax.swing.JLabel lblTitle2 = null;

    /**
     * This method initializes lblTitle2
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getLblTitle2() {
        // If setup fails after the label was assigned, the partly configured label is kept and
        // returned from then on, because the null check no longer fires; if the constructor itself
        // fails, null is returned.
        if (lblTitle2 == null) {
            try {
                lblTitle2 = new javax.swing.JLabel();
                lblTitle2.setName(decodeString(""));
                lblTitle2.setText(bundle.getString(decodeString("")));
            } catch (Throwable e) {
                printError(e);
            }
        }

        return lblTitle2;
    }

    private javax.swing.JLabel getLblTitle() {
        if (lblTitle == null) {
            try {
                lblTitle = new javax.swing.JLabel();
                lblTitle.setName(decodeString(""));
                // Bold 14-point title, larger than the 11-point text panes.
                lblTitle.setFont(new java.awt.Font(decodeString(""),
                        java.awt.Font.BOLD, 14));
                lblTitle.setText(bundle.getString(decodeString("")));
            } catch (Throwable e) {
                printError(e);
            }
        }

        return lblTitle;
    }

    private javax.swing.JLabel getLblInfoBornes2() {
        if (lblInfoBornes2 == null) {
            try {
                lblInfoBornes2 = new javax.swing.JLabel();
                lblInfoBornes2.setName(decodeString(""));
                lblInfoBornes2.setIconTextGap(4);
                // Icon-only label: the text is cleared and the picture comes from a class-path
                // resource; if that resource is missing, the ImageIcon constructor throws, the
                // error is printed, and the label stays without an icon.
                lblInfoBornes2.setText("");
                lblInfoBornes2.setVerticalTextPosition(
                        javax.swing.SwingConstants.CENTER);
                lblInfoBornes2.setIcon(new javax.swing.ImageIcon(getClass()
                                                                         .getResource(decodeString(""))));
                lblInfoBornes2.setVerticalAlignment(
                        javax.swing.SwingConstants.CENTER);
            } catch (Throwable e) {
                printError(e);
            }
        }

        return lblInfoBornes2;
    }

    private javax.swing.JLabel getLblInfoHautes2() {
        if (lblInfoHautes2 == null) {
            try {
                lblInfoHautes2 = new javax.swing.JLabel();
                lblInfoHautes2.setName(decodeString(""));
                lblInfoHautes2.setIconTextGap(4);
                lblInfoHautes2.setText("");
                lblInfoHautes2.setVerticalTextPosition(
                        javax.swing.SwingConstants.CENTER);
                lblInfoHautes2.setIcon(new javax.swing.ImageIcon(getClass()
                                                                         .getResource(decodeString(""))));
                lblInfoHautes2.setVerticalAlignment(
                        javax.swing.SwingConstants.CENTER);
            } catch (Throwable e) {
                printError(e);
            }
        }

        return lblInfoHautes2;
    }

    /**
     * This method initializes jPanel3
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel3() {
        if (jPanel3 == null) {
            try {
                jPanel3 = new javax.swing.JPanel();
                jPanel3.setName(decodeString(""));
                // With a null layout, anything later added to this panel must set its own bounds;
                // in the grid it only fills the leftover space.
                jPanel3.setLayout(null);
            } catch (Throwable e) {
                printError(e);
            }
        }

        return jPanel3;
    }

    /**
     * This method initializes jRadioButtonDriver
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton jRadioButtonDriver = null;

    /**
     * Lazily builds the first radio button, held in jRadioButtonDriver.
     */
    private javax.swing.JRadioButton getRatElement() {
        if (jRadioButtonDriver == null) {
            try {
                jRadioButtonDriver = new javax.swing.JRadioButton();
                jRadioButtonDriver.setName(decodeString(""));
                // Starts selected, so one option is chosen before the user acts.
                jRadioButtonDriver.setSelected(true);
                jRadioButtonDriver.setText(bundle.getString(
                        decodeString("")));
                ratAbstract.add(jRadioButtonDriver);
            } catch (Throwable e) {
                printError(e);
            }
        }

        return jRadioButtonDriver;
    }

    /**
     * This method initializes jRadioButtonURL
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton jRadioButtonURL = null;

    /**
     * Second radio, held in jRadioButtonURL, unselected until the user picks it.
     */
    private javax.swing.JRadioButton getRatAbstrait() {
        if (jRadioButtonURL == null) {
            try {
                jRadioButtonURL = new javax.swing.JRadioButton();
                jRadioButtonURL.setName(decodeString(""));
                jRadioButtonURL.setText(bundle.getString(
                        decodeString("")));
                ratAbstract.add(jRadioButtonURL);
            } catch (Throwable e) {
                printError(e);
            }
        }

        return jRadioButtonURL;
    }

    public StatefulNode getChild() {
        return null;
    }

    /**
     * This method initializes jTextPane1
     * @return javax.swing.JTextPane
     */
    private javax.swing.JTextPane getJTextPane1() {
        if (jTextPane1 == null) {
            try {
                jTextPane1 = new javax.swing.JTextPane();
                jTextPane1.setName(decodeString(""));
                // Transparent so the panel background shows through; disabling request-focus stops
                // a mouse click from pulling focus into the note.
                jTextPane1.setOpaque(false);
                jTextPane1.setText(bundle.getString(
                        decodeString("")));
                jTextPane1.setRequestFocusEnabled(false);
                jTextPane1.setFont(new java.awt.Font(decodeString(""),
                        java.awt.Font.PLAIN, 11));
            } catch (Throwable e) {
                printError(e);
            }
        }

        return jTextPane1;
    }

    /**
     * This method initializes jTextPane2
     * @return javax.swing.JTextPane
     */
    private javax.swing.JTextPane getJTextPane2() {
        if (jTextPane2 == null) {
            try {
                jTextPane2 = new javax.swing.JTextPane();
                jTextPane2.setName(decodeString(""));
                jTextPane2.setOpaque(false);
                jTextPane2.setText(bundle.getString(decodeString("")));
                jTextPane2.setRequestFocusEnabled(false);
                jTextPane2.setFont(new java.awt.Font(decodeString(""),
                        java.awt.Font.PLAIN, 11));
            } catch (Throwable e) {
                printError(e);
            }
        }

        return jTextPane2;
    }

    /**
     * Writes a header line and then the stack trace, both to standard output.
     */
    private void printError(Throwable e) {
        System.out.println(decodeString(""));
        e.printStackTrace(System.out);
    }

    /**
     * Both radios share one listener, which must tell them apart by source; a throw here ends
     * initLayout's try block after every component was already added.
     */
    private void bindListeners() throws Exception {
        getRatElement().addActionListener(listener);
        getRatAbstrait().addActionListener(listener);
    }

    /**
     * Initialized before any constructor body runs, so it exists when initLayout binds it; it
     * receives this before construction has finished.
     */
    ButtonActionListener listener = new ButtonActionListener(this);

    /**
     * Rows: 0 and 1 hold titles spanning both columns; 2 an icon label and the first radio; 3 the
     * first text pane; 4 an icon label and the second radio; 5 the second pane; 6 the empty panel,
     * whose weighty 1.0 takes all spare height and pushes the rows above to the top. The text
     * panes' weightx 1.0 takes spare width.
     */
    private void initLayout() {
        try {
            setName(decodeString(""));
            setLayout(new GridBagLayout());
            // Starting size that main copies to its frame before adding the frame insets.
            setSize(518, 319);

            GridBagConstraints constraintsLblFile1 = new GridBagConstraints();
            constraintsLblFile1.gridx = 0;
            constraintsLblFile1.gridy = 0;
            constraintsLblFile1.gridwidth = 2;
            constraintsLblFile1.anchor = GridBagConstraints.WEST;
            constraintsLblFile1.insets = new Insets(12, 12, 0, 0);
            add(getLblTitle(), constraintsLblFile1);

            GridBagConstraints constraintsNeedEdit = new GridBagConstraints();
            constraintsNeedEdit.gridx = 1;
            constraintsNeedEdit.gridy = 2;
            constraintsNeedEdit.anchor = GridBagConstraints.WEST;
            constraintsNeedEdit.insets = new Insets(0, 2, 0, 0);
            add(getRatElement(), constraintsNeedEdit);

            GridBagConstraints constraintsLblInfoElement = new GridBagConstraints();
            constraintsLblInfoElement.gridx = 0;
            constraintsLblInfoElement.gridy = 2;
            constraintsLblInfoElement.gridwidth = 2;
            constraintsLblInfoElement.anchor = GridBagConstraints.WEST;
            constraintsLblInfoElement.insets = new Insets(0, 30, 0, 0);
            add(getLblInfoBornes2(), constraintsLblInfoElement);

            GridBagConstraints constraintsLblElement = new GridBagConstraints();
            constraintsLblElement.gridx = 1;
            constraintsLblElement.gridy = 4;
            constraintsLblElement.anchor = GridBagConstraints.WEST;
            constraintsLblElement.insets = new Insets(0, 2, 0, 0);
            add(getRatAbstrait(), constraintsLblElement);

            GridBagConstraints constraintsLblNoteElement = new GridBagConstraints();
            constraintsLblNoteElement.gridx = 1;
            constraintsLblNoteElement.gridy = 3;
            constraintsLblNoteElement.fill = GridBagConstraints.BOTH;
            constraintsLblNoteElement.anchor = GridBagConstraints.WEST;
            constraintsLblNoteElement.weightx = 1.0;
            constraintsLblNoteElement.insets = new Insets(0, 0, 4, 12);
            add(getJTextPane1(), constraintsLblNoteElement);

            GridBagConstraints constraintsLblInfoEnsemble = new GridBagConstraints();
            constraintsLblInfoEnsemble.gridx = 0;
            constraintsLblInfoEnsemble.gridy = 4;
            constraintsLblInfoEnsemble.anchor = GridBagConstraints.WEST;
            constraintsLblInfoEnsemble.insets = new Insets(0, 30, 0, 0);
            add(getLblInfoHautes2(), constraintsLblInfoEnsemble);

            GridBagConstraints constraintsLblNoteEnsemble = new GridBagConstraints();
            constraintsLblNoteEnsemble.gridx = 1;
            constraintsLblNoteEnsemble.gridy = 5;
            constraintsLblNoteEnsemble.fill = GridBagConstraints.BOTH;
            constraintsLblNoteEnsemble.weightx = 1.0;
            constraintsLblNoteEnsemble.insets = new Insets(0, 0, 4, 12);
            add(getJTextPane2(), constraintsLblNoteEnsemble);

            GridBagConstraints constraintsPanFile = new GridBagConstraints();
            constraintsPanFile.gridx = 0;
            constraintsPanFile.gridy = 6;
            constraintsPanFile.gridwidth = 2;
            constraintsPanFile.fill = GridBagConstraints.BOTH;
            constraintsPanFile.weightx = 1.0;
            constraintsPanFile.weighty = 1.0;
            constraintsPanFile.insets = new Insets(4, 4, 4, 4);
            add(getJPanel3(), constraintsPanFile);

            GridBagConstraints constraintsLblFile2 = new GridBagConstraints();
            constraintsLblFile2.gridx = 0;
            constraintsLblFile2.gridy = 1;
            constraintsLblFile2.gridwidth = 2;
            constraintsLblFile2.anchor = GridBagConstraints.WEST;
            constraintsLblFile2.insets = new Insets(0, 12, 4, 0);
            // Added last but placed at row 1 by its constraints; add order does not decide the
            // position.
            add(getLblTitle2(), constraintsLblFile2);

            bindListeners();
        } catch (Throwable e) {
            printError(e);
        }

        // Outside the try, so the panel becomes editable and the import count is reset even when
        // building the layout failed.
        setEditable(true);
        ProjectCreator.setImportCount(0);
    }

    /**
     * accept and cancel only set the shared import count, 0 after accept and 1 after cancel;
     * neither closes or hides the panel.
     */
    public void accept(ActionEvent act) {
        ProjectCreator.setImportCount(0);
    }

    public void cancel(ActionEvent act) {
        ProjectCreator.setImportCount(1);
    }

    /**
     * Standalone preview: shows the panel in a frame, then grows the frame by its insets so the
     * content area keeps the panel's size, e.g. a 518 x 319 panel with insets left 8, right 8, top
     * 30, bottom 8 gives a 534 x 357 frame.
     */
    public static void main(String[] pstrArgs) {
        try {
            javax.swing.JFrame localJFrame = new javax.swing.JFrame();
            ChoiceDialog localPanProjet = new ChoiceDialog();

            localJFrame.setContentPane(localPanProjet);
            localJFrame.setSize(localPanProjet.getSize());
            localJFrame.addWindowListener(new DialogWindowCloseAdapter());
            localJFrame.show();

            // Frame insets are only known once the frame is displayable, hence the resize after
            // show.
            Insets localInsets = localJFrame.getInsets();

            localJFrame.setSize(localJFrame.getWidth() + localInsets.left +
                                localInsets.right, localJFrame.getHeight() +
                        localInsets.top + localInsets.bottom);
            localJFrame.setVisible(true);
        } catch (Throwable localThrowable) {
            System.err.println(decodeString(""));

            localThrowable.printStackTrace(System.out);
        }
    }

    /**
     * Package-level bridges that expose the private radio getters and the guarded handlers to
     * other classes in this package without making them public.
     */
    static JRadioButton firstRadioOf(ChoiceDialog pobj) {
        return pobj.getRatElement();
    }

    /**
     * Goes through onAccept, so exceptions are printed rather than thrown to the caller.
     */
    static void forwardAccept(ChoiceDialog pobj, ActionEvent pact) {
        pobj.onAccept(pact);
    }

    static JRadioButton secondRadioOf(ChoiceDialog pobj) {
        return pobj.getRatAbstrait();
    }

    static void forwardCancel(ChoiceDialog pobj, ActionEvent pact) {
        pobj.onCancel(pact);
    }

    /**
     * Same position-keyed XOR scheme as in RepositoryCatalog, with its own five keys; component
     * names, bundle keys, font names and messages in this class go through it.
     */
    private static String decodeString(String pstrValue) {
        char[] larrChars = pstrValue.toCharArray();
        int length = larrChars.length;

        for (int i = 0; i < length; i++) {
            int index = i;
            char tempChar = larrChars[index];
            int key;

            switch (i % 5) {
            case 0:
                key = 4;

                break;

            case 1:
                key = 36;break;

            case 2:
                key = 31;break;

            case 3:
                key = 8;break;

            default:
                key = 28;break;
            }

            larrChars[index] = (char) (tempChar ^ key);
        }

        return new String(larrChars);
    }
}
