package com.torrorix.dwg.node;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpEntity;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpField;
import com.torrorix.dwg.dbobj.SnpLinkModelCond;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.NotReadablePropertyException;

/**
 * The Class DwgObjectNode 
 * represents a DwgObject as a node of a tree,
 * includes NamedValue Instances representing the
 * properties of the DwgObject,
 * keeps the filtered, expanded and selected state
 * and, for filtered nodes, the instance name and identifiers
 * to be returned instead of the object's own.
 */
@SuppressWarnings({ "PMD", "unchecked" })
public class DwgObjectNode {
    
	
    /** The key of the default group. */
    public static String defaultKey = decode("");  

	
	/** The key of the root entities. */
	public static String rootKey = decode("");

	private static HashSet loadedClassNames = new HashSet();
	
	// names of the classes whose child links are not followed when collecting children
	static {
		loadedClassNames.add(loadClass(decode("")).getName());
		loadedClassNames.add(loadClass(decode("")).getName());
	      loadedClassNames.add(loadClass(decode("")).getName());       
	      loadedClassNames.add(loadClass(decode("")).getName());            
	      loadedClassNames.add(loadClass(decode("")).getName()); 
	      loadedClassNames.add(loadClass(decode("")).getName());         
	      loadedClassNames.add(loadClass(decode("")).getName());            
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName());  
	      loadedClassNames.add(loadClass(decode("")).getName()); 
	      loadedClassNames.add(loadClass(decode("")).getName()); 
	      loadedClassNames.add(loadClass(decode("")).getName());
	      loadedClassNames.add(loadClass(decode("")).getName());
	      loadedClassNames.add(loadClass(decode("")).getName());
	      loadedClassNames.add(loadClass(decode("")).getName());
	      loadedClassNames.add(loadClass(decode("")).getName());
	}
	/** The dwg object. */
	private DwgObject dwgObject;
	
	/** The named values representing the object's properties. */
	private List entries = new ArrayList();
		   
	
	/** The filtered option. */
	private boolean filtered = false;
	
	
	/** The expanded option. */
	private boolean expanded = false;
	
	
	/** The name of the group. */
	private String groupName;
	
	/** The texts used to resolve text ids. */
	private List fields;
	
	
	/** The connection to the repository. */
	private DwgConnectConnection connection;
	
	
	/** The security manager. */
	private DwgSecurityManager securityManager;
    
    /** The children. */
    private List children;
    
    
    /** The node is selected. */
    private Boolean selected = null;
    
    
    /** The instance name to be displayed. */
    private String instanceName = null;
    
    
    /** The identifiers representing the node's identifiable source object. */
    private SnpsParam[] identifiers = null;
	

	/**
	 * Instantiates a new DwgObjectNode.
	 *
	 * @param dwgObject the DwgObject
	 * @param groupName the name of the group 
	 * @param fields the texts used to resolve text ids
	 * @param connection the connection to the repository
	 * @param securityManager the security manager
	 */
	public DwgObjectNode(
        DwgObject dwgObject, 
        String groupName, 
        List fields,
        DwgConnectConnection connection, 
        DwgSecurityManager securityManager
    ) {
        super();
        this.dwgObject = dwgObject;
        this.groupName = groupName;
        this.fields = fields;
        this.connection = connection;
        this.securityManager = securityManager;
		
		buildEntries();
	}


	/**
	 * Builds the DwgObject's representation.
	 */
	private void buildEntries() {
		try {
			DwgBeanWrapper bw = new DwgBeanWrapper(dwgObject);
			Class currentClass = dwgObject.getClass().getSuperclass();
			SnpEntity entity = SnpEntity.getEntityByType(dwgObject.getClass(), connection, securityManager);
			List fields = null;
	
			try {
				fields = entity.getLinkEntityField().getInstanceLst();
			}
			catch (Exception exception) {
				throw new SnpsRuntimeException(exception);
			}
	
			Field[] fieldLst = currentClass.getDeclaredFields();
			String[] names = new String[fieldLst.length];
			
			
			for (int i = 0; i < fieldLst.length; i++) {

				try {
					int index;
					// name			
					Field field = fieldLst[i];
					Object value = null;
					String name = field.getName();
					
					Class type = field.getType();

					if (type.equals(loadClass(decode("")))) {
						// resolve type-translation
						if (this.fields != null) {
							if (dwgObject instanceof Identifiable) {
								value = lookupTextValue(this.fields, (DbInt) bw.getPropertySafe(name));
							} else if (dwgObject instanceof Labeled) {
								value = lookupTxtValue(this.fields, (DbInt) bw.getPropertySafe(name));
							}
						}
						else {
							if (dwgObject instanceof Identifiable) {
								value = bw.getPropertyValue(name);
							} else if (dwgObject instanceof Labeled) {
								value = bw.getPropertyValue(name);
							}
						}
					}
					else {
						try { 
							value = bw.getPropertyValue(name);
						} catch (NotReadablePropertyException e) {
							System.out.println();
							continue;
						}
					}
					
					names[i] = name;
			        String heading = "";
			        String longHeading = "";
			        // look for the entity field of the same name and take its long heading
					for (index = 0; !name.equals(heading) && index < fields.size(); index++) {
						heading = ((SnpField) fields.get(index)).getName();
						longHeading = ((SnpField) fields.get(index)).getLongHeading();
					}
                    
                    if (index < fields.size() && !SnpsStringTools.replaceNVL(longHeading).equals("")){
                        name = longHeading;
                    }
                    NamedValue namedValue = new NamedValue(name, value, groupName);
                    entries.add(namedValue);
                                    
				}
				catch (Exception ignore){
 
                    System.out.println();
             }
			}
		}
		catch (Exception exception) {
            throw new SnpsRuntimeException(
                SnpResObject.getString(decode("")), 
                exception);
		}
	}
    
    
    /**
     * Checks for equality.
     * 
     * @param object the object to be checked
     * 
     * @return true if this and the object a equal
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof DwgObjectNode) {
            if (((DwgObjectNode) object).getDwgObject().equals(getDwgObject()))
                return true;
        }
        return false;
    }
    
    
    /**
     * Returns the objects hash code.
     * 
     * @return the object's hash code
     */
    @Override
    public int hashCode() {
        return dwgObject.hashCode();
    }
    
	/**
	 * Gets the dwg object.
	 * @return the DwgObject
	 */
	public DwgObject getDwgObject() {
		return dwgObject;
	}
   /**
     * Sets the dwg object.
     *
     * @param dwgObject the new DwgObject
     */
    public void setDwgObject(DwgObject dwgObject) {
        this.dwgObject = dwgObject;
    }    

	/**
	 * Returns the node's children, 
	 * 
	 * @return the list of children
	 */
	public List getChildren() {
		
		if (children != null) {
			return children;
		}
		try {
		    List childObjects = new ArrayList();
			for (int i = 0; i < dwgObject.getLinkLst().length; i++) {

				if (dwgObject.getLinkLst()[i] instanceof DwgToChildLink && 

				    !getLoadedClassNames().contains(((DwgToChildLink)dwgObject.getLinkLst()[i]).getChildClass()) &&				    
				    ((DwgToChildLink)dwgObject.getLinkLst()[i]).isOnExportCascade() && 

				    !(dwgObject.getLinkLst()[i] instanceof SnpLinkModelCond) 
				    ) { 
					childObjects.addAll(dwgObject.getLinkLst()[i].getInstanceLst());
				}
			}		
			children = new ArrayList();
			
			for (Iterator iter = childObjects.iterator(); iter.hasNext();) {
				DwgObject element = (DwgObject) iter.next();
				children.add(new DwgObjectNode(element, getGroupName(),  fields, connection, securityManager));
			}			
		}
		catch (Exception exception) {
            throw new SnpsRuntimeException(
                SnpResObject.getString(decode("")), 
                exception);
		}
		return children;
	}
	/**
	 * Gets the entries.
	 *
	 * @return the entries
	 */
	public List getEntries() {
		return entries;
	}
	/**
	 * Checks if is filtered.
	 *
	 * @return true, if is filtered
	 */
	public boolean isFiltered() {
		return filtered;
	}
	/**
	 * Sets the filtered option.
	 * @param filtered The filtered to set
	 */
	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			NamedValue entry = (NamedValue) iter.next();
			entry.setReadOnly(filtered);
		}
	}
	/**
	 * Gets the group name.
	 *
	 * @return the group name
	 */
	public String getGroupName() {
		return groupName;
	}
    /**
     * Checks if is expaned.
     *
     * @return true, if is expaned
     */
    public boolean isExpanded() {
        return expanded;
    }
    /**
     * Sets the expanded option
     * @param expanded The expanded to set
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            NamedValue entry = (NamedValue) iter.next();
            entry.setRequired(expanded);
        }
    }
    
    
	/**
	 * Lookups a text value.
	 *
	 * @param expTxtTexts the a list containing SnpExpTxt
	 * @param iTxt the ID
	 *
	 * @return the resulting text
	 *
	 * @throws SecurityAccessException a security violation occured
	 * @throws Exception the implementation exception
	 */
	private String lookupTextValue(List expTxtTexts, DbInt iTxt) throws SecurityAccessException, Exception {
		if (iTxt == null || iTxt.isIsNull()) {
			return null;
		}
		
		boolean done = false;
		ExpTxtBuffer buffer = new ExpTxtBuffer(expTxtTexts.size());
		// collect every text part with the given ID
		for (
			Iterator iter = expTxtTexts.iterator(); 
			iter.hasNext();) {
			SnpExpTxt element = (SnpExpTxt) iter.next();
			if (element.getITxt().equals(iTxt)) {
				buffer.add(element);
				done = true;
			}
		}
		
		if (!done) {
            SnpsPrintfFormat f = new SnpsPrintfFormat(SnpResObject.getString(decode("")));
			throw new RuntimeException(f.a(iTxt));
		}
		
		return buffer.getText();
	}
	
    private String lookupTxtValue(List txtTexts, DbInt iTxt) throws SecurityAccessException, Exception {
        if (iTxt == null || iTxt.isIsNull()) {
            return null;
        }
        
        boolean done = false;
        TxtBuffer buffer = new TxtBuffer(txtTexts.size());
        // collect every text part with the given ID
        for (
            Iterator iter = txtTexts.iterator(); 
            iter.hasNext();) {
            Object element = iter.next();
            if (element instanceof SnpTxt) {
                if (((SnpTxt)element).getITxt().equals(iTxt)) {
                    buffer.add((SnpTxt) element);
                    done = true;
                }
            }
        }
        
        if (!done) {
            SnpsPrintfFormat f = new SnpsPrintfFormat(SnpResObject.getString(decode("")));
            throw new RuntimeException(f.a(iTxt));
        }
        
        return buffer.getText();
    }	
    
    /**
     * Checks if this node is selected.
     *
     * @return true, if is selected
     */
    public boolean isSelected() {
        return selected.booleanValue();
    }
    
    /**
     * Gets the instance name.
     *
     * @return the instance name
     */
    public String getInstanceName(){
        try {
            if (!filtered || filtered && groupName.equals(rootKey)) {
	            return dwgObject.getObjectInstanceName();
            }
        } catch (SecurityAccessException e) {
            throw new SnpsRuntimeException(e);
        }
        return instanceName;
    }
    
    /**
     * Sets the instance name.
     *
     * @param instanceName the new instance name
     */
    public void setInstanceName(String instanceName){
        this.instanceName = instanceName;
    }

    /**
     * Sets the identifiers
     *
     * @param identifiers the identifiers
     */
    public void setIdentifiers(SnpsParam[] identifiers) {
        this.identifiers = identifiers;
    }

    /**
     * Gets the identifiers.
     *
     * @return the identifiers
     */
    public SnpsParam[] getIdentifiers() {
        if (!filtered || filtered && groupName.equals(rootKey)) {
            return dwgObject.getObjectIdentfiers();
        }
        return identifiers;
    }

	public List collectEntries(String action) {
		List entries = new ArrayList();
		
		if (action.equals(decode(""))) {
			entries.addAll(getEntries());
			return entries;
		}
		if (action.equals(decode(""))) {
			for (Iterator iter = getEntries().iterator(); iter.hasNext();) {
				NamedValue entry = (NamedValue) iter.next();
				if (entry.isChanged()) {
					entries.add(entry);
				}
			}
		}
		return entries;
	}

	/**
	 * @return Returns the loadedClassNames.
	 */
	public static HashSet getLoadedClassNames() {
		return loadedClassNames;
	}

    public void initSelected(boolean b) {
        if (selected == null) {
            selected = new Boolean(b);
        }
    }

    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
