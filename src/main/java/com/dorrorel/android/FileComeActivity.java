/*
 * Dialog-sized prompt for an incoming file: it shows the sender, name and size from the launching
 * intent and offers accept, save-as and reject buttons, each backed by its own listener class. A
 * result for request code 10 carrying a path accepts the file at that path by broadcasting it and
 * finishing, after asking first if a file is already there. A receiver for a cancel action is
 * registered in onCreate and unregistered in onDestroy. accepted and cancelled are package-visible
 * so the listener classes can read and set them, and onActivityResult ignores results once
 * cancelled is true. uniqueFilePath finds an unused file name inside the account's receive folder.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.DialogSizeActivity;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;
import java.io.IOException;

public class FileComeActivity extends DialogSizeActivity {
  private TextView infoView;
  private Button acceptButton;
  Button saveAsButton;
  private Button rejectButton;
  boolean accepted;
  boolean cancelled;
  String fileName;
  AlertDialog overwriteDialog;

  private FileCancelReceiver cancelReceiver;

  /**
   * Compares canonical paths with a trailing separator, so a sibling such as FileRcv2 does not
   * count as inside FileRcv, and names using ".." or links that resolve elsewhere fail. An
   * IOException counts as outside.
   */
  private static boolean isInsideDirectory(File directory, File file) {
    try {
      String base = directory.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * savePathPrior picks the root: true uses a VSir folder on mounted external storage, and false
   * uses the app's private directory. Both roots then use the account number and a FileRcv folder.
   * Returns null when no folder is available or cannot be created.
   */
  String uniqueFilePath(String fileName, boolean savePathPrior) {
    String workPath = null;
    File workDirectory = null;
    if (savePathPrior) {
      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {
        File customDirectory = Environment.getExternalStorageDirectory();
        if (customDirectory != null) {
          customDirectory = new File(customDirectory, "VSir");
          customDirectory = new File(customDirectory, PhoneUtils.toDialableNumber(globalData.account.number));
          workDirectory = new File(customDirectory, "FileRcv");
        }
      }
    } else {
      File dataDirectory = getDir(PhoneUtils.toDialableNumber(globalData.account.number),
          MODE_PRIVATE);
      workDirectory = new File(dataDirectory, "FileRcv");
    }
    if (workDirectory == null
        || (!workDirectory.exists() && !workDirectory.mkdirs())) {
      return workPath;
    }
    // With base b and extension e from PhoneUtils, it tries the plain name, then b(1).e, b(2).e
    // and so on. E.g. if the plain name and b(1).e exist, the result is b(2).e.
    String fileNameHome = PhoneUtils.stripExtension(fileName);
    String fileNameTail = PhoneUtils.getExtension(fileName);
    int count = 0;
    do {
      String workName = fileName;
      if (count != 0) {
        workName = fileNameHome + "(" + count + ")." + fileNameTail;
      }
      File workFile = new File(workDirectory, workName);
      // Checked for every candidate because the name could contain path parts. Any candidate
      // outside the folder ends the search with null instead of trying further names.
      if (!isInsideDirectory(workDirectory, workFile)) {
        return null;
      }
      if (!workFile.exists()) {
        workPath = workFile.getAbsolutePath();
      }
      // The loop ends once a candidate does not exist, since workPath is set only then.
      count++;
    } while (workPath == null);
    return workPath;
  }

  @Override
  public void initLayout() {
    infoView = (TextView) findViewById(R.id.TextViewInfo);
    acceptButton = (Button) findViewById(R.id.ButtonAccept);
    saveAsButton = (Button) findViewById(R.id.ButtonSaveAs);
    rejectButton = (Button) findViewById(R.id.ButtonReject);
  }

  @Override
  public void restoreState(Bundle savedState) {
  }

  @Override
  public void initData() {
    acceptButton.setOnClickListener(new AcceptFileButtonListener(this));
    saveAsButton.setOnClickListener(new PickSaveLocationClickListener(this));
    rejectButton.setOnClickListener(new RejectFileClickListener(this));
  }

  @Override
  public void refreshUI() {
    // Compared by reference with the shared empty-account object.
    if (globalData.account == AccountInfo.EMPTY) {
      setTitle(R.string.app_name);
    } else {
      setTitle(getString(R.string.label,
          PhoneUtils.toDialableNumber(globalData.account.number)));
    }
  }

  @Override
  public void initListeners() {
    String sender = getIntent().getStringExtra("Sender");
    fileName = getIntent().getStringExtra("FileName");
    // A missing size shows as 0, and a missing sender or name shows as unknown.
    long fileSize = getIntent().getLongExtra("FileSize", 0);
    if (sender == null)
      sender = "unknown";
    if (fileName == null)
      fileName = "unknown";
    infoView.setText(getString(R.string.TextViewFileCome, sender,
        fileName, fileSize));
  }

  public void registerCancelReceiver() {
    cancelReceiver = new FileCancelReceiver(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.dorrorel.android.phonecall.msg.file.cancel");
    registerReceiver(cancelReceiver, intentFilter);
  }

  @Override
  public Bundle getInstanceState() {
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 10 with RESULT_OK and non-null data holding a Path extra is handled, and
    // only while the transfer is not cancelled.
    if (requestCode != 10)
      return;
    if (resultCode != RESULT_OK)
      return;
    if (cancelled)
      return;
    if (data == null)
      return;
    final String workPath = data.getStringExtra("Path");
    if (workPath == null)
      return;
    File workFile = new File(workPath);
    // An existing directory is ignored. An existing file triggers an overwrite question, and the
    // Yes listener receives the path.
    if (workFile.exists()) {
      if (workFile.isDirectory())
        return;
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.DialogTitleInfo)
          .setMessage(R.string.TextViewFileExists)
          .setPositiveButton(R.string.DialogButtonYes,
              new AcceptFileClickListener(this, workPath))
          .setNegativeButton(R.string.DialogButtonNo,
              new ForwardClickDialogListener(this));
      overwriteDialog = builder.show();
    } else if (!cancelled) {
      accepted = true;
      Intent intent = new Intent("com.dorrorel.android.phonecall.msg.file.accept.self");
      intent.putExtra("Path", workPath);
      sendBroadcast(intent);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Android requires window features to be requested before content is set, and the feature icon
    // to be applied after, which is why this call and the icon call sit on either side of
    // setLayoutAndInit.
    requestWindowFeature(Window.FEATURE_LEFT_ICON);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    setLayoutAndInit(bundle, R.layout.filecome);
    // Paired with the unregisterReceiver call in onDestroy.
    registerCancelReceiver();
    getWindow().setFeatureDrawableResource(
        Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true without adding items gives an empty options menu.
    return true;
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(cancelReceiver);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back behaves like the Reject button, so leaving with Back runs the same reject path.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      rejectButton.performClick();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
