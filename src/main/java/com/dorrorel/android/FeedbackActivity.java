/*
 * Shows a grid of feedback categories and opens the dialogs behind them. initData builds the item
 * list, where each item pairs a label, an icon and a callback object, and hands it to the adapter;
 * initListeners attaches the grid's click listener. showFeedbackDialog opens a text-entry dialog
 * whose OK button starts disabled and is handed to a character-count watcher, and sendFeedback
 * submits on a new thread. registerStatusReceiver opens a dialog with a web page tied to the
 * account, and dialog holds whichever dialog was shown last.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
  private GridView typeGrid;
  List items;
  private ImageTextAdapter adapter;

  private AlertDialog dialog;

  private AdapterView.OnItemClickListener itemClickListener = new FeedbackItemClickListener(this);

  /**
   * The positive listener gets the input field and the type so it can read the text when pressed.
   * The button is fetched only after show(), because AlertDialog creates its buttons at that
   * point. It is disabled here and passed to the watcher along with the count label.
   */
  void showFeedbackDialog(final String type) {
    View view = LayoutInflater.from(this).inflate(R.layout.feedback_dialog, null);
    final EditText contentInput = (EditText) view.findViewById(R.id.EditTextContent);
    final TextView countView = (TextView) view.findViewById(R.id.TextViewCount);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.MenuFeedback);
    builder.setView(view);
    builder.setPositiveButton(R.string.DialogButtonOK, new SubmitFeedbackClickListener(this, contentInput, type));
    builder.setNegativeButton(R.string.DialogButtonCancel, new CloseDialogClickListener(this));
    dialog = builder.show();
    final Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    okButton.setEnabled(false);
    contentInput.addTextChangedListener(new CharCountTextWatcher(this, countView, okButton));
  }

  void sendFeedback(final String type, final String content) {
    // Sending runs on its own thread so it does not block the UI thread.
    new SendFeedbackThread(this, type, content).start();
  }

  final void registerStatusReceiver() {
    // Builds and shows a dialog holding a web page whose query carries the account's tvNumber.
    // JavaScript is enabled for that page.
    View view = LayoutInflater.from(this).inflate(
        R.layout.myquestion_dialog, null);
    final WebView myQuestionWebView = (WebView) view.findViewById(R.id.webview);
    myQuestionWebView.requestFocusFromTouch();
    myQuestionWebView.getSettings().setJavaScriptEnabled(true);
    myQuestionWebView.loadUrl("http://www.support.example/callcenter/Record_Num.aspx?vno="
        + globalData.account.tvNumber);
    myQuestionWebView.setWebViewClient(new ConferenceLinkWebViewClient(this));
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.MenuFeedback);
    builder.setView(view);
    builder.setNegativeButton(R.string.DialogButtonClose, new DismissDialogClickListener(this));
    dialog = builder.show();
  }

  @Override
  public void initLayout() {
    typeGrid = (GridView) findViewById(R.id.GridViewType);
  }

  @Override
  public void restoreState(Bundle savedState) {
  }

  @Override
  public void initListeners() {
    typeGrid.setOnItemClickListener(itemClickListener);
  }

  @Override
  public void initData() {
    // The adapter is reused if initData runs again, but the item list is rebuilt each time.
    if (adapter == null) {
      adapter = new ImageTextAdapter(this);
    }
    buildItems();
    adapter.setItems(items);
    typeGrid.setAdapter(adapter);
  }

  void buildItems() {
    items = new ArrayList();

    ActionItem videoItem = new ActionItem(R.string.TextViewVideoPhone,
        R.drawable.feedback_phone, new VideoCallFeedbackCallback(this));
    items.add(videoItem);

    ActionItem messageItem = new ActionItem(R.string.ButtonMessage,
        R.drawable.feedback_message, new TextMessageFeedbackCallback(this));
    items.add(messageItem);

    ActionItem connectionItem = new ActionItem(R.string.TextViewFeedbackConnection,
        R.drawable.feedback_connect, new NetworkFeedbackCallback(this));
    items.add(connectionItem);

    ActionItem otherItem = new ActionItem(R.string.TextViewFeedbackOther,
        R.drawable.feedback_other, new OtherProblemFeedbackCallback(this));
    items.add(otherItem);

    ActionItem adviceItem = new ActionItem(R.string.TextViewFeedbackAdvice,
        R.drawable.feedback_advice, new ProductSuggestionFeedbackCallback(this));
    items.add(adviceItem);

    // The help item is added only when the launching intent lacks a true First extra, so the grid
    // has five or six items.
    if (!getIntent().getBooleanExtra("First", false)) {
      ActionItem quesionItem = new ActionItem(R.string.TextViewFeedbackMyQuestion,
          R.drawable.feedback_myquestion, new FeedbackHelpCallback(this));
      items.add(quesionItem);
    }
  }

  @Override
  public Bundle getInstanceState() {
    return null;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setLayoutAndInit(bundle, R.layout.feedback);
  }
}
