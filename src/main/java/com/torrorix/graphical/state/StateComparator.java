/*
 * Orders object states for display. It compares group display order first, then, within one group,
 * the state order or the name. For the same state it compares by object state id, or, when the ids
 * match, by the info field that the datatype selects. An exception anywhere in the lookups makes
 * the pair compare as equal.
 */
package com.torrorix.graphical.state;

import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Comparator;

public class StateComparator implements Comparator {
	
	public int compare(Object o1, Object o2) {
		try {
			int iret = 0;
			SnpObjState state1 = (SnpObjState) o1;
			SnpObjState state2 = (SnpObjState) o2;
			// Each object state resolves its link to a state, and that state resolves its link to
			// a group; the three levels drive the branches below.
			SnpState2 _state1 = (SnpState2) state1.getLinkObjStateState().getInstance();
			SnpState2 _state2 = (SnpState2) state2.getLinkObjStateState().getInstance();
			SnpGrpState grpState1 = (SnpGrpState) _state1.getLinkStateGrpState().getInstance();
			SnpGrpState grpState2 = (SnpGrpState) _state2.getLinkStateGrpState().getInstance();
			// States in different groups are ordered only by the group's display order, narrowed
			// to int.
			if (!grpState1.equals(grpState2)) {
				Integer ordrdisp1 = new Integer((int) grpState1.getGrpOrderDisp().getLongValue());
				Integer ordrdisp2 = new Integer((int) grpState2.getGrpOrderDisp().getLongValue());
				iret = ordrdisp1.compareTo(ordrdisp2);
			} else {
				if (!_state1.equals(_state2)) {
					// States without an order sort before states with one: if only state2 has a
					// null order, iret is 1 and state1 goes after it; if both are null, the names
					// decide.
					if (_state1.getStateOrder().isIsNull() && _state2.getStateOrder().isIsNull()) {
						iret = _state1.getStateName().compareTo(_state2.getStateName());
					} else if (!_state1.getStateOrder().isIsNull() && _state2.getStateOrder().isIsNull()) {
						iret = 1;
					} else if (_state1.getStateOrder().isIsNull() && !_state2.getStateOrder().isIsNull()) {
						iret = -1;
					} else {
						Integer ordrdisp1 = new Integer((int) _state1.getStateOrder().getLongValue());
						Integer ordrdisp2 = new Integer((int) _state2.getStateOrder().getLongValue());
						iret = ordrdisp1.compareTo(ordrdisp2);
					}
				} else {
					// Matching ids lead to a value comparison chosen by the datatype; differing
					// ids are ordered numerically.
					if (state1.getIObjState().equals(state2.getIObjState())) {
						if (_state1.getStateDatatype() != null) {
							if (_state1.getStateDatatype().equals("")) {
								String s1 = SnpsStringTools.replaceNVL(state1.getInfoText());
								String s2 = SnpsStringTools.replaceNVL(state2.getInfoText());
								// The info values compare as strings, so "10" sorts before "9".
								iret = s1.compareTo(s2);
							} else if (_state1.getStateDatatype().equals("")) {
								String s1 = SnpsStringTools.replaceNVL(state1.getInfoNum());
								String s2 = SnpsStringTools.replaceNVL(state2.getInfoNum());
								iret = s1.compareTo(s2);
							} else if (_state1.getStateDatatype().equals("")) {
								String s1 = SnpsStringTools.replaceNVL(state1.getInfoDate());
								String s2 = SnpsStringTools.replaceNVL(state2.getInfoDate());
								iret = s1.compareTo(s2);
							} else {
								// An unmatched datatype falls back to the ids, which are equal on
								// this path, so the result is 0.
								Integer istate1 = new Integer((int) state1.getIObjState().getLongValue());
								Integer istate2 = new Integer((int) state2.getIObjState().getLongValue());
								iret = istate1.compareTo(istate2);
							}
						} else {
							Integer istate1 = new Integer((int) state1.getIObjState().getLongValue());
							Integer istate2 = new Integer((int) state2.getIObjState().getLongValue());
							iret = istate1.compareTo(istate2);
						}
					} else {
						Integer istate1 = new Integer((int) state1.getIObjState().getLongValue());
						Integer istate2 = new Integer((int) state2.getIObjState().getLongValue());
						iret = istate1.compareTo(istate2);
					}
				}
			}
			return iret;
		} catch (Exception e) {
			// Any failure in the casts or link lookups is reported as 0, so such pairs keep no
			// defined order.
			return 0;
		}
	}
}
