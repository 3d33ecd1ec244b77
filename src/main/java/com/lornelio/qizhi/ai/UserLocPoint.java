/*
 * Wraps one stored Location with three marks a grouping routine can set and read: a visited flag,
 * an int cluster number and a noise flag. They start as false, 0 and false and change only through
 * the setters. Coordinates and distances always come from the wrapped location.
 */
package com.lornelio.qizhi.ai;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lornelio.qizhi.data.entity.Location;

import java.util.Date;

public class UserLocPoint {
	private boolean isVisit = false;
	private int cluster;
	private boolean isNoised = false;
	private Location loc;

	public UserLocPoint(Location his) {
		this.loc = his;
	}

	public boolean getVisit() {
		return isVisit;
	}

	public void setVisit(boolean visit) {
		this.isVisit = visit;
	}

	public int getCluster() {
		return cluster;
	}

	public void setCluster(int cluster) {
		this.cluster = cluster;
	}

	public boolean getNoised() {
		return isNoised;
	}

	public void setNoised(boolean noised) {
		this.isNoised = noised;
	}

	/**
	 * Builds a Baidu LatLng for each point from the wrapped coordinates and returns DistanceUtil's
	 * distance between them, so the order of the two points does not matter.
	 */
	public double getDistance(UserLocPoint other) {
		LatLng p1 = new LatLng(this.getLat(), this.getLng());
		LatLng p2 = new LatLng(other.getLat(), other.getLng());
		double dis = DistanceUtil.getDistance(p1, p2);
		return dis;
	}

	/**
	 * Prints "lat,lng cluster noise desc time", with noise as 1 or 0 and the location's time read
	 * as epoch milliseconds in local format.
	 */
	public String toString() {
		return this.getLat() + "," + this.getLng() + " " + this.cluster + " " + (isNoised ? 1 : 0) + " " + this.loc.getDesc() + " " + new Date(this.loc.getTime()).toLocaleString();
	}

	public Double getLng() {
		return loc.getLongitude();
	}

	public Double getLat() {
		return loc.getLatitude();
	}

	public Location getLoc() {
		return loc;
	}
}
