/*
 * Links a folder to its child folders, both from the working repository and from the master
 * repository. The constructor enables delete and export cascading and uses one cached folder class
 * for both the parent and child names. The getInstanceLstAction variants query GeneratedSnpFolder
 * by folder identifier. One getMasterInstanceLstAction binds the folder identifier and version.
 * The other runs its own SQL, turns each result row into a folder through
 * SnpFolder.getObjectByIdentForMasterRepository, and stores the collected list in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

public class SnpLinkFolderSubFolder
	extends
		DwgToChildLink {

	
	/** Cached folder class, used as both parent and child class */
	static Class folderClassRef;
	
	/**
	 * Base where clause for the child-folder query, decoded on each use.
	 */
	private static final String WHERE_CLAUSE_GET_ALL_SUBFOLDER = "";
		    
				
	
	  /**
	   * Constructor
	   *
	   */
	public SnpLinkFolderSubFolder(DwgObject objSrc) {
		super(objSrc);
		this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);
		  // Parent and child are the same folder class, so one static field serves both names.
		  Class cl = folderClassRef;
		    if (cl == null) {
		      try {
		        cl = Class.forName(this.decodeString(""));
		      }
		      catch (ClassNotFoundException ex) {
		        // The checked lookup failure becomes an Error and leaves the field null for the
		        // next instance.
		        throw new NoClassDefFoundError(ex.getMessage());
		      }
		      folderClassRef = cl;
		    }
		    this.setParentClass(cl.getName());
		    // The field is already set by the block above unless that block threw, so this lookup
		    // normally reuses it.
		    cl = folderClassRef;
		    if (cl == null) {
		      try {
		        cl = Class.forName(this.decodeString(""));
		      }
		      catch (ClassNotFoundException ex) {
		        throw new NoClassDefFoundError(ex.getMessage());
		      }
		      folderClassRef = cl;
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
	        // With a null folder identifier no query runs, and InstanceLst keeps its earlier
	        // contents.
	        this.InstanceLst = GeneratedSnpFolder.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getIFolder(), Types.NUMERIC) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				this.decodeString(SnpLinkFolderSubFolder.WHERE_CLAUSE_GET_ALL_SUBFOLDER)
	        );
		}
    }

    /**
     * Retreive filtered folder's Children vector
     *
     * @param strAdd
	 * @param descriptor
     * @throws Exception
     * @throws SecurityAccessException
     */
    protected void getInstanceLstAction(String strAdd, SnpsOrderByDescriptor descriptor) throws Exception, SecurityAccessException {
    	
		// Retreive folder's Children vector
        if(!((SnpFolder)LinkSource).getIFolder().isIsNull()){		
	        // The inherited getWhereClause merges the decoded base clause with strAdd and
	        // descriptor before the lookup.
	        this.InstanceLst = GeneratedSnpFolder.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpFolder)LinkSource).getIFolder(), Types.NUMERIC) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				this.getWhereClause(this.decodeString(SnpLinkFolderSubFolder.WHERE_CLAUSE_GET_ALL_SUBFOLDER), strAdd, descriptor)
	        );
		}
	  }


	/**
	 * Retreive folder's Children vector from the master repository,
	 * filtered by folder and version.
	 * 
 	 * @throws SecurityAccessException
 	 * @throws Exception
	 */
    protected void getMasterInstanceLstAction() throws SecurityAccessException, Exception {

    	// The clause is decoded once and shared by the call below.
    	String whereClause = this.decodeString("");
    	// The test is on the project identifier, and nothing is fetched when it is null.
    	if(!((SnpFolder)LinkSource).getIProject().isIsNull()){
	        // Two NUMERIC parameters are bound in order, the folder identifier and then the
	        // version, each with a decoded third argument.
	        this.InstanceLst = GeneratedSnpFolder.getObjectLst(
				new SnpsParam[] { 
					new SnpsParam(((SnpFolder)LinkSource).getIFolder(), Types.NUMERIC, this.decodeString("")),
					new SnpsParam(((SnpFolder)LinkSource).getIntVersion(), Types.NUMERIC, this.decodeString("")) 
				},
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				whereClause
	        );
    	}
    }


	/**
	 * Retreive folder's Children vector from the master repository
	 * through a direct query.
	 * 
	 * @param projectId
	 * @param params
	 * @param environmentId
	 *  
 	 * @throws SecurityAccessException
 	 * @throws Exception
	 */
    protected void getMasterInstanceLstAction(
		DbInt  projectId, 
		SnpsParam[] params,
		DbInt  environmentId
	) throws SecurityAccessException, Exception {

	    // Rows are gathered here and assigned to InstanceLst only after the loop completes.
	    Vector listVect = new Vector();
	    
	    SnpsQuery query = new SnpsQuery();
	    
	    // The query runs on the repository's underlying connection, not through the getObjectLst
	    // helpers the other methods use.
	    query.setDbConnection(this.LinkSource.getRepositoryConnection().getConnectConnection());
	    query.setSqlTxt(this.decodeString(""));
	    
	    // Four NUMERIC parameters are bound in this order: folder identifier, projectId, the raw
	    // value of params[0], environmentId. Only the first entry of params is read, so an empty
	    // array throws ArrayIndexOutOfBoundsException here.
	    query.addParam(
		    new SnpsParam[]{
			    new SnpsParam(((SnpFolder)LinkSource).getIFolder(), Types.NUMERIC, this.decodeString("")),
		        new SnpsParam(projectId, Types.NUMERIC, this.decodeString("")),
		        new SnpsParam(params[0].getRawValue(), Types.NUMERIC, this.decodeString("")),
			    new SnpsParam(environmentId, Types.NUMERIC, this.decodeString(""))
	        }
	    );
	    ResultSet rs = query.executeQuery();
	    try {
	      while (rs.next()) {
		    // Each row supplies two numeric columns. Java evaluates arguments left to right, so
		    // each rs.wasNull call reports on the getLong just before it and marks that DbInt as
		    // null. The resulting pair identifies one folder in the master repository.
		    listVect.addElement(
				SnpFolder.getObjectByIdentForMasterRepository(
					new SnpsParam[] { 
			    		new SnpsParam(new DbInt(rs.getLong(this.decodeString("")), rs.wasNull()), Types.NUMERIC), 
						new SnpsParam(new DbInt(rs.getLong(this.decodeString("")), rs.wasNull()), Types.NUMERIC) 
					},
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken()
				)
			);
	      }
	      // If reading or lookup throws before this line, the previous InstanceLst remains in
	      // place.
	      InstanceLst = listVect;
	    }
	    finally {
	      // The query is closed in finally, whether the rows were read fully or an exception
	      // interrupted the loop.
	      query.close();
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
    // Character i is XORed with the key for i % 5, so index 10 wraps back to the first key. Length
    // is kept, and a second pass undoes the first.
    StringBuffer _s = new StringBuffer(src);
    int _i = 0;
    int _len = _s.length();
    char _c;
    int _key;
    while (_i < _len) {
      _c = _s.charAt(_i);
      switch (_i % 5) {
        case 0:  _key = 0x1d; break;
        case 1:  _key = 0x39; break;
        case 2:  _key = 0x2a; break;
        case 3:  _key = 0x2d; break;
        case 4:  _key = 0x41; break;
        default: _key = 0; break;
      }
      _s.setCharAt(_i, (char) (_c ^ _key));
      _i++;
    }
    return _s.toString();
  }

}
