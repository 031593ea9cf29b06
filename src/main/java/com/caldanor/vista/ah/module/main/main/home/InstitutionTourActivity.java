/*
 * Shows a paged list of institution-tour art-show entries for one region, five per page, with
 * pull-to-refresh and load-more. initView builds the list, adapter and listeners, then starts the
 * first load. initData fetches a page and replaces the list, while loadMore appends the next page;
 * both query the same endpoint with the shared cantCode, page and limit fields. Tapping the title
 * opens ChooseCityActivity, and a returned city updates cantCode and triggers a refresh. Requests
 * carry the tag ART_SHOW so that onDestroy can cancel them.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.activity.ChooseCityActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 机构巡礼
 */
public class InstitutionTourActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_title_text)
  TextView tvTitleText;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefresh)
  SmartRefreshLayout smartRefresh;
  @BindView(R.id.materal_header)
  MaterialHeader materalHeader;

  /**
   * Current page, starting at 1. It is reset to 1 on refresh, raised before each load-more, and
   * lowered again when that load reports an error.
   */
  private int page = 1;
  private int limit = 5;
  /**
   * Region code sent as cantCode. It starts as the user's current region and is replaced when a
   * city result arrives.
   */
  private String cantCode;
  private ProgressDialog dialog;
  /**
   * Backing list handed to showAdapter. The request callbacks change it and then call
   * notifyDataSetChanged.
   */
  private ArrayList<ArtShowBean.DataBean.ListBean> artList;
  private ArtShowAdapter showAdapter;
  private RequestManager glide;

  @Override
  public int initLayout() {
    return R.layout.activity_institution_tour;
  }

  @Override
  public void initView() {
    tvTitle.setText("机构巡礼");
    getDurationBase("jxzx_jgxl");
    tvTitleText.setText(UserInfoManager.getCurrentRegionName(mContext));
    materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
    tvTitleText.setTextColor(getResources().getColor(R.color.gray_666666));
    Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down2);
    tvTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    tvTitleText.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_5));
    cantCode = UserInfoManager.getCurrentRegionCode(mContext);
    dialog = new ProgressDialog(mContext);
    artList = new ArrayList<>();
    glide = Glide.with(this);
    // The progress dialog is shown before the first load and is dismissed in initData's success,
    // error and network-error callbacks.
    dialog.show(mContext, "", true, null);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education, artList, glide);
    recyclerView.setAdapter(showAdapter);
    initData();
    showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used as an index into artList, the same list the adapter was given.
        ArtShowBean.DataBean.ListBean bean = artList.get(position);
        Map map = new HashMap();
        map.put("titleName", "机构巡礼");
        map.put("itemId", bean.getId() + "");
        map.put("itemTitle", bean.getTitle());
        map.put("type", "video");
        map.put("link", "http://www.baidu.com");
        map.put("videoUrl", bean.getVideoUrl());
        map.put("deleted", bean.getDeleted() + "");
        // Only the first entry of a comma-separated imageUrl is passed on: "a.jpg,b.jpg" gives
        // picUrl "a.jpg". An empty imageUrl adds no picUrl.
        String imageUrl = bean.getImageUrl();
        if (!TextUtil.isEmpty(imageUrl)) {
          String[] picUrls = imageUrl.split(",");
          if (picUrls.length > 0) {
            map.put("picUrl", picUrls[0]);
          }
        }
        startAtyForResult(ArtShowDetailActivity.class, map, 1001);
      }
    });
    smartRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down refresh restarts from page 1, and initData clears artList on success, so
        // earlier pages are dropped.
        page = 1;
        initData();
      }
    });
    smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request so that loadMore sends the next page number;
        // loadMore's error callback lowers it again.
        page++;
        loadMore();
      }
    });
  }

  /**
   * Fetches the current page and replaces artList on success. It is used for the first load, for
   * refresh, and for retries after network or token errors.
   */
  private void initData() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("cantCode", cantCode);
    map.put("page", page);
    map.put("limit", limit);
    map.put("status", "1");
    map.put("type", "jgxl");
    OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, map, new OkGoUtils.onLoadingPage() {
      @Override
      public void onLoading() {
      }
    }, new OkGoUtils.onSuccessResult() {
      @Override
      public void onSuccess(String result) {
        // Callbacks that arrive after the activity has started finishing are dropped, so its views
        // are not touched.
        if (isFinishing()) {
          return;
        }
        hidePageLayout();
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        smartRefresh.finishRefresh();
        // artList is cleared before the response is checked, so this path replaces the list rather
        // than appending to it.
        artList.clear();
        ArtShowBean bean = new Gson().fromJson(result, ArtShowBean.class);
        // A response counts as valid only with code P00000 and a non-null data list; anything else
        // shows the empty-data page.
        if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
          if (bean.getData().getList().size() == 0) {
            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            smartRefresh.setEnableLoadMore(false);
          } else {
            artList.addAll(bean.getData().getList());
            showAdapter.notifyDataSetChanged();
            // Load-more stays enabled until the server's current page equals its total page count.
            // For example, currPage 3 of totalPage 4 keeps it on, and currPage 3 of totalPage 3
            // turns it off.
            if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
              smartRefresh.setEnableLoadMore(false);
            } else {
              smartRefresh.setEnableLoadMore(true);
            }
          }
        } else {
          showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
        }
      }
    }, new OkGoUtils.onErrorResult() {
      @Override
      public void onError(String message) {
        if (isFinishing()) {
          return;
        }
        smartRefresh.finishRefresh();
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        ToastUtils.getInstance().toast(message);
      }
    }, new OkGoUtils.onErrorNetResult() {
      @Override
      public void onErrorNet() {
        if (isFinishing()) {
          return;
        }
        smartRefresh.finishRefresh();
        hidePageLayout();
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        // The retry button on the network-error page calls initData again with the same
        // parameters.
        showNetLayout(false, new OnErrorNetListener() {
          @Override
          public void onErrorNetClick() {
            initData();
          }
        });
      }
    }, new OkGoUtils.onErrorTokenResult() {
      @Override
      public void onErrorToken() {
        if (isFinishing()) {
          return;
        }
        // On a token error the same request is simply sent again.
        initData();
      }
    });
  }

  /**
   * Requests the page number already advanced by the load-more listener and appends the result to
   * artList instead of clearing it.
   */
  private void loadMore() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("cantCode", cantCode);
    map.put("page", page);
    map.put("limit", limit);
    map.put("status", "1");
    map.put("type", "jgxl");
    OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, map, new OkGoUtils.onLoadingPage() {
      @Override
      public void onLoading() {
      }
    }, new OkGoUtils.onSuccessResult() {
      @Override
      public void onSuccess(String result) {
        if (isFinishing()) {
          return;
        }
        hidePageLayout();
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        smartRefresh.finishLoadMore();
        ArtShowBean bean = new Gson().fromJson(result, ArtShowBean.class);
        if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
          // An empty page ends paging without showing the empty-data page, so earlier items stay
          // visible.
          if (bean.getData().getList().size() == 0) {
            smartRefresh.setEnableLoadMore(false);
          } else {
            artList.addAll(bean.getData().getList());
            showAdapter.notifyDataSetChanged();
            if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
              smartRefresh.setEnableLoadMore(false);
            } else {
              smartRefresh.setEnableLoadMore(true);
            }
          }
        } else {
          showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
        }
      }
    }, new OkGoUtils.onErrorResult() {
      @Override
      public void onError(String message) {
        if (isFinishing()) {
          return;
        }
        smartRefresh.finishLoadMore();
        // Undoes the increment so the next load-more asks for the same page again. For example, a
        // failed page 3 leaves page at 2.
        page--;
        ToastUtils.getInstance().toast(message);
      }
    }, new OkGoUtils.onErrorNetResult() {
      @Override
      public void onErrorNet() {
        if (isFinishing()) {
          return;
        }
        smartRefresh.finishLoadMore();
        hidePageLayout();
        if (dialog != null) {
          dialog.dialogDismiss();
        }
        // Retrying reuses the current page value, which is not lowered on a network error.
        showNetLayout(false, new OnErrorNetListener() {
          @Override
          public void onErrorNetClick() {
            loadMore();
          }
        });
      }
    }, new OkGoUtils.onErrorTokenResult() {
      @Override
      public void onErrorToken() {
        if (isFinishing()) {
          return;
        }
        // As in initData, a token error resends the same page.
        loadMore();
      }
    });
  }


  @OnClick({R.id.iv_back, R.id.tv_title_text})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finishAty();
        break;
      // Opens the city picker, passing the city name shown in the title and the type "tour".
      case R.id.tv_title_text:
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityName", tvTitleText.getText().toString());
        map.put("type", "tour");
        startAtyForResult(ChooseCityActivity.class, map);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result with request code 1001 whose data carries cityName and cityCode switches the
    // region. autoRefresh then fires the refresh listener, which resets page to 1 and calls
    // initData with the new cantCode.
    if (requestCode == 1001 && data != null) {
      String cityName = data.getStringExtra("cityName");
      String cityCode = data.getStringExtra("cityCode");
      tvTitleText.setText(cityName);
      this.cantCode = cityCode;
      smartRefresh.autoRefresh();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels any request still pending under the ART_SHOW tag used by initData and loadMore.
    OkGoUtils.getInstance().cancel("ART_SHOW");
  }
}
