/*
 * City picker screen that reuses ChooseCityActivity's list and adds a search entry. Tapping the
 * search row opens SearchCityActivity for a result. When that returns OK with data, the chosen
 * city is copied into both cityName and cityName1 and paired with the current region code from
 * UserInfoManager. The screen then sends everything back with result code 1001 and closes.
 */
package com.caldanor.vista.ah.module.main.main.city.activity;

import android.content.Intent;
import android.view.View;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;

/**
 * 首页选择城市：城市列表（同ChooseCityActivity）加城市搜索。
 * 结果码1001，列表选择返回cityName、cityCode；搜索选择返回cityName1（搜索页已更新本地服务）。
 */
public class ChooseCityActivityNew extends ChooseCityActivity {

    /**
     * Separates the search result from any other result that arrives in onActivityResult.
     */
    private static final int REQUEST_SEARCH_CITY = 1002;

    @Override
    public int initLayout() {
        return R.layout.activity_choose_city_new;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ll_search_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChooseCityActivityNew.this, SearchCityActivity.class), REQUEST_SEARCH_CITY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handling runs first for every result, including this one.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH_CITY && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra("city");
            Intent intent = new Intent();
            intent.putExtra("cityName", city);
            intent.putExtra("cityName1", city);
            // The code is read from stored user info, not from the search result, so it reflects
            // whichever region is current when the search returns.
            intent.putExtra("cityCode", UserInfoManager.getCurrentRegionCode(mContext));
            setResult(1001, intent);
            finishAty();
        }
    }
}
