/*
 * List adapter that shows rank rows, one string map per row as built by
 * RankDatabaseHelper.loadRankList, filling the number, name, rank, speed and date views from the
 * map keys. The row at MyApplication.selectedRank blinks between half and full opacity, once a
 * second, without end.
 */
package com.lantebex.englishinputpractice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class RankListAdapter extends BaseAdapter {

	private Context context;
	List<Map<String, String>> items;
	LayoutInflater inflater;
	private LinearLayout itemView;
	/**
	 * One AlphaAnimation is shared by the whole adapter; it is configured and started only on the
	 * selected row.
	 */
	AlphaAnimation blinkAnimation;

	
	public RankListAdapter(Context context, List<Map<String, String>> items){
		blinkAnimation = new AlphaAnimation(0.50f, 1);
		this.context = context;
		this.items = items;
		inflater =  (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		// A fresh row view is inflated on every call and the recycled view argument is ignored, so
		// no animation or text from an earlier row carries over into this one.
		itemView = (LinearLayout) inflater.inflate(R.layout.listview_rank_item, null);
		
		
		
		// selectedRank is a zero-based index, matching position; when it matches no position, no
		// row blinks.
		if(position == MyApplication.selectedRank){
			blinkAnimation.setDuration(1000); // duration - one second
			// Repeat animation infinitely
			blinkAnimation.setRepeatCount(Animation.INFINITE); 
			itemView.startAnimation(blinkAnimation);
		}
		
		Map<String, String> item = items.get(position);
		
		TextView vRankNumber = (TextView)itemView.findViewById(R.id.textview_rank_number);
		vRankNumber.setText(item.get("rank_number")); 
		TextView vRankName = (TextView)itemView.findViewById(R.id.textview_rank_user_name);
		vRankName.setText(item.get("userName"));
		TextView vUserRank = (TextView)itemView.findViewById(R.id.textview_rank_user_rank);
		vUserRank.setText(item.get("userRank"));
		TextView vRankScore = (TextView)itemView.findViewById(R.id.textview_rank_inputSpeedString);
		vRankScore.setText(item.get("inputSpeedString"));
		TextView vDate = (TextView)itemView.findViewById(R.id.textview_rank_practiceDate);
		vDate.setText(item.get("practiceDateString"));
		return itemView;
	}

}
