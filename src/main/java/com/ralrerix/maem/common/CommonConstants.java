package com.ralrerix.maem.common;

/**
 * Codes that may be used commonly across the Migration Lib
 */
public class CommonConstants {

	/**
	 * Name of the warehouse database
	 */
	public static final String WAREHOUSE_DB = "WAREHOUSE";
	
	/**
	 * Name of the staging database
	 */
	public static final String STAGING_DB = "STAGING";

}
