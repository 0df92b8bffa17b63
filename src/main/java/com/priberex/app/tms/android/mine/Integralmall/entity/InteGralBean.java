package com.priberex.app.tms.android.mine.Integralmall.entity;

/**
 * Points total of a user; no screen reads it.
 */
public class InteGralBean {
}
