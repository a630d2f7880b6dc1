/*
 * Builds the form-encoded upload body for one daily report. It holds the device id, the date, a
 * fixed product id, the report totals as JSON, and two JSON arrays with every activity linked to
 * the report and every location record of those activities. The body goes to a ReportUploadTask on
 * a new thread, so the call returns before the upload runs and never learns its outcome.
 */
package com.melnovan.slife.metrics;

import android.content.Context;

import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.LocationDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.openudid.OpenUDID_manager;

public class ReportUploader {
	
	/**
	 * Path relative to BaseCloudApi.baseUrl; ReportUploadTask concatenates the two to form the
	 * request URL.
	 */
	static String reportUrl = "api/logs/daily";
	
	public static void uploadDailyReport(DailyReport report, Context ctx) 
			throws JSONException, IOException {
		// Null arguments or an uninitialized OpenUDID manager end the call silently, with nothing
		// sent.
		if (report == null || ctx == null) {
			return ;
		}
		if (!OpenUDID_manager.isInitialized()) {
			return ;
		}
		String udid = OpenUDID_manager.getOpenUDID();
		ActivityDao activityDao = new ActivityDao(ctx);
		LocationDao locationDao = new LocationDao(ctx);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		NameValuePair udidParam = new BasicNameValuePair("udid", udid);
		NameValuePair dateParam = new BasicNameValuePair("date", report.getDate());
		NameValuePair productParam = new BasicNameValuePair("product_id", "2");
		params.add(udidParam);
		params.add(dateParam);
		params.add(productParam);

		JSONObject reportJson = new JSONObject();
		reportJson.put("calorie", report.getCalories());
		reportJson.put("distance", report.getDistance());
		reportJson.put("step", report.getStep());
		reportJson.put("fixedStep", report.getFixedStep());
		reportJson.put("time", report.getTime());
		// The totals travel as a single JSON string inside one form field, not as separate form
		// fields.
		NameValuePair reportParam = new BasicNameValuePair("daily_report", reportJson.toString());
		params.add(reportParam);

		JSONArray activityArray = new JSONArray();
		JSONArray locationArray = new JSONArray();
		// Database reads and JSON building all happen on the calling thread; only the network post
		// runs on the worker thread.
		for (Activity2 activity : activityDao.findByDailyReport(report.getId())) {
			JSONObject actJson = new JSONObject();
			actJson.put("calories", activity.getCalories());
			actJson.put("distance", activity.getDistance());
			actJson.put("endTime", activity.getEndTime());
			actJson.put("moveType", activity.getMoveType());
			actJson.put("fixedType", activity.getFixedType());
			actJson.put("startTime", activity.getStartTime());
			actJson.put("stepCount", activity.getStepCount());
			actJson.put("latitude", activity.getLatitude());
			actJson.put("longitude", activity.getLongitude());
			actJson.put("speed", activity.getSpeed());
			activityArray.put(actJson);

			// Locations from all activities go into one flat array in activity order, and no entry
			// carries a key naming its activity.
			for (LocationRecord location : locationDao.listByActivity(activity.getId())) {
				JSONObject locJson = new JSONObject();
				locJson.put("accuracy", location.getAccuracy());
				locJson.put("altitude", location.getAltitude());
				locJson.put("direction", location.getDirection());
				locJson.put("latitude", location.getLatitude());
				locJson.put("longitude", location.getLongitude());
				locJson.put("sensorState", location.getSensorState());
				locJson.put("speed", location.getSpeed());
				locJson.put("step", location.getStep());
				locJson.put("time", location.getTime());
				locationArray.put(locJson);
			}
		}
		NameValuePair activityArrayParam = new BasicNameValuePair("activities", activityArray.toString());
		NameValuePair locationArrayParam = new BasicNameValuePair("locations", locationArray.toString());
		params.add(activityArrayParam);
		params.add(locationArrayParam);

		// The entity is fully built here, so the worker only reads its bytes; the thread is
		// started and never joined.
		HttpEntity entity = new UrlEncodedFormEntity(params);
		new Thread(new ReportUploadTask(entity, ctx, report)).start();
	}
	
}
