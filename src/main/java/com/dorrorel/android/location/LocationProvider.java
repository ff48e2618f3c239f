/*
 * Turns radio observations into android Location objects, and coordinates into addresses and map
 * images. Each lookup makes one blocking HTTP request with a 5-second connect timeout. CDMA cells
 * are converted locally. GSM cells go out as a binary POST, Wi-Fi lists as URL parameters, and
 * combined cell and Wi-Fi data as a JSON body. Network methods catch their own exceptions, print
 * the stack trace and return null, except reverse geocoding, which may return raw text. Map images
 * are cached as PNG files in the private "loc" directory, named from the latitude and longitude
 * strings, so the three map methods must get identical strings for one spot.
 */
package com.dorrorel.android.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.dorrorel.android.util.GlobalData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationProvider {
	/**
	 * Returns null for a null or unrecognized cell type, and also when the GSM lookup fails or
	 * reports a nonzero status. Only the GSM branch blocks on network I/O.
	 */
	public static Location locateByCell(CellLocation cellLocation) {
		Location location = null;

		if (cellLocation == null) {
		} else if (cellLocation instanceof CdmaCellLocation) {
			// CDMA base station coordinates are given in quarter seconds of arc
			location = new Location(LocationManager.NETWORK_PROVIDER);
			// Example: a raw latitude of 1,800,000 divided by 14400 gives 125.0 degrees.
			location.setLatitude(((CdmaCellLocation) cellLocation)
					.getBaseStationLatitude() / 14400.0);
			location.setLongitude(((CdmaCellLocation) cellLocation)
					.getBaseStationLongitude() / 14400.0);
			location.setTime(utcMillis());
		} else if (cellLocation instanceof GsmCellLocation) {
			HttpURLConnection connection = null;
			try {
				// Binary cell lookup request carrying the cell id and area code
				byte[] requestData = new byte[55];
				// Every byte not set here stays zero. ByteBuffer writes big-endian by default, so
				// the cid fills bytes 31 to 34 and the lac fills bytes 35 to 38.
				requestData[1] = 0xe;
				requestData[16] = 0x1b;
				requestData[28] = 3;
				// Cell ids above 0xFFFF (65535) change byte 28 from 3 to 5, so cid 70000 takes the
				// 5 path and cid 4000 keeps 3.
				if (((GsmCellLocation) cellLocation).getCid() > 0xFFFF)
					requestData[28] = 5;
				// Bytes 47 through 50 are each set to -1, that is 0xFF.
				for (int i = 47; i < 51; i++)
					requestData[i] = -1;
				ByteBuffer buffer = ByteBuffer.wrap(requestData);
				buffer.putInt(31, ((GsmCellLocation) cellLocation).getCid());
				buffer.putInt(35, ((GsmCellLocation) cellLocation).getLac());
				URL url = new URL("http://www.google.com/glm/mmap");
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(5000);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/binary");
				connection.connect();
				// The request body is written and its stream closed before the input stream is
				// opened to read the reply.
				connection.getOutputStream().write(requestData);
				connection.getOutputStream().flush();
				connection.getOutputStream().close();
				byte[] responseData = new byte[25];
				connection.getInputStream().read(responseData);
				connection.getInputStream().close();
				buffer = ByteBuffer.wrap(responseData);
				// The int at offset 3 must be 0. Latitude and longitude follow at offsets 7 and 11
				// as millionths of a degree, so 37422005 becomes 37.422005.
				if (buffer.getInt(3) == 0) {
					location = new Location(LocationManager.NETWORK_PROVIDER);
					location.setLatitude(buffer.getInt(7) / 1000000.0);
					location.setLongitude(buffer.getInt(11) / 1000000.0);
					location.setTime(utcMillis());
				}
			} catch (Exception e) {
				// Any I/O or parsing failure lands here and leaves location null.
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
		}

		return location;
	}

	/**
	 * Needs at least two access points. A null list, or one with fewer entries, returns null
	 * without any request.
	 */
	public static Location locateByWifi(List<WifiAccessPoint> wifiList) {
		Location location = null;
		
		if (wifiList != null && wifiList.size() > 1) {
			String urlString = "https://maps.googleapis.com/maps/api/browserlocation/json?browser=googlechrome&sensor=true";
			for (WifiAccessPoint wifiAp : wifiList) {
				// Each access point becomes one wifi parameter such as
				// mac:00-11-22-33-44-55|ssid:home|ss:-60, URL-encoded, with the MAC colons turned
				// into dashes.
				String wspStr = String.format("mac:%s|ssid:%s|ss:%s",
						wifiAp.macAddress.replace(':', '-'),
						wifiAp.ssid,
						wifiAp.signalStrength);
				try {
					// If encoding fails, only this access point is left out of the URL.
					urlString += "&wifi=" + URLEncoder.encode(wspStr, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			HttpURLConnection connection = null;
			try {
				URL url = new URL(urlString);
				connection = (HttpURLConnection)url.openConnection();
				connection.setDoInput(true);
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("GET");
				connection.setRequestProperty("accept", "*/*");
				connection.connect();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String line = "";
				StringBuffer data = new StringBuffer();
				while ((line = reader.readLine()) != null) {
					data.append(line);
				}
				// Disconnecting and nulling the reference here stops the finally block from
				// disconnecting a second time.
				connection.disconnect();
				connection = null;
				JSONObject result = new JSONObject(data.toString());
				// Only status OK yields a Location. lat and lng must come back as doubles, or the
				// cast throws and the catch returns null.
				if ("OK".equals(result.get("status").toString())) {
					location = new Location(LocationManager.NETWORK_PROVIDER);
					location.setAccuracy(((Number)result.get("accuracy")).floatValue());
					JSONObject lat_lon = result.getJSONObject("location");
					location.setLatitude((Double)lat_lon.get("lat"));
					location.setLongitude((Double)lat_lon.get("lng"));
					location.setTime(utcMillis());
				}
			} catch (Exception e) {
				// Throws away a Location that was only partly filled before the failure.
				location = null;
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
		}
		
		return location;
	}

	/**
	 * Returns null when both lists are null. Only the first cell entry is sent, and an empty cell
	 * list throws at get(0), which the catch turns into null. cur_locale must be non-null.
	 */
	public static Location locateByCellAndWifi(List<CellInfo> cell, List<WifiAccessPoint> wifi, Locale cur_locale) {
		Location location = null;
		
		if (cell == null && wifi == null) {
		} else {
			// Only Locale.CHINA (zh_CN) switches the endpoint and host to the .cn domain. Every
			// other locale, including zh_TW, uses .com.
			boolean is_china = cur_locale.equals(Locale.CHINA);
			String urlString = String.format(
					"http://www.google.%s/loc/json", is_china ? "cn" : "com");
			String hostString = String.format(
					"http://%s", is_china ? "ditu.google.cn" : "maps.google.com");
			JSONObject info = new JSONObject();
			HttpURLConnection connection = null;
			try {
				info.put("version", "1.1.0");
				info.put("host", hostString);
				if (cell != null) {
					info.put("home_mobile_country_code", cell.get(0).mcc);
					info.put("home_mobile_network_code", cell.get(0).mnc);
					info.put("radio_type", cell.get(0).networkType);
				}
				if (cell != null) {
					JSONArray array = new JSONArray();
					String home_mcc_str = cell.get(0).mcc;
					String home_mnc_str = cell.get(0).mnc;
					JSONObject item = new JSONObject();
					item.put("cell_id", cell.get(0).cellId);
					item.put("location_area_code", cell.get(0).lac);
					item.put("mobile_country_code", home_mcc_str);
					item.put("mobile_network_code", home_mnc_str);
					item.put("age", 0);
					array.put(item);
					info.put("cell_towers", array);
				}
				if (wifi != null) {
					JSONArray array = new JSONArray();
					for (WifiAccessPoint wifiAp : wifi) {
						JSONObject item = new JSONObject();
						item.put("mac_address", wifiAp.macAddress);
						item.put("ssid", wifiAp.ssid);
						item.put("signal_strength", wifiAp.signalStrength);
						array.put(item);
					}
					info.put("wifi_towers", array);
				}
				Log.e("Locaiton send", info.toString());
				URL url = new URL(urlString);
				connection = (HttpURLConnection)url.openConnection();
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("accept", "*/*");
				connection.connect();
				// Opening the input stream after the body is written sends the request and waits
				// for the reply.
				connection.getOutputStream().write(info.toString().getBytes());
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String line = "";
				StringBuffer response = new StringBuffer();
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				connection.disconnect();
				connection = null;
				JSONObject result = new JSONObject(response.toString());
				// No status field is checked here. A missing location object, or a non-double
				// latitude or longitude, throws and the catch returns null.
				JSONObject loc = (JSONObject)result.get("location");
				location = new Location(LocationManager.NETWORK_PROVIDER);
				location.setLatitude((Double)loc.get("latitude"));
				location.setLongitude((Double)loc.get("longitude"));
				location.setAccuracy(((Number)loc.get("accuracy")).floatValue());
				location.setTime(utcMillis());
			} catch (Exception e) {
				location = null;
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
		}
		
		return location;
	}
	
	/**
	 * With status OK (any case), returns the first result's formatted_address. For any other
	 * status it returns the raw JSON text. A failure returns whatever was read before it, possibly
	 * null. A latitude or longitude that is not a number throws NumberFormatException to the
	 * caller, because parsing happens outside the try.
	 */
	public static String reverseGeocode(String latitude, String longitude, Locale curlocale) {
		String address = null;
		HttpURLConnection connection = null;
		
		boolean is_china = curlocale.equals(Locale.CHINA);
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Parsing and reformatting normalizes the text, so "31.20" is sent as 31.2.
		params.put("latlng", String.format("%s,%s",
				Double.parseDouble(latitude),
				Double.parseDouble(longitude)));
		params.put("sensor", "true");
		// language takes the full locale string, such as zh_CN, while region takes only the
		// country code, such as CN.
		params.put("language", curlocale.toString());
		params.put("region", curlocale.getCountry());
		String query = buildQueryString(params);
		String urlString = String.format(
				"http://%s/maps/api/geocode/json?%s",
				is_china ? "ditu.google.cn" : "maps.google.com",
				query);
		try {
			URL url = new URL(urlString);
			connection = (HttpURLConnection)url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "*/*");
			connection.connect();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			String line = "";
			StringBuffer response = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
			address = response.toString();
			connection.disconnect();
			connection = null;

			// Falls back to the raw response when no address can be taken from it
			if (address != null && address.length() > 0) {
				JSONObject result = new JSONObject(address);
				String status = result.getString("status");
				if ("ok".equalsIgnoreCase(status)) {
					// An empty results array throws at getJSONObject(0), so the raw response set
					// above is what gets returned.
					JSONArray results = new JSONArray(result.get("results").toString());
					JSONObject loc = results.getJSONObject(0);
					address = loc.getString("formatted_address");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) connection.disconnect();
		}
		
		return address;
	}
	
	/**
	 * Joins entries as key=value pairs separated by '&', in the map's iteration order. Values are
	 * URL-encoded as UTF-8 but keys are not. Null keys are skipped and null values become empty.
	 * Example: latlng=1.5,2.5 and sensor=true give latlng=1.5%2C2.5&sensor=true. Null input gives
	 * an empty string, and an encoding failure clears the whole result.
	 */
	public static String buildQueryString(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		if (params != null) {
			try {
				boolean first = true;
				for (Map.Entry<String, String> param : params.entrySet()) {
					String key = param.getKey();
					if (key != null) {
						String val = param.getValue();
						if (val == null) {
							val = "";
						}
						// first flips only when a pair is actually written, so a skipped null key
						// never leaves a leading '&'.
						if (first) {
							first = false;
						} else {
							builder.append('&');
						}
						val = URLEncoder.encode(val, "utf-8");
						builder.append(key)
								.append('=')
								.append(val);
					}
				}
			} catch (Exception e) {
				builder.setLength(0);
			}
		}
		return builder.toString();
	}
	
	/**
	 * Needs an exact file-name match on latitude,longitude.png, so "31.2" and "31.20" count as
	 * different cache entries.
	 */
	public static boolean hasCachedMap(String latitude, String longitude) {
		String file_name = latitude + "," + longitude + ".png";
		
		File dir = GlobalData.getContext().getDir("loc", Context.MODE_PRIVATE);
		if (!dir.exists()) {
			dir.mkdir();
		}
		boolean exists = false;
		File[] files = dir.listFiles();
		for (File file : files) {
			if (file.getName().equals(file_name)) {
				exists = true;
				break;
			}
		}
		
		return exists;
	}
	
	public static Bitmap loadCachedMap(String latitude, String longitude) {
		File dir = GlobalData.getContext().getDir("loc", Context.MODE_PRIVATE);
		String file_name = latitude + "," + longitude + ".png";
		File file = new File(dir, file_name);
		String file_abs_path = file.getAbsolutePath();
		// decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(file_abs_path);
	}
	
	/**
	 * Fetches a roadmap image at zoom 16 with a red marker at the point. It decodes the image,
	 * then saves it as PNG under the name hasCachedMap and loadCachedMap look for.
	 */
	public static Bitmap downloadStaticMap(String latitude, String longitude, int width, int height, Locale curlocale) {
		String file_name = latitude + "," + longitude + ".png";
		
        boolean is_china = curlocale.equals(Locale.CHINA);
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("zoom", "16");
        // For example, width 320 and height 240 give size=320x240.
        paramsMap.put("size", width + "x" + height);
        paramsMap.put("maptype", "roadmap");
        paramsMap.put("sensor", "true");
        paramsMap.put("markers", String.format("size:mid|color:red|%s,%s",
        		Double.parseDouble(latitude),
        		Double.parseDouble(longitude)));
        paramsMap.put("language", curlocale.toString());
        String queryString = buildQueryString(paramsMap);
        String urlString = String.format(
				"http://%s/maps/api/staticmap?%s",
				is_china ? "ditu.google.cn" : "maps.google.com",
				queryString);

		Bitmap bitmap = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlString);
			connection = (HttpURLConnection)url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "*/*");
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);

			File dir = GlobalData.getContext().getDir("loc", Context.MODE_PRIVATE);
			File file = new File(dir, file_name);
			FileOutputStream fout = null;
			try {
				file.createNewFile();
				fout = new FileOutputStream(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// PNG is lossless, so the encoder ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			try {
				fout.flush();
				fout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			if (connection != null) connection.disconnect();
			// A failure while saving still returns the image already decoded. A failure before
			// decoding returns null.
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * Calls CoordinateTransform.correct with longitude first and reads its result as [longitude,
	 * latitude]. It returns a copy, so the caller's Location is untouched and time and accuracy
	 * carry over. When correct returns null, the input is returned as is.
	 */
	static Location correctLocation(Location location) {
		if (location == null) {
			return null;
		}
		
		double double_array[] = CoordinateTransform.correct(location.getLongitude(), location.getLatitude());
		if (double_array != null) {
			Location cur_location = new Location(location);
			cur_location.setLongitude(double_array[0]);
			cur_location.setLatitude(double_array[1]);
			return cur_location;
		}
		
		return location;
	}
	
	// The time in millis is already UTC, independent of zone and daylight saving offsets
	public static long utcMillis() {
		// getInstance starts at the current moment, so this equals System.currentTimeMillis(). The
		// locale changes calendar fields only, never the millisecond value.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		return calendar.getTimeInMillis();
	}
}
