/*
 * Computes the request signature from the non-empty parameters, written in key order as k=v& and
 * followed by key=<AES key>. That string is hashed with MD5 and the hex is uppercased. Keys are
 * sorted by KeyComparator, which compares their GB2312 bytes.
 */
package app.security;

import app.util.FileLogger;
import app.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignUtil {
	
	/**
	 * KeyComparator is an inner class, so building it needs an enclosing SignUtil instance.
	 */
	public static KeyComparator comparator = new SignUtil().new KeyComparator();

	public static String sign(Map<String, Object> params, String key) {
		// Null or empty params give a null signature without any hashing.
		if (params == null || params.size() == 0) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		for (String item : sortedKeys(params)) {
			if (ParamUtil.isEmpty(params.get(item)) == false) {
				// For example, {b:2, a:1} with key K hashes "a=1&b=2&key=K". The debug log is
				// written before the key is appended.
				buffer.append(item + "=" + params.get(item) + "&");
			}
		}
		FileLogger.debug("签名值:" + buffer.toString());
		buffer.append("key=" + key);
		return Md5Util.md5(buffer.toString(), "UTF-8").toUpperCase();
	}
	
	public static List<String> sortedKeys(Map<String, Object> params) {
		if (params == null || params.isEmpty()) {
			return null;
		}
		List<String> sortedKeys = new ArrayList<String>();
		sortedKeys.addAll(params.keySet());
		Collections.sort(sortedKeys, comparator);
		return sortedKeys;
	}

	class KeyComparator implements Comparator<Object> {
		public KeyComparator() {}

		public int compare(Object object1, Object object2)// 实现接口中的方法
		{
			try {
				// Reads each key's GB2312 bytes back as ISO-8859-1, one char per byte, so
				// compareTo orders keys by raw byte values; for ASCII keys this matches plain
				// String order.
				return new String(object1.toString().getBytes("GB2312"), "ISO-8859-1")
						.compareTo(new String(object2.toString().getBytes("GB2312"), "ISO-8859-1"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An encoding failure returns 0, which treats the two keys as equal.
			return 0;
		}
	}
}
