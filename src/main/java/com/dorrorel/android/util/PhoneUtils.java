/*
 * Static helpers for a calling app. They parse numbers, format durations and hex strings, read
 * query strings and file names, fetch short text over HTTP, and above all check and reshape phone
 * numbers. A number usually enters through splitCountryAndNumber, which finds a calling code,
 * either from a leading '+' or from the country code held in GlobalData. That code becomes a
 * "code|local" country key, or is passed to isValidPhoneNumber, which checks it against
 * countryNumberPatterns and callingCodes. The tables are filled in static initializers when the
 * class loads, and the '+' prefix set and the MD5 digest are built on first use and kept in static
 * fields.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.dorrorel.android.phonecall.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless apart from the static tables, the lazily built countryCodes set and the cached MD5
 * digest, so every method is called statically.
 */
public class PhoneUtils {
	/**
	 * Created on the first md5Hex call and reused afterwards; digest() resets it after each use,
	 * so calls do not leak state into each other.
	 */
	private static MessageDigest md5Digest = null;

	/**
	 * Log tag passed to Logger by the validation and hashing methods.
	 */
	private static final String TAG = "StringUtils";

	/**
	 * Any exception, whether from null input, bad digits or an unsupported radix, leaves
	 * defaultValue unchanged; for example ("ff", 16, -1) gives 255 and ("zz", 16, -1) gives -1.
	 */
	public static int parseIntOrDefault(String s, int radix, int defaultValue) {
		try {
			defaultValue = Integer.parseInt(s, radix);
		} catch (Exception e) {
		}
		return defaultValue;
	}

	/**
	 * returns 0 if failed
	 */
	public static int parseIntOrZero(String s, int radix) {
		return parseIntOrDefault(s, radix, 0);
	}

	/**
	 * Same fallback rule as parseIntOrDefault, applied to a 64-bit parse.
	 */
	public static long parseLongOrDefault(String s, int radix, long defaultValue) {
		try {
			defaultValue = Long.parseLong(s, radix);
		} catch (Exception e) {
		}
		return defaultValue;
	}

	/**
	 * returns 0 if failed
	 */
	public static long parseLongOrZero(String s, int radix) {
		return parseLongOrDefault(s, radix, 0);
	}

	/**
	 * Returns the integer argument in base radix as a string of length
	 * 'minLen', zero-padded in front; null if radix is outside 2..16
	 */
	public static String toPaddedRadixString(int n, int radix, int minLen) {
		if (radix < 2 || radix > 16)
			return null;

		// The buffer starts as all '0', so positions the loop never reaches become leading zeros,
		// and digits beyond minLen are dropped; for example (255, 16, 4) gives "00ff", and minLen
		// 0 gives an empty string.
		char[] ca = new char[minLen];
		Arrays.fill(ca, '0');
		int i, rem;
		for (i = minLen - 1; i >= 0 && n != 0; i--) {
			rem = n % radix;
			// Java's % keeps the dividend's sign, so a negative remainder is moved into 0..radix-1
			// before it indexes a digit.
			if (rem < 0) {
				rem += radix;
			}
			// Digits above 9 map to lowercase letters, 10 to 'a' up to 15 to 'f'.
			ca[i] = (char) (rem < 10 ? (rem + '0') : ('a' + (rem - 10)));
			n = n / radix;
		}

		return new String(ca);
	}

	/**
	 * Splits a second count into zero-padded hours, minutes and seconds; 3725 becomes 1 h, then
	 * 125 s leaves 2 min and 5 s, giving "01:02:05". Hours are not capped, so they can exceed two
	 * digits.
	 */
	public static String formatDuration(long totalSecond) {
		long hours = 0;
		long minutes = 0;
		long seconds = 0;

		// Zero and negative totals give the same all-zero result.
		if (totalSecond <= 0)
			return "00:00:00";

		if (totalSecond >= 60 * 60) {
			hours = totalSecond / (60 * 60);
			totalSecond -= hours * (60 * 60);
		}

		if (totalSecond >= 60) {
			minutes = totalSecond / 60;
			totalSecond -= minutes * 60;
		}

		seconds = totalSecond;
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	/**
	 * Returns the telephony device id, or the system serial property read by reflection when that
	 * id is null; any reflection failure is swallowed and null is returned.
	 */
	public static String getDeviceId2(Context context) {
		String deviceId = null;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();/* Return Imei */
		if (deviceId == null) {
			// fall back to the serial number
			try {
				@SuppressWarnings("unchecked")
				java.lang.Class classType = Class
						.forName("android.os.SystemProperties");
				// SystemProperties is reached through reflection because it is not a public SDK
				// class; get(String) is invoked statically, so the Class object passed as receiver
				// is ignored.
				java.lang.reflect.Method getMethod = classType.getMethod("get",
						new Class[] { java.lang.String.class });

				deviceId = (String) getMethod.invoke(classType,
						new Object[] { "ro.serialno" });
			} catch (Exception e) {
			}
		}
		return deviceId;
	}

	public static String getFilePath(Context context, Uri uri) {
		String filePath = null;
		Cursor cursor = null;
		if (uri != null) {
			if (uri.toString().startsWith("file://")) {
				filePath = uri.getPath();
			} else {
				cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);

				if (cursor != null) {
					if (cursor.moveToFirst()) {
						filePath = cursor.getString(0);
					}
					// The cursor is closed only on this path, once the value has been copied out.
					cursor.close();
				}
			}
		}
		return filePath;
	}

