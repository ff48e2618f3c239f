package com.dorrorel.android.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/** What the device's processor offers, read from /sys and /proc. */
public class CpuInfo {
	private static int coreCount = -1;
	private static long maxFrequency = -1;

	/** Reads the figures again. */
	public static void refresh() {
		File[] cpus = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
			public boolean accept(File f) {
				return Pattern.matches("cpu[0-9]+", f.getName());
			}
		});
		coreCount = (cpus == null || cpus.length == 0) ? Runtime.getRuntime().availableProcessors() : cpus.length;
		String freq = readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		maxFrequency = PhoneUtils.parseLongOrZero(freq == null ? null : freq.trim(), 10);
	}

	public static int getCoreCount() {
		if (coreCount < 0) {
			refresh();
		}
		return coreCount;
	}

	/** Highest clock of the first core, in kHz; 0 if unknown. */
	public static long getMaxFrequency() {
		if (maxFrequency < 0) {
			refresh();
		}
		return maxFrequency;
	}

	/** More than two cores, or two cores at 1.4 GHz or more. */
	public static boolean isHighPerformance() {
		return getCoreCount() > 2 || (getCoreCount() > 1 && getMaxFrequency() >= 1400 * 1000L);
	}

	/** Whether the processor has the NEON unit that the engine's PDA mode needs. */
	public static boolean isSupported() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("Features") && line.indexOf("neon") >= 0) {
						return true;
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
		}
		return false;
	}

	private static String readLine(String path) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(path));
			try {
				return reader.readLine();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
