/*
 * Collects device, OS, app, SIM and screen facts into a Header for stats reporting, and turns an
 * active connection into a small integer network class. createHeader takes the device id from
 * GlobalIdUtils and SIM details from SimCardInfo. It uses the caller's app version or falls back
 * to the package versionName, and works out the screen diagonal from the display metrics. It then
 * attaches the vendor as an extension. getNetworkType reports the position of a Net value rather
 * than the value itself.
 */
package com.fennolix.frog.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fennolix.frog.core.data.Header;

public class FrogHelper
{
	
	/**
	 * The declaration order is the reported code, because getNetworkType returns ordinal():
	 * unknown=0, wifi=1, G2=2, G3=3, G4=4. Reordering or inserting values changes the numbers
	 * sent.
	 */
	public enum Net {unknown,wifi,G2,G3,G4};
	
	public static Header createHeader(Context context, long userId, String appVersion,String vendor) {
		String udid = String.valueOf(GlobalIdUtils.getGlobalId(context));
		String osversion = android.os.Build.VERSION.RELEASE;
		// A non-empty caller value wins. A null or empty one falls back to the installed
		// versionName, which can itself be null.
		String appversion = TextUtils.isEmpty(appVersion)?getAppVersion(context):appVersion;
		String device = android.os.Build.MODEL;
		String manufacturer = android.os.Build.MANUFACTURER;
		SimCardInfo simCardInfo = new SimCardInfo(context);
		String simOperator =  simCardInfo.getProvidersName();
		String phoneNum = simCardInfo.getNativePhoneNumber();
		String simId =  simCardInfo.getIMEI();
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		float sx = context.getResources().getDisplayMetrics().xdpi;
		float sy = context.getResources().getDisplayMetrics().ydpi;
		// physical size in inches
		double physical_width = width / sx;
		double physical_height = height / sy;
		// Diagonal by Pythagoras, e.g. 1080 px at 480 dpi is 2.25 in and 1920 px at 480 dpi is 4.0
		// in, so sqrt(5.0625 + 16) ≈ 4.59 in.
		double screenSize = Math.sqrt(Math.pow(physical_width, 2) + Math.pow(physical_height, 2));
		Header header = new Header(2, udid, osversion, appversion, device, manufacturer, simOperator, phoneNum, screenSize, width, height, simId);
		// The vendor goes into the extension map after construction under the key "vendor", even
		// when it is null.
		header.putExtension("vendor", vendor);
		return header;
	}

	/**
	 * Returns null when the package lookup fails, after printing the stack trace.
	 */
	private static String  getAppVersion(Context context)
	{ 
	    String currentVersion = null; 
	    try { 
	        PackageManager manager = context.getPackageManager(); 
	        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0); 
	        currentVersion = info.versionName; 

	    } catch (PackageManager.NameNotFoundException e) { 
	        e.printStackTrace(); 
	    } 
	    return currentVersion;
	}
	
	public static int getNetworkType(NetworkInfo activeNwInfo)
	{
		Net net = Net.unknown;
		// A null or disconnected NetworkInfo leaves the result at unknown, i.e. 0.
		if(activeNwInfo != null && activeNwInfo.isConnected())
		{
			if(activeNwInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{
				net = Net.wifi;
			}
			else
			{
				// Every connected type other than Wi-Fi is classified by its subtype. Subtypes not
				// listed below fall through to unknown.
				int networkType = activeNwInfo.getSubtype();
				switch(networkType)
				{
					case TelephonyManager.NETWORK_TYPE_EDGE:
	                case TelephonyManager.NETWORK_TYPE_GPRS:
	                case TelephonyManager.NETWORK_TYPE_CDMA:
	                case TelephonyManager.NETWORK_TYPE_1xRTT:
	                case TelephonyManager.NETWORK_TYPE_IDEN:
	                	net = Net.G2;
	                	break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
	                case TelephonyManager.NETWORK_TYPE_UMTS:
	                case TelephonyManager.NETWORK_TYPE_HSDPA:
	                case TelephonyManager.NETWORK_TYPE_HSPA:
	                case TelephonyManager.NETWORK_TYPE_EVDO_0:
	                case TelephonyManager.NETWORK_TYPE_EVDO_A:
	                case TelephonyManager.NETWORK_TYPE_EVDO_B:
	                case TelephonyManager.NETWORK_TYPE_EHRPD:
	                case TelephonyManager.NETWORK_TYPE_HSPAP:
	                	net = Net.G3;
	                	break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						net = Net.G4;
						break;
					default:
						net = Net.unknown;
						break;
				}
			}
		}
		// For example, an LTE subtype maps to G4 and returns 4.
		return net.ordinal();
	}
}
