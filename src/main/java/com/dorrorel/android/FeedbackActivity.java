package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.GridItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
  private GridView typeGrid;
  List items;
  private GridItemAdapter adapter;

  private AlertDialog dialog;

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      ((ActionItem) items.get(position)).onClick();
    }
  };

  private void showFeedbackDialog(final String type) {
    View view = LayoutInflater.from(this).inflate(R.layout.feedback_dialog, null);
    final EditText contentInput = (EditText) view.findViewById(R.id.EditTextContent);
    final TextView countView = (TextView) view.findViewById(R.id.TextViewCount);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.MenuFeedback);
    builder.setView(view);
    builder.setPositiveButton(R.string.DialogButtonOK, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        sendFeedback(type, contentInput.getText().toString());
      }
    });
    builder.setNegativeButton(R.string.DialogButtonCancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    dialog = builder.show();
    final Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    okButton.setEnabled(false);
    contentInput.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
      }
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        countView.setText(String.valueOf(s.length()));
        okButton.setEnabled(s.length() > 0);
      }
    });
  }

  private void sendFeedback(final String type, final String content) {
    new FeedbackSender(this, type, content).start();
  }

  final void registerStatusReceiver() {
    View view = LayoutInflater.from(this).inflate(
        R.layout.myquestion_dialog, null);
    final WebView myQuestionWebView = (WebView) view.findViewById(R.id.webview);
    myQuestionWebView.requestFocusFromTouch();
    myQuestionWebView.getSettings().setJavaScriptEnabled(true);
    myQuestionWebView.loadUrl("http://www.support.example/callcenter/Record_Num.aspx?vno="
        + globalData.account.videoNumber);
    myQuestionWebView.setWebViewClient(new WebViewClient() {
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }
    });
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.MenuFeedback);
    builder.setView(view);
    builder.setNegativeButton(R.string.DialogButtonClose, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      }
    });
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
    if (adapter == null) {
      adapter = new GridItemAdapter(this);
    }
    buildItems();
    adapter.setItems(items);
    typeGrid.setAdapter(adapter);
  }

  void buildItems() {
    items = new ArrayList();

    ActionItem videoItem = new ActionItem(R.string.TextViewVideoPhone,
        R.drawable.feedback_phone, new View.OnClickListener() {
          public void onClick(View v) {
            showFeedbackDialog(getString(R.string.TextViewVideoPhone));
          }
        });
    items.add(videoItem);

    ActionItem messageItem = new ActionItem(R.string.ButtonMessage,
        R.drawable.feedback_message, new View.OnClickListener() {
          public void onClick(View v) {
            showFeedbackDialog(getString(R.string.ButtonMessage));
          }
        });
    items.add(messageItem);

    ActionItem connectionItem = new ActionItem(R.string.TextViewFeedbackConnection,
        R.drawable.feedback_connect, new View.OnClickListener() {
          public void onClick(View v) {
            showFeedbackDialog(getString(R.string.TextViewFeedbackConnection));
          }
        });
    items.add(connectionItem);

    ActionItem otherItem = new ActionItem(R.string.TextViewFeedbackOther,
        R.drawable.feedback_other, new View.OnClickListener() {
          public void onClick(View v) {
            showFeedbackDialog(getString(R.string.TextViewFeedbackOther));
          }
        });
    items.add(otherItem);

    ActionItem adviceItem = new ActionItem(R.string.TextViewFeedbackAdvice,
        R.drawable.feedback_advice, new View.OnClickListener() {
          public void onClick(View v) {
            showFeedbackDialog(getString(R.string.TextViewFeedbackAdvice));
          }
        });
    items.add(adviceItem);

    if (!getIntent().getBooleanExtra("First", false)) {
      ActionItem quesionItem = new ActionItem(R.string.TextViewFeedbackMyQuestion,
          R.drawable.feedback_myquestion, new View.OnClickListener() {
            public void onClick(View v) {
              registerStatusReceiver();
            }
          });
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
