/*
 * Shows a swipeable full-screen guide with one ImageView per drawable in guideImages, and a dot
 * that slides to mark the current page. onCreate builds the pages, hands them to a
 * ViewPagerAdapter, and attaches listeners for page changes, measuring the dot width and the close
 * button. moveCurDot animates the dot from the page in currentPage to a new position.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次登陆的引导界面
 */
public class GuideActivity extends Activity {
	//未设置时屏蔽返回键
	boolean backBlocked;
	//滑动条，引导页面在这里
	private ViewPager pager;	
	//引导界面的布景
	LinearLayout mainLayout;
	//当前页指示点
	ImageView curDot;
	//关闭按钮
	ImageView openButton;
	//指示点宽度
	int dotWidth;
	//当前页面
	int currentPage = 0;
	//界面顺序
	int[] guideImages = new int[]{
		R.drawable.guide_1,
		R.drawable.guide_2,
		R.drawable.guide_3
	};
	/**
	 * Filled in onCreate in the same order as guideImages, and that order sets the page order.
	 */
	private List pages = new ArrayList();
	//创建消息处理器
 	Handler handler = new GuideHandler(this);

	/**
	 * currentPage must still hold the old page when this runs, because it gives the start offset.
	 * Example: with dotWidth 20, moving from page 0 to 2 slides the dot from x 0 to x 40 over 300
	 * ms. While dotWidth is 0, the dot does not move.
	 */
	final void moveCurDot(int position) {
		//创建新的动画，从当前位置(form)到目的位置(to)，y方向的位移不变化
		TranslateAnimation anim = new TranslateAnimation(dotWidth * currentPage, dotWidth * position, 0, 0);
		//设置动画时间
		anim.setDuration(300);
		//设置动画状态保持不变，这样动画结束后还会保持在最终的位置(即移动后指示点的位置)
		anim.setFillAfter(true);
		//播放动画
		curDot.startAnimation(anim);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置窗口的风格为无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//显示引导界面
		this.setContentView(R.layout.guide);
		for (int i = 0; i < guideImages.length; ++i) {
			ImageView v = new ImageView(this);
			v.setImageResource(guideImages[i]);
			//填满全屏
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			v.setLayoutParams(lp);
			//xy方向都全屏
			v.setScaleType(ImageView.ScaleType.FIT_XY);
			pages.add(v);
		}
		//引导界面的布局
		mainLayout = (LinearLayout) findViewById(R.id.open_main);				
		//当前页指示点
		curDot = (ImageView) findViewById(R.id.cur_dot);
		//关闭按钮
		openButton = (ImageView) findViewById(R.id.open);
		//绘制前监听指示点
		curDot.getViewTreeObserver().addOnPreDrawListener(new WidthPreDrawListener(this));
		ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
		//引导页面的容器
		pager = (ViewPager) findViewById(R.id.contentPager);
		pager.setAdapter(adapter);
		//界面滑动事件监听器
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		//关闭按钮点击事件监听器
		openButton.setOnClickListener(new GuideCloseClickListener(this));		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//检测特殊按键
   		switch(keyCode){
   		// When backBlocked is false, the back key is consumed and ignored. When it is true, the
   		// key falls through to the default handling.
   		case KeyEvent.KEYCODE_BACK:
   			//屏蔽返回键
   			if(!backBlocked){
   				return true;
   			}
        }
		return super.onKeyDown(keyCode, event);
	}
}
