package com.torrorix.graphical.tools.utils;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuComponent;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public class SnpsSwingUtilities {
    /** Branch flag of the callers; stays 0. */
    public static int state;
    public SnpsSwingUtilities() {
    }

    /**Cree un panel qui centre un composant dans la position standard de l'editeur
     * @param pComponent Le composant a centrer
     * @return JPanel qui contient le composant centre
     */
    public static javax.swing.JPanel createStandardCenteredPane(javax.swing.JPanel pComponent) {
        return createCenteredPane(pComponent, new Insets(8, 12, 8, 12));
    }

    /** Cree un panneau qui centre un composant dans les limites definies
     * @param pComponent Le composant a centrer
     * @param pInsets Les limites du panneau
     * @return JPanel qui contient le composant centre
     * @see javax.swing.JPanel
     **/
    public static javax.swing.JPanel createCenteredPane(javax.swing.JPanel pComponent, Insets pInsets) {
        GridBagConstraints vGridBagConstraints = new GridBagConstraints();
        vGridBagConstraints.gridx = 0;
        vGridBagConstraints.insets = pInsets;
        vGridBagConstraints.fill = GridBagConstraints.BOTH;
        vGridBagConstraints.weightx = 1.0D;
        vGridBagConstraints.weighty = 1.0D;
        vGridBagConstraints.gridy = 0;
        JPanel vJPanel = new JPanel();
        vJPanel.setLayout(new GridBagLayout());
        vJPanel.add(pComponent, vGridBagConstraints);
        return vJPanel;
    }

    /** Affiche un panneau transparent et traite les evenements AWT jusqu'a la fin de la tache
     * @param pTarget la tache a executer
     * @param pRootPaneContainer le conteneur de top-niveau
     * @param pOpacity l'opacite du panneau transparent
     */
    private static void waitForWorker(com.torrorix.graphical.tools.utils.swingworker.BackgroundTask pTarget, RootPaneContainer pRootPaneContainer, int pOpacity) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException(decode(""));
        }
        try {
            GlassPaneFocusUtils.showGlassPane(pRootPaneContainer, pOpacity);
            pTarget.execute();
            EventQueue vSystemEventQueue = pRootPaneContainer.getContentPane().getToolkit().getSystemEventQueue();
            // Pompe les evenements en attendant la fin de la tache
            boolean vFinishUp = pTarget.isDone();
            while (!vFinishUp) {
                if (SwingUtilities.isEventDispatchThread()) {
                    AWTEvent vAWTEvent = vSystemEventQueue.getNextEvent();
                    Object vAWTEventSource = vAWTEvent.getSource();
                    boolean vIsActiveEvent = vAWTEvent instanceof ActiveEvent;
                    if (vIsActiveEvent) {
                        ((ActiveEvent) vAWTEvent).dispatch();
                    } else if ((vAWTEventSource instanceof Component)) {
                        ((Component) vAWTEventSource).dispatchEvent(vAWTEvent);
                    } else if ((vAWTEventSource instanceof MenuComponent)) {
                        ((MenuComponent) vAWTEventSource).dispatchEvent(vAWTEvent);
                    } else {
                        System.err.println(decode("") + vAWTEvent);
                    }
                }
                vFinishUp = pTarget.isDone();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } //try-catch
        finally {
            // Nettoyer et reactiver
            GlassPaneFocusUtils.hideGlassPane(pRootPaneContainer);
        } //finally
    }

    /** Methode qui affiche un panneau transparent qui intercepte tous les evenements jusqu'a la fin de la tache
     * @param pTarget la tache a executer
     * @param pRootPaneContainer le conteneur de top-niveau
     * @param pOpacity l'opacite du panneau transparent
     */
    public static void executeWithGlassPane(com.torrorix.graphical.tools.utils.swingworker.BackgroundTask pTarget, RootPaneContainer pRootPaneContainer, int pOpacity) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException(decode(""));
        }
        GlassPaneFocusUtils.showGlassPane(pRootPaneContainer, pOpacity);
        pTarget.addPropertyChangeListener(new WindowStateListener(pRootPaneContainer));
        pTarget.execute();
    }

    /** Methode qui affiche un panneau transparent qui intercepte tous les evenements jusqu'a la fin de la tache
     * @param pTarget la tache a executer
     * @param pRootPaneContainer le conteneur de top-niveau
     * @see #executeWithGlassPane(com.torrorix.graphical.tools.utils.swingworker.BackgroundTask,RootPaneContainer,int)
     */
    public static void executeWithGlassPane(com.torrorix.graphical.tools.utils.swingworker.BackgroundTask pTarget, RootPaneContainer pRootPaneContainer) {
        executeWithGlassPane(pTarget, pRootPaneContainer, -1);
    }

    /** Methode qui affiche un panneau transparent qui intercepte tous les evenements jusqu'a la fin de la tache
     * @param pTarget la tache a executer
     * @param pRootPaneContainer le conteneur de top-niveau
     * @see #waitForWorker(com.torrorix.graphical.tools.utils.swingworker.BackgroundTask,RootPaneContainer,int)
     */
    public static void waitForWorker(com.torrorix.graphical.tools.utils.swingworker.BackgroundTask pTarget, RootPaneContainer pRootPaneContainer) {
        waitForWorker(pTarget, pRootPaneContainer, -1);
    }

    /** Dechiffre une chaine par XOR avec une cle cyclique de cinq valeurs */
    private static String decode(String pValue) {
        char[] vChars = pValue.toCharArray();
        int vLength = vChars.length;
        for (int i = 0; i < vLength; i++) {
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 89;
                    break;
                case 1:
                    vKey = 125;
                    break;
                case 2:
                    vKey = 126;
                    break;
                case 3:
                    vKey = 8;
                    break;
                default:
                    vKey = 7;
                    break;
            }
            vChars[i] = (char) (vChars[i] ^ vKey);
        }
        return new String(vChars);
    }
}
