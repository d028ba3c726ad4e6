package com.lanvelor.fnsdk.core.entity;

/** What the game asks to pay for. */
public class SsjjFNProduct {

	public String uid;
	public String serverId;
	public String price;
	public String callbackInfo;
	public String productId;
	public String productName;
	public String productDesc;
	public String productCount;
	public String roleId;
	public String roleName;
}
