/*
 * Feeds a list of ActionItem objects to an AdapterView, each row showing the item's icon and
 * label. The icon flashes when the item asks and turns grayscale when grayed, and rows are
 * recycled through an ImageTextItemHolder kept as the view tag.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public class ImageTextAdapter extends BaseAdapter {

	private List items;
	
	private Context context;
	private LayoutInflater inflater;
	private Animation flashAnimation;
	private ColorMatrixColorFilter grayFilter;
	
	public ImageTextAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		flashAnimation = AnimationUtils.loadAnimation(this.context, R.anim.flash);
		
		// Saturation 0 removes all color, so this filter turns icons gray.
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
	
	public Object getItem(int position) {
		// Positions at or past the end give null rather than throwing.
		if (items == null || (items != null && items.size() <= position)) {
			return(null);
		}
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return(position);
	}
	
	public View getView(int position, View view, ViewGroup parent) {
		ImageTextItemHolder tih;
		// A new row is inflated only when there is no view to recycle; a recycled row already
		// carries its holder as its tag.
		if (view == null) {
			view = inflater.inflate(R.layout.image_text_item, null);
			
			tih = new ImageTextItemHolder();
			tih.icon = (ImageView)view.findViewById(R.id.itemImage);
			tih.text = (TextView)view.findViewById(R.id.itemText);
			
			view.setTag(tih);
		}
		else {
			tih = (ImageTextItemHolder)view.getTag();
		}

		// Every element must be an ActionItem or the cast throws, and the list must be non-null
		// here.
		ActionItem item = (ActionItem)items.get(position);
		
		if (item != null) {
			if(item.getText() != null){
				tih.text.setText(item.getText());
			}else{
				tih.text.setText(item.getTextResId());
			}

			tih.icon.setImageResource(item.getImageResId());
			
			if (item.isFlashing()) {
				// One Animation instance is shared by every flashing row.
				tih.icon.startAnimation(flashAnimation);
			}
			
			
			
			/*
			 * API 8 and later can filter the ImageView directly.
			 */
			if(android.os.Build.VERSION.SDK_INT >= 8){
				if (item.isGrayed()) {
					tih.icon.setColorFilter(grayFilter);
				}
				else {
					// Clearing matters because a recycled row may still carry the gray filter of
					// an earlier item.
					tih.icon.setColorFilter(null);
				}
			}else{//较旧的版本过滤drawable的副本
				if (item.isGrayed()) {
					Drawable image = tih.icon.getDrawable();
					// mutate gives this drawable its own state, so the gray filter does not spread
					// to other views that load the same resource.
					image = image.mutate();
					image.setColorFilter(grayFilter);
					tih.icon.setImageDrawable(image);
				}
			}
			
		}
		
		return(view);
	}
}