	/**
	 * Walks the raw encoded query one '&'-separated pair at a time and compares the encoded key
	 * with each raw name; for "a=1&b&c=x%20y" the key "c" gives "x y", the key "b" gives "" and a
	 * missing key gives null. A URI with no query throws inside the try, and that also ends as
	 * null.
	 */
	public static String getQueryParamValue(Uri uri, String key) {
		String value = null;
		try {
			String q = uri.getEncodedQuery();
			// The key is encoded so it can be compared with the still-encoded query text, which
			// means a space in the key matches '+'.
			String k = URLEncoder.encode(key, "utf-8");
			int end = q.length();
			int start = 0;
			while (true) {
				int next = q.indexOf('&', start);
				int stop = next != -1 ? next : end;
				int sep = q.indexOf('=', start);
				// An '=' past this pair's '&', or no '=' at all, means the pair has a name and no
				// value, so the name is taken to end at the pair end.
				if (sep > stop || sep == -1) {
					sep = stop;
				}
				// The length check comes first so that regionMatches only has to confirm an exact
				// name, not a prefix such as "ab" for key "a".
				if (sep - start == k.length()
						&& q.regionMatches(start, k, 0, k.length())) {
					if (sep == stop) {
						value = "";
						break;
					} else {
						value = URLDecoder.decode(q.substring(sep + 1, stop),
								"utf-8");
						break;
					}
				}
				if (next == -1) {
					break;
				}
				start = next + 1;
			}
		} catch (Exception e) {
			value = null;
		}
		return value;
	}

	public static String getFileExtension(File file) {
		return (file == null) ? null : getExtension(file.getName());
	}

	/**
	 * Fixed-shift form of shiftText; decodeText applies the reverse shift.
	 */
	public static String encodeText(String src) {
		return shiftText(src, 3810);
	}

	/**
	 * Bytes use the platform default charset, and each sum is truncated to a byte, so values wrap
	 * modulo 256.
	 */
	public static String shiftText(String src, long shift) {
		byte[] b = src.getBytes();
		for (int i = 0; i < b.length; i++) {
			b[i] += shift;
		}
		return new String(b);
	}

