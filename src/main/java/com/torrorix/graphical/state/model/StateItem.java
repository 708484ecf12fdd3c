/*
 * Wraps one object-state record for list editing, keeping the record, the state it links to and
 * that state's group. The constructor resolves state and group only when the record already holds
 * a state id. setGroup drops the state when the group changes, and setState checks that the state
 * belongs to the current group and writes its id and link into the record. Both fire events to
 * listeners registered per property name. getValue and setValue convert the record's text, date or
 * number info field according to the state's data type.
 */
package com.torrorix.graphical.state.model;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.graphical.state.StateComparator;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 *基础状态
 */
public class StateItem implements Comparable {

    /**
     * Compared with equals against the state's data type to choose which info field getValue and
     * setValue use.
     */
    public static final String DATATYPE_TEXT = "";
    public static final String DATATYPE_DATE = "";
    public static final String DATATYPE_NUMBER = "";

    // 状态项
    private SnpObjState objState;
    private SnpState2 vState;
    // 状态组
    private SnpGrpState group;
    /**
     * Events are fired with this item as their source.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public static int counter;

    public StateItem(SnpObjState objState) throws Exception {
        this.objState = objState;
        // Only a record with a state id has a link to follow; a new record keeps state and group
        // null until they are set.
        if (!objState.getIState().isIsNull()) {
            vState =(SnpState2)this.objState.getLinkObjStateState().getInstance();
            group = (SnpGrpState)vState.getLinkStateGrpState().getInstance();
        }
    }

    public void addPropertyChangeListener(String prop, PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(prop , l);
    }

    public void removePropertyChangeListener(String prop, PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(prop , l);
    }

    /**
     * 取得状态
     */
    public SnpState2 getState() {
        return vState;
    }
    /**
     * 取得状态组
     */
    public SnpGrpState getGroup() {
        return group;
    }

    SnpObjState getObjState() {
        return objState;
    }
    /**
     * 设置状态组
     */
    public void setGroup(SnpGrpState newValue) {
        SnpGrpState oldGrp = getGroup();
        // A different non-null group clears the current state, because that state belongs to the
        // old group; null or the same group keeps it. The state event fires before the group
        // event.
        if (newValue != null && !newValue.equals(oldGrp)) {
                setState(null);
        }
        group = newValue;
        changeSupport.firePropertyChange(decodeString(""), oldGrp, newValue );
    }
    /**
     * 设置状态
     */
    public void setState(SnpState2 newValue) {
        try {
            if (newValue != null) {
                // A state from another group is rejected; with no group set, any state is
                // accepted.
                if (group!=null && !newValue.getIGrpState().equals(group.getIGrpState()))
                    throw new IllegalArgumentException(decodeString(""));
                objState.setIState(newValue.getIState());
                // The link list is replaced by a single-element vector, so the record's link
                // resolves to this state.
                objState.getLinkObjStateState().setInstanceLst(new Vector<SnpState2>(Arrays.asList(newValue)));
            }
            // With a null argument only the cached state is cleared; the record's id and link are
            // left as they were.
            SnpState2 vOldState = getState();
            vState = newValue;
            // PropertyChangeSupport sends no event when old and new values are equal and non-null.
            changeSupport.firePropertyChange(decodeString(""), vOldState,newValue );
        } catch (SecurityAccessException e) {
        }
    }

    public int compareTo(Object arg0) {
        StateItem o = (StateItem)arg0;
        StateComparator c = new StateComparator();
        // Items sort by StateComparator applied to their underlying records.
        return c.compare(objState, o.objState);
    }

    public Object getValue() throws Exception {
        if (  vState != null ) {
            // The cached field only decides whether to look; the data type is read from the state
            // the record currently links to.
            SnpState2 vState = (SnpState2)this.objState.getLinkObjStateState().getInstance();
            if(vState.getStateDatatype()!=null){
	            if(vState.getStateDatatype().equals(DATATYPE_TEXT))
	                return objState.getInfoText();
	            else if(vState.getStateDatatype().equals(DATATYPE_DATE)){
	            	String iD=objState.getInfoDate();
	            	if(iD==null)
	            		return null;
	                // DateFormat.getInstance uses the short date and time style of the default
	                // locale, matching setValue, so seconds are not kept and a string in another
	                // format throws ParseException.
	                DateFormat df = DateFormat.getInstance();
	                return df.parse(iD);
	            }
	            else if(vState.getStateDatatype().equals(DATATYPE_NUMBER)){
	            	String iN=objState.getInfoNum();
	            	if(iN==null)
	            		return null;
	                NumberFormat nf = NumberFormat.getInstance();
	                // NumberFormat.parse gives a Long when the text is integral and a Double
	                // otherwise, for example "3" gives 3L and "2.5" gives 2.5.
	                return nf.parse(iN);
	            }
            }
        }
        return null;
    }

    public void setValue(Object value) throws Exception {
        // With no state or no data type, the call changes nothing.
        if (  vState != null && vState.getStateDatatype() != null ) {           
            if (vState.getStateDatatype().equals(DATATYPE_TEXT))
                objState.setInfoText( value == null ? null : value.toString() );
            if (vState.getStateDatatype().equals(DATATYPE_DATE))
                objState.setInfoDate( value == null ? null : DateFormat.getInstance().format(value ));
            if (vState.getStateDatatype().equals(DATATYPE_NUMBER))
                objState.setInfoNum( value == null ? null : NumberFormat.getInstance().format(value )) ;
        }
    }


    /**
     * XORs each character with one of five keys chosen by its index modulo 5; applying it twice
     * returns the input.
     */
    private static String decodeString(String s) {
    	char[] chars=s.toCharArray();
    	int length=chars.length;
    	for(int i=0;i<length;i++){
    		int key;
    		switch(i%5){
    			case 0:key = 18;break;
    			case 1:key = 3;break;
    			case 2:key = 49;break;
    			case 3:key = 4;break;
    			default:key = 77;break;
    		}
    		chars[i]^=key;
    	}
    	return new String(chars);
    }
}
