package com.dorrorel.android.location;

import android.content.Context;

import java.util.List;

interface CellProvider {
  public List getCells(Context context);
}