	/**
	 * Joins entries as name=value with '&', in the map's iteration order. Names are appended
	 * unencoded and values are URL-encoded, so {"a": "x y"} gives "a=x+y". Null names are skipped
	 * and null values become empty.
	 */
	public static String buildQueryString(Map map) {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		try {
			if (map != null) {
				Iterator iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					String name = (String) entry.getKey();
					if (name == null)
						continue;
					String value = (String) entry.getValue();
					if (value == null)
						value = "";
					if (first)
						first = false;
					else
						result.append('&');
					result.append(name).append('=')
							.append(URLEncoder.encode(value, "utf-8"));
				}
			}
		} catch (Exception e) {
			// An exception, such as a non-String key or value failing its cast, empties the whole
			// result instead of returning a partial string.
			result.setLength(0);
		}
		return result.toString();
	}

	/**
	 * Emits two lowercase hex chars per byte, most significant first, reading the widest chunks it
	 * can: for 10 bytes, one long gives 16 chars, and the 2 bytes left give one short and 4 more
	 * chars, 20 in total.
	 */
	public static String toHexString(byte[] binData) {
		if (binData == null)
			return null;
		StringBuilder md5Str = new StringBuilder(binData.length * 2);
		ByteBuffer bb = ByteBuffer.wrap(binData);
		while (bb.remaining() >= 8) {
			long ll = bb.getLong();
			md5Str.append(toHexChars(ll));
		}
		int left = bb.remaining();
		if (left >= 4) {
			int ll = bb.getInt();
			md5Str.append(toHexChars(ll));
		}
		// After an int chunk, 0 to 3 bytes remain; taking the remainder mod 4 makes the same tests
		// work whether or not that chunk was read, so 7 left gives int, short and byte.
		left = left % 4;
		if (left >= 2) {
			short s = bb.getShort();
			md5Str.append(toHexChars(s));
		}
		if (left % 2 > 0) {
			byte b = bb.get();
			md5Str.append(toHexChars(b));
		}
		return md5Str.toString();
	}

	/**
	 * True when shifting and unshifting give back the input. The round trip can fail when the
	 * shifted bytes are not a valid sequence in the default charset and decoding replaces them.
	 */
	public static boolean isShiftReversible(String src, int shift) {
		if (src == null)
			return true;
		return unshiftText(shiftText(src, shift), shift).equals(src);
	}

	/**
	 * A country code must appear among the values of isoToCallingCode. A code with a pattern must
	 * match it in full, since String.matches anchors both ends, so ("86", "13812345678") passes
	 * "1[358][0-9]{9}". A listed code without a pattern, such as "93", only needs a local number
	 * longer than 4 characters.
	 */
	public static boolean isValidPhoneNumber(String countryCode, String number) {
		Logger.info(TAG, "countryCode=" + countryCode + ",number=" + number);
		boolean valid = false;
		if (countryCode != null && number != null && callingCodes.contains(countryCode)) {
			if (countryNumberPatterns.containsKey(countryCode)) {
				valid = number.matches((String) countryNumberPatterns.get(countryCode));
			} else {
				valid = countryCode.length() > 0 && number.length() > 4;
			}
		}
		return valid;
	}
	
	/**
	 * Masking with 0xFF stops sign extension, so byte -1 becomes "ff" and not a longer string;
	 * digits are written right to left and unused slots are filled with '0'.
	 */
	static char[] toHexChars(byte b) {
		char[] s = new char[2];
		int p = s.length;
		int m = b & 0xFF;
		while (m != 0) {
			s[--p] = hexDigits[m & 0x0F];
			m = m >>> 4;
		}
		while (p > 0) {
			s[--p] = '0';
		}
		return s;
	}

	/**
	 * The unsigned shift >>> brings a negative value to zero after 8 nibbles, so all 8 slots are
	 * filled and the loop ends.
	 */
	static char[] toHexChars(int b) {
		char[] s = new char[8];
		int p = s.length;
		int m = b;
		while (m != 0) {
			s[--p] = hexDigits[m & 0x0F];
			m = m >>> 4;
		}
		while (p > 0) {
			s[--p] = '0';
		}
		return s;
	}

	/**
	 * Masked to 16 bits for the same sign reason as the byte form; the result is always 4 chars.
	 */
	static char[] toHexChars(short b) {
		char[] s = new char[4];
		int p = s.length;
		int m = b & 0xFFFF;
		while (m != 0) {
			s[--p] = hexDigits[m & 0x0F];
			m = m >>> 4;
		}
		while (p > 0) {
			s[--p] = '0';
		}
		return s;
	}

	public static String decodeText(String src) {
		return unshiftText(src, 3810);
	}

	/**
	 * Subtracts the shift from each default-charset byte with wraparound; it inverts shiftText
	 * only when the shifted text re-encodes to the same bytes.
	 */
	public static String unshiftText(String src, long shift) {
		byte[] b = src.getBytes();
		for (int i = 0; i < b.length; i++) {
			b[i] -= shift;
		}
		return new String(b);
	}
	
	/**
	 * Builds a "code|local" key after dropping one leading zero, so ("86", "0138") gives "86|138";
	 * either argument null gives null.
	 */
	public static String buildCountryKey(String countryCode, String number) {
		if (countryCode == null || number == null) {
			return null;
		}
		if (number.startsWith("0")) {
			number = number.substring(1);
		}
		StringBuilder sb = new StringBuilder();
		sb.append(countryCode).append("|").append(number);
		return sb.toString();
	}

	/** whether a country key ("86|number") has the given country code */
	public static boolean hasCountryCode(String countryCode, String number) {
		// The '|' is part of the prefix test, so code "8" does not match "86|123".
		return number != null && number.startsWith(countryCode + "|");
	}

	/** the number of a country key without its country code */
	public static String stripCountryCode(String countryCode, String number) {
		// With "86" and "86|123" the key gives "123"; anything without that prefix comes back
		// unchanged, including null.
		return hasCountryCode(countryCode, number) ? number.substring(countryCode.length() + 1) : number;
	}

	/** the number without the blanks around it */
	public static String trimNumber(String number) {
		return number == null ? null : number.trim();
	}

	/**
	 * The 64-bit form, always 16 chars; its mask result is cast to int only to index hexDigits.
	 */
	static char[] toHexChars(long b) {
		char[] s = new char[16];
		int p = s.length;
		long m = b;
		while (m != 0) {
			s[--p] = hexDigits[(int) (m & 0x0F)];
			m = m >>> 4;
		}
		while (p > 0) {
			s[--p] = '0';
		}
		return s;
	}

	/**
	 * Cuts at the last dot, so "a.tar.gz" gives "a.tar" and ".bashrc" gives ""; a name with no dot
	 * is returned as is.
	 */
	public static String stripExtension(String fileName) {
		if (fileName == null)
			return null;
		int point = fileName.lastIndexOf('.');
		if (point >= 0) {
			fileName = fileName.substring(0, point);
		}
		return fileName;
	}

	/**
	 * Hexadecimal digits.
	 */
	static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * given a page, return the ip address lines listed under the marker in
	 * the matching region.
	 */
	public static String[] fetchIpAddresses(String source, String marker) {
		// A region flag chosen before the page is read; the helper returns 0 on any failure, so an
		// unreachable lookup counts the same as a 0 answer.
		int isUsa = fetchSecondLineAsInt("http://ip-lookup.example/ClientSearch/GetIp.aspx");

		HttpURLConnection connection = null;
		List<String> list = null;
		try {
			list = new ArrayList<String>();
			connection = (HttpURLConnection) new URL(source).openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(2000);
			connection.setRequestMethod("GET");
			// 设置请求属性
			connection.setRequestProperty("accept", "*/*");
			// 连接
			connection.connect();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line = null;
			boolean marking = false;
			// whether the current region section matches the lookup result
			boolean usa = false;
			while ((line = reader.readLine()) != null) {
				line = line.trim().toLowerCase();
				if (line.length() == 0)
					continue;
				// The marker is spliced into a regex and compared with lowercased text, so regex
				// characters in it act as syntax and uppercase letters never match.
				if (line.matches(marker + " [0-9]{9}")) {
					marking = true;
					continue;
				} else if (line.matches(".* [0-9]{9}")) {
					marking = false;
					continue;
				}
				if (line.matches("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}")) {
					if (marking && usa) {
						list.add(line);
					}
					continue;
				}
				// Any line that is not a marker, terminator or address sets the region flag, so an
				// unrecognised line clears it until the next region line.
				if (line.equals("china"))
					usa = isUsa == 0;
				else if (line.equals("usa"))
					usa = isUsa != 0;
				else
					usa = false;
			}
			return list.toArray(new String[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
			// toArray has already copied the entries into the returned array before this finally
			// block runs, so clearing the list does not change the result.
			if (null != list) {
				list.clear();
			}
		}
	}
    
	/**
	 * Lowercased text after the last dot, so "photo.JPG" gives "jpg"; a name with no dot gives ""
	 * and a trailing dot gives "".
	 */
	public static String getExtension(String fileName) {
		if (fileName == null)
			return null;
		int point = fileName.lastIndexOf('.');
		if (point < 0) {
			return "";
		} else {
			return fileName.substring(point + 1).toLowerCase();
		}
	}

	/**
	 * Ten plain digits always pass. When the stored country code is "86", a number matching that
	 * country's pattern also passes.
	 */
	public static boolean isValidLocalNumber(String number) {
		if (number == null)
			return false;
		if ("86".equals(GlobalData.getInstance().countryCode)) {
			if (number.matches("[0-9]{10}")) {
				return true;
			}
			String p = (String) countryNumberPatterns.get("86");
			return number.matches(p);
		}
		return number.matches("[0-9]{10}");
	}
	
	/**
	 * Known calling codes from the CountryCode resource array, built on the first '+' number seen
	 * by splitCountryAndNumber and kept for the life of the process.
	 */
	private static Set countryCodes;

	/**
	 * The argument must not be null; String.matches requires the whole string to be exactly ten
	 * ASCII digits.
	 */
	public static boolean isTenDigits(final String phone) {
		return phone.matches("[0-9]{10}");
	}

	/**
	 * Returns {code, local}, or null when no code can be found. Numbers without '+' take the code
	 * held in GlobalData, and in every case one leading zero of the local part is dropped.
	 */
	public static String[] splitCountryAndNumber(String number) {
		if (number == null)
			return null;
		// Keeps only dialable characters, so separators such as '-' or spaces are gone before the
		// prefix tests.
		number = PhoneNumberUtils.extractNetworkPortion(number);
		String countryCode = null;
		String localPart = null;
		if (number.startsWith("+")) {
			if (countryCodes == null) {
				String[] cc = GlobalData.getInstance().getResources().getStringArray(
						R.array.CountryCode);
				countryCodes = new HashSet();
				for (final String s : cc) {
					countryCodes.add(s);
				}
			}
			// Tries prefixes of 4, 3, 2 and then 1 digits after '+', so the longest listed code
			// wins; with "+8613812345678", if neither "8613" nor "861" is listed, "86" matches and
			// the local part is "13812345678". A number too short for any listed code gives null.
			int yl = 5 > number.length() ? number.length() : 5;
			for (; yl > 1; --yl) {
				String cc = number.substring(1, yl);
				if (countryCodes.contains(cc)) {
					countryCode = cc;
					localPart = number.substring(yl);
					break;
				}
			}
		} else {
			countryCode = GlobalData.getInstance().countryCode;
			localPart = number;
		}
		if (countryCode == null || localPart == null) {
			return null;
		}
		if (localPart.startsWith("0")) {
			localPart = localPart.substring(1);
		}
		return new String[] { countryCode, localPart };
	}

	/**
	 * Valid only when splitCountryAndNumber finds a code and isValidPhoneNumber accepts the pair.
	 */
	public static boolean isValidInternationalNumber(String number) {
		Logger.info(TAG, "number=" + number);
		boolean valid = false;
		if (number != null) {
			String[] pair = splitCountryAndNumber(number);
			if (pair != null && pair.length == 2) {
				String countryCode = pair[0];
				String localNumber = pair[1];
				if (countryCode != null && localNumber != null) {
					valid = isValidPhoneNumber(countryCode, localNumber);
				}
			}
		}
		return valid;
	}

	/**
	 * Ten-digit numbers stay as is, valid international numbers become "code|local" keys, and
	 * everything else, invalid input included, is returned unchanged.
	 */
	public static String normalizeNumber(String number) {
		if (number == null)
			return null;

		if (isTenDigits(number)) {
			return number;
		} else if (isValidInternationalNumber(number)) {
			return toCountryKey(number);
		} else {
			return number;
		}
	}

	/**
	 * Same key format as buildCountryKey, but the code comes from splitCountryAndNumber, which has
	 * already dropped the leading zero.
	 */
	public static String toCountryKey(String number) {
		if (number == null)
			return null;
		String[] pair = splitCountryAndNumber(number);
		if (pair != null && pair.length == 2) {
			String countryCode = pair[0];
			String localNumber = pair[1];
			if (countryCode != null && localNumber != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(countryCode).append("|").append(localNumber);
				return sb.toString();
			}
		}
		return null;
	}

	/**
	 * Nine characters: deleting indices 8, 4, then 0, highest first so earlier indices stay put,
	 * then reversing, turns "abcdefghi" into "hgfdcb". Six characters are reordered by index as
	 * 1,3,0,5,4,2, so "abcdef" gives "bdafec". Any other length, or null, gives null.
	 */
	public static String rearrangeDigits(String dialable) {
		String rearranged = null;
		if (dialable != null) {
			if (dialable.length() == 9) {
				rearranged = new StringBuilder(dialable).deleteCharAt(8)
						.deleteCharAt(4).deleteCharAt(0).reverse().toString();
			} else if (dialable.length() == 6) {
				StringBuilder b = new StringBuilder();
				b.append(dialable.charAt(1));
				b.append(dialable.charAt(3));
				b.append(dialable.charAt(0));
				b.append(dialable.charAt(5));
				b.append(dialable.charAt(4));
				b.append(dialable.charAt(2));
				rearranged = b.toString();
			}
		}
		return rearranged;
	}

	/**
	 * "86|138" becomes "+86-138"; input that is not digits|digits is returned unchanged.
	 */
	public static String toDialableNumber(String countryKey) {
		if (countryKey == null)
			return null;
		Pattern pattern = Pattern.compile("(\\d+)\\|(\\d+)");
		Matcher matcher = pattern.matcher(countryKey);
		if (matcher.matches()) {
			StringBuilder sb = new StringBuilder();
			sb.append("+").append(matcher.group(1)).append("-")
					.append(matcher.group(2));
			return sb.toString();
		}
		return countryKey;
	}

	/**
	 * Only strings of digits, '|' and digits are checked, and the pattern check is applied to the
	 * two groups.
	 */
	public static boolean isValidCountryKey(String countryKey) {
		if (countryKey != null) {
			Pattern pattern = Pattern.compile("(\\d+)\\|(\\d+)");
			Matcher matcher = pattern.matcher(countryKey);
			if (matcher.matches()) {
				return isValidPhoneNumber(matcher.group(1), matcher.group(2));
			}
		}
		return false;
	}

	/**
	 * A country key is first rewritten to "+code-local"; splitCountryAndNumber then drops the '-'
	 * and takes the '+' path.
	 */
	public static boolean isValidAnyFormat(String number) {
		return isValidLocalNumber(number)
				|| isValidInternationalNumber(toDialableNumber(number));
	}

	/**
	 * UTF-8 input hashed to 16 bytes, which toHexString turns into 32 lowercase hex chars. Null
	 * input, or a missing MD5 algorithm, ends in the catch and returns null.
	 */
	public static String md5Hex(String src) {
		try {
			if (md5Digest == null)
				md5Digest = MessageDigest.getInstance("MD5");
			byte[] b = md5Digest.digest(src.getBytes("UTF-8"));
			return toHexString(b);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info(TAG, "MD5 Failed");
			return null;
		}
	}

	/**
	 * Looks up the code after uppercasing, so "cn" gives "86"; an unknown code gives null and a
	 * null code throws.
	 */
	public static String getCountryCallingCode(String countryISO) {
		return (String) isoToCallingCode.get(countryISO.toUpperCase());
	}

	/**
	 * Returns the first response line only for HTTP 200; a failed request, another status or an
	 * empty body gives "".
	 */
	public static String fetchFirstLine(String source) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(source).openConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream rspStream = connection.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						rspStream, "utf-8"));
				String ipAddress = br.readLine();
				rspStream.close();
				if (ipAddress != null) {
					return ipAddress;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The first line is read and discarded, and the second is parsed as a decimal int; a missing
	 * or non-numeric second line, another status or any failure gives 0.
	 */
	public static int fetchSecondLineAsInt(String source) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(source).openConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream rspStream = connection.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						rspStream, "utf-8"));
				String nothing = br.readLine();
				String secondLine = br.readLine();
				rspStream.close();
				return Integer.parseInt(secondLine);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Keys are calling codes and values are whole-string regexes for the local part; many allow an
	 * optional leading 0 because only splitCountryAndNumber strips one.
	 */
	private static final Map countryNumberPatterns = new HashMap();
	static {
		countryNumberPatterns.put("1", "[1-9][0-9]{9}");
		countryNumberPatterns.put("86", "1[358][0-9]{9}");
		countryNumberPatterns.put("886", "0?9[0-9]{8}");
		countryNumberPatterns.put("82", "0?1[0-9]{8,9}");
		countryNumberPatterns.put("49", "0?1[567][0-9]{8,9}");
		countryNumberPatterns.put("20", "0?1[0-2][0-9]{8}");
		countryNumberPatterns.put("27", "0?[78][0-9]{8}");
		countryNumberPatterns.put("30", "69[0-9]{8}");
		countryNumberPatterns.put("32", "0?4[789][0-9]{7}");
		countryNumberPatterns.put("34", "6[0-9]{8}");
		countryNumberPatterns.put("36", "0?[237]0[0-9]{6}");
		countryNumberPatterns.put("41", "0?7[6-9][0-9]{6}");
		countryNumberPatterns.put("43", "0?6[5-9][0-9]{8}");
		countryNumberPatterns.put("46", "0?7[0236][0-9]{7}");
		countryNumberPatterns.put("48", "0?[5-8][0-9]{8}");
		countryNumberPatterns.put("52", "1[0-9]{10}");
		countryNumberPatterns.put("57", "3[012][0-9]{8}");
		countryNumberPatterns.put("66", "0?8[0-9]{8}");
		countryNumberPatterns.put("64", "0?2[0-9]{7,9}");
		countryNumberPatterns.put("91", "0?[789][0-9]{9}");
		countryNumberPatterns.put("95", "9[0-9]{7}");
		countryNumberPatterns.put("90", "0?5[0-9]{9}");
		countryNumberPatterns.put("213", "0?[567][0-9]{8}");
		countryNumberPatterns.put("234", "0?[789][01][0-9]{8}");
		countryNumberPatterns.put("249", "0?9[0-9]{8}");
		countryNumberPatterns.put("351", "0?9[0-9]{8}");
		countryNumberPatterns.put("352", "0?6[0-9]{8}");
		countryNumberPatterns.put("353", "0?8[0-9]{8}");
		countryNumberPatterns.put("853", "0?6[0-9]{7}");
		countryNumberPatterns.put("971", "0?5[0-9]{8}");
		countryNumberPatterns.put("966", "0?5[0-9]{8}");
		countryNumberPatterns.put("31", "0?6[0-9]{8}");
		countryNumberPatterns.put("33", "[67][0-9]{8}");
		countryNumberPatterns.put("39", "3[0-9]{9}");
		countryNumberPatterns.put("40", "0?7[0-9]{8}");
		countryNumberPatterns.put("44", "0?7[4-9][0-9]{8}");
		countryNumberPatterns.put("47", "[459][0-9]{7}");
		countryNumberPatterns.put("55", "0?[0-9]{10}");
		countryNumberPatterns.put("56", "0?9[0-9]{8}");
		countryNumberPatterns.put("60", "0?1[0-9]{8,9}");
		countryNumberPatterns.put("63", "0?9[0-9]{9}");
		countryNumberPatterns.put("65", "[89][0-9]{7}");
		countryNumberPatterns.put("81", "[789]0[0-9]{8}");
		countryNumberPatterns.put("212", "0?6[0-9]{8}");
		countryNumberPatterns.put("216", "0?[29][0-9]{7}");
		countryNumberPatterns.put("358", "0?[45][0-9]{8}");
		countryNumberPatterns.put("420", "[67][0-9]{8}");
		countryNumberPatterns.put("506", "0?8[0-9]{7}");
		countryNumberPatterns.put("7", "0?[579][0-9]{9}");
		countryNumberPatterns.put("45", "[2-8][0-9]{7}");
		countryNumberPatterns.put("51", "0?9[0-9]{8}");
		countryNumberPatterns.put("53", "0?5[0-9]{8}");
		countryNumberPatterns.put("54", "0?9[0-9]{10}");
		countryNumberPatterns.put("61", "0?4[0-9]{8}");
		countryNumberPatterns.put("251", "0?91[0-9]{7}");
		countryNumberPatterns.put("255", "0?7[0-9]{8}");
		countryNumberPatterns.put("354", "[3678][0-9]{6,8}");
		countryNumberPatterns.put("375", "[234][0-9]{8}");
		countryNumberPatterns.put("380", "0?[3567][0-9]{8}");
		countryNumberPatterns.put("595", "0?9[0-9]{8}");
		countryNumberPatterns.put("598", "0?9[0-9]{7}");
		countryNumberPatterns.put("855", "0?[19][0-9]{7}");
		countryNumberPatterns.put("960", "0?[79][0-9]{6}");
		countryNumberPatterns.put("852", "0?[569][0-9]{7}");
	}
	
	/**
	 * Uppercase two-letter ISO region codes mapped to calling codes; several regions share a code,
	 * such as "1" and "7".
	 */
	private static final Map isoToCallingCode;
	static {
		isoToCallingCode = new HashMap();
		isoToCallingCode.put("AF","93");
		isoToCallingCode.put("AX","358");
		isoToCallingCode.put("AL","355");
		isoToCallingCode.put("DZ","213");
		isoToCallingCode.put("AS","1684");
		isoToCallingCode.put("AD","376");
		isoToCallingCode.put("AO","244");
		isoToCallingCode.put("AI","1264");
		isoToCallingCode.put("AQ","672");
		isoToCallingCode.put("AG","1268");
		isoToCallingCode.put("AR","54");
		isoToCallingCode.put("AM","7");
		isoToCallingCode.put("AW","297");
		isoToCallingCode.put("AC","247");
		isoToCallingCode.put("AU","61");
		isoToCallingCode.put("AT","43");
		isoToCallingCode.put("AZ","994");
		isoToCallingCode.put("BS","1242");
		isoToCallingCode.put("BH","973");
		isoToCallingCode.put("BD","880");
		isoToCallingCode.put("BB","1246");
		isoToCallingCode.put("BY","375");
		isoToCallingCode.put("BE","32");
		isoToCallingCode.put("BZ","501");
		isoToCallingCode.put("BJ","229");
		isoToCallingCode.put("BM","1441");
		isoToCallingCode.put("BT","975");
		isoToCallingCode.put("BO","591");
		isoToCallingCode.put("BA","387");
		isoToCallingCode.put("BW","267");
		isoToCallingCode.put("BR","55");
		isoToCallingCode.put("IO","246");
		isoToCallingCode.put("BN","673");
		isoToCallingCode.put("BG","359");
		isoToCallingCode.put("BF","226");
		isoToCallingCode.put("BI","257");
		isoToCallingCode.put("KH","855");
		isoToCallingCode.put("CM","237");
		isoToCallingCode.put("CA","1");
		isoToCallingCode.put("CV","238");
		isoToCallingCode.put("KY","1345");
		isoToCallingCode.put("CF","236");
		isoToCallingCode.put("CC","61");
		isoToCallingCode.put("CO","57");
		isoToCallingCode.put("KM","269");
		isoToCallingCode.put("CG","242");
		isoToCallingCode.put("CD","243");
		isoToCallingCode.put("CK","682");
		isoToCallingCode.put("CR","506");
		isoToCallingCode.put("CI","225");
		isoToCallingCode.put("HR","385");
		isoToCallingCode.put("CU","53");
		isoToCallingCode.put("CY","357");
		isoToCallingCode.put("CZ","420");
		isoToCallingCode.put("DK","45");
		isoToCallingCode.put("DJ","253");
		isoToCallingCode.put("DM","1767");
		isoToCallingCode.put("DO","1809");
		isoToCallingCode.put("EC","593");
		isoToCallingCode.put("EG","20");
		isoToCallingCode.put("SV","503");
		isoToCallingCode.put("GQ","240");
		isoToCallingCode.put("ER","291");
		isoToCallingCode.put("EE","372");
		isoToCallingCode.put("ET","251");
		isoToCallingCode.put("FO","298");
		isoToCallingCode.put("FK","500");
		isoToCallingCode.put("FJ","679");
		isoToCallingCode.put("FI","358");
		isoToCallingCode.put("FR","33");
		isoToCallingCode.put("GF","594");
		isoToCallingCode.put("PF","689");
		isoToCallingCode.put("GA","241");
		isoToCallingCode.put("GM","220");
		isoToCallingCode.put("GE","995");
		isoToCallingCode.put("DE","49");
		isoToCallingCode.put("GH","233");
		isoToCallingCode.put("GI","350");
		isoToCallingCode.put("GB","44");
		isoToCallingCode.put("GR","30");
		isoToCallingCode.put("GL","299");
		isoToCallingCode.put("GD","1473");
		isoToCallingCode.put("GP","590");
		isoToCallingCode.put("GU","1671");
		isoToCallingCode.put("GT","502");
		isoToCallingCode.put("GG","44");
		isoToCallingCode.put("GN","224");
		isoToCallingCode.put("GW","245");
		isoToCallingCode.put("GY","592");
		isoToCallingCode.put("HT","509");
		isoToCallingCode.put("HN","504");
		isoToCallingCode.put("HK","852");
		isoToCallingCode.put("HU","36");
		isoToCallingCode.put("TD","235");
		isoToCallingCode.put("CL","56");
		isoToCallingCode.put("CN","86");
		isoToCallingCode.put("CX","61");
		isoToCallingCode.put("IS","354");
		isoToCallingCode.put("IN","91");
		isoToCallingCode.put("ID","62");
		isoToCallingCode.put("IR","98");
		isoToCallingCode.put("IQ","964");
		isoToCallingCode.put("IE","353");
		isoToCallingCode.put("IM","44");
		isoToCallingCode.put("IL","972");
		isoToCallingCode.put("IT","39");
		isoToCallingCode.put("JM","1876");
		isoToCallingCode.put("JP","81");
		isoToCallingCode.put("JE","44");
		isoToCallingCode.put("JO","962");
		isoToCallingCode.put("KZ","7");
		isoToCallingCode.put("KE","254");
		isoToCallingCode.put("KI","686");
		isoToCallingCode.put("KP","850");
		isoToCallingCode.put("KR","82");
		isoToCallingCode.put("KW","965");
		isoToCallingCode.put("KG","996");
		isoToCallingCode.put("LA","856");
		isoToCallingCode.put("LV","371");
		isoToCallingCode.put("LB","961");
		isoToCallingCode.put("LS","266");
		isoToCallingCode.put("LR","231");
		isoToCallingCode.put("LY","218");
		isoToCallingCode.put("LI","423");
		isoToCallingCode.put("LT","370");
		isoToCallingCode.put("LU","352");
		isoToCallingCode.put("MO","853");
		isoToCallingCode.put("MK","389");
		isoToCallingCode.put("MG","261");
		isoToCallingCode.put("MW","265");
		isoToCallingCode.put("MY","60");
		isoToCallingCode.put("MV","960");
		isoToCallingCode.put("ML","223");
		isoToCallingCode.put("MT","356");
		isoToCallingCode.put("MH","692");
		isoToCallingCode.put("MQ","596");
		isoToCallingCode.put("MR","222");
		isoToCallingCode.put("MU","230");
		isoToCallingCode.put("YT","269");
		isoToCallingCode.put("MX","52");
		isoToCallingCode.put("FM","691");
		isoToCallingCode.put("MD","373");
		isoToCallingCode.put("MC","377");
		isoToCallingCode.put("MN","976");
		isoToCallingCode.put("ME","381");
		isoToCallingCode.put("MS","1664");
		isoToCallingCode.put("MA","212");
		isoToCallingCode.put("MZ","258");
		isoToCallingCode.put("MM","95");
		isoToCallingCode.put("NA","264");
		isoToCallingCode.put("NR","674");
		isoToCallingCode.put("NP","977");
		isoToCallingCode.put("NL","31");
		isoToCallingCode.put("AN","599");
		isoToCallingCode.put("NC","687");
		isoToCallingCode.put("NZ","64");
		isoToCallingCode.put("NI","505");
		isoToCallingCode.put("NE","227");
		isoToCallingCode.put("NG","234");
		isoToCallingCode.put("NU","683");
		isoToCallingCode.put("NF","672");
		isoToCallingCode.put("MP","1670");
		isoToCallingCode.put("NO","47");
		isoToCallingCode.put("OM","968");
		isoToCallingCode.put("PK","92");
		isoToCallingCode.put("PW","680");
		isoToCallingCode.put("PS","970");
		isoToCallingCode.put("PA","507");
		isoToCallingCode.put("PG","675");
		isoToCallingCode.put("PY","595");
		isoToCallingCode.put("PE","51");
		isoToCallingCode.put("PH","63");
		isoToCallingCode.put("PL","48");
		isoToCallingCode.put("PT","351");
		isoToCallingCode.put("PR","1");
		isoToCallingCode.put("QA","974");
		isoToCallingCode.put("RE","262");
		isoToCallingCode.put("RO","40");
		isoToCallingCode.put("RU","7");
		isoToCallingCode.put("RW","250");
		isoToCallingCode.put("SH","290");
		isoToCallingCode.put("KN","1869");
		isoToCallingCode.put("LC","1758");
		isoToCallingCode.put("PM","508");
		isoToCallingCode.put("VC","1784");
		isoToCallingCode.put("WS","685");
		isoToCallingCode.put("SM","378");
		isoToCallingCode.put("ST","239");
		isoToCallingCode.put("SA","966");
		isoToCallingCode.put("SN","221");
		isoToCallingCode.put("RS","381");
		isoToCallingCode.put("SC","248");
		isoToCallingCode.put("SL","232");
		isoToCallingCode.put("SG","65");
		isoToCallingCode.put("SK","421");
		isoToCallingCode.put("SI","386");
		isoToCallingCode.put("SB","677");
		isoToCallingCode.put("SO","252");
		isoToCallingCode.put("ZA","27");
		isoToCallingCode.put("ES","34");
		isoToCallingCode.put("LK","94");
		isoToCallingCode.put("SD","249");
		isoToCallingCode.put("SR","597");
		isoToCallingCode.put("SJ","47");
		isoToCallingCode.put("SZ","268");
		isoToCallingCode.put("SE","46");
		isoToCallingCode.put("CH","41");
		isoToCallingCode.put("SY","963");
		isoToCallingCode.put("TW","886");
		isoToCallingCode.put("TJ","992");
		isoToCallingCode.put("TZ","255");
		isoToCallingCode.put("TH","66");
		isoToCallingCode.put("TL","670");
		isoToCallingCode.put("TG","228");
		isoToCallingCode.put("TK","690");
		isoToCallingCode.put("TO","676");
		isoToCallingCode.put("TT","1868");
		isoToCallingCode.put("TN","216");
		isoToCallingCode.put("TR","90");
		isoToCallingCode.put("TM","993");
		isoToCallingCode.put("TC","1649");
		isoToCallingCode.put("TV","688");
		isoToCallingCode.put("UG","256");
		isoToCallingCode.put("UA","380");
		isoToCallingCode.put("AE","971");
		isoToCallingCode.put("GB","44");
		isoToCallingCode.put("US","1");
		isoToCallingCode.put("UY","598");
		isoToCallingCode.put("UZ","998");
		isoToCallingCode.put("VU","678");
		isoToCallingCode.put("VA","379");
		isoToCallingCode.put("VE","58");
		isoToCallingCode.put("VN","84");
		isoToCallingCode.put("VG","1284");
		isoToCallingCode.put("VI","1340");
		isoToCallingCode.put("WF","681");
		isoToCallingCode.put("EH","212");
		isoToCallingCode.put("YE","967");
		isoToCallingCode.put("ZM","260");
		isoToCallingCode.put("ZW","263");
	}
	
	/**
	 * Static initializers run in textual order, so this set is built after the table above has
	 * been filled; it holds each distinct calling code once and is the membership test used by
	 * isValidPhoneNumber.
	 */
	private static final Set callingCodes = new HashSet(isoToCallingCode.values());
	
}
