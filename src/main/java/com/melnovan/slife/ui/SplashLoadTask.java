/*
 * Background task that shows the splash upgrading view and runs the database helper's app-state
 * upgrade off the UI thread. It then moves the splash screen on. AsyncTask runs the pre and post
 * steps on the UI thread.
 */
package com.melnovan.slife.ui;

import android.os.AsyncTask;

import com.melnovan.slife.database.DatabaseHelper;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {
	
	final SplashActivity activity;
	final DatabaseHelper loader;
	
	SplashLoadTask(SplashActivity activity, DatabaseHelper loader) {
		this.activity = activity;
		this.loader = loader;
	}
	
	@Override
	protected void onPreExecute() {
		activity.showUpgradingView();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoaded(result);
	}

	/**
	 * The AsyncTask callbacks pass to these two hooks, so a subclass can change the background
	 * work or the completion step without touching the callbacks.
	 */
	protected Void loadInBackground(Void... params) {
		loader.upgradeAppState();
		return null;
	}

	protected void onLoaded(Void result) {
		activity.navigateNext();
	}
}
