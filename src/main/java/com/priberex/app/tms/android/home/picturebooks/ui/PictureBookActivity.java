/*
 * Lists picture books in a two-column grid with pull-to-refresh and paged load-more. Users whose
 * type equals HomeTestFragment.noUser see a banner and get only page 1; other users use 20 rows
 * per page and can load further pages. The page field tracks the last page requested: refresh
 * resets it to 1, load-more raises it before calling loadPictureBookData, and a failed later page
 * steps it back so the next load-more retries. Tapping the banner either opens login or checks the
 * sign-up state through loadData.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.PictureBookAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.SignUpBean;
import com.priberex.app.tms.android.fragment.HomeTestFragment;
import com.priberex.app.tms.android.home.picturebooks.entity.PictrueBookBean;
import com.priberex.app.tms.android.login.BoundSchollActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureBookActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.mToast)
    TextView mToast;
    private Dialog dialog;
    /**
     * Backing list shared with PictureBookAdapter; it is cleared or appended in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<PictrueBookBean> mList = new ArrayList<>();
    /**
     * Last page requested; onError compares against it to decide whether to roll back.
     */
    private int page = 1;
    /**
     * Rows per request. It starts at 10, is set to 20 whenever a user not of noUser type refreshes
     * or loads more, and is never set back to 10.
     */
    private int row = 10;
    PictureBookAdapter pictureBookAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_book;
    }


    @Override
    protected void initView() {
        titleName.setText("儿童绘本");
        // The banner appears only for noUser users. With no stored token it prompts login, and
        // with a token it prompts sign-up, matching what onViewClicked does for each case.
        if (HomeTestFragment.noUser==UserInfoUtil.getInstance().getUserType()) {
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())){
                mToast.setVisibility(View.VISIBLE);
                mToast.setText("校区用户可查看全部绘本内容哦～\n报名校区 >>");
            }else {
                mToast.setVisibility(View.VISIBLE);
                mToast.setText("校区用户可查看全部绘本内容哦～\n去登录 >>");
            }

        }else {
            mToast.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        pictureBookAdapter = new PictureBookAdapter(mList, this);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(pictureBookAdapter);
        //自动直接刷新
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mList.clear();
                pictureBookAdapter.notifyDataSetChanged();
                // Example: a noUser user with row still at 10 requests page 1 of 10 rows, while
                // any other user sets row to 20 and requests page 1 of 20 rows.
                if (UserInfoUtil.getInstance().getUserType() != HomeTestFragment.noUser) {
                    row = 20;
                    loadPictureBookData(1, row);
                } else {
                    loadPictureBookData(1, row);
                }
                // finishRefresh and the reset of page happen as soon as the request starts, not
                // when its response arrives.
                refreshlayout.finishRefresh();
                page = 1;
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: page goes from 1 to 2 and page 2 of 20 rows is requested. noUser users
                // never request more; the layout is marked as having no more data.
                if (UserInfoUtil.getInstance().getUserType() != HomeTestFragment.noUser) {
                    row = 20;
                    page = page + 1;
                    loadPictureBookData(page, row);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    /**
     * The page parameter shadows the field of the same name. Inside the subscriber, bare page is
     * the requested page and PictureBookActivity.this.page is the field. Responses are handled on
     * the main thread.
     */
    private void loadPictureBookData(int page, int rows) {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getPictrueBookList(page, rows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable t) {
                        // A failed first page changes nothing. For a later page, the field is
                        // rolled back only if it still equals the failed page, so a refresh that
                        // reset it to 1 in the meantime is kept. Example: field 3, page 3 fails,
                        // field becomes 2, and the next load-more asks for page 3 again.
                        if (page > 1) {
                            if (PictureBookActivity.this.page == page) {
                                PictureBookActivity.this.page = page - 1;
                            }
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            ArrayList<PictrueBookBean> list2 = fromJsonList(string, PictrueBookBean.class);
                            // An empty first page hides the whole refresh layout, shows the empty
                            // view and returns before notifyDataSetChanged; the refresh has
                            // already cleared the list and notified the adapter.
                            if (page == 1) {
                                if (list2.size() > 0) {
                                    mList.addAll(list2);
                                    mLinearLayout.setVisibility(View.GONE);
                                    mRecycler.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    return;
                                }
                            } else {
                                // Later pages append their items and finish load-more; an empty
                                // later page marks the end of the data.
                                if (list2.size() > 0) {
                                    mList.addAll(list2);
                                    smartRefreshLayout.finishLoadMore();
                                } else {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // One notify covers both paths that reach this point. An IOException
                            // while reading the body is only printed, and the list stays as it
                            // was.
                            pictureBookAdapter.notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Opens this screen from any Context without passing extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PictureBookActivity.class));
    }

    @OnClick({R.id.back, R.id.mToast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mToast:
                // With no token the user is sent to login and this screen closes; with a token,
                // loadData asks the server for the sign-up state.
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                    LoginActivity2.start(this);
                    finish();
                } else {
                    loadData();
                }
                break;
        }
    }

    /**
     * Fetches the current user's sign-up record by user id and parses it with Gson on the main
     * thread. A signType of 0 shows a please-wait toast, and any other value opens
     * BoundSchollActivity with "signUp". A failed body read is only printed.
     */
    public void loadData() {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getUserSign(UserInfoUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Declared inside the anonymous subscriber, so each loadData call starts with
                    // null and holds only the value parsed for its own request.
                    private SignUpBean signUpBean = null;

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        Gson gson = new Gson();
                        try {
                            signUpBean = gson.fromJson(responseBody.string(), SignUpBean.class);
                            if (signUpBean.getSignType() == 0) {
                                ToastUtils.show("审核中请等待...");
                            } else {
                                BoundSchollActivity.start(PictureBookActivity.this, "signUp");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // This request is registered with mCompositeSubscription, as are the list requests above.
        mCompositeSubscription.add(subscription);
    }

}
