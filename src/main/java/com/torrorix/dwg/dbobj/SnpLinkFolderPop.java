/*
 * Links a folder to the pop rows stored under it. The constructor enables cascading for delete and
 * export. It then sets the parent and child class names from classes that are loaded on first use
 * and cached in static fields. The two getInstanceLstAction variants query
 * GeneratedSnpPop.getObjectLst with the folder identifier from LinkSource as the only NUMERIC bind
 * value, and run only when that identifier is not null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkFolderPop
	extends
		DwgToChildLink {

	
	/** Cached parent and child classes */
	static Class parentClassRef;
	static Class childClassRef;
	
	/**
	 * Base where clause for the pop query; it is decoded on each use.
	 */
	private static final String WHERE_CLAUSE_GET_ALL_POP = "";
		    
				
	
	  /**
	   * Constructor
	   *
	   */
	public SnpLinkFolderPop(DwgObject objSrc) {
		super(objSrc);
		this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);
		  // The parent class comes from the static cache when present; otherwise it is loaded here
		  // and stored for every later instance.
		  Class cl = parentClassRef;
		    if (cl == null) {
		      try {
		        cl = Class.forName(this.decodeString(""));
		      }
		      catch (ClassNotFoundException ex) {
		        // A failed class lookup becomes an Error, so no checked exception leaves the
		        // constructor, and the cache stays empty for a retry.
		        throw new NoClassDefFoundError(ex.getMessage());
		      }
		      parentClassRef = cl;
		    }
		    this.setParentClass(cl.getName());
		    // The child class follows the same load-once pattern in its own static field.
		    cl = childClassRef;
		    if (cl == null) {
		      try {
		        cl = Class.forName(this.decodeString(""));
		      }
		      catch (ClassNotFoundException ex) {
		        throw new NoClassDefFoundError(ex.getMessage());
		      }
		      childClassRef = cl;
		    }
		    this.setChildClass(cl.getName());
	}

  /**
   * Retreive folder's Children vector
   *
   * @throws  SecurityAccessException
   * @throws  Exception
   */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
    	
	    // Retreive folder's Children vector 
        if(!((SnpFolder)LinkSource).getIFolder().isIsNull()){		
		    // A null folder identifier skips the query and leaves InstanceLst as it was.
		    this.InstanceLst = GeneratedSnpPop.getObjectLst(
		    		new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getIFolder(), Types.NUMERIC) },
		    		LinkSource.getRepositoryConnection(),
		    		LinkSource.getSecurityConnection(),
		    		LinkSource.getSecurityToken(),
		    		this.decodeString(SnpLinkFolderPop.WHERE_CLAUSE_GET_ALL_POP)
		    	);	
       }
  }

  /**
   * Retreive filtered folder's Children vector
   *
   * @param strAdd
   * @param descriptor
   *
   * @throws  Exception
   * @throws  SecurityAccessException
   */
  protected void getInstanceLstAction(
    String						strAdd, 
    SnpsOrderByDescriptor		descriptor
  ) throws Exception, SecurityAccessException {

    // Retreive folder's Children vector
    if(!((SnpFolder)LinkSource).getIFolder().isIsNull()){
	    // strAdd and descriptor reach the query only through the inherited getWhereClause, which
	    // receives the decoded base clause.
	    this.InstanceLst = GeneratedSnpPop.getObjectLst(
	    		new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getIFolder(), Types.NUMERIC) },
	    		LinkSource.getRepositoryConnection(),
	    		LinkSource.getSecurityConnection(),
	    		LinkSource.getSecurityToken(),
	    		this.getWhereClause(this.decodeString(SnpLinkFolderPop.WHERE_CLAUSE_GET_ALL_POP), strAdd, descriptor)
	    	);
    }
  }

  /**
   * XOR-decodes a string with a five-value repeating key.
   *
   * @param  src encoded string
   *
   * @return  decoded string
   */
  private static String decodeString(String src) {
    // Position i is XORed with the key for i % 5, so position 9 takes the fifth key. The output
    // has the input's length.
    StringBuffer _s = new StringBuffer(src);
    int _i = 0;
    int _len = _s.length();
    char _c;
    int _key;
    while (_i < _len) {
      _c = _s.charAt(_i);
      switch (_i % 5) {
        case 0:  _key = 0x2b; break;
        case 1:  _key = 0x1b; break;
        case 2:  _key = 0x12; break;
        case 3:  _key = 0x29; break;
        case 4:  _key = 0x08; break;
        default: _key = 0; break;
      }
      _s.setCharAt(_i, (char) (_c ^ _key));
      _i++;
    }
    return _s.toString();
  }

}
