/*
 * Holds a single value of any type, read and replaced through its accessors.
 */
package com.melnovan.slife.ui.home.share;

public abstract class DataHolder<Data> {

	private Data data;

	public void setData(Data data) {

		this.data = data;
	}

	public Data getData() {

		return data;
	}

}
