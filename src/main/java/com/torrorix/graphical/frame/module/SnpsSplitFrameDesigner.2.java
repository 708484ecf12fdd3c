package com.torrorix.graphical.frame.module;
import java.awt.Image;

import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {
	public static final String designerResourceKey01 = "";

	public static final String designerResourceKey02 = "";

	public static final String designerResourceKey03 = "";

	public static final String designerResourceKey04 = "";

	public static final String designerResourceKey05 = "";

	public static final String designerResourceKey06 = "";

	public static final String designerResourceKey07 = "";

	public static final String designerResourceKey08 = "";

	public static final String designerResourceKey09 = "";

	public static final String designerResourceKey10 = "";

	public static final String designerResourceKey11 = "";

	public static final String designerResourceKey12 = "";

	public static final String designerResourceKey13 = "";

	public static final String designerResourceKey14 = "";

	public static final String designerResourceKey15 = "";

	public static final String designerResourceKey16 = "";

	public static final String designerResourceKey17 = "";

	public static final String designerResourceKey18 = "";

	public static final String designerResourceKey19 = "";

	public static final String designerResourceKey20 = "";

	public static final String designerResourceKey21 = "";

	public static final String designerResourceKey22 = "";

	public static final String designerResourceKey23 = "";

	public static final String designerResourceKey24 = "";

	public static final String designerResourceKey25 = "";

	public static final String designerResourceKey26 = "";

	public static final String designerResourceKey27 = "";

	public static final String designerResourceKey28 = "";

	public static final String designerResourceKey29 = "";

	public static final String designerResourceKey30 = "";

	public static final String designerResourceKey31 = "";

	public static final String designerResourceKey32 = "";

	// Most recently created designer frame
	public static SnpsSplitFrame activeDesigner;

	

	

	public SnpsSplitFrameDesigner(FrameManager frameManager) throws LicenseValidationException, Exception{
		super(frameManager);
		String resourceString = SnpResEditFrame.getString(decodeString48(""));
		String loginName = NamedModule.getLoginName();
		String title = (new SnpsPrintfFormat(resourceString)).sprintf(loginName);
		setTitle(title);

		Image titleIcon = IconLoader.getIcon(decodeString48("")).getImage();
		setIconImage(titleIcon);

	
		activeDesigner = this;
	}

}
