package com.fenrofen.karvachauth.config;

/**
 * This class specifies configuration fields for the project. Such as Mode of
 * run, Enable & Disable Log, Tag
 * 
 */
public class Configuration
{
	/**
	 * Define the mode of project, If true then it is development mode. If false
	 * then project is in release mode
	 */
	public static final boolean DEVELOPMENT_MODE = true;
	
	/**
	 * Define the name of Development Properties
	 */
	private static final String DEVELOPMENT_PROPERTIES = "karvachauth.properties";
	
	/**
	 * Define the name of the properties file in use
	 */
	public static final String PROPERTIES = (DEVELOPMENT_MODE ? DEVELOPMENT_PROPERTIES : DEVELOPMENT_PROPERTIES);
	
	/**
	 * Return true if the project want to enable logger or
	 * false if the project want to disable logger
	 */
	public static final boolean ENABLE_LOG = true;
	
	/**
	 * Define the TAG of project for logger
	 */
	public static final String TAG = "Tanishq Karvachauth";

}
