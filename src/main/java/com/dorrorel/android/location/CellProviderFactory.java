package com.dorrorel.android.location;

import android.content.Context;
import android.os.Build;

import java.util.List;

public class CellProviderFactory {
  private static CellProvider provider;
  static {
    if (Build.VERSION.SDK_INT < 5)
      provider = new GsmCellProvider();
    else
      provider = new GsmCdmaCellProvider();
  }

  public static List getCells(Context context) {
    return provider.getCells(context);
  }
}
