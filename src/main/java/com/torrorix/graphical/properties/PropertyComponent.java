package com.torrorix.graphical.properties;

import java.util.ResourceBundle;

public interface PropertyComponent {

	public ActionHandler getActionHandler();
    public Object getValue3();

	/**
	 * @return the name of the model property that this component gets and sets
	 */
	public String getPropertyName();
	/**
	 * @return the name of the property value class
	 */
	public String getClassName();
	/**
	 * @return the owner of this component
	 */
	public PropertyModel getOwner();
	/**
	 * Returns the isModified.
	 * @return boolean
	 */
	public boolean isModified();
	/**
	 * Methods to be implemented to get a full property component.
	 */
	public void addActionListener2();
	/**
	 * Sets the isModified.
	 * @param isModified The isModified to set
	 */
	public void setModified(boolean isModified);
	/**
	 * Sets the propertyName.
	 * @param propertyName The propertyName to set
	 */
	public void setPropertyName(String propertyName);
	/**
	 * Sets the className.
	 * @param className The className to set
	 */
	public void setClassName(String className);
	/**
	 * @param actionHandler
	 */
	public void setActionHandler(ActionHandler actionHandler);

	public void removeActionListener2();

    /**
     * @param model
     */
    public void setPropertyModel(PropertyModel model);

    static ResourceBundle bundle   = ResourceBundle.getBundle("com/torrorix/res/prop");
    String errorMessage = bundle.getString("MSG_ERR_COULD_NOT_CHANGE_PROPERTY");

}
