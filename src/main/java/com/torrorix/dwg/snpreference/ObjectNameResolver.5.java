package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ObjectNameResolver
{
	private static final String emptyString = "";
	public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
	protected int mode;
	protected HashMap cache = null;
	protected Consultable owner = null;
	protected String havingClause = null;
	protected String havingDetail = null;
	protected Collection havingItems = null;
	protected Collection havingDetailItems = null;
	protected SnpTechno technology = null;
	private static final String formatPattern = messages.getString(decrypt(""));
	public static boolean traceEnabled = false;

	public String getHavingList(String pBegin, String pItemPattern, String pSeparator, String pEnd)
	throws SnpsSimpleMessageException {
		if(mode == 1){
			throw formatMessageException(decrypt(""), new String[]{});
		}

		String str = "";
		try{
			if(havingItems.size() == 0){
				havingClause = emptyString;
			}
			ColumnDescriptor cd = null;
			StringBuffer sb = new StringBuffer();
			Iterator it = havingItems.iterator();
			while(true){
				if(!it.hasNext()){
					if(sb.length() > 0){
						havingClause = pBegin + sb.toString() + pEnd;
					}else{
						havingClause = emptyString;
					}
					break;
				}
				cd = (ColumnDescriptor)it.next();
				int i = 0;
				// copies the item pattern, replacing each delimited placeholder
				while(true){
					int k = pItemPattern.indexOf("", i);
					if(k == -1){
						if(i < pItemPattern.length()){
							sb.append(pItemPattern.substring(i, pItemPattern.length()));
						}
						if(it.hasNext()){
							sb.append(pSeparator);
						}
						break;
					}
					if(i != k){
						sb.append(pItemPattern.substring(i, k));
					}
					int l = pItemPattern.indexOf("", k + 1);
					if(l != -1){
						String str1 = pItemPattern.substring(k + 1, l);
						if(str1.equals(decrypt(""))){
							sb.append("\n");
						}else if(str1.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getName()));
						}else if(str1.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getCode()));
						}else{
							sb.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.normalize(str1)));
						}
						i = l + 1;
					}else{
						i = k + 1;
					}
				}
			}
		}catch(Exception ex){
			str = ex.getMessage();
			str = decrypt("") + SnpsStringTools.normalize(pBegin) + decrypt("") + SnpsStringTools.normalize(pItemPattern) + decrypt("") + SnpsStringTools.normalize(pSeparator) + decrypt("") + SnpsStringTools.normalize(pEnd) + decrypt("") + SnpsStringTools.replaceNVL(str);
			return str;
		}
		try{
			if(havingDetailItems == null){
				havingDetailItems = new Vector();
			}

			if(havingDetailItems.size() == 0){
				havingDetail = emptyString;
			}
			ColumnDescriptor cd = null;
			StringBuffer sb = new StringBuffer();
			Iterator it = havingDetailItems.iterator();
			while(true){
				if(!it.hasNext()){
					if(sb.length() > 0){
						havingDetail = pBegin + sb.toString() + pEnd;
					}else{
						havingDetail = emptyString;
					}
					break;
				}
				cd = (ColumnDescriptor)it.next();
				int m = 0;
				while(true){
					int i1 = pItemPattern.indexOf("", m);
					if(i1 == -1){
						if(m < pItemPattern.length()){
							sb.append(pItemPattern.substring(m, pItemPattern.length()));
						}
						if(it.hasNext()){
							sb.append(pSeparator);
						}
						break;
					}
					if(m != i1){
						sb.append(pItemPattern.substring(m, i1));
					}
					int i2 = pItemPattern.indexOf("", i1 + 1);
					if(i2 != -1){
						String str2 = pItemPattern.substring(i1 + 1, i2);
						if(str2.equals(decrypt(""))){
							sb.append("\n");
						}else if(str2.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getName()));
						}else if(str2.equals(decrypt(""))){
							sb.append(SnpsStringTools.replaceNVL(cd.getCode()));
						}else{
							sb.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.normalize(str2)));
						}
						m = i2 + 1;
					}else{
						m = i1 + 1;
					}
				}
			}
		}catch(Exception ex){
			str = ex.getMessage();
			str = decrypt("") + SnpsStringTools.normalize(pBegin) + decrypt("") + SnpsStringTools.normalize(pItemPattern) + decrypt("") + SnpsStringTools.normalize(pSeparator) + decrypt("") + SnpsStringTools.normalize(pEnd) + decrypt("") + SnpsStringTools.replaceNVL(str);
			return str;
		}

		try{
			if(technology.getTechIntName().equalsIgnoreCase(decrypt(""))){
				String str3 = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), havingClause);
				String str4 = buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), havingDetail);
				str = getHaving(str3, str4);

				return str;
			}
			return havingClause;
		}catch(SecurityAccessException sae){
			return decrypt("") + sae.getMessage();
		}catch(Exception ex){
			return decrypt("") + ex.getMessage();
		}
	}
}
