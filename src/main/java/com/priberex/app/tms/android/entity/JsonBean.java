package com.priberex.app.tms.android.entity;

/**
 * One entry of the area list as parsed by the school binding screen, which reads nothing from it.
 */
public class JsonBean {
}
