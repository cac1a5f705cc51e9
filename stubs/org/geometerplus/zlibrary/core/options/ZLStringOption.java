// Stand-in for a stored option: values kept in memory by group and name.
package org.geometerplus.zlibrary.core.options;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZLStringOption {
	private static final Map<String, String> ourValues = new ConcurrentHashMap<String, String>();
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
