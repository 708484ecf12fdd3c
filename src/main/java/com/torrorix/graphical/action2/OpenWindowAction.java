/*
 * Opens the version manager as an internal frame on the split frame's desktop, between a source
 * and a target repository connection. The constructor stores the connections, security manager,
 * item list and component group. It also keeps the parent component as splitFrame when that parent
 * is a SnpsSplitFrame. actionPerformed builds a VersionManagerFrame from this stored state, sizes
 * it, adds it to the desktop and selects it. getIcon overlays a fixed image on the icon of the
 * component group's first listener.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.dialog.VersionManagerFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Permet d'ouvrir la fenêtre des versions
 */
public class OpenWindowAction
	extends SecuredMethodAction
	implements com.torrorix.graphical.action2.IconProvider
{	
	/**
	 * Constructeur d'un gestionnaire d'action
	 */
	public OpenWindowAction(
					SnpMethod methodNodeAsTarget,
					DwgSecurityManager argSecManager,
					ActionTarget targetComponent,
					BaseTreeNode loader,
					ComponentNode childComponent,
					DwgConnectConnection source,
					DwgConnectConnection rep,
					Component parentComponent,Vector items)
		throws EditFrameException
	{
		// Uses the superclass constructor that takes no secure flag.
		super(methodNodeAsTarget, parentComponent, argSecManager, targetComponent, loader);
		// The vector is stored by reference here, not copied.
		this.items = items;
		componentGroup = childComponent;
		sourceConnection = source;
		targetConnection = rep;
		securityManager = argSecManager;
		
		// Only a SnpsSplitFrame parent is assigned to splitFrame, and actionPerformed relies on
		// that field for the desktop.
		if(parentComponent instanceof SnpsSplitFrame)
			splitFrame = (SnpsSplitFrame)parentComponent;
		
		// The action text is read from resources once, at construction.
		actionText = SnpResEditFrame.getResourceString(decode(""));
	}

	public OpenWindowAction(
			SnpMethod methodNodeAsTarget,
			DwgSecurityManager argSecManager,
			ActionTarget targetComponent,
			BaseTreeNode loader,
			ComponentNode childComponent,
			DwgConnectConnection source,
			DwgConnectConnection rep,
			Component parentComponent) 
			throws EditFrameException{
		// Convenience form that starts with a fresh, empty item vector.
		this(methodNodeAsTarget, argSecManager, targetComponent, loader, childComponent, source, rep, parentComponent, new Vector());
	}

	private ComponentNode componentGroup;

	private DwgConnectConnection sourceConnection = null;

	private DwgConnectConnection targetConnection = null;

	private DwgSecurityManager securityManager = null;

	/**
	 * This initializer is always replaced by the constructor argument, which the shorter
	 * constructor supplies as a new Vector.
	 */
	private Vector items = new Vector();

	/**
	 * Ouvre la fenêtre des versions
	 * @param event 
	 */
	public void actionPerformed(ActionEvent event)
	{
			VersionManagerFrame dwgVersionManager = new VersionManagerFrame(splitFrame, sourceConnection, targetConnection, securityManager, items);
			// Size and minimum size are both 581 by 481, so the window can be enlarged but not
			// shrunk below its opening size.
			dwgVersionManager.setSize(581, 481);
			dwgVersionManager.setMinimumSize(new Dimension(581, 481));
			// The frame is added to the desktop before it is shown and selected; a vetoed
			// selection is only printed and the window stays open.
			splitFrame.getDesktop().add(dwgVersionManager);
			dwgVersionManager.setVisible(true);
			try
			{
				dwgVersionManager.setSelected(true);
			}catch(PropertyVetoException pve){
				pve.printStackTrace();
			}

	}

	/* (non-Javadoc)
	 * @see com.torrorix.graphical.action2.IconProvider#getIcon()
	 */
	public Icon getIcon()
	{
		// Expects listener 0 of the component group to be a StatusIcon whose loadIcon returns an
		// ImageIcon; any other type raises a ClassCastException to the caller.
		StatusIcon icon = (StatusIcon)componentGroup.getListener(0);
		// The overlay image is loaded as a classpath resource relative to this class, and null is
		// passed as the first argument to IconOverlay.overlay.
		return IconOverlay.overlay(null, (ImageIcon)icon.loadIcon(), new ImageIcon(getClass().getResource(decode(""))));
	}
	
	  private static java.util.ResourceBundle
		  bundle = java.util.ResourceBundle.getBundle(decode(""));  
  
	 
	  protected static final String placeholder;
	  static {
		  placeholder= ""; 
	  }
	  
	  /**
	   * Both bundles are resolved during class initialisation, before any instance exists.
	   */
	  private static java.util.ResourceBundle fallbackBundle = java.util.ResourceBundle.getBundle(decode(""));  
	  
	  
	  
	  /**
	   * Position-based XOR with a five-key cycle: index 3 uses key 47, and index 5 wraps back to
	   * key 18.
	   */
	  private static String decode(String enc) {
		  char[] chars = enc.toCharArray();
		  for (int i = 0, length = chars.length; i < length; i++)
			  chars[i] ^= ((i%5)==0) ? 18 :
				((i%5)==1) ? 49 :
			    ((i%5)==2) ? 85 :
				((i%5)==3) ? 47 :
					81;
		  return new String(chars);
		}
} // CLASS
