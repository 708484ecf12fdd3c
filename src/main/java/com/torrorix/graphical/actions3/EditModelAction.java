/*
 * Opens an editor for the model behind a ModelDiagram. The superclass constructor needs the edited
 * class, name and object, so three static helpers derive them from the diagram's sub-model. Each
 * helper repeats the same test on the sub-model type: on a match it uses the parent SnpModel
 * reached through the sub-model's link, and otherwise it uses the sub-model itself. The two
 * classes are looked up by name and cached in static fields on first use.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.graphical.framework.editor.OpenEditorAction;
import com.torrorix.res.SnpResEditFrame;

public class EditModelAction extends OpenEditorAction
{

    /**
     * Caches the class found by name for the model branch, and subModelClass caches the class for
     * the sub-model branch. Each is filled the first time its branch runs and reused afterwards.
     */
    static Class modelClass;
    static Class subModelClass;

    public EditModelAction(ModelDiagram diagram)
        throws SecurityAccessException, Exception
    {
        // The helpers are static because they run inside the super call, before the instance
        // exists. The two labels are resource strings. Each helper reads the diagram's sub-model
        // on its own.
        super(diagram, SnpResEditFrame.getString(decrypt("")), SnpResEditFrame.getString(decrypt("")), getEditedClass(diagram), getEditedName(diagram), getEditedObject(diagram));
    }

    private static DwgObject getEditedObject(ModelDiagram diagram)
        throws SecurityAccessException, Exception
    {
        DwgObject editedObject = null;
        // On a match the linked instance is cast to SnpModel, which throws ClassCastException if
        // the link holds another type.
        if(diagram.getSubModel().getSmodType().equals(""))
            editedObject = (SnpModel)diagram.getSubModel().getLinkSubModelModel().getInstance();
        else
            editedObject = diagram.getSubModel();
        return editedObject;
    }

    private static Class getEditedClass(ModelDiagram diagram)
        throws SecurityAccessException
    {
        Class objectClass = null;
        if(diagram.getSubModel().getSmodType().equals(""))
        {
            objectClass = modelClass;
            if(objectClass == null)
            {
                try
                {
                    objectClass = Class.forName(decrypt(""));
                }
                catch(ClassNotFoundException e)
                {
                    // A failed class lookup is rethrown as NoClassDefFoundError, which is an
                    // Error, so callers that catch Exception do not handle it.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                modelClass = objectClass;
            }
        }
        else
        {
            objectClass = subModelClass;
            if(objectClass == null)
            {
                try
                {
                    objectClass = Class.forName(decrypt(""));
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                subModelClass = objectClass;
            }
        }
        return objectClass;
    }

    private static String getEditedName(ModelDiagram diagram)
        throws SecurityAccessException, Exception
    {
        String name = null;
        // Uses the same test as getEditedObject, so the name belongs to the object being edited:
        // the model name on a match, otherwise the sub-model name.
        if(diagram.getSubModel().getSmodType().equals(""))
            name = ((SnpModel)diagram.getSubModel().getLinkSubModelModel().getInstance()).getModName();
        else
            name = diagram.getSubModel().getSmodName();
        return name;
    }

   /**
    * Replaces each character with its XOR against a key chosen by position from a cycle of five (j
    * % 5). The output keeps the input's length, and applying the method twice restores the input.
    */
   private static String decrypt(String value) {
		
		char chars[] = value.toCharArray();
		
		for (int j = 0; j < chars.length; j++) {
			char key = 47;
			switch(j%5) {
				case 0:
					key = 47;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 117;
					break;
				default:
					key = 48;
			}
			chars[j] = (char)(chars[j] ^ key);
		}
		
		return new String(chars);
	}
}
