/*
 * Connects the views of PersonalDataActivity2's layout to the activity's fields and its click
 * handler, and later releases them. The two-argument constructor looks up each view by id under
 * the given root and assigns it to the activity's field. For the clickable rows it also installs a
 * debouncing listener that forwards to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. Each clickable view is kept in a private field so unbind can
 * remove its listener. unbind must run at most once: it clears the target, nulls every bound field
 * on the activity and detaches all ten listeners.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class PersonalDataActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here. It is null after unbind, which is how a second
   * unbind is detected.
   */
  private PersonalDataActivity2 target;

  /**
   * The ten viewNNN fields hold the click-bound views only so unbind can reset their listeners.
   * view2131296459 is the one view with a listener but no activity field.
   */
  private View view2131296790;

  private View view2131297351;

  private View view2131296601;

  private View view2131297702;

  private View view2131298044;

  private View view2131297419;

  private View view2131296433;

  private View view2131296413;

  private View view2131297421;

  private View view2131296459;

  @UiThread
  public PersonalDataActivity2_ViewBinding(PersonalDataActivity2 target) {
    // The decor view is used as the root so ids anywhere in the activity's window are found. The
    // window's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity2_ViewBinding(final PersonalDataActivity2 target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field if the id is absent from source
    // or the view has another type. A layout change that drops or retypes one of these ids
    // therefore breaks binding as soon as this constructor runs.
    target.personalDataTv = Utils.findRequiredViewAsType(source, R.id.personal_data_tv, "field 'personalDataTv'", TextView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIcon'", ImageView.class);
    target.moreName = Utils.findRequiredViewAsType(source, R.id.more_name, "field 'moreName'", ImageView.class);
    target.moreEnglishName = Utils.findRequiredViewAsType(source, R.id.more_english_name, "field 'moreEnglishName'", ImageView.class);
    target.moreSex = Utils.findRequiredViewAsType(source, R.id.more_sex, "field 'moreSex'", ImageView.class);
    target.moreMasterData = Utils.findRequiredViewAsType(source, R.id.more_master_data, "field 'moreMasterData'", ImageView.class);
    target.moreUser = Utils.findRequiredViewAsType(source, R.id.more_user, "field 'moreUser'", ImageView.class);
    target.persoanlIcon = Utils.findRequiredViewAsType(source, R.id.persoanl_icon, "field 'persoanlIcon'", ImageView.class);
    // For views that have both a field and a handler, the view is looked up once. It is cast for
    // the field, then reused for the listener and for the unbind field.
    view = Utils.findRequiredView(source, R.id.icon_change, "field 'iconChange' and method 'onViewClicked'");
    target.iconChange = Utils.castView(view, R.id.icon_change, "field 'iconChange'", RelativeLayout.class);
    view2131296790 = view;
    // DebouncingOnClickListener forwards a click to doClick and drops further clicks that arrive
    // before that one has been handled, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All of these rows share onViewClicked(View), so the activity must tell them apart by the
        // passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_change, "field 'nameChange' and method 'onViewClicked'");
    target.nameChange = Utils.castView(view, R.id.name_change, "field 'nameChange'", RelativeLayout.class);
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.englishName_change, "field 'englishNameChange' and method 'onViewClicked'");
    target.englishNameChange = Utils.castView(view, R.id.englishName_change, "field 'englishNameChange'", RelativeLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_change, "field 'sexChange' and method 'onViewClicked'");
    target.sexChange = Utils.castView(view, R.id.sex_change, "field 'sexChange'", RelativeLayout.class);
    view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_change, "field 'userChange' and method 'onViewClicked'");
    target.userChange = Utils.castView(view, R.id.user_change, "field 'userChange'", RelativeLayout.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_change, "field 'parentChange' and method 'onViewClicked'");
    target.parentChange = Utils.castView(view, R.id.parent_change, "field 'parentChange'", RelativeLayout.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.englishName = Utils.findRequiredViewAsType(source, R.id.englishName, "field 'englishName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthdayMore = Utils.findRequiredViewAsType(source, R.id.birthday_more, "field 'birthdayMore'", ImageView.class);
    target.userStatus = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatus'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_change, "field 'birthdayChange' and method 'onViewClicked'");
    target.birthdayChange = Utils.castView(view, R.id.birthday_change, "field 'birthdayChange'", RelativeLayout.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other rows, the birthday row calls the no-argument onViewClicked overload.
        // The activity therefore needs both overloads, and this click does not pass the view
        // along.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_change, "field 'passwordChange' and method 'onViewClicked'");
    target.passwordChange = Utils.castView(view, R.id.password_change, "field 'passwordChange'", RelativeLayout.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_canclellation is bound to the handler only. The activity has no field for it, so unbind
    // clears only its listener.
    view = Utils.findRequiredView(source, R.id.btn_canclellation, "method 'onViewClicked'");
    view2131296459 = view;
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
    PersonalDataActivity2 target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views of a torn-down layout be collected. Any
    // later use of these fields then fails with a NullPointerException instead of touching stale
    // views.
    target.personalDataTv = null;
    target.moreIcon = null;
    target.moreName = null;
    target.moreEnglishName = null;
    target.moreSex = null;
    target.moreMasterData = null;
    target.moreUser = null;
    target.persoanlIcon = null;
    target.iconChange = null;
    target.userName = null;
    target.nameChange = null;
    target.englishNameChange = null;
    target.sexChange = null;
    target.userChange = null;
    target.parentChange = null;
    target.englishName = null;
    target.sex = null;
    target.birthdayMore = null;
    target.userStatus = null;
    target.user = null;
    target.birthdayChange = null;
    target.back = null;
    target.birthday = null;
    target.passwordChange = null;

    // Removing the listeners drops the anonymous classes that capture the final target, so the
    // views no longer keep the activity reachable.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
