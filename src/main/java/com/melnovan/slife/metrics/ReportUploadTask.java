/*
 * Posts a prepared form body to the daily-report endpoint on a worker thread, gzip-compressing it
 * when the platform helper chooses to. Once the server answers HTTP 200 with a JSON ret of 0, it
 * marks the report uploaded in local storage. Any exception is printed and otherwise ignored,
 * leaving the report unmarked.
 */
package com.melnovan.slife.metrics;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.Looper;

import com.melnovan.common.cloud.BaseCloudApi;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.DailyReportDao;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class ReportUploadTask implements Runnable {
	
	final HttpEntity entity;
	final Context context;
	final DailyReport report;
	
	ReportUploadTask(HttpEntity entity, Context context, DailyReport report) {
		super();
		this.entity = entity;
		this.context = context;
		this.report = report;
	}

	@Override
	public void run() {
		try {
			Looper.prepare();
			HttpPost request = new HttpPost(BaseCloudApi.baseUrl + ReportUploader.reportUrl);
			HttpEntity compressedEntity = AndroidHttpClient
					.getCompressedEntity(EntityUtils.toByteArray(entity),
							context.getContentResolver());
			// getCompressedEntity gzips only bodies above its size threshold, so the header is
			// added only when the returned entity carries a content encoding.
			if (compressedEntity.getContentEncoding() != null) {
				request.addHeader("Content-Encoding", "gzip");
			}
			request.setEntity(compressedEntity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(request);
			StatusLine status = response.getStatusLine();
			if (status.getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(
						response.getEntity(), "UTF-8");
				JSONObject json = new JSONObject(result);
				// optInt yields 0 when ret is missing or not numeric, so such replies are also
				// treated as success.
				int ret = json.optInt("ret");
				if (ret == 0) {
					report.setUpload(true);
					DailyReportDao drDao = new DailyReportDao(context);
					drDao.updateReport(report);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
