/*
 * Wires StudyFragment's view fields and click handling to a layout root that the caller passes in,
 * and releases both in unbind. For each id, the constructor looks the view up under source, casts
 * it to the field's type and stores it. Sixteen views also get a DebouncingOnClickListener that
 * forwards to the fragment's single onViewClicked, which has to tell them apart by id. The
 * clickable views are also kept in this class's own fields, so unbind can detach their listeners
 * after the fragment's fields are cleared. Build one binding per inflated hierarchy and call
 * unbind only once.
 */
package com.priberex.app.tms.android.sduty.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * These handles are kept apart from the fragment's fields so that listeners can still be removed
   * after those fields are nulled. mRlOutClassView is the only reference to its view, because the
   * fragment has no field for it.
   */
  private View kidsEnglishView;
  private View childrenEnglishView;
  private View mIconView;
  private View studyMessageView;
  private View mStudyContentView;
  private View mStudyCatalogueView;
  private View mHappyStudyView;
  private View mGameView;
  private View mhomeworkRelaView;
  private View mStateRelaView;
  private View mLessonRelaView;
  private View mFeedbackRelaView;
  private View mFoodView;
  private View mStudyKETView;
  private View mRlClassView;
  private View mRlOutClassView;

  /**
   * No constructor here works out source on its own, so the inflated root must be passed in. A
   * missing or mistyped id throws partway through, and fields bound before that point keep their
   * values.
   */
  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // Every clickable entry follows the same four steps: findRequiredView, castView to the
    // declared type, keep the raw view, then attach a debouncing listener. The quoted string is
    // used only to build the exception message.
    view = Utils.findRequiredView(source, R.id.kids_english, "field 'kidsEnglish' and method 'onViewClicked'");
    target.kidsEnglish = Utils.castView(view, R.id.kids_english, "field 'kidsEnglish'", LinearLayout.class);
    kidsEnglishView = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.children_english, "field 'childrenEnglish' and method 'onViewClicked'");
    target.childrenEnglish = Utils.castView(view, R.id.children_english, "field 'childrenEnglish'", LinearLayout.class);
    childrenEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // call and attaches no listener.
    target.normalPage = Utils.findRequiredViewAsType(source, R.id.normalPage, "field 'normalPage'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.studyRela = Utils.findRequiredViewAsType(source, R.id.study_rela, "field 'studyRela'", RelativeLayout.class);
    target.studySignUp = Utils.findRequiredViewAsType(source, R.id.study_signUp, "field 'studySignUp'", TextView.class);
    target.kidImg = Utils.findRequiredViewAsType(source, R.id.kid_img, "field 'kidImg'", ImageView.class);
    target.eLearningImg = Utils.findRequiredViewAsType(source, R.id.e_learning_img, "field 'eLearningImg'", ImageView.class);
    // The cast type comes from the field's declared type. If the layout uses a different widget
    // class for mIcon, construction fails here with a message naming 'mIcon'.
    view = Utils.findRequiredView(source, R.id.mIcon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.mIcon, "field 'mIcon'", ImageView.class);
    mIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_message, "field 'studyMessage' and method 'onViewClicked'");
    target.studyMessage = Utils.castView(view, R.id.study_message, "field 'studyMessage'", ImageView.class);
    studyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageRed = Utils.findRequiredViewAsType(source, R.id.messageRed, "field 'messageRed'", ImageView.class);
    target.mKidName = Utils.findRequiredViewAsType(source, R.id.mKidName, "field 'mKidName'", TextView.class);
    target.mKidSchool = Utils.findRequiredViewAsType(source, R.id.mKidSchool, "field 'mKidSchool'", TextView.class);
    target.mKidClazz = Utils.findRequiredViewAsType(source, R.id.mKidClazz, "field 'mKidClazz'", TextView.class);
    target.mHomeWork = Utils.findRequiredViewAsType(source, R.id.mHomeWork, "field 'mHomeWork'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.mState, "field 'mState'", ImageView.class);
    target.mLesson = Utils.findRequiredViewAsType(source, R.id.mLesson, "field 'mLesson'", ImageView.class);
    target.mStudy = Utils.findRequiredViewAsType(source, R.id.mStudy, "field 'mStudy'", LinearLayout.class);
    // All four study-section images forward to the same onViewClicked as every other clickable
    // view here, so a new clickable id needs a matching case in the fragment's handler.
    view = Utils.findRequiredView(source, R.id.mStudyContent, "field 'mStudyContent' and method 'onViewClicked'");
    target.mStudyContent = Utils.castView(view, R.id.mStudyContent, "field 'mStudyContent'", ImageView.class);
    mStudyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStudyCatalogue, "field 'mStudyCatalogue' and method 'onViewClicked'");
    target.mStudyCatalogue = Utils.castView(view, R.id.mStudyCatalogue, "field 'mStudyCatalogue'", ImageView.class);
    mStudyCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHappyStudy, "field 'mHappyStudy' and method 'onViewClicked'");
    target.mHappyStudy = Utils.castView(view, R.id.mHappyStudy, "field 'mHappyStudy'", ImageView.class);
    mHappyStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGame, "field 'mGame' and method 'onViewClicked'");
    target.mGame = Utils.castView(view, R.id.mGame, "field 'mGame'", ImageView.class);
    mGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStudentLinear = Utils.findRequiredViewAsType(source, R.id.mStudent_linear, "field 'mStudentLinear'", LinearLayout.class);
    // These RelativeLayout containers are clickable as whole rows; their cast to RelativeLayout
    // must match the layout's element, or construction throws.
    view = Utils.findRequiredView(source, R.id.mhomeworkRela, "field 'mhomeworkRela' and method 'onViewClicked'");
    target.mhomeworkRela = Utils.castView(view, R.id.mhomeworkRela, "field 'mhomeworkRela'", RelativeLayout.class);
    mhomeworkRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStateRela, "field 'mStateRela' and method 'onViewClicked'");
    target.mStateRela = Utils.castView(view, R.id.mStateRela, "field 'mStateRela'", RelativeLayout.class);
    mStateRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLessonRela, "field 'mLessonRela' and method 'onViewClicked'");
    target.mLessonRela = Utils.castView(view, R.id.mLessonRela, "field 'mLessonRela'", RelativeLayout.class);
    mLessonRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mFeedback gets no listener; only the RelativeLayout bound as mFeedbackRela on the next line
    // receives clicks.
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.mFeedback, "field 'mFeedback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFeedbackRela, "field 'mFeedbackRela' and method 'onViewClicked'");
    target.mFeedbackRela = Utils.castView(view, R.id.mFeedbackRela, "field 'mFeedbackRela'", RelativeLayout.class);
    mFeedbackRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFood, "field 'mFood' and method 'onViewClicked'");
    target.mFood = Utils.castView(view, R.id.mFood, "field 'mFood'", ImageView.class);
    mFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLook = Utils.findRequiredViewAsType(source, R.id.mLook, "field 'mLook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mStudyKET, "field 'mStudyKET' and method 'onViewClicked'");
    target.mStudyKET = Utils.castView(view, R.id.mStudyKET, "field 'mStudyKET'", ImageView.class);
    mStudyKETView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlClass, "field 'mRlClass' and method 'onViewClicked'");
    target.mRlClass = Utils.castView(view, R.id.mRlClass, "field 'mRlClass'", RelativeLayout.class);
    mRlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlOutClass is bound for its click only. The view is found and given a listener, but nothing
    // is written into the fragment, which can reach it only through the View passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.mRlOutClass, "method 'onViewClicked'");
    mRlOutClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a repeated unbind throws instead of touching released
    // views.
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 32 fragment fields the constructor assigned, so the fragment keeps no view
    // references after unbind; mRlOutClass had no field and needs no clearing.
    target.kidsEnglish = null;
    target.childrenEnglish = null;
    target.normalPage = null;
    target.titleBar = null;
    target.studyRela = null;
    target.studySignUp = null;
    target.kidImg = null;
    target.eLearningImg = null;
    target.mIcon = null;
    target.studyMessage = null;
    target.messageRed = null;
    target.mKidName = null;
    target.mKidSchool = null;
    target.mKidClazz = null;
    target.mHomeWork = null;
    target.mState = null;
    target.mLesson = null;
    target.mStudy = null;
    target.mStudyContent = null;
    target.mStudyCatalogue = null;
    target.mHappyStudy = null;
    target.mGame = null;
    target.mStudentLinear = null;
    target.mhomeworkRela = null;
    target.mStateRela = null;
    target.mLessonRela = null;
    target.mFeedback = null;
    target.mFeedbackRela = null;
    target.mFood = null;
    target.mLook = null;
    target.mStudyKET = null;
    target.mRlClass = null;

    // Listeners are removed through the saved handles, because the fragment fields are already
    // null at this point. Each removal also drops the listener's captured reference to the
    // fragment.
    kidsEnglishView.setOnClickListener(null);
    kidsEnglishView = null;
    childrenEnglishView.setOnClickListener(null);
    childrenEnglishView = null;
    mIconView.setOnClickListener(null);
    mIconView = null;
    studyMessageView.setOnClickListener(null);
    studyMessageView = null;
    mStudyContentView.setOnClickListener(null);
    mStudyContentView = null;
    mStudyCatalogueView.setOnClickListener(null);
    mStudyCatalogueView = null;
    mHappyStudyView.setOnClickListener(null);
    mHappyStudyView = null;
    mGameView.setOnClickListener(null);
    mGameView = null;
    mhomeworkRelaView.setOnClickListener(null);
    mhomeworkRelaView = null;
    mStateRelaView.setOnClickListener(null);
    mStateRelaView = null;
    mLessonRelaView.setOnClickListener(null);
    mLessonRelaView = null;
    mFeedbackRelaView.setOnClickListener(null);
    mFeedbackRelaView = null;
    mFoodView.setOnClickListener(null);
    mFoodView = null;
    mStudyKETView.setOnClickListener(null);
    mStudyKETView = null;
    mRlClassView.setOnClickListener(null);
    mRlClassView = null;
    // This last removal covers the one clickable view that never had a fragment field.
    mRlOutClassView.setOnClickListener(null);
    mRlOutClassView = null;
  }
}
