package com.lanvelor.fnsdk.core;

import java.util.HashMap;

/** Named values handed to an SsjjFNListener. */
public class SsjjFNParams extends HashMap<String, String> {
}
