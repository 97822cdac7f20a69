/*
 * Interface that only holds the two stats-service endpoint strings as constants.
 */
package com.fennolix.frog.utils;

public interface FrogConstants {

	/**
	 * 对内
	 */
	public final static String FROG_SERVICE_V2_INHOUSE = "http://stat.inhouse.example/statV2";
	/**
	 *  对外
	 */
	public final static String FROG_SERVICE_V2_ONLINE = "http://stat.online.example/statV2";

}
