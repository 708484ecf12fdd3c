// Stand-in for JIDE Components tip of the day (outside code no registry serves): only the members this project calls.
package com.jidesoft.tipoftheday;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

/** Tips read from a resource bundle, in the order of their keys. */
public class ResourceBundleTipOfTheDaySource {
	private final List tips = new ArrayList();
	private int currentTipIndex = -1;

	public ResourceBundleTipOfTheDaySource(ResourceBundle bundle) {
		List keys = Collections.list(bundle.getKeys());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			tips.add(bundle.getString((String) keys.get(i)));
		}
	}

	public void setCurrentTipIndex(int index) {
		currentTipIndex = index;
	}

	public String getNextTip() {
		if (tips.isEmpty()) {
			return null;
		}
		currentTipIndex = (currentTipIndex + 1) % tips.size();
		return (String) tips.get(currentTipIndex);
	}

	public String getPreviousTip() {
		if (tips.isEmpty()) {
			return null;
		}
		currentTipIndex = currentTipIndex <= 0 ? tips.size() - 1 : currentTipIndex - 1;
		return (String) tips.get(currentTipIndex);
	}
}
