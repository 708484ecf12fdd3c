package com.torrorix.graphical.cache2;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.node.DwgObjectNode;
import com.torrorix.dwg.node.NamedValue;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A DiffNode stores the comparison results for a data structure.
 */
public class DiffNode implements Comparable
{
	private DwgObjectNode sourceNode = null;
	private DwgObjectNode targetNode = null;
	private Boolean hasCascade = null;
	private ArrayList children;
    
    // Connections and security manager, passed on to every child DiffNode and to the empty
    // objects created for nodes that exist on one side only.
    DwgConnectConnection sourceConnection; 
    DwgConnectConnection targetConnection;
    DwgSecurityManager securityManager;	
	
	public DiffNode(DwgObjectNode source, DwgObjectNode target, DwgConnectConnection srcConnect, 
			DwgConnectConnection targetConnect, DwgSecurityManager secManager)
	{
		boolean disabled = VersionTree.disabled;
		this.sourceNode = source;
		this.targetNode = target;
        this.sourceConnection = srcConnect;
        this.targetConnection = targetConnect;
        this.securityManager = secManager;
        syncTrtTypes();
        if(disabled)
        {
            SnpsObject.pendingCount++;
        }
	}
	
    // Copies the treatment type between source and target so that both sides carry the same one.
    private void syncTrtTypes()
    {
        try
        {
            if(this.sourceNode.getDwgObject() instanceof SnpTrt && SnpsStringTools.replaceNVL(((SnpTrt)this.sourceNode.getDwgObject()).getTrtType()).equals("") )
            {
                ((SnpTrt)this.sourceNode.getDwgObject()).setTrtType(((SnpTrt)this.targetNode.getDwgObject()).getTrtType());
            }
            else
                if(this.targetNode.getDwgObject() instanceof SnpTrt)
                {
                    ((SnpTrt)this.targetNode.getDwgObject()).setTrtType(((SnpTrt)this.sourceNode.getDwgObject()).getTrtType());
                }
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
        
    }
    
	/**
	 * Return a list of all child DiffNodes. If needed, the list is built and sorted.
	 * Any failure while building it is wrapped in a SnpsRuntimeException.
	 */
	public List getChildren()
	{
		try
		{
		if(this.children == null)
		{
			this.children = new ArrayList();
			HashSet sourceNodes = new HashSet(this.sourceNode.getChildren());
			List targetNodes = new ArrayList(this.targetNode.getChildren());
			
			HashSet intersection = new HashSet(sourceNodes);
			intersection.retainAll(targetNodes);
			
			HashSet filterNodes = new HashSet(sourceNodes);
			filterNodes.removeAll(targetNodes);
			
			HashSet expandNodes = new HashSet(targetNodes);
			expandNodes.removeAll(sourceNodes);
			
			// Nodes in both versions.
			for(Iterator i = intersection.iterator() ; i.hasNext() ; )
			{
				DwgObjectNode currentNode = (DwgObjectNode) i.next();
				int nodeIndex = targetNodes.indexOf(currentNode);
				DwgObjectNode matchingNode = (DwgObjectNode) targetNodes.get(nodeIndex);
					
				DiffNode c = new DiffNode(currentNode, matchingNode, this.sourceConnection, this.targetConnection, this.securityManager);
				c.validateColumns();
				this.children.add(c);
				c.resolveCascade();
			}
			
			// Nodes present in the target only.
			for(Iterator i = expandNodes.iterator() ; i.hasNext() ; )
			{
				DwgObjectNode expNode = (DwgObjectNode) i.next();
			
				DwgObjectNode newNode = 
                    new DwgObjectNode(SnpObject.getEmptyObjectFromIObjects(expNode.getDwgObject().getThisIObjects(), this.sourceConnection, this.targetConnection, this.securityManager),
                        DwgObjectNode.defaultKey, new ArrayList(), this.targetConnection, this.securityManager);
				
				newNode.setFiltered(true);
				newNode.setInstanceName(expNode.getDwgObject().getObjectInstanceName());
				newNode.setIdentifiers(expNode.getDwgObject().getObjectIdentfiers());
				
				expNode.setFiltered(true);
				
				DiffNode c = new DiffNode(newNode, expNode, this.sourceConnection, this.targetConnection, this.securityManager);
				// no validateColumns here
				this.children.add(c);
				c.resolveCascade();
			}
			
			// Nodes present in the source only.
			for(Iterator i = filterNodes.iterator() ; i.hasNext() ; )
			{
				DwgObjectNode filterNode = (DwgObjectNode) i.next();
			
				filterNode.setExpanded(true);
				DwgObjectNode newNode = 
                    new DwgObjectNode(SnpObject.getEmptyObjectFromIObjects(filterNode.getDwgObject().getThisIObjects(), this.sourceConnection, this.targetConnection, this.securityManager),
                        DwgObjectNode.rootKey, new ArrayList(), this.targetConnection, this.securityManager);
				
				newNode.setFiltered(true);
				newNode.setInstanceName(filterNode.getDwgObject().getObjectInstanceName());
				newNode.setIdentifiers(filterNode.getDwgObject().getObjectIdentfiers());
				
				DiffNode c = new DiffNode(filterNode, newNode, this.sourceConnection, this.targetConnection, this.securityManager);
				// no validateColumns here
				this.children.add(c);
				c.resolveCascade();
			}

			Collections.sort(this.children);
		}		
		return this.children;		
	}catch(Exception e)
    {
        throw new SnpsRuntimeException(SnpResEditFrame.a(decryptString("")),e);
    }
	}
		
	/**
	 * a method that validates the match of this node's columns, flagging those that
	 * are not matching.
	 */
	protected void validateColumns()
	{
		for(int i = 0; i < this.sourceNode.getEntries().size(); i++)
		{
			NamedValue s = (NamedValue)this.sourceNode.getEntries().get(i);
			NamedValue t = (NamedValue)this.targetNode.getEntries().get(i);
			if(s.getName().equals(t.getName()) == false)
			{
				throw new SnpsRuntimeException(SnpResEditFrame.a(decryptString("")));
			}
			if(s.getValue() != null && s.getValue().equals(t.getValue()) == false
					|| t.getValue() != null && t.getValue().equals(s.getValue()) == false)
			{
				s.setChanged(true);
				t.setChanged(true);
			}
		}
	}
	
	/**
	 * Returns the source of this diff.
	 */
	public DwgObjectNode getSourceNode()
	{
		return this.sourceNode;
	}
	
	/**
	 * Returns the target of this diff.
	 */
	public DwgObjectNode getTargetNode()
	{
		return this.targetNode;
	}
	
	/**
	 * Returns true if this node or any node from the tree below it has any marks.
	 */
	public boolean resolveCascade()
	{
		if(this.hasCascade == null)
		{
			if(this.getSourceNode().isFiltered() || this.getSourceNode().isExpanded())
			{
				this.hasCascade = new Boolean(true);
			}
			if(this.hasCascade == null)
			{
				// a column flagged by validateColumns is a material change
				for(Iterator it = this.sourceNode.getEntries().iterator(); it.hasNext();)
				{
					NamedValue c = (NamedValue)it.next();
					if(c.isChanged())
					{
						this.hasCascade = new Boolean(true);
					}
				}
			}
			if(this.hasCascade == null)
			{
				for(Iterator it = this.getChildren().iterator(); it.hasNext(); )
				{
					DiffNode c = (DiffNode) it.next();
					if(c.resolveCascade())
					{
						this.hasCascade = new Boolean(true);
					}
				}
			}
			if(this.hasCascade == null)
			{
				this.hasCascade = new Boolean(false);
			}
			this.sourceNode.initSelected(this.hasCascade.booleanValue());
			this.targetNode.initSelected(this.hasCascade.booleanValue());
		} 
		return this.hasCascade.booleanValue();
	}
	
	/**
	 * Returns the number of nodes from this tree, starting with this node.
	 */
	public int countNodes()
	{
		int count = 1;
		for(Iterator i = this.getChildren().iterator() ; i.hasNext() ; )
		{
			DiffNode c = (DiffNode) i.next();
			count += c.countNodes();
		}
		return count;
	}
	
	/**
	 * Returns the number of columns from this tree, starting with this node.
	 */
	public int countColumns()
	{
		int count = getSourceNode().getEntries().size();
		for(Iterator i = this.getChildren().iterator() ; i.hasNext() ; )
		{
			DiffNode c = (DiffNode) i.next();
			count += c.countColumns();
		}		
		return count;
	}
	
	/**
	 * Returns the number of flagged columns of this node plus the column counts of its children.
	 */
	public int countChanges()
	{
		int count = 0;
        // Columns flagged as different by validateColumns.
        for(Iterator i = getSourceNode().getEntries().iterator();i.hasNext();)
        {
            NamedValue nm = (NamedValue)i.next();
            if(nm.isChanged())
            {
                count++;
            }
        }
        
		for(Iterator i = getChildren().iterator() ; i.hasNext() ; )
		{
			DiffNode c = (DiffNode) i.next();
			count += c.countColumns();
		}
        if(SnpsObject.pendingCount != 0)
        {
            VersionTree.disabled = !VersionTree.disabled;
        }
        return count;
	}
	
	/**
	 * Recursively count the selected nodes from this tree, starting from this entry.
	 */
	protected int countSelected()
	{
		int i = 0;
		if(this.sourceNode.isExpanded())
		{
			i++;
		}
		
		for(Iterator it = this.getChildren().iterator() ; it.hasNext(); )
		{
			DiffNode node = (DiffNode) it.next();
			i += node.countSelected();
		}
		return i;
	}
	
	/**
	 * Recursively count the marked nodes from this tree, starting from this entry.
	 */
	protected int countMarked()
	{
		int i = 0;
		if(this.sourceNode.isFiltered())
		{
			i++;
		}
		
		for(Iterator it = this.getChildren().iterator() ; it.hasNext(); )
		{
			DiffNode node = (DiffNode) it.next();
			i += node.countMarked();
		}
		return i;
	}
	
	public int compareTo(Object arg0)
	{
		if(((DiffNode) arg0).getSourceNode().getDwgObject().getClass().equals(this.getSourceNode().getDwgObject().getClass()))
		  return (int) ((DbInt) this.getSourceNode().getIdentifiers()[0].getRawValue()).getLongValue() - (int) ((DbInt) ((DiffNode) arg0).getSourceNode().getIdentifiers()[0].getRawValue()).getLongValue();
		else
		  return this.getSourceNode().getDwgObject().getClass().getName().compareTo(((DiffNode) arg0).getSourceNode().getDwgObject().getClass().getName());	
	}

	private static String decryptString(String ciphertext)
	{
		char[] retValue = ciphertext.toCharArray();
		int offset = 0;
		int blkSize = 5;
		int len = retValue.length;
		for (int i = 0; i < len; i ++)
		{
			switch (i % blkSize)
			{
				case 0:
					offset = 37;
				break;
				case 1:
					offset = 108;
				break;
				case 2:
					offset = 34;
				break;
				case 3:
					offset = 38;
				break;
				default:
					offset = 110;
				break;
			}
			retValue[i] = (char) (retValue[i] ^ offset);
		}
		return new String(retValue);
	}
}
