package com.zy.gs.bean;

/**
 * One news entry of the 资讯 tab, as read from assets/news.json.
 */
public class Item {
    public String title;
    public String time;
}
