package com.lanvelor.fnsdk.core.entity;

/** The logged-in user; ext holds the platform's login data as JSON. */
public class SsjjFNUser {

	public String uid;
	public String name;
	public String ext;
}
