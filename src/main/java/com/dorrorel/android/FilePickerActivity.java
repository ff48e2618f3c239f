/*
 * Lets the user walk the directory tree and edit a file name. initListeners reads the Path or
 * FileName extra, splits a full path into its deepest existing directory and the rest as a name,
 * and shows that directory through navigateTo. pathStack holds the directories shown, newest on
 * top; navigateTo pushes onto it and the back key pops it, closing the screen once it is empty. A
 * receiver for the file cancel action is registered in onCreate and unregistered in onDestroy.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.FileBrowserAdapter;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;
import java.util.Stack;

//文件浏览器，用于选择发送的文件和接收文件的位置
//同时用于保存文件对话框
public class FilePickerActivity extends BaseActivity {

	//文件列表适配器
	FileBrowserAdapter adapter;
	//当前浏览的目录路径
	private TextView pathView;
	//目录和文件列表
	private ListView fileList;
	//关闭按钮
	private ImageButton closeButton;
	//“保存文件名”一栏
	private View saveRow;
	//保存文件名输入框
	EditText fileNameEdit;
	//保存按钮
	private Button saveButton;
	//目录层次的栈，用于退出目录时返回上一级
	Stack pathStack = new Stack();
	//屏蔽"/"字符的过滤器
	private InputFilter pathFilter = new SlashFilter(this); 
	//文件列表项点击事件监听器
	private AdapterView.OnItemClickListener itemClickListener = new FileListItemClickListener(this); 
	//保存按钮点击事件监听器
	private View.OnClickListener saveClickListener = new FilePathConfirmListener(this);   
	//关闭按钮点击事件监听器
	private View.OnClickListener closeClickListener = new CloseActivityClickListener(this);
	//系统对话框
	AlertDialog dialog;
	//取消广播接收器
	private FilePickerCancelReceiver cancelReceiver;
	
	/**
	 * Shows a directory's contents and absolute path. A null, missing or non-directory file is
	 * ignored and nothing changes. Pass push false when returning to a directory that is already
	 * on pathStack, so going back does not grow the stack.
	 */
	void navigateTo(File file, boolean push){
		if(file != null && file.exists() && file.isDirectory()){
			//指定适配器显示目录下的内容
	    	adapter.setDirectory(file);
	    	//显示当前目录路径
	    	pathView.setText(file.getAbsolutePath());
	    	//入栈
	    	if(push)
	    		pathStack.push(file);
	    }
	}	
	
	@Override
	public void initLayout() {
		//目录
		pathView = (TextView)findViewById(R.id.path);
		//文件
		fileList = (ListView)findViewById(R.id.files);		
		//关闭按钮
		closeButton = (ImageButton)findViewById(R.id.close);
		//保存文件一栏
		saveRow = findViewById(R.id.save_row);
		//保存文件输入框
		fileNameEdit = (EditText)findViewById(R.id.filename);
		//保存按钮
		saveButton = (Button)findViewById(R.id.save);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		//不用处理
	}

	@Override
	public void initData() {
		//文件列表项点击事件监听器
		fileList.setOnItemClickListener(itemClickListener);
		//关闭按钮点击事件监听器
		closeButton.setOnClickListener(closeClickListener);
		//保存按钮点击事件监听器
		saveButton.setOnClickListener(saveClickListener);		
	}

	/**
	 * The menu is cleared before onCreateOptionsMenu runs again, so its items are rebuilt rather
	 * than added twice. The title shows the account number only when the account is not the
	 * AccountInfo.EMPTY instance itself.
	 */
	@Override
	public void refreshUI() {
		//刷新菜单
    	Menu menu = getOptionsMenu();
    	if(menu != null){
    		menu.clear();
    		onCreateOptionsMenu(menu);
    	}
		
		//设置标题栏中的账号信息
		if(globalData.account == AccountInfo.EMPTY){
			//不显示账号信息
			setTitle(R.string.app_name);
		}else{
			//显示账号信息
			setTitle(getString(R.string.label, PhoneUtils.toDialableNumber(globalData.account.number)));
		}
	}

	@Override
	public void initListeners() {
		//创建自定义文件列表适配器
		if(adapter == null){
			// Because of the null check, repeated calls reuse the adapter that is already bound to
			// the list.
			adapter = new FileBrowserAdapter(this);
			fileList.setAdapter(adapter);
		}
		//解析目录和文件名
		String path = getIntent().getStringExtra("Path");
		if(path != null && path.length() > 0){
			// A path that starts with the separator is split into an existing directory and a file
			// name. Any other value is taken whole as the file name.
			if(path.charAt(0) == File.separatorChar){
				File file = new File(path);
				//从路径中获取文件名
				StringBuilder fname = new StringBuilder();
				// Climbs upward until it reaches an existing directory, putting each missing
				// component in front of the name. Example: for /sdcard/docs/a.txt where only
				// /sdcard exists, the first pass gives a.txt and the second gives docs/a.txt,
				// leaving file at /sdcard. The loop also stops once file has no parent.
				while(!file.exists() || !file.isDirectory()){
					//连接上一级文件名
					if(fname.length() > 0){
						fname.insert(0, '/').insert(0, file.getName());
					}else{
						fname.append(file.getName());
					}
					file = file.getParentFile();
					if(file.getParentFile() == null){
						//已到达根目录
						break;
					}
				}
				//从完全路径中取得文件名进行保存
				fileNameEdit.setText(fname);
				//显示已存在的上级目录，入栈
				navigateTo(file, true);
			}else{
				//取得文件名进行保存
				fileNameEdit.setText(path);
				// A bare name starts browsing in external storage when it is mounted, and
				// otherwise at the filesystem root.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					//sdcard
					navigateTo(Environment.getExternalStorageDirectory(), true);
				}else{
					File root = new File("/");
					//设置文件列表显示根目录下的内容
					navigateTo(root, true);
				}
			}
		}else{
			//仅取得文件名进行保存
			fileNameEdit.setText(getIntent().getStringExtra("FileName"));
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				//sdcard
				navigateTo(Environment.getExternalStorageDirectory(), true);
			}else{
				File root = new File("/");
				//设置文件列表显示根目录下的内容
				navigateTo(root, true);
			}
		}
	}

	@Override	
	public Bundle getInstanceState() {
		return null;
	}

    /**
     * Called once from onCreate, because onDestroy unregisters cancelReceiver without checking.
     * The filter accepts only the file cancel action.
     */
    public void registerCancelReceiver(){
    	//创建取消选择文件广播接收器
    	cancelReceiver = new FilePickerCancelReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("com.dorrorel.android.phonecall.msg.file.cancel");
    	//注册广播接收器
    	registerReceiver(cancelReceiver, filter);    
    }	
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化
		setLayoutAndInit(savedInstanceState, R.layout.filepicker);
		//注册取消广播接收器
        registerCancelReceiver();        
    }
	
	@Override
	public void onDestroy(){
		//注销取消广播接收器
		unregisterReceiver(cancelReceiver);
		super.onDestroy();
	}
	
    //返回键返回上一级目录
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//检测特殊按键
   		switch(keyCode){
   		// The top of pathStack is the directory on screen. Example: with [/sdcard, /sdcard/docs],
   		// back pops docs and shows /sdcard again without pushing it; the next back empties the
   		// stack and finishes. Every branch consumes the event, and other keys go to the default
   		// handling.
   		case KeyEvent.KEYCODE_BACK:
   			//向上级目录跳转
   			if(pathStack.isEmpty()){
   				//退出浏览器
	        	finish();
	        	return true;
   			}else{
   				//当前目录退栈
   				pathStack.pop();
   	   			//根据栈是否为空，判断是否需要退出
   	   			if(pathStack.isEmpty()){
   					//根目录无法继续向上跳转，退出浏览器
   					finish();
   		        	return true;
   				}else{
   					//跳转到栈顶的目录
   					navigateTo((File)pathStack.peek(), false);
   					return true;
   				}
   			}
        }
        return super.onKeyDown(keyCode, event);
	} 	
}
