/*
 * Carries one finished workout, as returned inside HistoryItemDetailBean: identity and timing,
 * whole-session totals, per-sample series, four focus strings and overall counts. It has no logic,
 * and every value passes straight through its getters and setters. Lists and dates are handed out
 * by reference, so a caller that changes a returned object changes the bean itself.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一次运动的结果
 */
public class SportResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String userId;
	/**
	 * create_date, start_time and stop_time are mutable Date objects returned as-is, so changing
	 * one in place alters this record.
	 */
	private Date create_date;
	private Date start_time;
	private Date stop_time;
	/**
	 * A bean that was never set reads 0 here, which is neither the indoor value nor the outdoor
	 * value, so 0 can be taken as unset.
	 */
	private int inOrOut;// 1 室内 2 户外
	/**
	 * As with inOrOut, the default 0 matches neither device value.
	 */
	private int earOrPhone;// 1 耳机 2 手机
	private int deviceId;
	/**
	 * Whole seconds, e.g. a 65-minute workout is stored as 3900.
	 */
	private int duration;// 秒
	/**
	 * alldistance, allkilocalorie and allstepcount are whole-session sums, unlike the per-sample
	 * lists below.
	 */
	private double alldistance;
	private double allkilocalorie;
	private int allstepcount;
	private double avgpace;
	private double avgsteprate;
	/**
	 * The per-sample series start here. Each one is null, not empty, until it is set, so readers
	 * must check for null before iterating.
	 */
	private List<Integer> heartRate;
	private List<Double> kilocalorie;
	private List<Integer> stepRate;
	private List<Double> pace;
	private List<Double> lat;
	private List<Double> lon;
	/**
	 * latlonType alone is declared as ArrayList rather than List, so its setter accepts only an
	 * ArrayList.
	 */
	private ArrayList<Integer> latlonType;
	private List<Integer> stepNumber;
	private List<Double> distance;
	private List<Double> heat;
	private List<Double> speedAverage;
	private List<Double> speedMax;
	private List<Double> speedHour;
	/**
	 * Four free-form strings; no format is imposed on them here.
	 */
	private String focusOne;
	private String focusTwo;
	private String focusThree;
	private String focusFour;
	/**
	 * distanceCount and kilocalorieCount are doubles but timescount is a String, so the count
	 * arrives as text and must be parsed by whoever reads it.
	 */
	private double distanceCount;// 总距离
	private double kilocalorieCount;// 总卡路里
	private String timescount;// 总次数

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Date getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}

	public Date getStart_time() {
		return start_time;
	}

	public void setStart_time(Date start_time) {
		this.start_time = start_time;
	}

	public Date getStop_time() {
		return stop_time;
	}

	public void setStop_time(Date stop_time) {
		this.stop_time = stop_time;
	}

	public int getInOrOut() {
		return inOrOut;
	}

	public void setInOrOut(int inOrOut) {
		this.inOrOut = inOrOut;
	}

	public int getEarOrPhone() {
		return earOrPhone;
	}

	public void setEarOrPhone(int earOrPhone) {
		this.earOrPhone = earOrPhone;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public double getAlldistance() {
		return alldistance;
	}

	public void setAlldistance(double alldistance) {
		this.alldistance = alldistance;
	}

	public double getAllkilocalorie() {
		return allkilocalorie;
	}

	public void setAllkilocalorie(double allkilocalorie) {
		this.allkilocalorie = allkilocalorie;
	}

	public int getAllstepcount() {
		return allstepcount;
	}

	public void setAllstepcount(int allstepcount) {
		this.allstepcount = allstepcount;
	}

	public double getAvgpace() {
		return avgpace;
	}

	public void setAvgpace(double avgpace) {
		this.avgpace = avgpace;
	}

	public double getAvgsteprate() {
		return avgsteprate;
	}

	public void setAvgsteprate(double avgsteprate) {
		this.avgsteprate = avgsteprate;
	}

	public List<Integer> getHeartRate() {
		// Returns the stored list itself, not a copy.
		return heartRate;
	}

	public void setHeartRate(List<Integer> heartRate) {
		this.heartRate = heartRate;
	}

	public List<Double> getKilocalorie() {
		return kilocalorie;
	}

	public void setKilocalorie(List<Double> kilocalorie) {
		this.kilocalorie = kilocalorie;
	}

	public List<Integer> getStepRate() {
		return stepRate;
	}

	public void setStepRate(List<Integer> stepRate) {
		this.stepRate = stepRate;
	}

	public List<Double> getPace() {
		return pace;
	}

	public void setPace(List<Double> pace) {
		this.pace = pace;
	}

	public List<Double> getLat() {
		return lat;
	}

	public void setLat(List<Double> lat) {
		this.lat = lat;
	}

	public List<Double> getLon() {
		return lon;
	}

	public void setLon(List<Double> lon) {
		this.lon = lon;
	}

	/**
	 * Returns the concrete ArrayList type, matching the field.
	 */
	public ArrayList<Integer> getLatlonType() {
		return latlonType;
	}

	public void setLatlonType(ArrayList<Integer> latlonType) {
		this.latlonType = latlonType;
	}

	public List<Integer> getStepNumber() {
		return stepNumber;
	}

	public void setStepNumber(List<Integer> stepNumber) {
		this.stepNumber = stepNumber;
	}

	public List<Double> getDistance() {
		return distance;
	}

	public void setDistance(List<Double> distance) {
		this.distance = distance;
	}

	public List<Double> getHeat() {
		return heat;
	}

	public void setHeat(List<Double> heat) {
		this.heat = heat;
	}

	public List<Double> getSpeedAverage() {
		return speedAverage;
	}

	public void setSpeedAverage(List<Double> speedAverage) {
		this.speedAverage = speedAverage;
	}

	public List<Double> getSpeedMax() {
		return speedMax;
	}

	public void setSpeedMax(List<Double> speedMax) {
		this.speedMax = speedMax;
	}

	public List<Double> getSpeedHour() {
		return speedHour;
	}

	public void setSpeedHour(List<Double> speedHour) {
		this.speedHour = speedHour;
	}

	public String getFocusOne() {
		return focusOne;
	}

	public void setFocusOne(String focusOne) {
		this.focusOne = focusOne;
	}

	public String getFocusTwo() {
		return focusTwo;
	}

	public void setFocusTwo(String focusTwo) {
		this.focusTwo = focusTwo;
	}

	public String getFocusThree() {
		return focusThree;
	}

	public void setFocusThree(String focusThree) {
		this.focusThree = focusThree;
	}

	public String getFocusFour() {
		return focusFour;
	}

	public void setFocusFour(String focusFour) {
		this.focusFour = focusFour;
	}

	public double getDistanceCount() {
		return distanceCount;
	}

	public void setDistanceCount(double distanceCount) {
		this.distanceCount = distanceCount;
	}

	public double getKilocalorieCount() {
		return kilocalorieCount;
	}

	public void setKilocalorieCount(double kilocalorieCount) {
		this.kilocalorieCount = kilocalorieCount;
	}

	public String getTimescount() {
		return timescount;
	}

	/**
	 * Stored as given; nothing checks that the text is numeric.
	 */
	public void setTimescount(String timescount) {
		this.timescount = timescount;
	}
}
