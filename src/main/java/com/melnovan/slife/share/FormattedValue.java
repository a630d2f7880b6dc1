/*
 * Pairs a value string with a unit string; toString joins them with a space, so "5" and "km" give
 * "5 km".
 */
package com.melnovan.slife.share;

public class FormattedValue {
	private String first;
	private String second;

	public FormattedValue(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getValue() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getUnit() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	@Override
	public String toString() {
		return first + " " + second;
	}
}
