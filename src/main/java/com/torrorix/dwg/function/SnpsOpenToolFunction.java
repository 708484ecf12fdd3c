/*
 * Wraps an IOpenTool so it can run as a function. The tool's parameter array is read once in the
 * constructor, and every property read or write searches that array by code. setParameters first
 * clears every value to empty and then applies code/value pairs. getCommandLine joins the first
 * word of the tool's syntax with a fragment for each parameter that has a non-empty value. execute
 * passes straight through to the tool.
 */
package com.torrorix.dwg.function;

import com.torrorix.core.InvalidArgumentException;
import com.torrorix.sql.SnpsMissingParametersException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

import oracle.odi.sdk.opentools.IOpenTool;
import oracle.odi.sdk.opentools.IOpenToolParameter;

public class SnpsOpenToolFunction extends SnpsFunctionBase {

	private IOpenTool mExternalFunction;
	
	/**
	 * Read once at construction. Every lookup and update below works on these same parameter
	 * objects.
	 */
	private IOpenToolParameter[] mParameters;

	public SnpsOpenToolFunction(IOpenTool externalFunction) {
		mExternalFunction = externalFunction;
		mParameters = mExternalFunction.getParameters();
	}

	public void actionExecute() throws Exception {
		mExternalFunction.execute();

	}

	/**
	 * This is a linear, case-sensitive search by code, and the first match wins. An unknown code
	 * returns an empty string, not null, so getCommandLine leaves it out.
	 */
	public Object actionGetProperty(String propID) throws Exception {
		for (int i = 0; i < mParameters.length; i++) {
			IOpenToolParameter lParam = mParameters[i];
			if (lParam.getCode().equals(propID)) {
				return lParam.getValue();
			}
		}
		return "";
	}

	public void actionGetResult() throws Exception {
	}

	/**
	 * Returns true only when a parameter with this code exists, so callers can tell tool
	 * parameters from other properties. Only the first match is set.
	 */
	public boolean actionSetProperty(String propID, String value)
			throws SnpsFunctionBaseException {
		for (int i = 0; i < mParameters.length; i++) {
			IOpenToolParameter lParam = mParameters[i];
			if (lParam.getCode().equals(propID)) {
				lParam.setValue(value);
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new list on each call, in the same order as the tool's parameter array.
	 */
	public java.util.List getFunctionParams() {
		java.util.List lList = new ArrayList();
		for (int i = 0; i < mParameters.length; i++) {
			IOpenToolParameter lOtParam = mParameters[i];
			SnpsFunctionParam lParam = new SnpsFunctionParam(lOtParam.getCode(),
					lOtParam.getName(), lOtParam.getHelp(), 0, lOtParam.isMandatory());
			lList.add(lParam);
		}
		return lList;
		
	}

	public void verifyProperty() throws SnpsMissingParametersException {
	}

	/**
	 * Keeps the text before the first space. For example, "Tool -A=x" gives "Tool". A syntax with
	 * no space is returned whole.
	 */
	public String getFunctionAPIName() {
		String lSyntax = mExternalFunction.getSyntax();
		int lFirstSpaceIndex = lSyntax.indexOf(" ");
		if (lFirstSpaceIndex != -1) {
			lSyntax = lSyntax.substring(0, lFirstSpaceIndex);
		}
		return lSyntax;
	}

	/**
	 * A parameter whose value is null or empty adds nothing. If getProperty throws, the stack
	 * trace is printed and that parameter is skipped.
	 */
	public String getCommandLine() {
		String lResult = "";
		Iterator lIter = getFunctionParams().iterator();
		while (lIter.hasNext()) {
			SnpsFunctionParam lParam = (SnpsFunctionParam) lIter.next();
			Object lObject = null;
			try {
				lObject = getProperty(lParam.getCode());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (lObject == null)
				continue;
			else {
			    	if (!lObject.equals(""))
			    	{
				    	lResult += "" + decodeToolText("") + lParam.getCode() + "" + lObject + "";
				}
			}
		}
		return getFunctionAPIName() + lResult;
	}

	public void execute() throws Exception {
		actionExecute();
	}

	/**
	 * Uses a decoded fallback path when the tool gives no icon or when ImageIcon returns no image
	 * for the path.
	 */
	public String getIconPath() {
		String lIcon = mExternalFunction.getIcon(1);
		if (lIcon == null) {
			lIcon = decodeToolText("");
		} 
		else {
			ImageIcon lImage = new ImageIcon(lIcon);
			if (lImage.getImage() == null) {
				lIcon = decodeToolText("");
			}
		}
		return lIcon;
	}

	public static void main(String[] args) {
	}

	/**
	 * After the base call, every value is cleared, so a parameter missing from params ends up
	 * empty. Each entry must be a String[] with the code at index 0 and the value at index 1. Any
	 * other shape throws. Unlike actionSetProperty, every matching parameter is set, and a later
	 * entry with the same code overwrites an earlier one.
	 */
	public void setParameters(Vector params) throws Exception,
			InvalidArgumentException {
		super.setParameters(params);
		for (int i = 0; i < mParameters.length; i++) {
			mParameters[i].setValue("");
		}
		for (int i = 0; i < params.size(); i++) {
			String [] in = (String[]) params.get(i);
			for (int j = 0; j < mParameters.length; j++) {
				IOpenToolParameter lParam = mParameters[j];
				if (lParam.getCode().equals(in[0])) {
					lParam.setValue(in[1]);
				}
			}
		}
	}

    // Decodes an XOR-obfuscated string literal.
    private static String decodeToolText(String sIn)
    {
        // Uses the same position-modulo-5 XOR scheme as the other decoders here, with its own five
        // constants.
        char chars[] = sIn.toCharArray();
        int l = chars.length;
        for(int i = 0; i < l; i++)
        {
            int j = i % 5;
            int m;
            switch(j)
            {
            case 0:
                m = 65;
                break;

            case 1:
                m = 119;
                break;

            case 2:
                m = 97;
                break;

            case 3:
                m = 124;
                break;

            default:
                m = 58;
                break;
            }
            chars[i] = (char)(chars[i] ^ m);
        }

        return new String(chars);
    }
}
