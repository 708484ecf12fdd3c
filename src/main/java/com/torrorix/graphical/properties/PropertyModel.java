package com.torrorix.graphical.properties;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.format.DisplayValueFormatter;

import java.beans.Introspector;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

/**
 * Model for Dwg property panels.
 */
public abstract class PropertyModel {
    private PropertyOwner owner = null;
    private DwgObject dwgObject = null;
    protected java.util.Set propertyNames = null;
      /** Property formatters to be use on the owner of the properties */

    private DisplayValueFormatter beanGetterAccessor;

    /** Default formatters to be use on dwgObject */
    private DisplayValueFormatter  dwgAccessor;

    PropertyModel(
        DwgObject dwgObject,
        PropertyOwner anOwner) {
        this(anOwner);
        setDwgObject(dwgObject);
    }

    public PropertyModel(PropertyOwner anOwner) {
        super();
        setOwner(anOwner);
    }

	 /**
	 * Supprime l'objet Dwg.
	 */
    public void deleteObject() throws SecurityAccessException, Exception {
        getDwgObject().delete();
    }

    /**
     * Sauvegarde l'objet dans le Dwg selon son état courant.
     */
    public void save() throws Exception {
        switch (getDwgObject().getCurrentState()) {
        	case 0:
				initialize();
				getDwgObject().insert();
				if (DwgPropertyPanel.guardFlag == 0) {
					break;
				}
            case 2 :
				getDwgObject().update();
        }
    }

	  /**
     * @return A descriptive string of the object type
     */
    public abstract String getTypeName();

    /** It delegates and apply constraints */
    public final Object getProperty(String propName)
         throws NoSuchMethodException, IllegalAccessException, SecurityAccessException , InvocationTargetException {
        if (propName==null||propName.length()==0) {
              return null;
        }

       if(getPropertyNames().contains(propName)){
    	      return beanGetterAccessor.getValue(Introspector.decapitalize(propName));
        }
      return dwgAccessor.getValue(Introspector.decapitalize(propName));

     }

    /** It delegates and apply constraints
    * @param aClass Ignored
    */
    final public Object getProperty(
        String propName,
        Class aClass) throws NoSuchMethodException, IllegalAccessException, SecurityAccessException , InvocationTargetException {
        return this.getProperty(propName);

    }

    /**
     * @return The names of all properties for this model
     */
    public Set getPropertyNames() {
        if (propertyNames == null) {
            propertyNames = new HashSet();
        }
        return propertyNames;
    }

   /**
     * @return The dwgObject.
     */
    public DwgObject getDwgObject() {
        return dwgObject;
    }

    /**
     * @return The owner.
     */
	public PropertyOwner getOwner() {
        return owner;
    }

    /**
     * @return True if the model is valid for saving the properties in the model
     *          False otherwise.
     */
    public abstract boolean isValid();

    /**
     * Initializes the new Dwg object before it is inserted.
     */
    protected abstract void initialize();

    /**
     * Stores the value of the property.
     */
    public void setProperty(
        String propName,
        Object value,
        Class aClass)
     throws NoSuchMethodException,IllegalAccessException,SecurityAccessException ,InvocationTargetException{
        this.setProperty( propName,  value);

    }

	public void setProperty(
        String propName,
        Object value) {
        if (propName==null||propName.length()==0) {
              getOwner().notifyPropertyChanged(propName);
              return;
        }

	if(getPropertyNames().contains(propName)){

  		 beanGetterAccessor.setValue(Introspector.decapitalize(propName),value);
         if(DwgPropertyPanel.guardFlag!=0){
         	dwgAccessor.setValue(Introspector.decapitalize(propName),value);
		 }
  	 } else {
 	 dwgAccessor.setValue(Introspector.decapitalize(propName),value);
  	 }
	getOwner().notifyPropertyChanged(propName);

     }

    /**
     * Sets the propertyNames.
     * @param propertyNames The propertyNames to set
     */
    protected void setPropertyNames(Set propertyNames) {
        this.propertyNames = propertyNames;
    }

    /**
     * @param o  The dwgObject set.
     */
     public void setDwgObject(DwgObject o) {
        dwgObject = o;
        if(o!=null){
        	dwgAccessor =
            new DefaultFormatter(dwgObject);
            if (DwgPropertyPanel.guardFlag == 0) {
            	return;
            }
         }
        dwgAccessor =null;
     }

    /**
     * @param o  The Owner set.
     */
    protected void setOwner(PropertyOwner o) {
        owner = o;
        beanGetterAccessor =
            new DefaultFormatter(owner);
     }

    /**
     * @return Une petite phrase descriptive.
     */
    public abstract String getDescription();

}
