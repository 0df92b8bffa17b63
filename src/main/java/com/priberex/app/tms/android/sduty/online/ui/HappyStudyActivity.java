package com.priberex.app.tms.android.sduty.online.ui;

import com.priberex.app.tms.android.happaySchool.ui.HappaySchoolActivity;

/**
 * 开心学园 as the campus tab opens it: the happy school's levels with their before-class
 * (OnlineStudyAdapter) and after-class (AfterStudyAdapter) courses, which HappaySchoolActivity
 * already shows.
 */
public class HappyStudyActivity extends HappaySchoolActivity {
}
