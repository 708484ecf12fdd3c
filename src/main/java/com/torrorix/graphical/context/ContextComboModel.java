/*
 * Backs a combo box with the contexts fetched through the frame's security connection and shows
 * each one by its name. The constructor loads the list and a name-to-context map once.
 * setSelectedItem looks the chosen name up in that map, makes the match the security manager's
 * current context, and copies its name into the user parameter held on the owning toolbar.
 */
package com.torrorix.graphical.context;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataListener;

class ContextComboModel extends DefaultComboBoxModel 
{
  /**
   * Contexts in fetch order; getSize and getElementAt read it directly, so index i is the i-th
   * fetched context.
   */
  private Vector              contexts;

  private DwgSecurityManager  securityManager;
  private DwgConnectConnection          conex;
  /**
   * Maps each name to its context; a later context with the same name replaces an earlier one.
   */
  private Map                 contextsByName;
  /**
   * Holds the SnpContext itself, or null; getSelectedItem turns it into a name or a resource
   * message.
   */
  private Object              selectedContext;
  
  final ContextToolbar owner;

  public ContextComboModel (ContextToolbar 		owner,
                            SnpsSplitFrame  frame)
  {
    this.owner = owner;
  	
    contexts        =  new Vector ();
    selectedContext = null;
    contextsByName  = new HashMap ();

    securityManager = frame.getSecurityConnection().getSecurityToken();
    conex           = frame.getSecurityConnection();
    try
    {
      // Le User Param
      ContextToolbar.setContextParam(owner, 
      		                         SnpsUserParamList.getInstance().getUserParam (decode ("")) );

      // If the fetch or any later step throws, the catch below swallows it and the model keeps
      // whatever was filled so far, which at worst is an empty list.
      contexts        = SnpContext.getObjectLst (null, conex, conex, securityManager, decode ("") );
      int i = 0;
      // when the flag is set, the first element is taken before the bound check
      if (BaseToolbar.showText)
      {
        SnpContext firstContext = (SnpContext) contexts.elementAt (i);
        contextsByName.put (firstContext.getContextName(), firstContext);
        i++;
      }
      for ( ; i < contexts.size (); i++)
      {
        SnpContext aContext = (SnpContext) contexts.elementAt (i);
        contextsByName.put (aContext.getContextName(), aContext);
      }
    }
    catch (Exception e)
    {
      //Nothing to do
    }
  }

  public Object getSelectedItem()
  {
    try
    {
      return selectedContext != null ? ((SnpContext) selectedContext).getContextName () : SnpResEditFrame.getMessage (decode(""));
    }
    catch (SecurityAccessException e) 
    {
      return SnpResEditFrame.getMessage (decode(""));
    }
  }

  public void setSelectedItem (Object anObject)
  {  
    Object previous = selectedContext;
    // Reselecting the current context returns early, so the security manager and the parameter are
    // not written again; a name that is not in the map yields null and clears the selection.
    if (previous != null && previous.equals (contextsByName.get (anObject))) return;
    
    selectedContext =  contextsByName.get (anObject);
    ((DefaultDwgSecurityManager)securityManager).setCurrentContext((SnpContext) selectedContext);
    
    // sans erreur si le userParam n'existe pas
    try {
      // When the selection is null, reading its name throws here and the catch drops it, leaving
      // the parameter unchanged.
      if (ContextToolbar.getContextParam(owner) != null)
        ContextToolbar.getContextParam(owner).setValue (((SnpContext) selectedContext).getContextName()); 
    }
    catch (Exception e)
    {}
  }  

  public int getSize()
  {
     return contexts.size();
  }

  public Object getElementAt(int index)
  {
    try
    {
      // A context whose name cannot be read is shown as null.
      return ((SnpContext) contexts.get (index)).getContextName();
    }
    catch (SecurityAccessException e) 
    {
      return null;
    }
  }

  /**
   * Listeners are dropped, so no change events reach the combo box; views see new data only when
   * they read it again.
   */
  public void addListDataListener(ListDataListener listener)
  {
    // Nothing to do
  }

  public void removeListDataListener(ListDataListener listener)
  {
    // Nothing to do
  }

  public Object getSelectedContext()
  {
    return selectedContext;
  }

  private static String decode(String input)
  {
    // define and initialize local variables
    char[]    ca  = input.toCharArray();
    int       cal = ca.length;  // just a shortcut
    
    // Iterate through array and XOR each character with the appropriate key value
    for (int i = 0; i < cal; i++)
    {
      switch(i%5)
      {
        case 0 : 
          ca[i]^=(char)51;
          break;
        case 1 : 
          ca[i]^=(char)65;
          break;
        case 2 : 
          ca[i]^=(char)45;
          break;
        case 3 : 
          ca[i]^=(char)79;
          break;
        default : 
          ca[i]^=(char)41;
          break;
      }
    }
    
    // Return the modified, now String value by recreating it using the contents
    // of the temporary character array "ca", and return it.
    return new String(ca);
  }
  
}
