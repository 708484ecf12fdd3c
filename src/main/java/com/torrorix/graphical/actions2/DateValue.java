/*
 * Wraps a single date as one TIMESTAMP parameter named by the owner's key. The prompt text is the
 * formatted key, then the getSeparator text between two spaces, then the raw key. Subclasses can
 * change the separator and the stored date through the protected members.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.prompt.PromptState;
import com.torrorix.sql.SnpsParam;

import java.util.Date;

public class DateValue extends ParamValue
{

private Date date;

public DateValue(Date d)
{
	super();
	setDate(d);
}

public SnpsParam[] getParams(PromptState state)
{
	// Fails when no owner is set, since the owner's key names the parameter.
	com.torrorix.framework.util.Assertions.assertNotNull(getOwner(), unscramble(""));
	return new SnpsParam[] {
		new SnpsParam(this.getDate(), java.sql.Types.TIMESTAMP, this.getOwner().getKey())
	};
}

protected String getSeparator()
{
	return "";
}

/**
 * Stores the date unchanged, unlike DateRangeValue, which moves its dates to day bounds.
 */
protected void setDate(Date d)
{
	this.date = d;
}

public Date getDate()
{
	return this.date;
}

public String getText(PromptState state)
{
	com.torrorix.framework.util.Assertions.assertNotNull(getOwner(), unscramble(""));
	StringBuffer buf = new StringBuffer();
	buf.append(com.torrorix.tools.core.SnpsStringTools.formatName(this.getOwner().getKey()));
	// Subclasses may override getSeparator to change the text placed between the two spaces.
	buf.append(" ").append(getSeparator()).append(" ");
	buf.append("").append(this.getOwner().getKey());
	return buf.toString();
}


// XOR decoding with a five-character key.
private static String unscramble(String value)
{
	char[] content = value.toCharArray();
	final int length = content.length;
	for (int idxCh = 0   ; idxCh < length ; idxCh++) {
		char ch = content[idxCh];
		short flag = 0;
		switch(idxCh % 5) {
			case 0: flag ^= 0x53; break;
			case 1: flag ^= 0x62; break;
			case 2: flag ^= 0x6a; break;
			case 3: flag ^= 0x51; break;
			default: flag ^= 0x75; break;
		}
		content[idxCh] = (char)(ch ^ flag);
	}
	return new String(content);
}


}
