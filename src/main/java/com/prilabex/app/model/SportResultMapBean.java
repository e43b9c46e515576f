/*
 * Per-user averages of sport results: pace, distance, step rate and calories as floats, duration
 * as a long and step count as an int, each with a plain getter and setter. Nothing here computes
 * the averages; the class stores whatever values it is given.
 */
package com.prilabex.app.model;

/**
 * run bean
 * 
 * 
 */
public class SportResultMapBean {

	/**
	 * id and userid are Strings here, and neither takes part in any equality check, since the
	 * class defines no equals.
	 */
	private String id;
	private String userid;
	private float avgpace;// the average pace
	private float avgdistance;// average distance
	/**
	 * Held as a long rather than a float like the other averages, so it carries whole units only.
	 */
	private long avgduration;// average duration
	private float avgsteprate;// the average step rate
	private float avgkilocalorie;// average calories burned
	/**
	 * An int although it sits among the averages, so a fractional average step count cannot be
	 * stored.
	 */
	private int avgstepcount; // step count


	public float getAvgdistance() {
		return avgdistance;
	}

	public long getAvgduration() {
		return avgduration;
	}

	public float getAvgkilocalorie() {
		return avgkilocalorie;
	}

	public float getAvgpace() {
		return avgpace;
	}

	public int getAvgstepcount() {
		return avgstepcount;
	}

	public float getAvgsteprate() {
		return avgsteprate;
	}


	public String getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public void setAvgdistance(float avgdistance) {
		this.avgdistance = avgdistance;
	}

	public void setAvgduration(long avgduration) {
		this.avgduration = avgduration;
	}

	public void setAvgkilocalorie(float avgkilocalorie) {
		this.avgkilocalorie = avgkilocalorie;
	}

	public void setAvgpace(float avgpace) {
		this.avgpace = avgpace;
	}

	public void setAvgstepcount(int avgstepcount) {
		this.avgstepcount = avgstepcount;
	}

	public void setAvgsteprate(float avgsteprate) {
		this.avgsteprate = avgsteprate;
	}



	public void setId(String id) {
		this.id = id;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
