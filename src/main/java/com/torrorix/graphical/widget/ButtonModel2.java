package com.torrorix.graphical.widget;

import com.torrorix.graphical.event.StateListener;

import javax.swing.Icon;

/**
* Model for button widget.
*/
public interface ButtonModel2
{

	public void addStateListener(StateListener l);

	public String getTooltip();

	/**
	 * Accesseur du texte d'un bouton.
	 * @return Texte du bouton.
	 */
	public String getText();

	/**
	 * Accesseur de l'image du bouton à l'enfoncement.
	 * @return Image.
	 */
	public Icon getPressedIcon();

	/**
	 * Accesseur de l'image du bouton.
	 * @return Image.
	 */
	public Icon getIcon();


	public void removeStateListener(StateListener l);


	public void setTooltip(String tooltip);


	/**
	 * Affectation d'un texte à un bouton.
	 * @param aText Texte.
	 */
	public void setText(String aText);


	/**
	 * Affectation d'une image à un bouton enfoncé.
	 * @param anIcon Icone.
	 */
	public void setPressedIcon(javax.swing.Icon anIcon);


	/**
	 * Affectation d'une image à un bouton.
	 * @param anIcon Icone.
	 */
	public void setIcon(javax.swing.Icon anIcon);
        

}
