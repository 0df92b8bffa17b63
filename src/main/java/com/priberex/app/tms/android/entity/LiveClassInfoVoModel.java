package com.priberex.app.tms.android.entity;

/**
 * Booked live classes of the user; no screen reads it.
 */
public class LiveClassInfoVoModel {
}
