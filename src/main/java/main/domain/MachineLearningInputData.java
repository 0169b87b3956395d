/*
 * Holds one record of destination, tier level and season as Strings and priceRange, weekend and
 * buy as ints, in a plain mutable bean with a getter and setter per field.
 */
package main.domain;

public class MachineLearningInputData {
	
	private String destination;
	private String tierLevel;
	/**
	 * Int fields read as 0 until set, while String fields read as null.
	 */
	private int priceRange;
	private String season;
	private int weekend;
	private int buy;
	
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getTierLevel() {
		return tierLevel;
	}
	public void setTierLevel(String tierLevel) {
		this.tierLevel = tierLevel;
	}
	public int getPriceRange() {
		return priceRange;
	}
	public void setPriceRange(int priceRange) {
		this.priceRange = priceRange;
	}
	public String getSeason() {
		return season;
	}
	public void setSeason(String season) {
		this.season = season;
	}
	public int getWeekend() {
		return weekend;
	}
	public void setWeekend(int weekend) {
		this.weekend = weekend;
	}
	public int getBuy() {
		return buy;
	}
	public void setBuy(int buy) {
		this.buy = buy;
	}

}
