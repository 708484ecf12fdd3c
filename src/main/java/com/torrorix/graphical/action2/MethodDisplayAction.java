/*
 * Provides the display action for a method node and the static logic that builds its label. For
 * loaders other than ObjectLoader, describeMethod uses the method's short name, optionally
 * followed by the linked object's name. For an ObjectLoader whose main object is a table, it
 * chooses between a bundle text and the default result. That choice depends on the method's
 * internal Java name and the table's show-without-security flag. actionPerformed delegates to
 * SecuredMethodAction and then notifies completion listeners.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Action MethodDisplay
 */
public class MethodDisplayAction extends SecuredMethodAction
{
	/**
	 * Constructeur par défaut
	 */
	public MethodDisplayAction(SnpMethod methodNodeAsTarget, Component argCaller, DwgSecurityManager argSecManager, ActionTarget targetComponent, BaseTreeNode loader) throws EditFrameException
	{
		// Delegates with argSecure set to false.
		this(methodNodeAsTarget, argCaller, argSecManager, targetComponent, loader, false);
	} // CTOR

	/**
	 * Constructeur
	 */
	public MethodDisplayAction(SnpMethod methodNodeAsTarget, Component argCaller, DwgSecurityManager argSecManager, ActionTarget targetComponent, BaseTreeNode loader, boolean argSecure) throws EditFrameException
	{
		super(methodNodeAsTarget, argCaller, argSecManager, targetComponent, loader, argSecure);
	} // CTOR

	/**
	 * Retourne le libellé à afficher pour la méthode
	 */
	public static String describeMethod(SnpMethod methodNodeAsTarget,boolean showTableName,BaseTreeNode loader,DwgSecurityManager argSecManager)
	{
		// Default result, returned when the table branch selects no bundle text and whenever an
		// exception is caught.
		String r = "";
		try
		{
			// Without an ObjectLoader the object cannot be loaded, so the label comes straight
			// from the method node.
			if (!(loader instanceof ObjectLoader))
			{
				// With showTableName true the label is the short name, a space, then the object
				// name of the linked method object's instance; that instance must be an SnpObject,
				// or the cast throws and the catch returns r.
				return (showTableName) ? new StringBuffer(String.valueOf(methodNodeAsTarget.getShortName())).append(" ").append(((SnpObject) methodNodeAsTarget.getLinkMethodObject().getInstance()).getObjName()).toString() : methodNodeAsTarget.getShortName(); 
			}
			// Logs only at verbose level 4 or above.
			if (SnpsObject.VerboseLevel >= 4)
			{
		  	SnpsObject.log(decode(""));
			}                  
			// Loading goes through the security manager, so this step can throw and fall back to
			// r.
			DwgObject objNode = ((ObjectLoader) loader).loadObject(argSecManager).getMainObject();
			if (objNode instanceof SnpTable)
			{
				// table
				if (methodNodeAsTarget.getIntJavaName().equals(decode("")))
				{
					// For the matching method name, a blank flag yields r and any other value
					// yields the bundle text; the else branch inverts this choice.
					if (((SnpTable) objNode).getIndShowWithoutSecurity().equals(""))
					{
						return r;
					}
					return bundle.getString(decode(""));
				}
				else
				{
					if (((SnpTable) objNode).getIndShowWithoutSecurity().equals(""))
					{
						return bundle.getString(decode(""));
					}
					return r;
				}
			}                  
			// Non-table objects get the same name-based label as the non-ObjectLoader path.
			return (showTableName) ? new StringBuffer(String.valueOf(methodNodeAsTarget.getShortName())).append(" ").append(((SnpObject) methodNodeAsTarget.getLinkMethodObject().getInstance()).getObjName()).toString() : methodNodeAsTarget.getShortName(); 
		}
		catch (Exception e)
		{
			// Errors are printed and never rethrown, so callers always receive a string.
			e.printStackTrace();
			return r;
		}
	} // METHOD

	/**
	 * Action de l'affichage d'une méthode
	*/
	public void actionPerformed(ActionEvent event)
	{
 		// Completion listeners are notified only if the superclass action returns without
 		// throwing.
 		super.actionPerformed(event);    
 		notifyCompletionListeners();
	} // METHOD ACTION
	
	  /**
	   * Resolved once during class initialisation; a missing bundle makes getBundle throw there,
	   * so the class fails to initialise.
	   */
	  private static java.util.ResourceBundle
	  bundle = java.util.ResourceBundle.getBundle(decode(""));  
  
  
  /**
   * Same position-based XOR as the other actions, with its own five keys; index 1 uses 43 and
   * index 6 wraps back to 43.
   */
  private static String decode(String enc) {
	  char[] chars = enc.toCharArray();
	  for (int i = 0, length = chars.length; i < length; i++)
		  chars[i] ^= ((i%5)==0) ? (99) :
			((i%5)==1) ? 43 :
		    ((i%5)==2) ? 80 :
			((i%5)==3) ? 74 :
				10;
	  return new String(chars);
	}
} // CLASS
