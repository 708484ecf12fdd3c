/*
 * Links a folder to the project it belongs to. It takes the project identifier from LinkSource,
 * cast to SnpFolder, and, when that identifier is set, loads the matching rows with
 * GeneratedSnpProject.getObjectLst into InstanceLst, binding the identifier as a single NUMERIC
 * parameter. The second variant routes the base clause through getWhereClause with a caller's
 * filter and ordering. The constructor only forwards to DwgToParentLink.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkFolderProject
	extends
		DwgToParentLink {

	/**
	 * Decoded before each use as the project query's where clause.
	 */
	private static final String WHERE_CLAUSE_GET_PROJECT = "";
		    
	
	  /**
	   * Constructor
	   *
	   */
	public SnpLinkFolderProject(DwgObject objSrc) {
		super(objSrc);
	}

  /**
   * Retreive folder's project
   *
   * @throws  SecurityAccessException
   * @throws  Exception
   */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
	    // Retreive folder's project
        if(!((SnpFolder)LinkSource).getIProject().isIsNull()){		
	        // The project identifier, not the folder identifier, is the bind value, and a null
	        // project identifier means no query and an unchanged InstanceLst.
	        this.InstanceLst = GeneratedSnpProject.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getIProject(), Types.NUMERIC) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				this.decodeString(SnpLinkFolderProject.WHERE_CLAUSE_GET_PROJECT)
	        );
		}
    }

    /**
     * Retreive filtered folder's project
     *
     * @param strAdd
     * @param descriptor
     * @throws Exception
     * @throws SecurityAccessException
     */
    protected void getInstanceLstAction(String strAdd, SnpsOrderByDescriptor descriptor) throws Exception, SecurityAccessException {
    	
		// Retreive folder's project
        if(!((SnpFolder)LinkSource).getIProject().isIsNull()){		
	        // The filtered form differs only in passing the decoded clause, strAdd and descriptor
	        // to the inherited getWhereClause.
	        this.InstanceLst = GeneratedSnpProject.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getIProject(), Types.NUMERIC) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				this.getWhereClause(this.decodeString(SnpLinkFolderProject.WHERE_CLAUSE_GET_PROJECT), strAdd, descriptor)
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
    // Each character is XORed with one of five keys picked by its position modulo 5, so position 3
    // uses the fourth key. Running it twice restores the string.
    StringBuffer _s = new StringBuffer(src);
    int _i = 0;
    int _len = _s.length();
    char _c;
    int _key;
    while (_i < _len) {
      _c = _s.charAt(_i);
      switch (_i % 5) {
        case 0:  _key = 0x20; break;
        case 1:  _key = 0x2c; break;
        case 2:  _key = 0x3d; break;
        case 3:  _key = 0x2c; break;
        case 4:  _key = 0x71; break;
        default: _key = 0; break;
      }
      _s.setCharAt(_i, (char) (_c ^ _key));
      _i++;
    }
    return _s.toString();
  }

}
