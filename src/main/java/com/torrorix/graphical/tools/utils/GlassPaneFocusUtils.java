package com.torrorix.graphical.tools.utils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;

import javax.swing.RootPaneContainer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**Classe qui installe le panneau d'attente et filtre les evenements clavier*/
public class GlassPaneFocusUtils {
    final static Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    final static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    final static KeyEventRefCounter keyDispatcher = new KeyEventRefCounter();
    private static Log log;
    static Class logClass;

    static {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);
        Class vClass = logClass;
        if (vClass == null) {
            try {
                vClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            logClass = vClass;
        }
        log = LogFactory.getLog(vClass.getName());
    }

    private GlassPaneFocusUtils() {
    }

    public static void showGlassPane(RootPaneContainer pRootPaneContainer, int pSolidness) {
        pRootPaneContainer.setGlassPane(new WaitPanel(pRootPaneContainer.getGlassPane(), pSolidness));
        retainComponent(pRootPaneContainer.getContentPane());
        pRootPaneContainer.getGlassPane().setVisible(true);
    }

    /**
     * Decremente (de 1) le compteur du composant; il est retire quand le compteur atteint 0
     *
     * @param pComponent the component to release
     */
    public static void releaseComponent(Component pComponent) {
        keyDispatcher.decrement(pComponent);
    }

    /**
     * Incremente (de 1) le compteur du composant
     *
     * @param pComponent the component to retain
     */
    public static void retainComponent(Component pComponent) {
        keyDispatcher.increment(pComponent);
    }

    public static void showGlassPane(javax.swing.JComponent pComponent, int pSolidness) {
        showGlassPane((RootPaneContainer) pComponent.getTopLevelAncestor(), pSolidness);
    }

    /** Methode qui retire le panneau d'attente et restaure le panneau d'origine
     * @param pRootPaneContainer le conteneur de top-niveau
     * @see RootPaneContainer
     * @see #releaseComponent(Component)
     * @see #retainComponent(Component)
     **/
    public static void hideGlassPane(RootPaneContainer pRootPaneContainer) {
        if (pRootPaneContainer.getGlassPane() instanceof WaitPanel) {
            pRootPaneContainer.setGlassPane(((WaitPanel) pRootPaneContainer.getGlassPane()).getTarget());
        }
        releaseComponent(pRootPaneContainer.getContentPane());
        pRootPaneContainer.getGlassPane().setVisible(false);
    }

    public static void hideGlassPane(javax.swing.JComponent pComponent) {
        hideGlassPane((RootPaneContainer) pComponent.getTopLevelAncestor());
    }

    /** Dechiffre une chaine par XOR avec une cle cyclique de cinq valeurs */
    private static String decode(String pValue) {
        char[] vChars = pValue.toCharArray();
        int vLength = vChars.length;
        for (int i = 0; i < vLength; i++) {
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 66;
                    break;
                case 1:
                    vKey = 21;
                    break;
                case 2:
                    vKey = 28;
                    break;
                case 3:
                    vKey = 78;
                    break;
                default:
                    vKey = 105;
                    break;
            }
            vChars[i] = (char) (vChars[i] ^ vKey);
        }
        return new String(vChars);
    }
}
