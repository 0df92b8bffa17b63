package com.priberex.app.tms.android.entity;

/**
 * One syllable of a word; nothing reads it.
 */
public class Syll {
}
