package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.desktop.SelectableBox;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

/**
 * Un bouton encapsulant une image.
 */
public class ImageButton extends SelectableBox
{
	/*
	 * Image du masque.
	 */
	private Image maskImage = null;
                
	/*
	 * Image par dessus le masque.
	 */
	private Image overlayImage = null;
                
	/**
	 * Construit un bouton contenant une image par appel du constructeur
	 * d'un panel selectionnable. Initialise les images du bouton et le style.
	 * @param anOwner Owner.
	 * @param aBounds Limites de la forme.
	 * @param aMaskImage Image faisant office de marque.
	 * @param anOverlayImage Image par dessus le masque.
	 * @param aHost Diagramme.
	 * @param aStyle Style.
	 * @see com.torrorix.graphical.desktop.SelectableBox
	 */
	public ImageButton(DiagramView anOwner, Rectangle aBounds,
									Image aMaskImage, Image anOverlayImage,Diagram aHost,Context2 aStyle)	 
	{
		super(anOwner, aBounds,aHost,aStyle);
		setBorder(null);
		setOpaque(false);

		maskImage = aMaskImage;
		overlayImage = anOverlayImage;

		if (maskImage != null) {
			super.setSize(maskImage.getWidth(this), maskImage.getHeight(this));
		} else if (overlayImage != null) {
			super.setSize(overlayImage.getWidth(this), overlayImage.getHeight(this));
		}
	}			

	/**
	 * Construit un bouton contenant une image par appel du constructeur
	 * d'un panel selectionnable. Initialise les images du bouton.
	 * @param anOwner Owner.
	 * @param aBounds Limites de la forme.
	 * @param aMaskImage Image faisant office de marque.
	 * @param anOverlayImage Image par dessus le masque.
	 * @param aStyle Style.
	 * @see com.torrorix.graphical.desktop.SelectableBox
	 */
	public ImageButton(DiagramView anOwner, Rectangle aBounds, Image aMaskImage,
			Image anOverlayImage, Context2 aStyle) {
		this(anOwner, aBounds, aMaskImage, anOverlayImage, null, aStyle);
	}

	/**
	 * Spécialisation de la méthode contains. Vérifie que le point passé
	 * en paramètre se trouve sur l'une des images Forme.
	 * @param x Point x.
	 * @param y Point y.
	 */
	public boolean contains(int x, int y)
	{
		if (super.contains(x, y)) {
			if (maskImage == null) {
				return super.contains(x, y);
			} else {
				int pixelData[] = new int[1];
				PixelGrabber grabber = new PixelGrabber(maskImage, x, y, 1, 1, pixelData, 0, 1);
				try {
					grabber.grabPixels();
				} catch (InterruptedException ex) {
					return true;
				}
				//
				// Image scanning aborted.
				//
				if ((grabber.getStatus() & ImageObserver.ABORT) != 0) {
					return true;
			}
				int alpha = grabber.getColorModel().getAlpha(pixelData[0]);
				return alpha > 0;
			}
		} else {
			return false;
		}
	}
       
	/**
	 * Spécialisation de la méthode contains. Vérifie que l'endroit pointé
	 * se trouve dans les limites de la forme.
	 * @param location Coordonnées du point à vérifier.
	 */
	public boolean contains(Point location)
	{
		return contains(location.x, location.y);
	}
       
	/**
	 * Accesseur de l'image de la marque du bouton.
	 * @return maskImage Image de la marque.
	 */
	public Image getMaskImage() {
		return maskImage;
	}

	/**
	 * Accesseur de l'image dessinée par dessus le masque.
	 * @return overlayImage Image superposée.
	 */
	public Image getOverlayImage() {
		return overlayImage;
	}		

	/**
	 * Methode graphique appelée à chaque fois que le composant a besoin d'être redessiné.
	 * Redessinne le panel, puis dessine l'image du masque si le bouton est
	 * sélectionné et l'image superposée.
	 * @param graphics Objet de type graphics.
	 */
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);

		// draw masked content image
		if (selected) {
			if (maskImage == null) {
				return;
			} else {
				graphics.drawImage(maskImage, 0, 0, this);
			}
		}

		// draw overlay image
		if (overlayImage != null) {
			graphics.drawImage(overlayImage, 0, 0, this);
		}
	}
                
	/**
	 * Affectation de l'image de la marque du bouton.
	 * @param anImage Image de la marque d'un bouton.
	 */
	protected void setMaskImage(Image anImage) {
		this.maskImage = anImage;
	}
		
	/**
	 * Affectation de l'image superposée d'un bouton.
	 * @param anImage Image.
	 */
	protected void setOverlayImage(Image anImage) {
			this.overlayImage = anImage;
	}
}
