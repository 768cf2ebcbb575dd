/*
 * Builds the parameter maps sent with each request and packs them into the encrypted JSON
 * envelope. commonParams carries only the app version, while requestParams adds device and
 * location fields and drops the empty ones. buildEncryptedBody ties the other security helpers
 * together. It draws an AES key, encrypts the sorted query string with it, signs the parameters
 * with SignUtil using the same key, and RSA-encrypts that key with publicKey.
 */
package app.security;

import app.session.SessionStore;
import app.util.AppUtil;
import app.util.DeviceInfo;
import app.util.ValidationUtil;
import app.util.VersionUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ParamUtil {

	/**
	 * Base64 X.509 RSA public key, decoded by RsaUtil.rsaEncrypt.
	 */
	public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcUHSxgIsq4WDSlpLb9AbVJy6X2hlwz0PRDBw74xq7EgLGDkuF6niyYLmYtByxLkWKcD2N5ZTyZylkObyqGZ891/zXqWwAM2NDjBid124ZZtwak+niqUq8QWCYazwkd1tmZ8GgdTIlVG9/HFgQjlxw91XMp/+6/vIweSjXYOA6sQIDAQAB";

	public static boolean isEmpty(Object object) {
		// Anything whose toString is empty counts as empty. An empty collection does not count,
		// because its toString is "[]".
		return object == null || object.toString().length() == 0;
	}

	/**
	 * Removes entries through the caller's iterator, which lets an entry be dropped during the key
	 * iteration without a ConcurrentModificationException. Empty strings, collections, maps and
	 * arrays are removed, and so is null; any other value stays.
	 */
	public static void removeEmptyValue(Object value, Iterator iterator) {
		if (value instanceof String) {
			final String str = (String) value;
			if (isEmpty(str))
				iterator.remove();
		} else if (value instanceof Collection<?>) {
			final Collection<?> col = (Collection<?>) value;
			if (col == null || col.isEmpty())
				iterator.remove();
		} else if (value instanceof Map<?, ?>) {
			final Map<?, ?> map = (Map<?, ?>) value;
			if (map == null || map.isEmpty())
				iterator.remove();
		} else if (value instanceof Object[]) {
			final Object[] array = (Object[]) value;
			if (array == null || array.length <= 0)
				iterator.remove();
		} else if (value == null) {
			iterator.remove();
		}
	}

	public static void removeEmptyValues(Map params) {
		final Iterator<String> iterator = (Iterator<String>) params.keySet().iterator();
		while (iterator.hasNext())
			removeEmptyValue(params.get(iterator.next()), iterator);
	}
	
	public static <K,V> Map commonParams() {
		Map params = new HashMap();
		params.put("versionName",VersionUtil.getVersionName());
		return params;
	}
	
	public static <K,V> Map requestParams() {
		Map params = new HashMap();
		params.put("app_version", VersionUtil.getVersionName());
		params.put("devicefinger", DeviceInfo.getDeviceId());
		params.put("latitude", SessionStore.getLatitude());
		params.put("longitude", SessionStore.getLongitude());
		params.put("city",SessionStore.getLocationCity());
		params.put("macaddress", DeviceInfo.getMacAddress(AppUtil.getContext()) );
		params.put("manufacturer", DeviceInfo.getManufacturer());
		params.put("mobiletype", DeviceInfo.getModel());
		params.put("ip", DeviceInfo.getIpAddress());
		params.put("os", DeviceInfo.getOs());
		params.put("ossdk",String.valueOf(DeviceInfo.getSdkInt()));
		params.put("nettype", DeviceInfo.getNetworkType());
		params.put("brand", String.valueOf(DeviceInfo.getManufacturer()));
		// Any field whose getter returned null or an empty string is dropped here rather than sent
		// empty.
		removeEmptyValues(params);
		return params;
	}
	
	public static <K,V> Map mergeMaps(Map<K,V> commonMap, Map<K,V> jsonMap) {
		Map<K,V> map = new HashMap<>();
		// commonMap is copied first, so when a key appears in both maps the jsonMap value wins.
		map.putAll(commonMap);
		map.putAll(jsonMap);
		return map;
	}

	/**
	 * 请求参数 TreeMap按照参数名ASCII码从小到大排序
	 */
	public static String buildQueryString(Map<String, Object> parameters) {
		StringBuilder url = new StringBuilder();
		// The TreeMap orders keys by String.compareTo, and a null key would throw here. Values are
		// appended without URL encoding; for example {b:2, a:1, c:""} gives "a=1&b=2".
		Map<String, Object> params = new TreeMap<String, Object>(parameters);
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (isEmpty(entry.getValue())) {
				continue;
			}
			if (url.length() != 0) {
				url.append("&");
			}
			url.append((String) entry.getKey()).append("=").append(entry.getValue());
		}
		return url.toString();
	}

	public static String buildEncryptedBody(Map<String, Object> parameters) {
		// A new key is made on each call. The same key encrypts the data and is appended to the
		// signature input, and its RSA-wrapped form is sent so the receiver can recover it.
		String key = AesUtil.randomKey();
		Map<String, String> paramMap = new HashMap<>();
		// AesUtil.encrypt returns null on failure, leaving data null.
		String data = AesUtil.encrypt(buildQueryString(parameters), key);
		try {
			String sign = SignUtil.sign(parameters, key);
			String encryptkey = RsaUtil.rsaEncrypt(key.getBytes(), publicKey);
			paramMap.put("data", data);
			paramMap.put("encryptkey", encryptkey);
            paramMap.put("sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JSONObject(paramMap).toString();
	}

}
