/*
 * communicate starts a worker thread that runs post and then calls the listener with the same
 * response object that post filled in. The three setters must all be called first, because post
 * reads the configuration and service id and the thread calls the listener. Only public fields are
 * sent or filled, and they are found by reflection.
 */
package com.fenrofen.communication.handler;

import com.fenrofen.karvachauth.utils.Logger;
import com.fenrofen.listener.ServiceListener;
import com.fenrofen.messages.HeaderMessage;
import com.fenrofen.messages.RequestMessage;
import com.fenrofen.messages.ResponseMessage;
import com.fenrofen.utility.Utility;

import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * Posts the request message's public fields as one JSON object to the address that the
 * configuration gives under "<serviceId>.url", on a thread of its own. The JSON answer fills the
 * response message's public String fields of the same names. An HTTP error or no connection
 * leaves the response's default message and calls onFailureReceive.
 */
public class RestCommunicationHandler implements CommunicationHandler {

	private String serviceId;
	private Properties configuration;
	private ServiceListener listener;

	@Override
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	@Override
	public void setConfiguration(Properties configuration) {
		this.configuration = configuration;
	}

	@Override
	public void setListener(ServiceListener listener) {
		this.listener = listener;
	}

	@Override
	public void communicate(final RequestMessage requestModel, final ResponseMessage responseModel,
			HeaderMessage headerModel) {
		// Each call gets a new thread, so the listener is called off the caller's thread; this is
		// why HideOnMoonActivity's onComplete moves to the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (post(requestModel, responseModel)) {
					listener.onSuccessDataReceive(serviceId, responseModel);
				} else {
					listener.onFailureReceive(serviceId, responseModel);
				}
			}
		}).start();
	}

	private boolean post(RequestMessage requestModel, ResponseMessage responseModel) {
		try {
			JSONObject request = new JSONObject();
			// getFields returns public fields, including inherited ones, so any public fields of a
			// base class are sent too.
			for (Field field : requestModel.getClass().getFields()) {
				request.put(field.getName(), field.get(requestModel));
			}
			// For service id "hidegift" the address is read from "hidegift.url". A missing key
			// passes null to new URL, which throws, and the catch turns that into a failure.
			URL url = new URL(configuration.getProperty(serviceId + ".url"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			// The status is stored before the check, so a failed response still carries its HTTP
			// code to the listener.
			responseModel.http_code = connection.getResponseCode();
			if (responseModel.http_code != HttpURLConnection.HTTP_OK) {
				return false;
			}
			JSONObject answer = new JSONObject(
					new String(Utility.getInstance().readFully(connection.getInputStream()), "UTF-8"));
			for (Field field : responseModel.getClass().getFields()) {
				// Fields that are not Strings, such as http_code, are never overwritten from the
				// answer, and a field the answer lacks keeps its prior value.
				if (field.getType() == String.class && answer.has(field.getName())) {
					field.set(responseModel, answer.getString(field.getName()));
				}
			}
			connection.disconnect();
			return true;
		} catch (Exception e) {
			Logger.e(this, serviceId + " could not reach the server", e);
			return false;
		}
	}
}
