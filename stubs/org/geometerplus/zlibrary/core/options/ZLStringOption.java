// Stand-in for an option, kept in memory.
package org.geometerplus.zlibrary.core.options;

import java.util.*;

public class ZLStringOption {
	private static final Map<String, String> ourValues = new HashMap<>();
	private final String myKey, myDefaultValue;

	public ZLStringOption(String group, String optionName, String defaultValue) {
		myKey = group + ":" + optionName;
		myDefaultValue = defaultValue;
	}

	public String getValue() {
		return ourValues.getOrDefault(myKey, myDefaultValue);
	}

	public void setValue(String value) {
		ourValues.put(myKey, value);
	}
}
