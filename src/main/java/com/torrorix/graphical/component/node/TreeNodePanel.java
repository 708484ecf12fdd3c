/*
 * Swing panel that renders one tree object node as a row: a leading panel of icons, the node's key
 * as text, then a trailing panel of icons. The constructor fills the panels from the node's
 * entries. When a user parameter is true, it also adds the marked and selected state labels, a
 * tooltip icon and a lock indicator read from the repository. Tooltip and hit-test calls first
 * resize and lay out the panel, then map the mouse point into the text label or a sub-panel.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.graphical.component.icon.StatusIconSource;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.state.IconNotFoundException;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.graphical.statetree.EntryLabel;
import com.torrorix.graphical.statetree.ObjectStateItem;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

public class TreeNodePanel
	extends JPanel
{
	// statics...
	// lazily resolved classes
	static Class resourceClass, nodeClass;
	// fields...
	private JPanel leadingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private JPanel trailingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private JLabel textLabel = new JLabel();
	/**
	 * Set to a TreeObjectNode by the public constructor. The protected constructor leaves it null.
	 */
	private TreeNode node = null;
	private List children = null;
	private SortedSet topItems = null;
	private SortedSet bottomItems = null;
	/**
	 * Holds the label added by addTooltipIcon; lockOwnerIcon holds the one added by
	 * addLockIndicator.
	 */
	private JLabel lockIcon = null;
	private JLabel lockOwnerIcon = null;

	// constructor(s)...
	protected TreeNodePanel()
	{
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// An opaque label paints its own background behind the key text.
		textLabel.setOpaque(true);
		// The order of these adds fixes the left-to-right layout: leading icons, text, then
		// trailing icons.
		add(leadingPanel);
		add(textLabel);
		add(trailingPanel);
	}

	public TreeNodePanel(TreeObjectNode objectNode)
		throws Exception
	{
		this();
		node = objectNode;
		// Selected entries go to the trailing panel and marked entries to the leading panel.
		topItems = objectNode.getSelectedEntries();
		bottomItems = objectNode.getMarkedEntries();
		// The list is copied, so later changes to the node's entry collection don't alter it,
		// though the entries themselves are shared.
		children = new ArrayList(objectNode.getEntries());
		textLabel.setText(objectNode.getKey());
		textLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		// Action icons are added before the state labels, so the selected entries inserted by
		// addTopItems land in front of the trailing action icons.
		addActionItems(children);
		// The user parameter is read each time a panel is built. When it is not true, only the
		// action icons and the text appear.
		if(SnpsStringTools.isTrue(SnpsUserParamList.getInstance().getUserParam(decode("")).getValue()))
		{
			addTopItems(topItems);
			addBottomItems(bottomItems);
			// the tooltip shows the node's text
			addTooltipIcon(objectNode.getText());
			// addLockIndicator tests its own user parameter before it queries anything.
			addLockIndicator();
		}
	}

	private void addTooltipIcon(String text)
	{
		if(text != null && !text.equals("")) {
			// The icon is added only for non-empty text, so a null or empty text leaves the
			// trailing panel unchanged.
			Icon icon = StateTreeFactory.loadIcon();
			lockIcon = new JLabel(icon);
			lockIcon.setPreferredSize(new Dimension(icon.getIconWidth(), icon
				.getIconHeight()));
			lockIcon.setOpaque(false);
			String lockedInfo = text;
			// Long text is cut to 250 characters and the decoded suffix is appended. For example,
			// a 300-character text keeps characters 0 to 249.
			if(lockedInfo.length() > 250)
				lockedInfo = lockedInfo.substring(0, 250) + decode("");
			lockIcon.setToolTipText(lockedInfo);
			trailingPanel.add(lockIcon);
		}
	}

	private void addLockIndicator()
		throws Exception
	{
		if(SnpsStringTools.isTrue(SnpsUserParamList.getInstance().getUserParam(decode("")).getValue()))
		{
			// Only a TreeObjectNode provides the cached object. For any other node, nothing is
			// added.
			if(node instanceof TreeObjectNode)
			{
				DwgBasicGBObject dro = ((TreeObjectNode)node).cachedObject;
				// Proceeds only when the class name is non-empty after replaceNVL and that class
				// is listed in lockClassesA. Class.forName throws if the name does not resolve.
				if(!SnpsStringTools.replaceNVL(dro.getDwgObjClassName()).equals("")
					&& SnpLockedObject.lockClassesA.contains(Class.forName(dro.getDwgObjClassName())))
				{
					// Looks up a public no-argument method of the object's class by name, invokes
					// it reflectively and casts the result to DbInt.
					DbInt dbInt = (DbInt)Class.forName(dro.getDwgObjClassName())
						.getMethod(decode(""), null).invoke(this, null);
					SnpsParam[] id = dro.getIdArray();
					// Only single-value identifiers are looked up, so objects with composite ids
					// get no lock indicator.
					if(id.length == 1)
					{
						SnpLockedObject so = null;
						try
						{
							// Looks up the lock record by the class's DbInt and the object's raw
							// id, using the object's own repository and security connections and
							// token.
							so = (SnpLockedObject)GeneratedSnpLockedObject.getObjectByIdent(new SnpsParam[] { new SnpsParam(dbInt,
								2, decode("")), new SnpsParam(id[0].getRawValue(),
								2, decode("")) }, dro.getRepositoryConnection(), dro
								.getSecurityConnection(), dro.getSecurityToken());
						}
						catch(SnpsInexistantObjectException e) {}
						// so is still null when no lock record exists, because the empty catch
						// above swallows that case, and nothing is then added.
						if(so != null)
						{
							Icon icon = null;
							// The icon resource differs depending on whether the lock belongs to
							// the current user or to someone else. Both are loaded through the
							// cached resourceClass.
							if(so.getUserName().equals(dro.getSecurityToken().getUserName())) {
								Class clazz = resourceClass;
								if(clazz == null) {
									try {
										clazz = resourceClass = Class.forName(decode(""));
									} catch(ClassNotFoundException cnfex) {
										throw new NoClassDefFoundError(cnfex.getMessage());
									}
								}
								icon = new ImageIcon(clazz.getResource(decode("")));
							} else {
								Class clazz = resourceClass;
								if(clazz == null) {
									try {
										clazz = resourceClass = Class.forName(decode(""));
									} catch(ClassNotFoundException cnfex) {
										throw new NoClassDefFoundError(cnfex.getMessage());
									}
								}
								icon = new ImageIcon(clazz.getResource(decode("")));
							}
							lockOwnerIcon = new JLabel(icon);
							lockOwnerIcon.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
							lockOwnerIcon.setOpaque(false);
							// Fetches the lock owner so their detail text can appear in the
							// tooltip.
							SnpUser user = (SnpUser)SnpUser.getUserByName(so.getUserName(), so
								.getRepositoryConnection(), so.getSecurityConnection(), so.getSecurityToken());
							String userOwner = user.getDetail();
							// The resource pattern receives three arguments: the lock owner's
							// name, that user's detail and the lock start time. The result is then
							// trimmed to 250 characters in the same way as the tooltip icon.
							String lockedInfo = new SnpsPrintfFormat(SnpResEditFrame.getString(decode("")))
								.sprintf(new Object[] { so.getUserName(), userOwner, so.getLockStartDate() });
							if(lockedInfo.length() > 250)
								lockedInfo = lockedInfo.substring(0, 250) + decode("");
							lockOwnerIcon.setToolTipText(lockedInfo);
							getTrailingPanel().add(lockOwnerIcon);
						}
					}
				}
			}
		}
	}

	/**
	 * Inserting at i keeps the set's sorted order at the front of the trailing panel. For example,
	 * with two action icons already present and three selected entries, the entries take positions
	 * 0 to 2 and the action icons move to 3 and 4.
	 */
	private void addTopItems(SortedSet topItems)
		throws IconNotFoundException
	{
		int i = 0;
		Iterator iterator = topItems.iterator();
		while(iterator.hasNext())
		{
			// adding a new component
			ObjectStateItem osi = (ObjectStateItem)iterator.next();
			trailingPanel.add(new EntryLabel(osi), i++);
		}
	}

	private void addBottomItems(SortedSet bottomItems)
		throws IconNotFoundException
	{
		Iterator iterator = bottomItems.iterator();
		while(iterator.hasNext())
		{
			// adding a new component
			ObjectStateItem osi = (ObjectStateItem)iterator.next();
			// Appended after any leading action icons, in the set's sorted order.
			leadingPanel.add(new EntryLabel(osi));
		}
	}

	private void addActionItems(List actionItems)
		throws Exception
	{
		// A ClassCastException, whether from an entry or from casting node, ends the whole loop,
		// so entries after a mismatched one are not processed.
		try
		{
			Iterator iterator = actionItems.iterator();
			while(iterator.hasNext())
			{
				StatusIconSource item = (StatusIconSource)iterator.next();
				// index 3 goes to the leading panel, 4 to the trailing panel
				if(item.getIndex() == 3)
				{
					// For index 3, the composed icon is shown and the resolved icon is also stored
					// on the node. An index other than 3 or 4 adds nothing.
					leadingPanel.add(new JLabel(item.composeIcon((BaseTreeNode)node)));
					((BaseTreeNode)node).setIcon(item.resolveIcon((BaseTreeNode)node));
				}
				if(item.getIndex() == 4)
				{
					trailingPanel.add(new JLabel(item.resolveIcon((BaseTreeNode)node)));
				}
			}
		}
		catch(ClassCastException cce)
		{
			// entries of another type are ignored
		}
	}

	/**
	 * Returns the tooltip of whatever is under the mouse, checking the text label first, then the
	 * trailing panel, then the leading panel. It returns null over empty space or over a component
	 * that is not a JComponent.
	 */
	public String getToolTipText(MouseEvent e)
	{
		refreshSize();
		Component comp = findComponentAt(e);
		if(comp instanceof JComponent)
			return((JComponent)comp).getToolTipText();
		return null;
	}

	/**
	 * Returns the EntryLabel under the mouse, searching the trailing panel before the leading one,
	 * or null when no label contains the point. Labels are found by the class cached in nodeClass.
	 */
	public EntryLabel findNodeAt(MouseEvent e)
	{
		refreshSize();
		EntryLabel n = null;
		Class clazz = nodeClass;
		if(clazz == null) {
			try {
				clazz = nodeClass = Class.forName(decode(""));
			} catch(ClassNotFoundException cnfex) {
				throw new NoClassDefFoundError(cnfex.getMessage());
			}
		}
		EntryLabel[] nn = (EntryLabel[])ComponentUtil.findDescendants(
			trailingPanel, clazz);
		clazz = nodeClass;
		if(clazz == null) {
			try {
				clazz = nodeClass = Class.forName(decode(""));
			} catch(ClassNotFoundException cnfex) {
				throw new NoClassDefFoundError(cnfex.getMessage());
			}
		}
		EntryLabel[] ln = (EntryLabel[])ComponentUtil.findDescendants(
			leadingPanel, clazz);
		if(nn != null)
		{
			Point nEventPoint = SwingUtilities.convertPoint(
				e.getComponent(), e.getPoint(), trailingPanel);
			// Each label's bounds are in its panel's coordinates, which is why the point is first
			// converted into the trailing panel.
			if(	SwingUtilities.getLocalBounds(trailingPanel).contains(nEventPoint))
			{
				for(int x = 0; x < nn.length; x++)
				{
					if(nn[x].getBounds().contains(nEventPoint))
					{
						n = nn[x];
						return n;
					}

				}
			}
		}
		if(ln != null)
		{
			Point lEventPoint = SwingUtilities.convertPoint(
				e.getComponent(), e.getPoint(), leadingPanel);
			if(leadingPanel.getBounds().contains(lEventPoint))
			{
				for(int x = 0; x < ln.length; x++)
				{
					if(ln[x].getBounds().contains(lEventPoint))
					{
						n = ln[x];
						return n;
					}

				}
			}
		}
		return null;
	}

	// private member(s)...
	private void refreshSize()
	{
		// Sizes the panel to its preferred size and validates it, so child bounds are laid out
		// before any point is tested against them.
		setSize(getPreferredSize());
		validateTree();
	}

	JPanel getTrailingPanel()
	{
		return trailingPanel;
	}

	JPanel getLeadingPanel()
	{
		return leadingPanel;
	}

	JLabel getTextLabel()
	{
		return textLabel;
	}

	/**
	 * The text label takes precedence over both panels. getComponentAt on a panel returns the
	 * panel itself when the point falls between its children.
	 */
	private Component findComponentAt(MouseEvent e)
	{
		Point eventPoint = SwingUtilities.convertPoint(
			e.getComponent(), e.getPoint(), textLabel);
		if(SwingUtilities.getLocalBounds(textLabel).contains(eventPoint))
			return textLabel;
		Component tc = null, lc = null;
		if((tc = findTrailingComponent(e)) != null)
			return tc;
		if((lc = findLeadingComponent(e)) != null)
			return lc;
		return null;
	}

	private Component findTrailingComponent(MouseEvent e)
	{
		Point eventPoint = SwingUtilities.convertPoint(
			e.getComponent(), e.getPoint(), trailingPanel);
		if(SwingUtilities.getLocalBounds(trailingPanel).contains(eventPoint))
			return trailingPanel.getComponentAt(eventPoint);
		return null;
	}

	private Component findLeadingComponent(MouseEvent e)
	{
		Point eventPoint = SwingUtilities.convertPoint(
			e.getComponent(), e.getPoint(), leadingPanel);
		if(SwingUtilities.getLocalBounds(leadingPanel).contains(eventPoint))
			return leadingPanel.getComponentAt(eventPoint);
		return null;
	}

	// static member(s)...
	// reverses the XOR masking applied to string literals
	private static String decode(String p_value)
	{
		char[] value = p_value.toCharArray();
		for(int i = 0, x = value.length; i < x; i++)
		{
			switch(i % 5)
			{
				case 0:
					value[i] ^= 114;
					break;
				case 1:
					value[i] ^= 108;
					break;
				case 2:
					value[i] ^= 99;
					break;
				case 3:
					value[i] ^= 10;
					break;
				default:
					value[i] ^= 48;
					break;
			}
		}
		return new String(value);
	}
}
