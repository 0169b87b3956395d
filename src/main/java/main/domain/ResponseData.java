/*
 * Holds one flight result as six text fields: amount, carrier, origin, destination and the two
 * dates. Each field is filled through its own setter, one at a time.
 */
package main.domain;

public class ResponseData {

	/**
	 * Kept as text, so no number parsing or rounding happens here.
	 */
	private String amount;
	private String carrier;
	private String destination;
	private String origin;
	private String arrivalDate;
	private String originDate;

	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public void setOriginDate(String originDate) {
		this.originDate = originDate;
	}

}
