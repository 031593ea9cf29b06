/*
 * Shows a paged list of notices fetched from the getNotice endpoint into the shared systemMessage
 * list, which NoticeListAdapter renders. initView shows a progress dialog, wires pull-to-refresh
 * (reset to page 1 and replace the list) and load-more (advance the page and append), then loads
 * the first page. Tapping an item marks it read locally, opens a screen chosen by its skipType and
 * posts setRead for its id. All requests carry tags so onDestroy can cancel them.
 */
package com.caldanor.vista.ah.module.main.main.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.InterviewDetailsActivity;
import com.caldanor.vista.ah.module.main.main.message.activity.TaxRecognitionActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.activity.QuestionnaireDetailActivity;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.ah.module.main.my.score.activity.UserScoreActivity;
import com.caldanor.vista.ah.module.military.service.friends.ChartListActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefresh)
  SmartRefreshLayout smartRefresh;

  /**
   * Backed directly by systemMessage, so list edits appear only after notifyDataSetChanged.
   */
  private NoticeListAdapter systemMessageAdapter;
  /**
   * Shared list: refresh clears and refills it, load-more appends to it, and click positions index
   * into it.
   */
  private List<SystemMessageBean.DataBean.ListBean> systemMessage = new ArrayList<>();
  /**
   * Page size sent with every getNotice request.
   */
  private int limit = 15;
  /**
   * One-based page number. Load-more increments it before requesting and decrements it on failure,
   * so a retry asks for the same page again. For example, if page 3 fails, page goes back to 2 and
   * the next pull asks for 3 again.
   */
  private int page = 1;

  /**
   * Shown for the initial load and for network retries. Any callback from either loader dismisses
   * it.
   */
  private ProgressDialog dialog;
  @BindView(R.id.classicsFooter)
  ClassicsFooter classicsFooter;

  @Override
  public int initLayout() {
    return R.layout.activity_notice_list;
  }

  @Override
  public void initView() {
    tvTitle.setText("通知提醒");

    // 初始化弹窗


    dialog = new ProgressDialog(mContext);
    dialog.show(mContext, "", true, null);


    smartRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page before reloading, so a refresh always replaces the list from
        // the start.
        page = 1;


        initSystemData();

      }
    });
    smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request. The failure branches of loadMoreSystemData undo
        // this.
        page += 1;




          loadMoreSystemData();

      }
    });
    Utils.hideSmartFreshFooter(classicsFooter);

    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    systemMessageAdapter = new NoticeListAdapter(R.layout.adapter_notice_item, systemMessage);
    recyclerView.setAdapter(systemMessageAdapter);
    systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the item read in place and redraws before navigating, so the row already shows as
        // read on return.
        SystemMessageBean.DataBean.ListBean bean = systemMessage.get(position);
        bean.setIsRead(1);
        systemMessage.set(position, bean);
        systemMessageAdapter.notifyDataSetChanged();
        // Routes by skipType. Some targets open for result with request code 1001. "upgrade" only
        // shows a toast, and "dismiss", "hire" and unknown types navigate nowhere.
        if ("mail".equals(systemMessage.get(position).getSkipType())) {
          startAtyForResult(ChartListActivity.class);
        } else if ("audition".equals(systemMessage.get(position).getSkipType())) {
          Map<String, Object> map = new HashMap<>();
          map.put("id", systemMessage.get(position).getItemId());
          startAty(InterviewDetailsActivity.class, map);
        } else if ("auth".equals(systemMessage.get(position).getSkipType())) {
          Map<String, Object> map = new HashMap<>();
          map.put("type", "message");
          startAtyForResult(WorkerCertificationActivity.class, map, 1001);
        } else if ("upgrade".equals(systemMessage.get(position).getSkipType())) {
          ToastUtils.getInstance().toast("跳转到应用市场");
        } else if ("activity".equals(systemMessage.get(position).getSkipType())) {
          Map<String, Object> map = new HashMap<>();
          // Only this branch passes the id as a String. The other branches pass getItemId()
          // unchanged.
          map.put("activityId", TextUtil.isEmptyConvert(String.valueOf(systemMessage.get(position).getItemId())));
          startAtyForResult(RecreationalAtyDetailsActivity.class, map, 1001);
        } else if ("tax".equals(systemMessage.get(position).getSkipType())) {
          Map<String, Object> map = new HashMap<>();
          map.put("id", systemMessage.get(position).getItemId());
          startAty(TaxRecognitionActivity.class, map);
        } else if ("dismiss".equals(systemMessage.get(position).getSkipType()) ||
            "hire".equals(systemMessage.get(position).getSkipType())) {
        } else if ("feedback".equals(systemMessage.get(position).getSkipType())) {
          Map<String, Object> map = new HashMap<>();
          map.put("id", systemMessage.get(position).getItemId());
          startAtyForResult(QuestionnaireDetailActivity.class,map,1001);
        } else if ("sign".equals("" + systemMessage.get(position).getSkipType())) {
          // "sign" opens the login screen for a logged-out user and the score screen otherwise.
          if (!UserInfoManager.getLoginState(mContext)) {
            startAty(LoginActivity.class);
          } else {
            startAty(UserScoreActivity.class);
          }

        }
        // Sent for every tapped item, including types that open no screen.
        setMessageRead(systemMessage.get(position).getId());

      }
    });
    // Initial load uses page 1 and relies on the dialog shown above.
    initSystemData();


  }

  /**
   * Requests the current page and replaces the whole list with the result. It serves both the
   * first load and pull-to-refresh.
   */
  private void initSystemData() {


    final Map<String, Object> params = new HashMap<>();
    params.put("limit", limit);
    params.put("page", page);
    // The "GET_NOTICE_URL" tag is shared with loadMoreSystemData and lets onDestroy cancel either
    // request.
    OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/msg/getNotice", "GET_NOTICE_URL", null, params, new OkGoUtils.onLoadingPage() {
      @Override
      public void onLoading() {

      }
    }, new OkGoUtils.onSuccessResult() {
      @Override
      public void onSuccess(String result) {
        // Skips all UI work when the response arrives while the activity is finishing.
        if (isFinishing()) {
          return;
        }
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        // Ends the refresh spinner whether this call came from pull-to-refresh or the initial
        // load.
        smartRefresh.finishRefresh();

        SystemMessageBean noticeBean = new Gson().fromJson(result, SystemMessageBean.class);
        // Success requires code "P00000" and a non-null data object. Any other response shows the
        // empty page.
        if (noticeBean != null && "P00000".equals(noticeBean.getCode())
            && noticeBean.getData() != null) {

          // Clearing before addAll keeps a refresh from duplicating rows.
          systemMessage.clear();

          if (noticeBean.getData().getList() != null) {
            systemMessage.addAll(noticeBean.getData().getList());
          }

          // Notifies before the empty check, so old rows disappear even when the new list is
          // empty.
          systemMessageAdapter.notifyDataSetChanged();

          if (noticeBean.getData().getList() != null &&
              noticeBean.getData().getList().size() > 0) {
            // Disables load-more once the server reports the last page. For example, totalPage 1
            // with currPage 1 leaves only pull-to-refresh.
            if (noticeBean.getData().getTotalPage() == noticeBean.getData().getCurrPage()) {
              smartRefresh.setEnableLoadMore(false);
            } else {
              smartRefresh.setEnableLoadMore(true);
            }
          } else {
            showPageLayout(R.drawable.icon_empty_other, "暂无通知", false);
          }


        } else {
          showPageLayout(R.drawable.icon_empty_other, "暂无通知", false);
        }


      }
    }, new OkGoUtils.onErrorResult() {
      @Override
      public void onError(String result) {
        if (isFinishing()) {
          return;
        }
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        smartRefresh.finishRefresh();
        // A server error shows the empty-notice page rather than a toast.
        showPageLayout(R.drawable.icon_empty_other, "暂无通知", false);
      }
    }, new OkGoUtils.onErrorNetResult() {
      @Override
      public void onErrorNet() {
        if (isFinishing()) {
          return;
        }
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        smartRefresh.finishRefresh();
        // A network failure shows a retry layout. Tapping it recreates the dialog if needed, shows
        // it, and reloads the current page.
        showNetLayout(false, new OnErrorNetListener() {
          @Override
          public void onErrorNetClick() {
            if (dialog == null) {
              dialog = new ProgressDialog(mContext);
            }
            dialog.show(mContext, "", true, null);


            initSystemData();

          }
        });

      }
    }, new OkGoUtils.onErrorTokenResult() {
      @Override
      public void onErrorToken() {
        if (isFinishing()) {
          return;
        }
        // On a token error the same request is reissued with the same page.
        initSystemData();
      }
    });
  }


  /**
   * Requests the next page and appends it. On failure it rolls page back and ends the load-more
   * footer instead of touching the existing rows.
   */
  private void loadMoreSystemData() {


    final Map<String, Object> params = new HashMap<>();
    params.put("limit", limit);
    params.put("page", page);
    OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/msg/getNotice", "GET_NOTICE_URL", null, params, new OkGoUtils.onLoadingPage() {
      @Override
      public void onLoading() {

      }
    }, new OkGoUtils.onSuccessResult() {
      @Override
      public void onSuccess(String result) {
        if (isFinishing()) {
          return;
        }
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        smartRefresh.finishRefresh();

        SystemMessageBean noticeBean = new Gson().fromJson(result, SystemMessageBean.class);
        if (noticeBean != null && "P00000".equals(noticeBean.getCode())
            && noticeBean.getData() != null) {
          if (noticeBean.getData().getList() != null && noticeBean.getData().getList().size() > 0) {
            // Appends without clearing, so earlier pages stay in place.
            systemMessage.addAll(noticeBean.getData().getList());
            // On the last page the footer switches to its no-more-data state. Otherwise it only
            // stops loading.
            if (noticeBean.getData().getTotalPage() == noticeBean.getData().getCurrPage()) {
              smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
              smartRefresh.finishLoadMore();
            }
            systemMessageAdapter.notifyDataSetChanged();
          } else {
            smartRefresh.finishLoadMore();
          }

        } else {
          // A non-success response rolls the page back so the next pull requests the same page.
          page--;
          smartRefresh.finishLoadMore();
        }


      }
    }, new OkGoUtils.onErrorResult() {
      @Override
      public void onError(String result) {
        if (isFinishing()) {
          return;
        }
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        page--;
        smartRefresh.finishLoadMore();
        // Server errors and network errors both show the same net_error toast.
        ToastUtils.getInstance().toast(getResources().getString(R.string.net_error));
      }
    }, new OkGoUtils.onErrorNetResult() {
      @Override
      public void onErrorNet() {
        if (isFinishing()) {
          return;
        }
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        page--;
        smartRefresh.finishLoadMore();
        ToastUtils.getInstance().toast(getResources().getString(R.string.net_error));
      }
    }, new OkGoUtils.onErrorTokenResult() {
      @Override
      public void onErrorToken() {
        if (isFinishing()) {
          return;
        }
        // On a token error the same page is requested again.
        loadMoreSystemData();
      }
    });
  }

  /**
   * Posts the tapped message's id to setRead. The response does not change the list, since the
   * local item was already marked read on tap.
   */
  private void setMessageRead(final String messageId) {
    final Map<String, Object> parmas = new HashMap<>();
    parmas.put("id", messageId);
    // The "GET_SYSTEM_READ_URL" tag lets onDestroy cancel a pending read update.
    OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/msg/setRead",
        "GET_SYSTEM_READ_URL", null, parmas, () -> {
        }, new OkGoUtils.onSuccessResult() {
          @Override
          public void onSuccess(String result) {
            if (isFinishing()) {
              return;
            }
            SystemNoReadBean bean = new Gson().fromJson(result, SystemNoReadBean.class);
            if (bean != null) {
              "P00000".equals(bean.getCode());
            }
          }
        }, new OkGoUtils.onErrorResult() {
          @Override
          public void onError(String result) {
          }
        }, new OkGoUtils.onErrorNetResult() {
          @Override
          public void onErrorNet() {

          }
        }, new OkGoUtils.onErrorTokenResult() {
          @Override
          public void onErrorToken() {
            if (isFinishing()) {
              return;
            }
            // On a token error the same id is re-sent.
            setMessageRead(messageId);
          }
        });
  }


  @OnClick({R.id.iv_back})
  public void onViewClicked(View view) {
    // Only the back button is bound here, and it closes the screen.
    switch (view.getId()) {
      case R.id.iv_back:
        finishAty();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels pending list and read requests by tag so their callbacks stop once the screen is
    // gone.
    OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_NOTICE_URL");
    OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SYSTEM_READ_URL");
  }
}
