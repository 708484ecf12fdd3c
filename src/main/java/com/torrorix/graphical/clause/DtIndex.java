package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DtIndex {
	private Map  dtBySource = new HashMap();
	private SnpTechno techno;// the techno
	/**
	 * constructs an empty dt index
	 * 
	 */
	public DtIndex(){		 
		 super();		 
	}

	/**
	 * constructs an dt index
	 * 
	 * @param techno input techno
	 * 
	 */
	public DtIndex(SnpTechno techno){	
		super();
		setTechno(techno);
	}
	
	/**
	 * Locate the datatype by source type.
	 * @param name source name
	 */
	public SnpDt getDt(String name){		
		return (SnpDt)dtBySource.get(name);	
	}
	
	/**
	 * clears the dt index
	 */
	public void clear(){
		setTechno((SnpTechno) null);
	}
	
	/**
	 * @param techno currently refreshed techno
	 */
	public void setTechno(SnpTechno techno) {
		if (techno != this.techno) {
			dtBySource.clear();
			if (techno != null){
				try {
					for (Iterator iterator = techno.getLinkTechnoDt().getInstanceLst().iterator(); iterator.hasNext();) {
						GeneratedSnpDt snpsDatatype = (SnpDt) iterator.next();                        
						try {               				
							dtBySource.put(snpsDatatype.getDtSource(), snpsDatatype);
                        }catch(SecurityAccessException sae){                           
						}
					}
				} catch (SecurityAccessException ex) {}catch (Exception ex) {} 
			}
			this.techno = techno;
		}	
	}	
   
    
}
