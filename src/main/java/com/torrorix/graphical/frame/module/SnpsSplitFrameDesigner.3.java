package com.torrorix.graphical.frame.module;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.gbo.DwgGBObjectFolder;
import com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR;

public class SnpsSplitFrameDesigner
    extends SnpsSplitFrame
	implements NamedModule
{
	private String		objectName		=	null;
	private String		ownerName		=	null;

	// Builds the text cross-reference node for the current owner and object
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRComponent()
        throws SecurityAccessException, Exception {
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.PRIMARY_NODE_TYPE,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
			aItem.setTitle("");
		return aItem;
	}

	
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRListComponent()
        throws SecurityAccessException, Exception {
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.PRIMARY_NODE_TYPE,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
		aItem.setTitle("");
		return aItem;
	}


	private com.torrorix.graphical.component.model.GboNode createTxtCrossRSecondaryComponent()
		throws SecurityAccessException, Exception
	{
								String aBBKey;
		
		
	
		aBBKey =
			decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");

		com.torrorix.graphical.component.model.GboNode aItem =
			new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.SECONDARY_NODE_TYPE,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
			aItem.setTitle("");
		return aItem;
	}
	
			private com.torrorix.graphical.component.model.GboNode createTxtCrossRSecondaryListComponent()
        throws SecurityAccessException, Exception {
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.SECONDARY_NODE_TYPE,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
			aItem.setTitle("");
		return aItem;
	}
	

	private com.torrorix.graphical.component.model.GboNode createTxtCrossRDetailComponent()
        throws SecurityAccessException, Exception {
			String aBBKey;
		
		
		aBBKey =
            decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
							aBBKey,
							DwgGBObjectTxtCrossR.DETAIL_NODE_TYPE,
				DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
				this.getSecurityConnection(),
				this.getRepositoryConnection());
				aItem.setTitle("");
			return aItem;
	}

						
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRSummaryComponent()
		throws SecurityAccessException, Exception
	{
		String aBBKey;
		
		
		aBBKey =
			decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");

		com.torrorix.graphical.component.model.GboNode aItem =
			new com.torrorix.graphical.component.model.GboNode(
				aBBKey,
                                          DwgGBObjectTxtCrossR.SUMMARY_NODE_TYPE,
                DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
					this.getSecurityConnection(),
					this.getRepositoryConnection());
		aItem.setTitle("");
		return aItem;
	}
	
					

	// Builds a folder node for the current object
    private com.torrorix.graphical.component.model.GboNode createFolderComponent()
        throws Exception {

	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		return new com.torrorix.graphical.component.model.GboNode(
                aBBKey,
                DwgGBObjectFolder.FOLDER_NODE_TYPE,
			DwgGBObjectFolder.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection(),
			false);
	}
	
	
		private com.torrorix.graphical.component.model.GboNode createFolderListComponent()
        throws Exception {
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		return new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectFolder.FOLDER_NODE_TYPE,
			DwgGBObjectFolder.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection(),
			false);
	}
	
}
