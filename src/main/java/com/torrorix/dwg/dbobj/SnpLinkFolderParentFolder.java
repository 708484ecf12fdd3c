/*
 * Links a folder to its parent folder. It reads the parent folder identifier from LinkSource, cast
 * to SnpFolder, and loads the matching folder rows into InstanceLst through
 * GeneratedSnpFolder.getObjectLst, binding the identifier as one NUMERIC parameter. The second
 * variant also applies a caller's extra filter and ordering. The constructor only passes the
 * source object to DwgToParentLink, with no cascade or class settings.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkFolderParentFolder
	extends
		DwgToParentLink {

	/**
	 * Every use decodes this before handing it on as the query's where clause.
	 */
	private static final String WHERE_CLAUSE = "";
		    
				
	
	  /**
	   * Constructor
	   *
	   */
	public SnpLinkFolderParentFolder(DwgObject objSrc) {
		super(objSrc);
	}
    /**
     * Retreive folder's parent folder
     *
     * @throws  Exception
     * @throws  SecurityAccessException
     */
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
	    // Retreive folder's parent folder
        if(!((SnpFolder)LinkSource).getParIFolder().isIsNull()){
	    	// A folder with a null parent identifier gets no query, so InstanceLst is left
	    	// unchanged.
	    	this.InstanceLst = GeneratedSnpFolder.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getParIFolder(), Types.NUMERIC) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				this.decodeString(SnpLinkFolderParentFolder.WHERE_CLAUSE)
	        );
        }
    }

    /**
     * Retreive filtered folder's parent folder
     *
     * @param strAdd
	 * @param descriptor
     * @throws Exception
     * @throws SecurityAccessException
     */
    protected void getInstanceLstAction(String strAdd, SnpsOrderByDescriptor descriptor) throws Exception, SecurityAccessException {
    	
		// Retreive folder's parent folder
        if(!((SnpFolder)LinkSource).getParIFolder().isIsNull()){
	        // The decoded base clause is combined with strAdd and descriptor by the inherited
	        // getWhereClause before the lookup.
	        this.InstanceLst = GeneratedSnpFolder.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getParIFolder(), Types.NUMERIC) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				this.getWhereClause(this.decodeString(SnpLinkFolderParentFolder.WHERE_CLAUSE), strAdd, descriptor)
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
    // The key index cycles 0 to 4 with the character position, so position 5 reuses the first key.
    // XOR makes the method its own inverse.
    StringBuffer _s = new StringBuffer(src);
    int _i = 0;
    int _len = _s.length();
    char _c;
    int _key;
    while (_i < _len) {
      _c = _s.charAt(_i);
      switch (_i % 5) {
        case 0:  _key = 0x2e; break;
        case 1:  _key = 0x63; break;
        case 2:  _key = 0x3f; break;
        case 3:  _key = 0x40; break;
        case 4:  _key = 0x4d; break;
        default: _key = 0; break;
      }
      _s.setCharAt(_i, (char) (_c ^ _key));
      _i++;
    }
    return _s.toString();
  }

}
