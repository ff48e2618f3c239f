/*
 * Saves and loads java.util.Properties as files under the app's private "props" directory, either
 * as plain XML or as a zip archive with one entry per property whose name and contents are
 * character-shifted. Every public call first runs migrateLegacyDir, so an old fixed directory is
 * moved into place before any file is touched. The static saveDepth counter is raised for the
 * duration of each save, which lets isSaving report whether a save is in progress. The load
 * methods return an empty Properties when the file is missing or unreadable.
 */
package com.dorrorel.android.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class PropertiesStore {

	/** whether in saving state */
	private static int saveDepth = 0;

	// for old directory
	private static void migrateLegacyDir(Context context) {
		File oldDir = new File("/data/data/com.dorrorel.android/props/");
		// This only runs when the old path exists as a directory; the rename targets the directory
		// returned by getDir("props").
		if (oldDir.exists() && oldDir.isDirectory()) {
			File newFile = context.getDir("props", Context.MODE_PRIVATE);
			oldDir.renameTo(newFile);
			oldDir.delete();
		}
	}
	
	public static void saveProperties(Context context, Properties props, String filePath) {
		saveDepth++;
		migrateLegacyDir(context);
		try {
			File propFile = new File(context.getDir("props", Context.MODE_PRIVATE), filePath);
			// Creates any subdirectories named in filePath; IO errors are printed and swallowed,
			// so callers get no failure signal.
			propFile.getParentFile().mkdirs();
			FileOutputStream output = new FileOutputStream(propFile);
			props.storeToXML(output, null);
			output.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		saveDepth--;
	}
	

	public static boolean isSaving() {
		return saveDepth > 0;
	}
	
	public static boolean hasProperties(Context context, String filePath) {
		migrateLegacyDir(context);
		File propFile = new File(context.getDir("props", Context.MODE_PRIVATE), filePath);		
		return propFile.exists();
	}
	
	public static Properties loadProperties(Context context, String filePath) {
		migrateLegacyDir(context);
		Properties props = new Properties();
		try {
			File propFile = new File(context.getDir("props", Context.MODE_PRIVATE), filePath);
			if (propFile.exists()) {
				FileInputStream input = new FileInputStream(propFile);
				props.loadFromXML(input);
				input.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return props;
	}
	
	
	public static void saveZipProperties(Context context, Properties props, String filePath) {
		saveDepth++;
		migrateLegacyDir(context);
		try {
			File propFile = new File(context.getDir("props", Context.MODE_PRIVATE), filePath);
			propFile.getParentFile().mkdirs();
			FileOutputStream output = new FileOutputStream(propFile);
			ZipOutputStream zipOut = new ZipOutputStream(output);

			// Each property gets two random byte shifts, redrawn until
			// PhoneUtils.isShiftReversible accepts shifts[0] for the value and shifts[1] for the
			// key.
			Random random = new Random();
			for (Iterator it = props.entrySet().iterator();it.hasNext();){
		        Map.Entry entry = (Map.Entry)it.next();
		        
		        // random shift encoding for reversible chars
				byte[] shifts = new byte[2]; 
		        String value;
		        String key;
				do {
					random.nextBytes(shifts);	
					value = (String)entry.getValue();
			        key = (String)entry.getKey();
				} while (!PhoneUtils.isShiftReversible(value, shifts[0]) || 
						 !PhoneUtils.isShiftReversible(key, shifts[1]));      
					
				ZipEntry entryNode = new ZipEntry(PhoneUtils.shiftText(key, shifts[1]));
				// Both shifts are stored in the entry's extra field, which loadZipProperties reads
				// back to undo them.
				entryNode.setExtra(shifts);
				zipOut.putNextEntry(entryNode);
				// Uses the platform default charset, as does byteStream.toString when loading.
				zipOut.write(PhoneUtils.shiftText(value, shifts[0]).getBytes());
				zipOut.closeEntry();
		    }
			zipOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		saveDepth--;
	}
	
	
	public static Properties loadZipProperties(Context context, String filePath) {
		migrateLegacyDir(context);
		Properties props = new Properties();
		try {
			File propFile = new File(context.getDir("props", Context.MODE_PRIVATE), filePath);
			if (propFile.exists()) {
				FileInputStream input = new FileInputStream(propFile);
				ZipInputStream zipIn = new ZipInputStream(input);
				
				// Loops until getNextEntry returns null at the end of the archive.
				do {
					ZipEntry entryNode = zipIn.getNextEntry();
					if (entryNode == null) {
						break;
					}

					byte[] bytes = entryNode.getExtra();
					int shiftKey = 0;    
					int shiftValue = 0;
					
					if (bytes != null) {
						// Despite the variable names, bytes[0] undoes the value and bytes[1] the
						// entry name, mirroring the order used when saving.
						shiftKey 	= bytes.length > 0 ? bytes[0] : 0xee2; 
						shiftValue 	= bytes.length > 1 ? bytes[1] : 0;				
					} else {
						// An entry without extra data falls back to these fixed shifts.
						shiftKey 	= 0xee2;    
						shiftValue 	= 0;
					}
					
					int cs = 0;
					ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
					while (true) { 
					    // read returns -1 at the end of the current entry, not at the end of the
					    // whole archive.
					    cs = zipIn.read();
					    if (cs == -1) { 
					    	break; 
					    } else {
					    	byteStream.write(cs);
					    }
					}
					
				    String value = byteStream.toString();
				    byteStream.close();
				    zipIn.closeEntry();

					props.setProperty(PhoneUtils.unshiftText(entryNode.getName(), shiftValue),
		    					  	  PhoneUtils.unshiftText(value, shiftKey));
				} while (true);
				
				zipIn.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return props;
	}
}
