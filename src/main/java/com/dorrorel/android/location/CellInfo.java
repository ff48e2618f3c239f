package com.dorrorel.android.location;

/**
 * Wrapper for cell information
 * 
 */
public class CellInfo {
  public int cellId;

  public String mcc;

  public String mnc;

  public int lac;

  public String networkType;
}
