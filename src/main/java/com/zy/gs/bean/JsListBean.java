package com.zy.gs.bean;

/**
 * Element type of the list UserPreferences stores as JSON; no field is read.
 */
public class JsListBean {
}
