/*
 * Receives MyLayout's fling scroll steps; both methods have empty bodies.
 */
package com.priberex.app.tms.android.mine.ui;

public class MyLayoutCallBack {
        public void scrollByX(int distance){

        }

        public void scrollByY(int distance){

        }

}
