/*
 * Parses a printf-style format once into an ordered list of FormatSegment objects, literal text
 * and conversions, then renders values through them. The constructor alternates scanLiteral, which
 * moves the shared position cursor to the next '%', with a scan forward to the next conversion
 * letter. The format methods walk the segments in order: literals are copied, '%' conversions emit
 * '%', and every other conversion formats the same single argument. sprintf instead draws one
 * argument per conversion from an array. Decimal symbols come from the locale given at
 * construction.
 */
package com.torrorix.core;

import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

public class PrintfFormat {

	/**
	 * Segments in format order, kept for the object's life and reused by every format call.
	 */
	private Vector segments = new Vector();


	/**
	 * Parse cursor: after scanLiteral it is the index of the next '%', or the format length when
	 * none remains, which ends the constructor loop.
	 */
	private int position = 0;

	private DecimalFormatSymbols symbols = null;

	public PrintfFormat(Locale pLocale, String pFormat) throws IllegalArgumentException{
		symbols = new DecimalFormatSymbols(pLocale);

		// Découpage du format en segments littéraux et spécifications de conversion.
		String s = scanLiteral(pFormat, 0);
		if(s != null){
			FormatSegment formatsegment = new FormatSegment(this);
			formatsegment.setLiteral(s);
			segments.addElement(formatsegment);
		}
		for (;position != -1 && position < pFormat.length();){
			int i = position + 1;
			boolean flag = false;
			while (!flag){
				if (i < pFormat.length()){
					char c = pFormat.charAt(i);
					// Only these letters end a conversion; "%%" stops at its second char, so it
					// becomes one segment.
					if (c == 'i' || c == 'd' || c == 'f' || c == 'g' || c == 'G' || c == 'o' || c == 'x' || c == 'X' || c == 'e' || c == 'E' || c == 'c' || c == 's' || c == '%'){
						flag = true;
					}else{
						i++;
					}
				}else{
					flag = true;
				}
			}
			// One past the letter, bounded by the length so substring stays in range.
			i = Math.min(i + 1, pFormat.length());

			FormatSegment formatsegment1 = new FormatSegment(this, pFormat.substring(position, i));
			segments.addElement(formatsegment1);
			String s1 = scanLiteral(pFormat, i);
			if (s1 != null){
				FormatSegment formatsegment2 = new FormatSegment(this);
				formatsegment2.setLiteral(s1);
				segments.addElement(formatsegment2);
			}
		}

	}

	/**
	 * Uses the JVM default locale at the time of construction.
	 */
	public PrintfFormat(String s) throws IllegalArgumentException{
		this(Locale.getDefault(), s);
	}

	public String formatDouble(double pDouble) throws IllegalArgumentException{
		String result="";
		Enumeration segm = segments.elements();
		Object obj =null;
		int i = 0;
		StringBuffer stringbuffer = new StringBuffer();
		// The counter i is never changed, so the loop runs once per segment, and each conversion
		// receives the same pDouble; the other single-value methods below work the same way.
		while (segm.hasMoreElements() || i != 0){
			if (segm.hasMoreElements())
				obj = segm.nextElement();
			FormatSegment formatsegment = (FormatSegment) obj;
			char c = formatsegment.getConversionCharacter();
			if (c == 0){
				stringbuffer.append(formatsegment.getLiteral());
				continue;
			}
			if (c == '%'){
				stringbuffer.append("%");
				continue;
			}
			stringbuffer.append(formatsegment.formatDouble(pDouble));
		}
		result = stringbuffer.toString();
		return result;
	}

	public String formatInt(int pInt) throws IllegalArgumentException{
		String result="";
		Enumeration segm = segments.elements();
		Object obj =null;
		int i = 0;
		StringBuffer stringbuffer = new StringBuffer();
		while (segm.hasMoreElements() || i != 0){
			if (segm.hasMoreElements())
				obj = segm.nextElement();
			FormatSegment formatsegment = (FormatSegment) obj;
			char c = formatsegment.getConversionCharacter();
			if (c == 0){
				stringbuffer.append(formatsegment.getLiteral());
				continue;
			}
			if (c == '%'){
				stringbuffer.append("%");
				continue;
			}
			stringbuffer.append(formatsegment.formatInt(pInt));
		}
		result = stringbuffer.toString();
		return result;
	}

