/*
 * SQLite store of practice results in rank_data.db, schema version 1, holding the single
 * table_rank table. insertRank writes one RankRecord per row. loadRankList reads the 30 fastest
 * rows through getTopRanks, numbers them from 1 and records the row matching
 * MyApplication.lastRankId in MyApplication.selectedRank. The database and cursor handles are
 * instance fields, so each call replaces the handles left by the previous call, and closeResources
 * closes whichever handles were stored last.
 */
package com.lantebex.englishinputpractice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankDatabaseHelper extends SQLiteOpenHelper {
	private SQLiteDatabase database;
	/**
	 * Static, so the list from the latest loadRankList call can be reached without a helper
	 * instance; each load replaces it with a new list.
	 */
	public static List<Map<String, String>> rankList;
	private Cursor cursor;
	
	/**
	 * The file name and version are fixed, and SQLiteOpenHelper calls onCreate only when the
	 * database file is first created.
	 */
	public RankDatabaseHelper(Context context) {
		super(context, "rank_data.db", null, 1);
	}

	/**
	 * rank_id autoincrements, so a newer row always gets a larger id. inputSpeed is the one float
	 * column and drives the ranking, while the other results are stored as text.
	 */
	@Override
	public void onCreate(SQLiteDatabase dbf) {
		// rank_id 排名ID
		// rank_number 排名數字
		dbf.execSQL("CREATE TABLE table_rank ( " +
				"rank_id integer PRIMARY KEY AUTOINCREMENT" +
				" , rank_number integer" +
				" , userName ntext" +
				
				" ,  userRank ntext" +
				" , practiceDateString ntext" +
				" , practiceTimeString ntext" +
				" , articleTitle ntext" +
				
				" ,  charInputAllString ntext" +
				" , charCorrectAllString ntext" +
				" ,charWrongAllString ntext" +
				" ,   wrongRateString ntext" +
				" , correctRateString ntext" +
				" , inputSpeedString ntext" +
				
				" , inputSpeed float" +
				" , testWord ntext" +
				" , testWordResult ntext" +	
				" , goodluckDirection ntext" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase dbf, int oldVersion, int newVersion) {
	
	}
	
	
	private void closeResources(){
		if(cursor != null){
			cursor.close();
		}
		if(database != null){
			database.close();
		}
	}
	
	/**
	 * Returns up to 30 rows, fastest inputSpeed first; limit 0,30 means skip none and take 30. The
	 * cursor stays open in the cursor field, so the caller must close it.
	 */
	public Cursor getTopRanks(){
		database = this.getReadableDatabase();
		
		cursor = database.rawQuery("SELECT * FROM table_rank ORDER BY inputSpeed DESC "+
				"limit "+0+","+ 30 +" ;" , null );
		
		return cursor;
	}
	
	/**
	 * Copies every RankRecord field into a single insert, except rank_id, which SQLite assigns. It
	 * then closes both the cursor field and the database.
	 */
	public void insertRank(RankRecord rr){
		database = this.getWritableDatabase();
		ContentValues values;
		values = new ContentValues();
		
		values.put("userName", rr.getUserName());
		values.put("userRank", rr.getUserRank());
		values.put("practiceDateString", rr.getPracticeDateString());
		values.put("practiceTimeString", rr.getPracticeTimeString());
		values.put("articleTitle", rr.getArticleTitle());
		values.put("charInputAllString", rr.getCharInputAllString());
		values.put("charCorrectAllString", rr.getCharCorrectAllString());
		values.put("charWrongAllString", rr.getCharWrongAllString());
		values.put("wrongRateString", rr.getWrongRateString());
		values.put("correctRateString", rr.getCorrectRateString());
		values.put("inputSpeedString", rr.getInputSpeedString());
		values.put("inputSpeed", rr.getInputSpeed());
		values.put("testWord", rr.getTestWord());
		values.put("testWordResult", rr.getTestWordResult());
		values.put("goodluckDirection", rr.getGoodluckDirection());
		database.insert("table_rank", null, values);
		closeResources();
	}
	
	/**
	 * Numbers rows by position starting at 1. Also sets selectedRank to the zero-based index of
	 * the row whose rank_id equals lastRankId; if no row matches, selectedRank keeps its old
	 * value.
	 */
	public List<Map<String, String>> loadRankList(){
		
		rankList = new ArrayList<Map<String, String>>();		
		String data;

		cursor = getTopRanks();
		int r = 1;
		while(cursor.moveToNext())
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("practiceDateString", cursor.getString(cursor.getColumnIndex("practiceDateString")));
			
			//rank_id 排名ID
			item.put("rank_id",cursor.getString(0));
			data = cursor.getString(0);
			// Column 0 is rank_id, the first column of SELECT *. Example: if lastRankId is 42 and
			// that row is read third, r is 3 and selectedRank becomes 2.
			if (Integer.parseInt(data) == MyApplication.lastRankId){		
				MyApplication.selectedRank = r-1;
				
			}
			
			item.put("rank_number", r+"");
			r+=1;
			
			item.put("userName", cursor.getString(cursor.getColumnIndex("userName")));
			item.put("userRank", cursor.getString(cursor.getColumnIndex("userRank")));
			item.put("practiceTimeString", cursor.getString(cursor.getColumnIndex("practiceTimeString")));
			item.put("articleTitle", cursor.getString(cursor.getColumnIndex("articleTitle")));
			item.put("charInputAllString", cursor.getString(cursor.getColumnIndex("charInputAllString")));
			item.put("charCorrectAllString", cursor.getString(cursor.getColumnIndex("charCorrectAllString")));
			item.put("charWrongAllString", cursor.getString(cursor.getColumnIndex("charWrongAllString")));
			item.put("wrongRateString", cursor.getString(cursor.getColumnIndex("wrongRateString")));
			item.put("correctRateString", cursor.getString(cursor.getColumnIndex("correctRateString")));
			item.put("inputSpeedString", cursor.getString(cursor.getColumnIndex("inputSpeedString")));
			item.put("inputSpeed", cursor.getString(cursor.getColumnIndex("inputSpeed")));
			item.put("testWord", cursor.getString(cursor.getColumnIndex("testWord")));
			item.put("testWordResult", cursor.getString(cursor.getColumnIndex("testWordResult")));
			item.put("goodluckDirection", cursor.getString(cursor.getColumnIndex("goodluckDirection")));
			rankList.add(item);	
		}
		cursor.close();
		return rankList;
	}
	
	/**
	 * Reads every rank_id with no ORDER BY and returns the value in the cursor's last row.
	 */
	public int getLastRankId(){
		int last;
		database = this.getReadableDatabase();
		cursor = database.rawQuery("SELECT rank_id FROM table_rank ;" , null );
		cursor.moveToLast();
		last = cursor.getInt(0);
		cursor.close();
		return last;
	}

}
