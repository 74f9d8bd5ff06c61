/*
 * Lists saved ranking entries and opens RankDetailActivity for a tapped row, passing the row index
 * as the "position" extra. onCreate shows a banner ad, creates the RankDatabaseHelper and then
 * binds the list to the result of loadRankList. Both exits, to the title or to a detail, set
 * finishOnStop, so onStop finishes this screen once the next one covers it.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

public class RankSummaryActivity extends Activity implements
		AdapterView.OnItemClickListener {

	// Ads
	private AppUtils appUtils;

	// Views
	private ListView rankListView;
	private ImageView returnButton;
	
	// Others 
	private boolean finishOnStop = false; 
	private List<Map<String, String>> rankList;
	private RankDatabaseHelper rankLoader;

	private void initRankLoader() {
		rankLoader = new RankDatabaseHelper(this);
	}

	private void bindViews() {
		returnButton = (ImageView) findViewById(R.id.buttonReturnMainScreenFromChallenge); 
		returnButton.setOnClickListener(new RankSummaryClickListener2(this));
		rankListView = (ListView) findViewById(R.id.listview_rank_list);
		// rankLoader must already exist here, which is why onCreate calls initRankLoader before
		// bindViews.
		rankList = rankLoader.loadRankList();
		RankListAdapter adapter = new RankListAdapter(RankSummaryActivity.this,
				rankList);
		rankListView.setAdapter(adapter);
		rankListView.setOnItemClickListener(this);
	}

	final void returnToTitle() {			finishOnStop = true; 
		startActivity(new Intent(RankSummaryActivity.this,
				TitleScreenActivity.class));
	}
	
	@Override
	public void onBackPressed() {
		returnToTitle();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_screen);
		
		// Load Ads 
		appUtils = new AppUtils(this);
		appUtils.showBannerAd(this, R.id.linearlayout_rank_summary_admob_banner); 
		
		initRankLoader();
		bindViews(); 
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		finishOnStop = true; 
		Intent intent = new Intent(RankSummaryActivity.this, RankDetailActivity.class); 
		// RankDetailActivity uses this value as an index into RankDatabaseHelper.rankList and
		// falls back to 0 if the extra is missing.
		intent.putExtra("position", position); 
		startActivity(intent); 
	} 
	
	@Override
	protected void onStop() {
		super.onStop();
		System.gc(); 
		if (finishOnStop)
			finish();
	}
}
