/*
 * Produces a numeric device id and caches it in a static field for the life of the process.
 * getUniquePsuedoID joins build properties, the telephony device id, the serial and ANDROID_ID
 * into one string. It then turns that string into a name-based UUID string, which generateId
 * reduces to a long through MD5Utils.halfDigest.
 */
package com.fennolix.frog.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class GlobalIdUtils {

    /**
     * The value 0 doubles as "not yet computed", so if hashing yields 0 the next call computes the
     * id again.
     */
    private static long globalId = 0;

    public static long getGlobalId(Context context)
    {
    	if(globalId != 0)
    		return globalId;
        globalId = generateId(getUniquePsuedoID(context));
    	return globalId;
    }
    
    private static long generateId(String id)
    {
    	long mid = 0;
    	try
    	{
    		// Any exception from the hash is swallowed and the id becomes 0.
    		mid = MD5Utils.halfDigest(id);
    	}
    	catch(Exception e){}
		return mid;
    }
    
    private static String getAndroidId(Context context)
    {
    	return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    
    private static String getDeviceId(Context context)
    {
    	String id = null;
    	try
    	{
	    	// A missing service or any thrown exception leaves id null.
	    	TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
	    	if(mTelephonyMgr != null)
	    		id = mTelephonyMgr.getDeviceId();
    	}
    	catch(Exception e){}
        return id;
    }
    
   private static String getUniquePsuedoID(Context context) 
   {
       
	   String devInfo = (Build.CPU_ABI + "_" + Build.CPU_ABI2) + "|" + 
           (Build.HARDWARE + "_" + Build.BOARD + "_"+ Build.DEVICE + "_" + Build.PRODUCT) + "|" + 
           (Build.BRAND + "_" + Build.MODEL + "_"+ Build.MANUFACTURER); 
	   
	   // Null parts are rendered as the text "null" by string concatenation, so the string still
	   // builds.
	   String back_side = getDeviceId(context) + "_" + android.os.Build.SERIAL + "_" + getAndroidId(context);
	   // nameUUIDFromBytes is deterministic, so the same device facts always give the same UUID.
	   // getBytes uses the platform default charset.
	   return UUID.nameUUIDFromBytes((devInfo + "|" + back_side).getBytes()).toString();
   }
}
