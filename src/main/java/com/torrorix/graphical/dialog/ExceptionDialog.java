package com.torrorix.graphical.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Utilise pour afficher le detail d'une erreur.
 */
public class ExceptionDialog extends OptionDialogBase {

    private static ResourceBundle messages = ResourceBundle
            .getBundle(xorString(""));

    private static ResourceBundle labels = ResourceBundle
            .getBundle(xorString(""));

    private Dimension originalSize = null;

    private String trace;

    private boolean showDetails = false;

    private Dimension collapsedSize = new Dimension(300, 90);

    private Dimension expandedSize = new Dimension(200, 220);

    private JPanel buttonPanel = null;

    private FlowLayout buttonLayout = null;

    private JPanel contentPanel = null;

    ExceptionDialogListener listener = new ExceptionDialogListener(this);

    private JButton detailsButton = null;

    private JButton closeButton = null;

    private JTextArea traceArea = null;

    private JScrollPane traceScroll = null;

    private JButton abortButton = null;

    public ExceptionDialog() {
        super();
        initialize();
    }

    /**
     * Cons trucuteur utilisant une exception.
     * @param tp_oParent		Parent du dialogue.
     * @param tp_iIcon			Code de l'icone utilisee.
     * @param tp_sTitle			Titre de l'erreur.
     * @param tp_sMessage		Message d'erreur.
     * @param tp_Throwable		Exeption.
     * @param tp_oDimension		Dimension du dialogue.
     * @exception java.lang.Exception	Erreur generique.
     */
    public ExceptionDialog(Component tp_oParent, int tp_iIcon, String tp_sTitle,
            String tp_sMessage, Exception tp_Throwable, Dimension tp_oDimension)
            throws Exception {

        super(tp_oParent, tp_iIcon, tp_sTitle, tp_sMessage);

        StringWriter lr_sw = new StringWriter();
        tp_Throwable.printStackTrace(new PrintWriter(lr_sw));

        dialog = this.createDialog(tp_oParent, tp_sTitle);
        expandedSize = tp_oDimension;

        trace = lr_sw.toString();

        initialize();
    }

    /**
     * Cons trucuteur utilisant une chaine.
     * @param tp_oParent		Parent du dialogue.
     * @param tp_iIcon			Code de l'icone utilisee.
     * @param tp_sTitle			Titre de l'erreur.
     * @param tp_sMessage		Message d'erreur.
     * @param tp_sDetail		Detail.
     * @exception java.lang.Exception	Erreur generique.
     */
    public ExceptionDialog(Component tp_oParent, int tp_iIcon, String tp_sTitle,
            String tp_sMessage, String tp_sDetail) throws Exception {

        super(tp_oParent, tp_iIcon, tp_sTitle, tp_sMessage);
        dialog = this.createDialog(tp_oParent, tp_sTitle);

        trace = tp_sDetail;

        initialize();
    }

    /**
     * Cons trucuteur utilisant une chaine et une dimension.
     * @param tp_oParent		Parent du dialogue.
     * @param tp_iIcon			Code de l'icone utilisee.
     * @param tp_sTitle			Titre de l'erreur.
     * @param tp_sMessage		Message d'erreur.
     * @param tp_sDetail		Detail.
     * @param tp_oDimension		Dimension du dialogue.
     * @exception java.lang.Exception	Erreur generique.
     */
    public ExceptionDialog(Component tp_oParent, int tp_iIcon, String tp_sTitle,
            String tp_sMessage, String tp_sDetail, Dimension tp_oDimension)
            throws Exception {

        super(tp_oParent, tp_iIcon, tp_sTitle, tp_sMessage);
        dialog = this.createDialog(tp_oParent, tp_sTitle);
        expandedSize = tp_oDimension;

        trace = tp_sDetail;
        initialize();
    }

