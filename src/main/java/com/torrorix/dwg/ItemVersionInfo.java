package com.torrorix.dwg;

import com.torrorix.sql.DbInt;

public class ItemVersionInfo {
	
	// Classe de l'item
	private Class itemClass; 
	
	// ID de l'item
	private DbInt itemIInstance; 
	
	private DbInt itemIObjects;
	
	private DbInt parentIInstance;
	
	private DbInt parentIIObject;
	
	private String itemObjName;
	// Version courante de l'item
	private String itemCurrentVersion;
	
	// Version requise pour l'item
	private String neededVersion;

	// Indicateur de conversion
	private Boolean acceptChange;
	
	public ItemVersionInfo ( final DbInt iiObjects, final DbInt iiInstance  ) {
		this.itemIObjects = iiObjects;
		this.itemIInstance = iiInstance;
	}
	
	public ItemVersionInfo ( final Class aItemClass, final DbInt iiObjects, final DbInt iiInstance  ) {
		this.itemClass = aItemClass;
		this.itemIObjects = iiObjects;
		this.itemIInstance = iiInstance;
	}

	public ItemVersionInfo(final Class aItemClass,final DbInt aItemIObjects,final DbInt aItemIInstance,
			final String itemCurrentVersion,final String neededVersion) {
		this(aItemClass, aItemIObjects, aItemIInstance, itemCurrentVersion, neededVersion, true);	
	}

	public ItemVersionInfo(final Class aItemClass,final DbInt aItemIObjects,final DbInt aItemIInstance,
			final String itemCurrentVersion, final String aNeededVersion, final boolean aAcceptChange) {
	   	this.itemClass = aItemClass;
   		this.itemIInstance = aItemIInstance;
		this.itemCurrentVersion = itemCurrentVersion;
		this.neededVersion = aNeededVersion;
		this.itemIObjects = aItemIObjects;
		this.acceptChange = new Boolean(aAcceptChange);
	}
	public ItemVersionInfo(final Class aItemClass,final DbInt aItemIObjects,final DbInt aItemIInstance,
			final String itemCurrentVersion, final String aNeededVersion, final String aItemObjName) {
	   	this.itemClass = aItemClass;
   		this.itemIInstance = aItemIInstance;
		this.itemCurrentVersion = itemCurrentVersion;
		this.neededVersion = aNeededVersion;
		this.itemIObjects = aItemIObjects;
		this.itemObjName = aItemObjName;
		this.acceptChange = new Boolean(false);
	}

	/**
	 * Returns the itemClass.
	 * @return Class
	 */
	public Class getItemClass() {
		return itemClass;
	}

	/**
	 * Sets the itemClass.
	 * @param aItemClass The itemClass to set
	 */
	public void setItemClass(final Class aItemClass) {
		this.itemClass = aItemClass;
	}

	/**
	 * Returns the itemCurrentVersion.
	 * @return String
	 */
	public String getItemCurrentVersion() {
		return itemCurrentVersion;
	}

	/**
	 * Sets the itemCurrentVersion.
	 * @param aItemCurrentVersion The itemCurrentVersion to set
	 */
	public void setItemCurrentVersion(final String aItemCurrentVersion) {
		this.itemCurrentVersion = aItemCurrentVersion;
	}

	/**
	 * Returns the itemIInstance.
	 * @return DbInt
	 */
	public DbInt getItemIInstance() {
		return itemIInstance;
	}

	/**
	 * Sets the itemIInstance.
	 * @param aIiObject The itemIInstance to set
	 */
	public void setItemIInstance(final DbInt aIiObject) {
		this.itemIInstance = aIiObject;
	}

	/**
	 * Returns the neededVersion.
	 * @return String
	 */
	public String getNeededVersion() {
		return neededVersion;
	}

	/**
	 * Sets the neededVersion.
	 * @param aNeededVersion The neededVersion to set
	 */
	public void setNeededVersion(final String aNeededVersion) {
		this.neededVersion = aNeededVersion;
	}

	/**
	 * Returns the acceptChange.
	 * @return Boolean
	 */
	public Boolean isAcceptChange() {
		return acceptChange;
	}

	/**
	 * Sets the acceptChange.
	 * @param performConversion The acceptChange to set
	 */
	public void setAcceptChange(final Boolean performConversion) {
		this.acceptChange = performConversion;
	}

	/**
	 * Returns the itemIObjects.
	 * @return DbInt
	 */
	public DbInt getItemIObjects() {
		return itemIObjects;
	}

	/**
	 * Sets the itemIObjects.
	 * @param aIiObjects The itemIObjects to set
	 */
	public void setItemIObjects( DbInt aIiObjects) {
		this.itemIObjects = aIiObjects;
	}

	/**
	 * Returns the acceptChange.
	 * @return Boolean
	 */
	public Boolean getAcceptChange() {
		return acceptChange;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object compared) {
		try {
			if(	this.itemIInstance.equals(((ItemVersionInfo)compared).getItemIInstance()) &&
					this.itemIObjects.equals(((ItemVersionInfo)compared).getItemIObjects())){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Returns the parentIInstance.
	 * @return DbInt
	 */
	public DbInt getParentIInstance() {
		return parentIInstance;
	}

	/**
	 * Sets the parentIInstance.
	 * @param aParentIInstance The parentIInstance to set
	 */
	public void setParentIInstance(final DbInt aParentIInstance) {
		this.parentIInstance = aParentIInstance;
	}

	/**
	 * Returns the parentIIObject.
	 * @return DbInt
	 */
	public DbInt getParentIIObject() {
		return parentIIObject;
	}

	/**
	 * Sets the parentIIObject.
	 * @param aParentIIObject The parentIIObject to set
	 */
	public void setParentIIObject(final DbInt aParentIIObject) {
		this.parentIIObject = aParentIIObject;
	}

	/**
	 * Returns the itemObjName.
	 * @return String
	 */
	public String getItemObjName() {
		return itemObjName;
	}

	/**
	 * Sets the itemObjName.
	 * @param aItemObjName The itemObjName to set
	 */
	public void setItemObjName( final String aItemObjName) {
		this.itemObjName = aItemObjName;
	}

}
