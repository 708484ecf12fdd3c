package com.torrorix.graphical.properties;

/** Owner of the properties edited through a {@link PropertyModel} */
public interface PropertyOwner {

	/** Invoqué lorsqu'une propriété de l'objet édité est modifié.
	 * Les composants dépendants de cet événement peuvent se mettre à jour.
	 *
	 * @param propName Le nom de la propriété modifiée
	 */
	public void notifyPropertyChanged(String propName);

    public PropertyModel getWithProperties();
 }
