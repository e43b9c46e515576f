/*
 * Holds the live figures of one workout in progress as plain settable fields with no logic: type,
 * distance, duration, energy, average speed, the id of the playing song, peisu, sportTime and
 * heart rate.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 运动中的实时数据
 */
public class SportDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String sportType;
	private double currentDistance;
	private long sportDuration;
	private double dissipateEnergy;
	private double averageSpeed;
	/**
	 * Boxed Long, so "no song" can be null, unlike the numeric fields, which default to 0.
	 */
	private Long currentMusicId;
	/**
	 * peisu, sportTime and heartRate are stored as preformatted strings, so no arithmetic is done
	 * on them here and the reader must parse them if it needs numbers.
	 */
	private String peisu;
	private String sportTime;
	private String heartRate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSportType() {
		return sportType;
	}

	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public double getCurrentDistance() {
		return currentDistance;
	}

	public void setCurrentDistance(double currentDistance) {
		this.currentDistance = currentDistance;
	}

	public long getSportDuration() {
		return sportDuration;
	}

	public void setSportDuration(long sportDuration) {
		this.sportDuration = sportDuration;
	}

	public double getDissipateEnergy() {
		return dissipateEnergy;
	}

	public void setDissipateEnergy(double dissipateEnergy) {
		this.dissipateEnergy = dissipateEnergy;
	}

	public double getAverageSpeed() {
		return averageSpeed;
	}

	public void setAverageSpeed(double averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public Long getCurrentMusicId() {
		return currentMusicId;
	}

	public void setCurrentMusicId(Long currentMusicId) {
		this.currentMusicId = currentMusicId;
	}

	public String getPeisu() {
		return peisu;
	}

	public void setPeisu(String peisu) {
		this.peisu = peisu;
	}

	public String getSportTime() {
		return sportTime;
	}

	public void setSportTime(String sportTime) {
		this.sportTime = sportTime;
	}

	public String getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}
}
