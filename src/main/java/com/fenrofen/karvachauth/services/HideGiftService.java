/*
 * Sends a gift-hiding request through CommunicationService under the service id "hidegift" and
 * passes the reply on to a viewListener. sendGift stores the listener and registers this object as
 * the ServiceListener, whose success and failure callbacks call onComplete with true or false and
 * the response they receive.
 */
package com.fenrofen.karvachauth.services;

import android.content.Context;

import com.fenrofen.communication.services.CommunicationService;
import com.fenrofen.karvachauth.utils.Logger;
import com.fenrofen.listener.ServiceListener;
import com.fenrofen.listener.viewListener;
import com.fenrofen.messages.RequestMessage;
import com.fenrofen.messages.ResponseMessage;
import com.fenrofen.response.karvachauth.messages.HideGiftResponseMessage;

public class HideGiftService implements ServiceListener {

	viewListener listener;
	Context context;
	public HideGiftService(Context ctx){
		this.context = ctx;
	}

	public void sendGift(viewListener listener, RequestMessage requestModel){
		// Assigned before the request goes out because both callbacks dereference it; a second
		// call redirects any later callback to the new listener.
		this.listener = listener;
		ResponseMessage responseModel = new HideGiftResponseMessage();
		CommunicationService commService = new CommunicationService();
		commService.communicate("hidegift", context, this, requestModel, responseModel, null);
	}

	@Override
	public void onSuccessDataReceive(String serviceId,
			ResponseMessage responseModel) {
		Logger.d(this, serviceId+" successfully Recieved Response");
		listener.onComplete(true, serviceId, responseModel);
	}

	@Override
	public void onFailureReceive(String serviceId, ResponseMessage responseModel) {
		Logger.d(this, serviceId+" Failure Recieved Response ");
		listener.onComplete(false, serviceId, responseModel);
	}

}
