package com.dorrorel.android.location;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;

class GsmCdmaCellProvider implements CellProvider {
  GsmCdmaCellProvider() {
    super();
  }

  public List getCells(Context context) {
    TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    List cellList = new ArrayList();

    GsmCellLocation gsmCell = null;
    CdmaCellLocation cdmaCell = null;
    CellInfo info = new CellInfo();

    CellLocation locationResult = tm.getCellLocation();
    if (locationResult instanceof GsmCellLocation) {
      gsmCell = (GsmCellLocation) locationResult;
    } else if (locationResult instanceof CdmaCellLocation) {
      cdmaCell = (CdmaCellLocation) locationResult;
    } else {
      return null;
    }

    if (gsmCell != null) {
      int cellId = gsmCell.getCid();
      int lac = gsmCell.getLac();
      String mcc = tm.getNetworkOperator().substring(0, 3);
      String mnc = Integer.valueOf(tm.getNetworkOperator().substring(3)).toString();

      info.cellId = cellId;
      info.mcc = mcc;
      info.mnc = mnc;
      info.lac = lac;
      info.networkType = "gsm";
      cellList.add(info);

      List neighbors = tm.getNeighboringCellInfo();
      int count = neighbors == null ? 0 : neighbors.size();
      for (int i = 0; i < count; i++) {
        cellId = ((NeighboringCellInfo) neighbors.get(i)).getCid();
        lac = ((NeighboringCellInfo) neighbors.get(i)).getLac();
        info = new CellInfo();
        info.cellId = cellId;
        info.mcc = mcc;
        info.mnc = mnc;
        info.lac = lac;
        cellList.add(info);
      }

      return cellList;

    } else if (cdmaCell != null) {
      int bsid = cdmaCell.getBaseStationId();
      int nid = cdmaCell.getNetworkId();
      int sid = cdmaCell.getSystemId();
      String mcc = tm.getNetworkOperator().substring(0, 3);
      String mnc = String.valueOf(sid);

      info.cellId = bsid;
      info.mcc = mcc;
      info.mnc = mnc;
      info.lac = nid;
      info.networkType = "cdma";
      cellList.add(info);

      List neighbors = tm.getNeighboringCellInfo();
      int count = neighbors == null ? 0 : neighbors.size();
      for (int i = 0; i < count; i++) {
        bsid = ((NeighboringCellInfo) neighbors.get(i)).getCid();
        nid = ((NeighboringCellInfo) neighbors.get(i)).getLac();
        info = new CellInfo();
        info.cellId = bsid;
        info.mcc = mcc;
        info.mnc = mnc;
        info.lac = nid;
        cellList.add(info);
      }

      return cellList;

    } else {
      return null;
    }
  }
}
