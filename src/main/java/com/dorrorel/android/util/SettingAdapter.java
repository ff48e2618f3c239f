/*
 * Binds SettingItem entries to settings rows, each with a title plus a switch image and text whose
 * look depends on the item's type. Type 2 mirrors globalData.autoTraffic and toggles it through
 * AutoTrafficClickListener, type 3 names the theme, type 4 shows globalData.infoText, type 5 is a
 * local toggle, type 6 hides both, and other types show a triangle.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

	private List items;

	/**
	 * Shared with AutoTrafficClickListener, which sets it on each toggle; getView also resets it
	 * from globalData.autoTraffic.
	 */
	boolean switchOn=false;
	Context context;
	private LayoutInflater inflater;
	private Animation flashAnimation;

	GlobalData globalData;

	private ColorMatrixColorFilter grayFilter;

	public SettingAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		flashAnimation = AnimationUtils.loadAnimation(this.context, R.anim.flash);
		// The application object must be a GlobalData, or this cast throws.
		globalData=(GlobalData)context.getApplicationContext();

		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0.0f);
		grayFilter = new ColorMatrixColorFilter(matrix);
	}

	public void setItems(List items) {
		this.items = items;
		if (items == null || items.isEmpty()) {
			notifyDataSetInvalidated();
		}
		else {
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		if (items == null) {
			return(0);
		}
		return(items.size());
	}

	@Override
	public boolean isEnabled(int position) {

		Object o = getItem(position);
		// Rows past the end, rows holding something other than a SettingItem, and items built with
		// enabled false are all disabled.
		return o != null && o instanceof SettingItem && ((SettingItem)o).isEnabled();
	}

	public Object getItem(int position) {
		if (items == null || (items != null && items.size() <= position)) {
			return(null);
		}
		return items.get(position);
	}

	public long getItemId(int position) {
		return(position);
	}

	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = inflater.inflate(R.layout.image_text_list_item, null);
		}

		switchOn = globalData.autoTraffic;
		// Every element must be a SettingItem, and the list must be non-null here.
		SettingItem item = (SettingItem)items.get(position);


		// A fresh holder is built and its views looked up on every call; it is not stored as the
		// tag, and the listeners below capture it for this row.
		SettingsItemHolder tih = new SettingsItemHolder();

		tih.title = (TextView)view.findViewById(R.id.itemText);
		tih.switchImage = (ImageView) view.findViewById(R.id.switchimage);
		tih.switchText = (TextView) view.findViewById(R.id.switchtext);

		if (item != null) {

			/*
			 * Text view
			 */
			if(item.getText() != null){
				tih.title.setText(item.getText());
			}else{
				// Items built with the string constructor have text; the others use iconResId as
				// the title's string resource.
				tih.title.setText(item.getIconResId());
			}


			//设定enable
			if(isEnabled(position)){
				// Set on every bind because a recycled row may come from a disabled item.
				view.setEnabled(true);
			}else{
				view.setEnabled(false);
			}


			//设定switch的显示效果
			tih.switchImage.setVisibility(View.VISIBLE);
			if(item.getType()==2){//switch

				Logger.warn("ImageTextList:", String.valueOf(globalData.autoTraffic));

				if(globalData.autoTraffic){//开关为开
					tih.switchText.setText(R.string.TextViewIsOpen);
					tih.switchImage.setImageResource(R.drawable.switch_open);
					tih.switchText.setVisibility(View.VISIBLE);
				}else{
					tih.switchText.setText(R.string.TextViewIsClose);
					tih.switchImage.setImageResource(R.drawable.switch_close);
					tih.switchText.setVisibility(View.VISIBLE);
				}

				tih.switchImage.setOnClickListener(new AutoTrafficClickListener(this, tih));

			}else if(item.getType()==3){
				// Themes 0 to 3 map to Classic, Default, Pink and Blue, and the image is hidden
				// for this type.
				if (globalData.theme == 1){
					tih.switchText.setText("Default");
				}
				if (globalData.theme == 0){
					tih.switchText.setText("Classic");
				}
				if (globalData.theme == 3){
					tih.switchText.setText("Blue");
				}
				if (globalData.theme == 2){
					tih.switchText.setText("Pink");
				}
				tih.switchText.setVisibility(View.VISIBLE);
				tih.switchImage.setVisibility(View.GONE);
			}else if(item.getType()==4){
				tih.switchText.setText(globalData.infoText);
				tih.switchText.setVisibility(View.VISIBLE);
			}else if(item.getType()==5){
				//开关为开
				tih.switchText.setText(R.string.TextViewIsOpen);
				tih.switchImage.setImageResource(R.drawable.switch_open);
				tih.switchText.setVisibility(View.VISIBLE);

				// A new SwitchToggleListener, whose own flag starts false, is attached on each
				// bind, so its state lasts only until the row is rebound.
				tih.switchImage.setOnClickListener(new SwitchToggleListener(this, tih));
				
			}else if(item.getType()==6){			
				tih.switchImage.setVisibility(View.GONE);
				tih.switchText.setVisibility(View.GONE);
			}
			else{
				// Types 0 and 1 and any unknown type show the triangle and hide the text.
				tih.switchImage.setImageResource(R.drawable.triangle);
				tih.switchText.setVisibility(View.GONE);
			}

		}

		return(view);
	}
}
