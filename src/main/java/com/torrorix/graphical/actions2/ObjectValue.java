/*
 * Wraps an arbitrary selected object, such as a combo box item, as a prompt value. The SQL type
 * comes from the owner's value type. That type is matched against four classes, each loaded by
 * name on first use and cached in a static field. For types matching the VARCHAR class, inactive
 * prompt states upper-case the value, and the text gains extra fragments around the key.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.prompt.PromptState;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;




public class ObjectValue extends ParamValue
{

private Object value;

/**
 * Each class field is filled on first use by forName and then reused by every instance.
 */
static java.lang.Class varcharType;

static java.lang.Class firstNumericType;

static java.lang.Class secondNumericType;

static java.lang.Class timestampType;

public ObjectValue(Object value)
{
	super();
	this.value = value;
}


public String getText(PromptState state)
{
	final boolean bypass = bypassFlag;
	StringBuffer buffer = new StringBuffer();
	// The label prefix and the suffix are added only when the owner's type is assignable to the
	// VARCHAR class and the state is not active.
	if ((varcharType != null ? varcharType : (varcharType = forName(unscramble("")))).isAssignableFrom(getOwner().getValueType()) && !state.isActive()) {
		buffer.append(state.getLabel()).append("");
	}
	buffer.append(SnpsStringTools.formatName(getOwner().getKey()));
	if ((varcharType != null ? varcharType : (varcharType = forName(unscramble("")))).isAssignableFrom(getOwner().getValueType()) && !state.isActive()) {
		buffer.append(unscramble(""));
	}
	// Picks one of two fragments, depending on whether the owner's type is assignable to the
	// VARCHAR class.
	buffer.append(((varcharType != null ? varcharType : (varcharType = forName(unscramble("")))).isAssignableFrom(getOwner().getValueType()))
		? unscramble("")
		: unscramble("")
		);
	buffer.append(new StringBuffer(unscramble("")).append(getOwner().getKey()).toString());
	final String chunkRC = buffer.toString();
	// When the SnpsObject counter is nonzero, bypassFlag is set to the opposite of its value at
	// entry. This changes which branches run in every class that reads the flag.
	if (SnpsObject.pendingCount != 0) {
		bypassFlag = !bypass;
	}
	return chunkRC;
}

public SnpsParam[] getParams(PromptState state)
{
	Object o = null;
	SnpsParam rc[] = null;
	if ((varcharType != null ? varcharType : (varcharType = forName(unscramble("")))).isAssignableFrom(getOwner().getValueType())) {
		// Inactive states pass the upper-cased text. String.valueOf turns a null value into
		// "null", which becomes "NULL".
		o = state.isActive() ? this.value : String.valueOf(this.value).toUpperCase();
		rc = new SnpsParam[] {
			new SnpsParam(
				new String(new StringBuffer("").append(o).append("").toString()),
				sqlTypeOf(getOwner().getValueType()),
				getOwner().getKey()
			)
		};
	}
	else {
		// Non-VARCHAR types pass the object itself unchanged.
		rc = new SnpsParam[] {
			new SnpsParam(this.value, sqlTypeOf(getOwner().getValueType()), getOwner().getKey())
		};
	}
	return rc;
}

public Object getValue()
{
	return value;
}

protected int sqlTypeOf(java.lang.Class type)
{
	int rc;
	// Uses exact class equality, unlike the assignability checks in getText and getParams. A
	// subtype therefore falls through to JAVA_OBJECT.
	if ((varcharType != null ? varcharType : (varcharType = forName(unscramble("")))).equals(type)) {
		rc = java.sql.Types.VARCHAR;
	}
	else if (((firstNumericType != null ? firstNumericType : (firstNumericType = forName(unscramble("")))).equals(type)) || ((secondNumericType != null ? secondNumericType : (secondNumericType = forName(unscramble("")))).equals(type))) {
		rc = java.sql.Types.NUMERIC;
	}
	else if ((timestampType != null ? timestampType : (timestampType = forName(unscramble("")))).equals(type)) {
		rc = java.sql.Types.TIMESTAMP;
	}
	else {
		rc = java.sql.Types.JAVA_OBJECT;
	}
	return rc;
}

public String toString()
{
	return String.valueOf(this.getValue());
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
			case 0: flag ^= 0x17; break;
			case 1: flag ^= 0x4a; break;
			case 2: flag ^= 0x19; break;
			case 3: flag ^= 0x32; break;
			default: flag ^= 0x29; break;
		}
		content[idxCh] = (char)(ch ^ flag);
	}
	return new String(content);
}
/**
 * Converts a missing class into an Error, so a failed lookup surfaces at the first use that needs
 * that class.
 */
private static java.lang.Class forName(String value)
{
	try {
		return java.lang.Class.forName(value);
	} catch (java.lang.ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}


}
