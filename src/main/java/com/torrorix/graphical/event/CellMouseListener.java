package com.torrorix.graphical.event;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
* This is an extended MouseListener with the additional mouse move methods
* of the MouseMotionListener interface.
*/
public interface CellMouseListener extends MouseMotionListener, MouseListener
{
    /**
     * Détection des clics de la souris sur un graphe.
     * @param anEvent Evénement.
     */
    public void mouseClicked(MouseEvent anEvent);

    /**
     * Détection de la souris en déplacement sur un graphe.
     * @param anEvent Evénement.
     */
    public void mouseDragged(MouseEvent anEvent);

    /**
     * Détection de l'entrée de la souris sur un graphe.
     * @param anEvent Evénement.
     */
    public void mouseEntered(MouseEvent anEvent);

    /**
     * Détection de la sortie de la souris sur un graphe.
     * @param anEvent Evénement.
     */
    public void mouseExited(MouseEvent anEvent);

    /**
     * Détection du déplacement de la souris sur un graphe.
     * @param anEvent Evénement.
     */
    public void mouseMoved(MouseEvent anEvent);

    /**
     * Détection de l'appuie sur le bouton de la souris sur un graphe.
     * @param anEvent Evénement.
     */
    public void mousePressed(MouseEvent anEvent);

    /**
     * Détection du relachement du bouton de la souris sur un graphe.
     * @param anEvent Evénement.
     */
    public void mouseReleased(MouseEvent anEvent);
}
