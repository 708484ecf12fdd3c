/*
 * Applies a property component's edited value to its model when the component fires an action.
 * actionPerformed reads the component's value class name and converts the raw value to a Boolean
 * for boolean-typed properties, passing any other value through. It resolves the property's Class
 * by reflection, then calls setProperty on the owning PropertyModel and lets the panel apply its
 * constraints. A component with no class name only triggers a change notification, and any
 * exception is shown in an error dialog.
 */
package com.torrorix.graphical.properties;

import com.torrorix.graphical.frame.ErrorDialogs;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class ActionHandler implements ActionListener {

	 private static ResourceBundle bundle =
		  ResourceBundle.getBundle(decodeString (""));

     /**
     * The panel the action happen in
     */
	protected DwgPropertyPanel panel = null;

	public ActionHandler() {
		super();
	}

	public ActionHandler(DwgPropertyPanel  thePanel) {
		super();
	    panel = thePanel;
	}

   public void actionPerformed(ActionEvent ae) {

       PropertyComponent source =
           asPropertyComponent(ae);
       // A component that is not yet bound to a model has nothing to update, so the event is
       // ignored.
       if (source.getOwner() == null)
		 {
           return;
        }
       try {
           Object newValue = null;
           if (source.getClassName()!=null
                   && source.getClassName().length()>0) {
                		// The reference Class is looked up only on first use and cached in a
                		// static field that all handlers share.
                		Class propC = propertyComponentClass;
						if (propC == null) {
							try {
								propC = Class.forName(decodeString(""));
							} catch (ClassNotFoundException cnfe) {
								throw new NoClassDefFoundError(cnfe.getMessage());
							}
							propertyComponentClass = propC;
						}

                if (source.getClassName().equals(propC.getName())
                        || source.getClassName().equals(boolean.class.getName())) {
                    // Boolean-typed values arrive as strings and are converted here, so the setter
                    // receives a Boolean.
                    newValue = new Boolean((String)source.getValue3());
                } else {
                    newValue = source.getValue3();
                 }
                Class pClass = source.getClassName().equals(decodeString(""))
                              ? boolean.class :
                                Class.forName(source.getClassName());
                source.getOwner().setProperty(source.getPropertyName(),
                                              newValue,
                                              pClass);

                // A handler built with the no-argument constructor has no panel, so constraint
                // application is skipped.
                if (panel != null) {
                    panel.applyConstraints(source);

				   }
             } else {
                // No value class: the owner is only notified of the change.
                source.getOwner().getOwner().notifyPropertyChanged(source.getPropertyName());
            }
         } catch (Exception e) {
           // Reflection and setter failures all end up here, and the dialog is placed on the
           // component that fired the event.
           ErrorDialogs.showError (
							e,
                           (Component)source,
                           errorTitle);

       }

    }

    protected PropertyComponent asPropertyComponent(ActionEvent  ae) {
       return (PropertyComponent)ae.getSource();
    }

	/**
	 * Each character is XORed with a key picked by its index modulo 5, so the output has the same
	 * length as the input.
	 */
	private static String decodeString(String psString) {
		char[] cLit = psString.toCharArray();
		for (int iLit = 0; iLit < cLit.length; iLit++) {
			switch (iLit % 5) {
					case 0:
			cLit[iLit] = (char)(cLit[iLit] ^ 87);
			break;
					case 1:
			cLit[iLit] = (char)(cLit[iLit] ^ 91);
			break;
					case 2:
			cLit[iLit] = (char)(cLit[iLit] ^ 92);
			break;
					case 3:
			cLit[iLit] = (char)(cLit[iLit] ^ 41);
			break;
					default:
			cLit[iLit] = (char)(cLit[iLit] ^ 13);
			break;
			}
		}
		return new String(cLit);
	}

	public static String errorTitle = bundle.getString(decodeString (""));

	    // Class fields
        static Class propertyComponentClass;

		static  Class actionHandlerClass;

}
