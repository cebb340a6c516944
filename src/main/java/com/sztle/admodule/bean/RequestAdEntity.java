package com.sztle.admodule.bean;

/**
 * One ad request. type: 0 splash, 1 full-screen, 2 banner, 3 feed.
 */
public class RequestAdEntity {
    public int type;

    public RequestAdEntity(int type) {
        this.type = type;
    }
}