    /**
     * Cons trucuteur utilisant une chaine et une dimension.
     *
     * @param tp_oParent Parent du dialogue.
     * @param tp_iIcon Code de l'icone utilisee.
     * @param tp_sTitle Titre de l'erreur.
     * @param tp_sMessage Message d'erreur.
     * @param tp_sDetail Detail.
     * @param tp_bShowDetails Afficher les details autoametiquement.
     * @param tp_oDimension Dimension du dialogue.
     * @exception java.lang.Exception Erreur generique.
     */
    public ExceptionDialog(Component tp_oParent, int tp_iIcon, String tp_sTitle,
            String tp_sMessage, String tp_sDetail, boolean tp_bShowDetails,
            Dimension tp_oDimension) throws Exception {

        super(tp_oParent, tp_iIcon, tp_sTitle, tp_sMessage);
        dialog = createDialog(tp_oParent, tp_sTitle);

        trace = tp_sDetail;

        showDetails = tp_bShowDetails;
        expandedSize = tp_oDimension;

        initialize();
    }

    /**
     * Fermer
     */
    private void onClose(ActionEvent e) {
        try {
            this.close(e);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * Details
     */
    private void onDetails(ActionEvent e) {
        try {
            this.toggleDetails(e);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * Annuler
     */
    private void onAbort(ActionEvent e) {
        try {
            this.abort(e);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * Objet Bouton Detail
     */
    private JButton detailsButton() {
        if (detailsButton == null) {
            try {
                detailsButton = new JButton();
                detailsButton.setName(xorString(""));
                detailsButton.setText(labels.getString(xorString("")));
                detailsButton.setMaximumSize(new java.awt.Dimension(91, 25));
                detailsButton.setPreferredSize(new java.awt.Dimension(80, 25));
                detailsButton.setMinimumSize(new java.awt.Dimension(91, 25));
                detailsButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return detailsButton;
    }

    /**
     * Objet Bouton Fermer
     */
    private JButton closeButton() {
        if (closeButton == null) {
            try {
                closeButton = new JButton();
                closeButton.setName(xorString(""));
                closeButton.setText(labels.getString(xorString("")));
                closeButton.setMaximumSize(new java.awt.Dimension(91, 25));
                closeButton.setPreferredSize(new java.awt.Dimension(80, 25));
                closeButton.setMinimumSize(new java.awt.Dimension(91, 25));
                closeButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return closeButton;
    }

    /**
     * Objet Bouton Annuler
     */
    private JButton abortButton() {
        if (abortButton == null) {
            try {
                abortButton = new JButton();
                abortButton.setName(xorString(""));
                abortButton.setPreferredSize(new java.awt.Dimension(80, 25));
                abortButton.setText(messages.getString(xorString("")));
                abortButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return abortButton;
    }

    /**
     * Panel Boutons
     */
    private JPanel buttonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(xorString(""));
                buttonPanel.setPreferredSize(new java.awt.Dimension(250, 37));
                buttonPanel.setLayout(buttonLayout());
                buttonPanel().add(closeButton(), closeButton().getName());
                buttonPanel().add(detailsButton(), detailsButton().getName());
                buttonPanel().add(abortButton(), abortButton().getName());
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return buttonPanel;
    }

    /**
     * Layout du precedent
     */
    private FlowLayout buttonLayout() {
        FlowLayout ivjButtonLayout = null;
        try {
            ivjButtonLayout = new FlowLayout();
            ivjButtonLayout.setHgap(15);
        } catch (Throwable t) {
            handleError(t);
        }
        return ivjButtonLayout;
    }

    /**
     * Panneau principal du dialogue
     */
    private JPanel contentPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new JPanel();
                contentPanel.setName(xorString(""));
                contentPanel.setLayout(new java.awt.BorderLayout());
                contentPanel.setBounds(22, 165, 379, 219);
                contentPanel().add(buttonPanel(), xorString(""));
                contentPanel().add(traceScroll(), xorString(""));
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return contentPanel;
    }

    /**
     * Defilement de la trace
     */
    private JScrollPane traceScroll() {
        if (traceScroll == null) {
            try {
                traceScroll = new JScrollPane();
                traceScroll.setName(xorString(""));
                traceScroll().setViewportView(traceArea());
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return traceScroll;
    }

    /**
     * Zone de trace
     */
    private JTextArea traceArea() {
        if (traceArea == null) {
            try {
                traceArea = new com.torrorix.graphical.component.SearchableTextArea();
                traceArea.setName(xorString(""));
                traceArea.setBounds(0, 0, 160, 120);
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return traceArea;
    }

    /**
     * Retourne le resultat du dialogue
     */
    public int showDialog() {
        return closeResult;
    }

    /**
     * Gestion des erreurs (ignorees)
     */
    private void handleError(Throwable t) {
    }

    /**
     * Ajoute les listeners
     */
    private void addListeners() throws Exception {
        closeButton().addActionListener(listener);
        detailsButton().addActionListener(listener);
        abortButton().addActionListener(listener);
    }

    /**
     * initialisations de la boite d'erreur detaillee
     */
    private void initialize() {
        try {
            setName(xorString(""));
            setSize(390, 90);

            addListeners();

        } catch (java.lang.Throwable t) {
            handleError(t);
        }

        // Conf dialogue
        layoutDialog();

    }

    /**
     * Detaille le dialogue
     */
    public void toggleDetails(ActionEvent e) {
        // Conserve la taille d'origine pour la reduction
        if (originalSize == null) {
            originalSize = dialog.getSize();
        }

        if (traceScroll().isVisible()) {
            traceScroll().setVisible(false);
            detailsButton().setText(labels.getString(xorString("")));
            dialog.setSize(originalSize);
            dialog.validate();

            // Vas pas plus loin
            return;
        }

        detailsButton().setText(labels.getString(xorString("")));
        traceScroll().setVisible(true);

        // Positionne les scroll bar au debut
        traceScroll().getVerticalScrollBar().setValue(0);
        traceScroll().getHorizontalScrollBar().setValue(0);

        traceScroll().setPreferredSize(expandedSize);

        dialog.setSize(dialog.getWidth(), dialog.getHeight() + expandedSize.height);

        dialog.validate();

    }

    /**
     * Detail Boutton close
     */
    public void close(ActionEvent e) {
        closeResult = 0;
        dialog.setVisible(false);
        dialog = null;
    }

    /**
     * Abort boutton
     */
    public void abort(ActionEvent e) {
        closeResult = 3;
        dialog.setVisible(false);
    }

    public static void main(String[] args) {
    }

    /*
     * Configuration du dialogue d'erreur.
     */
    private void layoutDialog() {
        // Assure une trace non modifiable et lisible
        traceArea().setEnabled(true);
        traceArea().setEditable(false);
        traceArea().setBackground(Color.lightGray);

        traceArea().setDisabledTextColor(Color.black);

        // Ne fait pas apparaitre de bouton dialogue
        this.setOptions(new Object[] {
            });
        // Cache la trace
        traceScroll().setVisible(false);

        // Assure la presence de la trace
        traceArea().setText(trace);

        dialog.getContentPane().setLayout(new java.awt.BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(this, xorString(""));
        dialog.getContentPane().add(contentPanel(), xorString(""));

        dialog.setSize(700, 165);

        setPreferredSize(collapsedSize);

        if (showDetails) {
            this.toggleDetails(null);
        }

        dialog.setVisible(true);

    }

    /**
     * Calcul de la chaine xore
     * @param tp_sStr Chaine avant calcul
     */
    private static String xorString(String tp_sStr) {
        char[] chars = tp_sStr.toCharArray();
        int lp_iLen = chars.length;

        for (int i = 0; i < lp_iLen; i++) {
            char key = 0;
            switch (i % 5) {
                case 0:
                    key = '\033';
                    break;
                case 1:
                    key = 'G';
                    break;
                case 2:
                    key = '\034';
                    break;
                case 3:
                    key = 'M';
                    break;
                default:
                    key = ',';
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    static JButton closeButtonOf(ExceptionDialog dialog) {
        return dialog.closeButton();
    }

    static void dispatchClose(ExceptionDialog dialog, ActionEvent event) {
        dialog.onClose(event);
    }

    static JButton detailsButtonOf(ExceptionDialog dialog) {
        return dialog.detailsButton();
    }

    static void dispatchDetails(ExceptionDialog dialog, ActionEvent event) {
        dialog.onDetails(event);
    }

    static JButton abortButtonOf(ExceptionDialog dialog) {
        return dialog.abortButton();
    }

    static void dispatchAbort(ExceptionDialog dialog, ActionEvent event) {
        dialog.onAbort(event);
    }
}
