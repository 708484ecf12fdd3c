package com.torrorix.graphical.frame.module;
import com.torrorix.graphical.component.split.document.SnpsSplitFrameGenericDocument;
import com.torrorix.res.SnpResEditFrame;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame   implements NamedModule{
   

    public static final String FIRST_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String SECOND_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String THIRD_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String FOURTH_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String FIFTH_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
          public static final String SIXTH_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
    private static java.util.ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString48(""));
    private SnpsSplitFrameGenericDocument firstDocument = null;
    private SnpsSplitFrameGenericDocument secondDocument = null;
    private SnpsSplitFrameGenericDocument thirdDocument = null;
    private SnpsSplitFrameGenericDocument fourthDocument = null;
    private String firstValue = null;
    private String secondValue = null;
    public static SnpsSplitFrame currentFrame;
    public static final String FIRST_KEY = "";
    public static final String SECOND_KEY = "";
    public static final String THIRD_KEY = "";
    public static final String FOURTH_KEY = "";
    public static final String FIFTH_KEY = "";
    public static final String SIXTH_KEY = "";
    public static final String SEVENTH_KEY = "";
    public static final String EIGHTH_KEY = "";
    public static final String NINTH_KEY = "";
    public static final String TENTH_KEY = "";
    public static final String ELEVENTH_KEY = "";
    public static final String TWELFTH_KEY = "";
    public static final String THIRTEENTH_KEY = "";
    public static final String FOURTEENTH_KEY = "";
    public static final String FIFTEENTH_KEY = "";
    public static final String SIXTEENTH_KEY = "";
    public static final String SEVENTEENTH_KEY = "";
    public static final String EIGHTEENTH_KEY = "";
    public static final String NINETEENTH_KEY = "";
    public static final String TWENTIETH_KEY = "";
    public static final String TWENTY_FIRST_KEY = "";
    public static final String TWENTY_SECOND_KEY = "";
    public static final String TWENTY_THIRD_KEY = "";
    public static final String TWENTY_FOURTH_KEY = "";
    public static final String TWENTY_FIFTH_KEY = "";
    public static final String TWENTY_SIXTH_KEY = "";
    public static final String TWENTY_SEVENTH_KEY = "";

    public static final String TWENTY_EIGHTH_KEY = "";
    public static final String TWENTY_NINTH_KEY = "";
    public static final String THIRTIETH_KEY = "";
}
