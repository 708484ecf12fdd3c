package com.torrorix.sql;

import com.torrorix.core.SnpsObject;

/**
 * SnpsParam
 * Parameter
 */
public class SnpsParam extends SnpsObject
{
	private Object RawValue;    // Raw unconverted value
	private int Type;           // Type
	private String Name;        // may be null for positional parameters
	private int Pos;            // Position
	private int Scale;
	private int Precision;
	private int DisplaySize;

	public static boolean traceFlag;

	/**
	 * Public empty constructor
	 */
	public SnpsParam()
	{
		super();
	}

	/**
	 * Public simple constructor
	 * @param p_rawValue Raw value
	 * @param p_Type Type
	 */
	public SnpsParam(Object p_rawValue, int p_Type)
	{
		RawValue = p_rawValue;
		Type = p_Type;
	}
	
	public SnpsParam(Object p_rawValue, int p_Type, int p_Pos)
	{
		RawValue = p_rawValue;
		Type = p_Type;
		Pos = p_Pos;
	}

	/**
	 * Public full constructor
	 * @param p_rawValue Raw value
	 * @param p_Type Type
	 * @param p_Name Name
	 */
	public SnpsParam(Object p_rawValue, int p_Type, String p_Name)
	{
		RawValue=p_rawValue;
		Type=p_Type;
		Name=p_Name;
	}

	/**
	 * Public full constructor
	 * @param p_rawValue Raw value
	 * @param p_Type Type
	 * @param p_Name Name
	 */
	public SnpsParam(Object p_rawValue, int p_Type, String p_Name,
	   int p_Precision, int p_Scale, int p_DisplaySize)
	{
		RawValue=p_rawValue;
		Type=p_Type;
		Name=p_Name;
		Precision= p_Precision;
		Scale= p_Scale;
		DisplaySize= p_DisplaySize;
    }
    /**
     * Public full constructor.
     * @param p_rawValue raw value
     * @param p_Type type
     * @param p_Pos cardinal position
     * @param p_Name name
     */
    public SnpsParam(Object p_rawValue, int p_Type, int p_Pos, String p_Name)
    {   
        RawValue=p_rawValue;
        Type=p_Type;
        Name=p_Name;
        Pos=p_Pos;
    }
	
	// Equality determination
	// Two SNPSParam are equal if they have the same name, position, rawValue, type etc
	public boolean equals(Object p_obj) 
	{
		if (p_obj==null) return false;
		
		if (! (p_obj instanceof SnpsParam))
			return false;
		
		// Cast
		SnpsParam l_castedObj=(SnpsParam)p_obj;
		boolean returnValue=false;
		
		// Named parameters comparison first
		if (Name!=null)
			returnValue=(Pos==l_castedObj.getPos()) &&
						(Type==l_castedObj.getType()) &&
						(Name.equals(l_castedObj.getName())) &&
						(Scale==l_castedObj.getScale()) &&
						(Precision==l_castedObj.getPrecision()) &&
						(DisplaySize==l_castedObj.getDisplaySize()) &&
						(((RawValue != null) && (RawValue.equals(l_castedObj.getRawValue()))) || ((RawValue == null) && (l_castedObj.getRawValue() == null)));
		// Positional parameters comparison then
		else
			returnValue=(Pos==l_castedObj.getPos()) &&
						(Type==l_castedObj.getType()) &&
						(Scale==l_castedObj.getScale()) &&
						(Precision==l_castedObj.getPrecision()) &&
						(DisplaySize==l_castedObj.getDisplaySize()) &&
						(((RawValue != null) && (RawValue.equals(l_castedObj.getRawValue()))) || ((RawValue == null) && (l_castedObj.getRawValue() == null)));
		
		return returnValue;
	}
	
	public static boolean equalsForSnpsArray(SnpsParam[] p_snpsParamArgs,SnpsParam[] p_other)
	{
		if (p_snpsParamArgs.length!=p_other.length) return false;
		for (int i=0,n=p_snpsParamArgs.length;i<n;i++)
		{
			if (!p_snpsParamArgs[i].equals(p_other[i])) return false;
		}
		return true;
	}

	public int getDisplaySize() 
	{return DisplaySize;}

	public String getName()
	{ return Name; }

	public int getPos()
	{ return Pos; }

	public int getPrecision()
	{ return Precision; }

	public Object getRawValue()
	{ return RawValue; }

	public int getScale()
	{ return Scale; }

	public int getType()
	{ return Type; }

	public void setDisplaySize(int p_DisplaySize)
	{DisplaySize=p_DisplaySize;}

	public void setName(String p_Name)
	{Name=p_Name;}

	public void setPos(int p_Pos)
	{Pos=p_Pos;}

	public void setPrecision(int p_Precision)
	{Precision=p_Precision;}

	public void setRawValue(Object p_RawValue)
	{RawValue=p_RawValue;}

	public void setScale(int p_Scale)
	{Scale=p_Scale;}

	public void setType(int p_Type)
	{Type=p_Type;}
	
	public String toString()
    {
        return new String (decodeString("")+
                Name+decodeString("")+Pos+
                decodeString("")+Type+
                decodeString("")+Scale+
                decodeString("")+Precision+
                decodeString("")+DisplaySize);
    }

	private static String decodeString(String p_encoded)
    {
        char[] l_charArray = p_encoded.toCharArray();
        char l_trash;
        int l_table;
        l_table = 0x1;
        final int l_length = l_charArray.length;
        for (int i = 0; i < l_length; i++) {
        	switch (i%5) {
        		case 0:	l_table = 0x53; break;
        		case 1: l_table = 0x10; break;
        		case 2: l_table = 0x66; break;
        		case 3: l_table = 0x59; break;
        		default:l_table = 0x7B;
        	}
			l_trash = (char) (l_charArray[i] ^ l_table);
            l_charArray[i] = l_trash;        	
        }
        return new String (l_charArray);
    }

}
