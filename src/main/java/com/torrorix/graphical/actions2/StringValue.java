/*
 * Wraps typed text as one VARCHAR parameter named by the owner's key. The prompt text is the
 * formatted key, a fragment, and the raw key. Both outputs require an owner to be set first.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.prompt.PromptState;
import com.torrorix.sql.SnpsParam;

public class StringValue extends ParamValue {

private String text;


public StringValue(String text)
{
	super();
	this.text = text;
}

public String getText(PromptState state) {
	com.torrorix.framework.util.Assertions.assertNotNull(getOwner(), unscramble(""));
	final StringBuffer t = new StringBuffer();
			 t.append(com.torrorix.tools.core.SnpsStringTools.formatName(this.getOwner().getKey()));
			 t.append(unscramble(""));
			 t.append("").append(this.getOwner().getKey());
	return t.toString();
}

public SnpsParam[] getParams(PromptState state) {
	com.torrorix.framework.util.Assertions.assertNotNull(getOwner(), unscramble(""));
	// The no-argument getText returns the stored text, not the prompt text built by
	// getText(state).
	return new SnpsParam[] {
		new SnpsParam(getText(), java.sql.Types.VARCHAR, this.getOwner().getKey())
	};
}

public String getText()
{
	return this.text;
}

/**
 * Returns null when the value was built with null text.
 */
public String toString()
{
	return getText();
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
			case 0: flag ^= 0x21; break;
			case 1: flag ^= 0x30; break;
			case 2: flag ^= 0x27; break;
			case 3: flag ^= 0x2f; break;
			default: flag ^= 0x35; break;
		}
		content[idxCh] = (char)(ch ^ flag);
	}
	return new String(content);
}


}