	public String formatLong(long pLong) throws IllegalArgumentException{
		String result="";
		Enumeration segm = segments.elements();
		Object obj =null;
		int i = 0;
		StringBuffer stringbuffer = new StringBuffer();
		while (segm.hasMoreElements() || i != 0){
			if (segm.hasMoreElements())
				obj = segm.nextElement();
			FormatSegment formatsegment = (FormatSegment) obj;
			char c = formatsegment.getConversionCharacter();
			if (c == 0){
				stringbuffer.append(formatsegment.getLiteral());
				continue;
			}
			if (c == '%'){
				stringbuffer.append("%");
				continue;
			}
			stringbuffer.append(formatsegment.formatLong(pLong));
		}
		result = stringbuffer.toString();
		return result;
	}

	public String formatObject(Object pObject) throws IllegalArgumentException{
		String result="";
		Enumeration segm = segments.elements();
		Object obj =null;
		int i = 0;
		StringBuffer stringbuffer = new StringBuffer();
		while (segm.hasMoreElements() || i != 0){
			if (segm.hasMoreElements())
				obj = segm.nextElement();
			FormatSegment formatsegment = (FormatSegment) obj;
			char c = formatsegment.getConversionCharacter();
			if (c == 0){
				stringbuffer.append(formatsegment.getLiteral());
				continue;
			}
			if (c == '%'){
				stringbuffer.append("%");
				continue;
			}
			// Boxed values are routed by type: Byte, Short, Integer and Character to formatInt,
			// Long to formatLong, Float and Double to formatDouble, String to formatString, and
			// anything else to formatObject.
			if (pObject instanceof Byte){
				stringbuffer.append(formatsegment.formatInt(((Byte) pObject).byteValue()));
				continue;
			}
			if (pObject instanceof Short){
				stringbuffer.append(formatsegment.formatInt(((Short) pObject).shortValue()));
				continue;
			}
			if (pObject instanceof Integer){
				stringbuffer.append(formatsegment.formatInt(((Integer) pObject).intValue()));
				continue;
			}
			if (pObject instanceof Long){
				stringbuffer.append(formatsegment.formatLong(((Long) pObject).longValue()));
				continue;
			}
			if (pObject instanceof Float){
				stringbuffer.append(formatsegment.formatDouble(((Float) pObject).floatValue()));
				continue;
			}
			if (pObject instanceof Double){
				stringbuffer.append(formatsegment.formatDouble(((Double) pObject).doubleValue()));
				continue;
			}
			if (pObject instanceof Character){
				stringbuffer.append(formatsegment.formatInt(((Character) pObject).charValue()));
				continue;
			}
			if (pObject instanceof String){
				stringbuffer.append(formatsegment.formatString((String) pObject));
				continue;
			}
			stringbuffer.append(formatsegment.formatObject(pObject));
		}
		result = stringbuffer.toString();
		return result;
	}

	public String formatString(String pArg) throws IllegalArgumentException{
		String result="";
		Enumeration segm = segments.elements();
		Object obj =null;
		int i = 0;
		StringBuffer stringbuffer = new StringBuffer();
		while (segm.hasMoreElements() || i != 0){
			if (segm.hasMoreElements())
				obj = segm.nextElement();
			FormatSegment formatsegment = (FormatSegment) obj;
			char c = formatsegment.getConversionCharacter();
			if (c == 0){
				stringbuffer.append(formatsegment.getLiteral());
				continue;
			}
			if (c == '%'){
				stringbuffer.append("%");
				continue;
			}
			stringbuffer.append(formatsegment.formatString(pArg));
		}
		result = stringbuffer.toString();
		return result;
	}

	/**
	 * Outputs only the literals and '%' segments; other conversions add nothing, so no argument is
	 * needed.
	 */
	public String render(){
	    String result = "";
		Enumeration element = segments.elements();
		Object obj = null;
		int i = 0;
		StringBuffer stringbuffer = new StringBuffer();
		while (element.hasMoreElements() || i != 0){
			if (element.hasMoreElements())
				obj = element.nextElement();
			FormatSegment formatsegment = (FormatSegment) obj;
			char c = formatsegment.getConversionCharacter();
			if (c == 0){
				stringbuffer.append(formatsegment.getLiteral());
				continue;
			}
			if (c == '%')
				stringbuffer.append("%");
		}
		result = stringbuffer.toString();
		return result;
	}
	
