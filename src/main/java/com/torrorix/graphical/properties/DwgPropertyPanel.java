package com.torrorix.graphical.properties;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.panel.properties.pack.DwgCommandStepPropertyPanel;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.CellEditor;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class DwgPropertyPanel extends JPanel {

    /**
     * The object that this panel is storing browsing and edition properties onto.
     */
    protected PropertyModel withProperties = null;
    protected ActionHandler actionHandler = new ActionHandler(this);
    /** If {@link #setTheWithProperties(PropertyModel, boolean)} is in process */
    protected boolean initializing = false;

    /**
     * Indique si le panel est en lecture seule
     */
    private boolean readOnly = false;

	static Class propertyComponentClass;
	static Class tableClass;
	public static int guardFlag;

	private static String decodeString(String psString) {
		char[] cLit = psString.toCharArray();
		for (int iLit = 0; iLit < cLit.length; iLit++) {
			switch (iLit % 5) {
					case 0:
			cLit[iLit] = (char)(cLit[iLit] ^ 116);
			break;
					case 1:
			cLit[iLit] = (char)(cLit[iLit] ^ 83);
			break;
					case 2:
			cLit[iLit] = (char)(cLit[iLit] ^ 127);
			break;
					case 3:
			cLit[iLit] = (char)(cLit[iLit] ^ 121);
			break;
					default:
			cLit[iLit] = (char)(cLit[iLit] ^ 102);
			break;
			}
		}
		return new String(cLit);
	}

	public DwgPropertyPanel () {
        super();
        initComponents();
    }

    protected void applyConstraints(PropertyComponent changedProperty){
    }

    /**
     * @return The action handler shared by all components of this panel.
     */
    public ActionHandler getActionHandler() {
        return actionHandler;
    }

	public ObjectEditFrame getEditFrame(){
        ObjectEditFrame retour=null;
 		 for( Component c=getParent();
				c!=null;
				c =c.getParent()){

			  if (c instanceof ObjectEditFrame){
				   retour = (ObjectEditFrame)c;
				   break;
			 	}

		   }
		return retour;
	  }

    private static Collection collectInstances(Component            compo,
                                               Class                 comparedToClass) {
        Collection result = new HashSet();

        if (comparedToClass.isInstance(compo)) {
            result.add(compo);
        }
        if (compo instanceof Container) {
            for (int i=0;
                     i<((Container)compo).getComponentCount();
                     i++) {
                result.addAll(
                    DwgPropertyPanel.collectInstances(    //CALL the STATIC !
                        ((Container)compo).getComponents()[i],
                        comparedToClass));
            }
        }
        return result;
    }

    /**
     * @return The object that this panel is storing browsing and edition properties onto.
     */
    public PropertyModel getTheWithProperties() {
        return withProperties;
    }

    private void handleError(Throwable          exception) {
    }

	private void initComponents() {
		try {
			setName(decodeString (""));
			setLayout (null);
			setSize(671, 148);
		}
		catch (Throwable throwable) {
			handleError(throwable);
		}
	}

    /**
     * Invites the property component to initialize its list of possible values.
     * Called just before the properties are propagated to the components.
     */
    protected void initializePossibleValues() {
    }

    protected boolean isInitializing() {
        return initializing;
    }

    /**
     * Indique si le panel est en lecture seule
     *
     * @return True si le panel est en readOnly false sinon
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }

    public static void main(String[]   args) {
     try {
            JFrame frame = new JFrame();
            DwgPropertyPanel newProperties = new  DwgPropertyPanel();

            frame.setContentPane(newProperties);
            frame.setSize(newProperties.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.show();

            Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth()+insets.left + insets.right,
                             frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);

      } catch (Throwable exception) {
			System.err.println(decodeString(""));
			exception.printStackTrace(System.out);
        }
    }

    /**
     * Make all the property component actionlistener callable
     */
    public static void setActionListenerOnAll(Container            aCont) {
        for (int count = 0;
                 count<aCont.getComponentCount();
                 count++) {
            Component child = aCont.getComponent(count);

            if (child instanceof PropertyComponent) {
                ((PropertyComponent)child).addActionListener2();
            }
            if (child instanceof Container) {
                DwgPropertyPanel.setActionListenerOnAll((Container)child);
             }
          }
     }

    /**
     * @param isInit If {@link #setTheWithProperties(PropertyModel, boolean)} is in process
     */
    private void setInitializing(boolean isInit) {
        initializing = isInit;
    }

    /**
     * Applique le flag readOnly sur l'ensemble des composants.
     *
     * @param  comp      Le panel pour lequel on applique le mode lecture seule
     * @param  readOnly  <code>true</code> si le panel est en Read-only sinon <code>false</code>
     */
    protected void setReadOnlyOnAll(Container            comp,
                                    boolean                 readOnly) {
        for (int count = 0;
                 count<comp.getComponentCount();
                 count++) {
            Component child = comp.getComponent(count);

            if ((child instanceof PropertyComponent)
                    && (child instanceof Component)) {
                if (child instanceof JTextArea) {
                    ((JTextArea)child).setEditable(!readOnly);
					if (guardFlag != 0) {
                    	child.setEnabled(!readOnly);
					}
                } else {
                    child.setEnabled(!readOnly);
             }
            }

            if (child instanceof Container) {
                setReadOnlyOnAll((Container)child, readOnly);
             }
        }
    }

 // ========================== Partie PROPRIETES ==========================

    /**
     * @param readOnly Whether the panel is read-only
     */
    public void setTheWithProperties(PropertyModel            withProperties,
                                     boolean                 readOnly) {

        this.readOnly=readOnly;

        setInitializing(true);
        this.withProperties = withProperties;
        unsetActionListenerOnAll(this);
        if (!readOnly) {
            setReadOnlyOnAll(this, readOnly);
        }
        initializePossibleValues();
        setTheWithPropertiesOnAll(this);
        applyConstraints(null);
        if (readOnly) {
            setReadOnlyOnAll(this, readOnly);
        }
        setActionListenerOnAll(this);
        setInitializing(false);

        if (guardFlag != 0) {
            SnpsObject.guardCounter++;
        }
    }

    /**
     * Propagate new properties to all child propertycomponent.
     */
    protected void setTheWithPropertiesOnAll(Container            aCont) {
		for (int count = 0;
				 count<aCont.getComponentCount();
				 count++) {
			Component child = aCont.getComponent(count);

			if (child instanceof PropertyComponent) {
				((PropertyComponent)child).setPropertyModel(getTheWithProperties());
			}

			if (child instanceof Container) {
				setTheWithPropertiesOnAll((Container)child);
			}
		}
	 }

	/**
	 * Removes the action listeners of all the property components
	 */
	protected void unsetActionListenerOnAll(Container            aCont) {

		for (int count = 0;
				 count<aCont.getComponentCount();
				 count++) {
			Component child = aCont.getComponent(count);

			if (child instanceof PropertyComponent) {
				((PropertyComponent)child).removeActionListener2();
			}
			if (child instanceof Container) {
				unsetActionListenerOnAll((Container)child);
			}
		}
	}

    /**
     * Inviter tous les champs sous la touche "validate" à tester leurs informations
     * et à mettre à jour les modifications.
     *
     * @return Indique si des champs ont été mis à jour
     */
    public boolean validateModifiedFields() {
        Class propertycomponent = propertyComponentClass;

		if (propertycomponent==null)
		{
            try {
            	propertycomponent = Class.forName(decodeString (""));
             } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
             }
            propertyComponentClass = propertycomponent;
         }

        PropertyComponent[] propertycomps = (PropertyComponent[]) ComponentUtil.findDescendants(
        								  this,
                                          propertycomponent);

        JTable[] comps = null;

        // retrieving table instances
        Class tabclass = tableClass;

		if (tabclass==null)
		{
            try {
                tabclass  = Class.forName(decodeString(""));
             } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
             }

            tableClass = tabclass;
         }

		comps =(JTable[]) ComponentUtil.findDescendants(
                                         this,
                                         tabclass);

        boolean result = false;

        // let all tables synchronize with their model, if required
        if (comps!=null) {
            for (int i=0;
                     i<comps.length;
                     i++) {
                JTable nextTable = comps[i];
                CellEditor tableEditor = nextTable.getCellEditor();

                if (tableEditor != null) {
                    if (nextTable.isEditing()) {
                        result = true;
                        tableEditor.stopCellEditing();
                    }
                }
            }
        }

        if (propertycomps != null) {
            for (int i=0;
                     i<propertycomps.length;
                     i++) {
                PropertyComponent nextComponent = propertycomps[i];
                if (nextComponent.isModified()) {
                    nextComponent.getActionHandler().actionPerformed(
                        new ActionEvent(nextComponent,"".length(),""));
                    nextComponent.setModified(false);
                    result = true;
                }
            }
        }

        if (this instanceof DwgCommandStepPropertyPanel) {
            // Si je suis un DwgCommandStepPropertyPanel, je mets à jour la propriété.
            ((DwgCommandStepPropertyPanel)this).updateLinkedObjectProperty();
        }

        return result;
    }

  }
