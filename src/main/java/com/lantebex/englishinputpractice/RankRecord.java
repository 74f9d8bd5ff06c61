/*
 * Plain holder for one practice result, filled through setters and read field by field by
 * RankDatabaseHelper.insertRank. Every field is text except inputSpeed, a double that the rank
 * table sorts on; the rest are ready-to-show strings.
 */
package com.lantebex.englishinputpractice;

public class RankRecord {

	/**
	 * Text fields start as empty strings, except the practice date and time strings, which stay
	 * null until set.
	 */
	private String  userName = "";
	private String  userRank = "";
	/**
	 * With no default, getPracticeDateString returns null until the setter runs, and insertRank
	 * would then store SQL NULL in that column.
	 */
	private String  practiceDateString;
	private String  practiceTimeString;

	// 每次練習資訊
	private String articleTitle = "";
	// 每次總打字數字串
	private String charInputAllString = "";
	// 每次正確打字數字串
	private String charCorrectAllString = "";
	// 每次錯誤打字數字串
	private String charWrongAllString = "";
	// 每次錯誤率
	private String wrongRateString = "";
	// 每次正確率
	private String correctRateString = "";
	// 每次速率字串
	private String inputSpeedString = "";
	// 每次速率數值
	private double inputSpeed = 0;
	// 每次爛字紀錄
	private String  testWord = "";
	/**
	 * Kept next to testWord; like it, it starts empty and is copied unchanged into the
	 * testWordResult column.
	 */
	private String  testWordResult = "";
	//祝福留言
	private String goodluckDirection = "";
	
	public String getArticleTitle() {
		return articleTitle;
	}

	/**
	 * Numeric speed that the rank table orders by; unlike the string fields, it starts at 0.
	 */
	public void setInputSpeed(double inputSpeed) {
		this.inputSpeed = inputSpeed;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getTestWord() {
		return testWord;
	}

	public void setTestWord(String testWord) {
		this.testWord = testWord;
	}

	public String getTestWordResult() {
		return testWordResult;
	}

	public void setTestWordResult(String testWordResult) {
		this.testWordResult = testWordResult;
	}

	public String getGoodluckDirection() {
		return goodluckDirection;
	}

	public void setGoodluckDirection(String goodluckDirection) {
		this.goodluckDirection = goodluckDirection;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserRank() {
		return userRank;
	}

	public void setUserRank(String userRank) {
		this.userRank = userRank;
	}

	public String getPracticeDateString() {
		return practiceDateString;
	}

	public void setPracticeDateString(String practiceDateString) {
		this.practiceDateString = practiceDateString;
	}



	public String getPracticeTimeString() {
		return practiceTimeString;
	}

	public void setPracticeTimeString(String practiceTimeString) {
		this.practiceTimeString = practiceTimeString;
	}

	public String getCharInputAllString() {
		return charInputAllString;
	}

	public void setCharInputAllString(String charInputAllString) {
		this.charInputAllString = charInputAllString;
	}

	public String getCharCorrectAllString() {
		return charCorrectAllString;
	}

	public void setCharCorrectAllString(String charCorrectAllString) {
		this.charCorrectAllString = charCorrectAllString;
	}

	public String getCharWrongAllString() {
		return charWrongAllString;
	}

	public void setCharWrongAllString(String charWrongAllString) {
		this.charWrongAllString = charWrongAllString;
	}

	public String getWrongRateString() {
		return wrongRateString;
	}

	public void setWrongRateString(String wrongRateString) {
		this.wrongRateString = wrongRateString;
	}

	public String getCorrectRateString() {
		return correctRateString;
	}

	public void setCorrectRateString(String correctRateString) {
		this.correctRateString = correctRateString;
	}

	/**
	 * Display form of the speed shown in the rank list, kept apart from the numeric inputSpeed so
	 * that sorting never depends on its format.
	 */
	public String getInputSpeedString() {
		return inputSpeedString;
	}

	public void setInputSpeedString(String inputSpeedString) {
		this.inputSpeedString = inputSpeedString;
	}
	
	/**
	 * Read by insertRank into the inputSpeed column, which getTopRanks sorts in descending order.
	 */
	public double getInputSpeed() {
		return inputSpeed;
	}

}
