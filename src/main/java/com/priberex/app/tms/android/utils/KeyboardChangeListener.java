package com.priberex.app.tms.android.utils;

/**
 * Soft-keyboard state helper. MineActivity only declares a field of this type and never creates
 * one (it watches the keyboard with its own layout listeners), so the class has no members.
 */
public class KeyboardChangeListener {
}