	public String sprintf(Object aobj[]){
		// i is the 0-based argument cursor into aobj.
		int i = 0;
		String s = "";
		Enumeration element = segments.elements();
		Object obj = null;
		StringBuffer stringbuffer = new StringBuffer();
		while (element.hasMoreElements()){
			obj = element.nextElement();
			FormatSegment formatsegment = (FormatSegment) obj;
			char c = formatsegment.getConversionCharacter();
			if (c == 0){
				stringbuffer.append(formatsegment.getLiteral());
				continue;
			}
			if (c == '%'){
				stringbuffer.append("%");
				continue;
			}
			// Positional segments use 1-based indexes from the format, so position 2 reads
			// aobj[1], and they leave the cursor unchanged; other segments consume width, then
			// precision, then value, in that order.
			if (formatsegment.isPositional()){
				i = formatsegment.getArgumentPosition() - 1;
				if (formatsegment.isPositionalFieldWidth())
					formatsegment.setFieldWidth(((Integer) aobj[formatsegment.getFieldWidthArgumentPosition() - 1]).intValue());
				if (formatsegment.isPositionalPrecision())
					formatsegment.setPrecision((Integer) aobj[formatsegment.getPrecisionArgumentPosition() - 1]);
			}else{
				if (formatsegment.isVariableFieldWidth()){
					// For "%*.*f" with {8, 2, 3.14159}, width 8 comes from aobj[0], precision 2
					// from aobj[1] and the value from aobj[2], and i ends at 3. Width and
					// precision arguments must be Integer, and an array that is too short raises
					// ArrayIndexOutOfBoundsException; the values are handed to the segment object
					// this instance keeps for later calls.
					formatsegment.setFieldWidth(((Integer) aobj[i]).intValue());
					i++;
				}
				if (formatsegment.isVariablePrecision()){
					formatsegment.setPrecision((Integer) aobj[i]);
					i++;
				}
			}
			if (aobj[i] instanceof Byte)
				stringbuffer.append(formatsegment.formatInt(((Byte) aobj[i]).byteValue()));
			else if (aobj[i] instanceof Short)
				stringbuffer.append(formatsegment.formatInt(((Short) aobj[i]).shortValue()));
			else if (aobj[i] instanceof Integer)
				stringbuffer.append(formatsegment.formatInt(((Integer) aobj[i]).intValue()));
			else if (aobj[i] instanceof Long)
				stringbuffer.append(formatsegment.formatLong(((Long) aobj[i]).longValue()));
			else if (aobj[i] instanceof Float)
				stringbuffer.append(formatsegment.formatDouble(((Float) aobj[i]).floatValue()));
			else if (aobj[i] instanceof Double)
				stringbuffer.append(formatsegment.formatDouble(((Double) aobj[i]).doubleValue()));
			else if (aobj[i] instanceof Character)
				stringbuffer.append(formatsegment.formatInt(((Character) aobj[i]).charValue()));
			else if (aobj[i] instanceof String)
				stringbuffer.append(formatsegment.formatString((String) aobj[i]));
			else	
				stringbuffer.append(formatsegment.formatObject(aobj[i]));
			if (!formatsegment.isPositional())
				i++;
		}
		s = stringbuffer.toString();
		return s;
	}

	/**
	 * Formats one value into every conversion of the format.
	 */
	public String format(Object pObject){
		return formatObject(pObject);
	}

	/**
	 * formatValue and a both delegate to formatObject, as format does.
	 */
	public String formatValue(Object pObject){
		return formatObject(pObject);
	}

	public String a(Object pObject){
		return formatObject(pObject);
	}

	/**
	 * Returns the text from pPosition up to the next '%', which may be empty, and leaves position
	 * at that '%' or at the format end.
	 */
	private String scanLiteral(String pFormat, int pPosition){
		position = pFormat.indexOf("%", pPosition);
		if (position == -1)
			position = pFormat.length();
		return pFormat.substring(pPosition, position);
	}

	/**
	 * Static package-level access to the locale's DecimalFormatSymbols, for code that holds a
	 * PrintfFormat, such as the segments that are given this at construction.
	 */
	static DecimalFormatSymbols getSymbols(PrintfFormat printfformat){
		return printfformat.symbols;
	}

}
