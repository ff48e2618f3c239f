/*
 * Collects a target number, an optional country code and a file path. On first display,
 * initListeners fills the fields from the Number extra; a value containing "|" is split into
 * country code and number, and only then is the country code field shown. getInstanceState saves
 * the three field texts and restoreState puts them back. onActivityResult fills the path or number
 * field from the file and contact pickers, telling them apart by request code.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

//选择发送对象号码和文件的对话框
public class FileSendActivity extends BaseActivity {
	
	TextView accountTagView;
	//vsir号
	EditText numberEdit;
	//文件路径
	EditText filePathEdit;
	//手机国码，当发送到手机时显示
	EditText countryEdit;
	//通讯录选择按钮
	private ImageButton contactButton;
	//文件选择按钮
	private ImageButton fileButton;
	//发送按钮
	private Button sendButton;
	//取消按钮
	private Button backButton;
	//用于标记是否为第一次显示界面
	private boolean firstLoad = true;
	//标记国码是否显示
	boolean countryVisible;
	//账号标签点击事件监听器
	private View.OnClickListener accountTagClickListener = new FileSendCountryCodeToggleListener(this);
	//通讯录按钮点击事件监听器
	private View.OnClickListener contactClickListener = new ContactPickerClickListener(this);
	//文件按钮点击事件监听器
	private View.OnClickListener fileClickListener = new FilePickerClickListener(this);
	//发送按钮点击事件监听器
	private View.OnClickListener sendClickListener = new FileSendClickListener2(this);
	//取消按钮点击事件监听器
	private View.OnClickListener backClickListener = new FinishClickListener(this);		
	
	@Override
	public void initLayout() {
		accountTagView = (TextView)findViewById(R.id.TextViewAccountTag);
		countryEdit = (EditText)findViewById(R.id.EditTextCountry);
		numberEdit = (EditText)findViewById(R.id.EditTextVsir);
		filePathEdit = (EditText)findViewById(R.id.EditTextFile);
		contactButton = (ImageButton)findViewById(R.id.ImageButtonContact);		
		fileButton = (ImageButton)findViewById(R.id.ImageButtonFile);
		sendButton = (Button)findViewById(R.id.ButtonSend);
		backButton = (Button)findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		//恢复国码、号码和文件路径
		if(savedInstanceState != null){
			countryEdit.setText(savedInstanceState.getString("Country"));
			numberEdit.setText(savedInstanceState.getString("Number"));
			filePathEdit.setText(savedInstanceState.getString("Path"));
			// The country code field's visibility follows the countryVisible field, not the
			// bundle, since the bundle holds only the three texts.
			if(this.countryVisible){
				this.countryEdit.setVisibility(View.VISIBLE);
			}else{
				this.countryEdit.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initData() {
		//设置按钮点击事件监听器
		contactButton.setOnClickListener(contactClickListener);
		fileButton.setOnClickListener(fileClickListener);
		sendButton.setOnClickListener(sendClickListener);
		backButton.setOnClickListener(backClickListener);
		accountTagView.setOnClickListener(accountTagClickListener);
	}

	@Override
	public void initListeners() {				
		//第一次显示，从传入对象中解析号码
		if(this.firstLoad){
			//记录已经显示
			this.firstLoad = false;
			//传入的号码
			String vsir = this.getIntent().getStringExtra("Number");
		    // With no Number extra, the fields and their visibility stay as the layout set them.
		    if(vsir != null){
				//用"|"分开判断
				String parts[] = vsir.split("\\|", -1);
				// This runs only on the first call, because firstLoad is cleared beforehand. The
				// limit -1 keeps trailing empty parts: "44|12345" gives country 44 and number
				// 12345, while "44|" still takes this branch with an empty number. Parts after the
				// second are dropped, and a value with no bar fills only the number field.
				if(parts.length >= 2){
					//显示国码和手机号
					this.countryEdit.setVisibility(View.VISIBLE);
					this.countryEdit.setText(parts[0]);
					this.numberEdit.setText(parts[1]);
					this.countryVisible = true;
				}else{
					//隐藏国码
					this.countryEdit.setVisibility(View.GONE);
					this.countryVisible = false;
					//取得号码
					this.numberEdit.setText(vsir);
				}
			}
		}	
	}

	/**
	 * The keys Country, Number and Path must match the keys read in restoreState.
	 */
	@Override
	public Bundle getInstanceState() {
		//保存界面上的国码、号码和文件路径
		Bundle state = new Bundle();
		state.putString("Country", this.countryEdit.getText().toString());
		state.putString("Number", this.numberEdit.getText().toString());
		state.putString("Path", this.filePathEdit.getText().toString());
		//返回临时保存的数据
		return state;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//调用父类
		super.onActivityResult(requestCode, resultCode, data);
		// Menu.FIRST is the file picker's result, which carries a Path extra; Menu.FIRST + 1 is
		// the contact picker's result, which carries a Number extra. A result other than
		// RESULT_OK, or a null intent, leaves the fields unchanged.
		if(requestCode == Menu.FIRST){
			//文件选择对话框
			if(resultCode == RESULT_OK){
				//存在数据
				if(data != null){
					//直接设置文件路径				
					String path = data.getStringExtra("Path");
					//将文件路径填入文本框
					this.filePathEdit.setText(path);
				}
			}
		}else if(requestCode == Menu.FIRST + 1){
			//通讯录选择对话框
			if(resultCode == RESULT_OK){
				//存在数据
				if(data != null){
					//将选择的通讯录中的完整账号显示到文本框中
					String vsir = data.getStringExtra("Number");
					// The whole returned value goes into the number field. It is not split on "|",
					// and the country code field and its visibility stay as they are.
					this.numberEdit.setText(vsir);
				}
			}
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化界面布局
		setLayoutAndInit(savedInstanceState, R.layout.file_send);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
