package com.welmelix.widevinelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Runs the device time check off the calling thread and reports through the handler:
 * messageTimeModified or messageDatabaseError, with the exception in obj.
 */
public class DeviceTimeCheckThread extends Thread {
	
	public static final int messageTimeModified = 1;
	public static final int messageDatabaseError = 2;
	public Context context = null;
	public Handler handler = null;
	public DeviceTimeStore database = null;
	
	public DeviceTimeCheckThread(Context context, Handler handler) {
		
		this.context = context;
		this.handler = handler;
		
		try {
			database = new DeviceTimeStore(context);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		
		try {
			DeviceUtils.checkDeviceTimeModified(context);
		} catch(DatabaseDecryptException dde) {
			
			// An unreadable store loses its "admin" record so the next check starts over. Nothing
			// is reported if the store never opened.
			if( database != null ) {
				database.clearRecord("admin");
				
				if( handler != null ) {
					Message msg = new Message();
					msg.what = messageDatabaseError;
					msg.obj = (Object)dde;
					handler.sendMessage(msg);
				} else {
					dde.printStackTrace();
				}
			}
			
			return;
		} catch( DetectedDeviceTimeModifiedException ddtme ) {
			if( handler != null ) {
				Message msg = new Message();
				msg.what = messageTimeModified;
				msg.obj = (Object)ddtme;
				handler.sendMessage(msg);
			} else {
				ddtme.printStackTrace();
			}
			
			return;
		} finally {
			// Runs on every path, including the early returns.
			if( database != null ) {
				database.close();
			}
		}
	}
}
