package com.caldanor.vista.ah.module.common.activity;

/**
 * The JD shop's pages, opened after the user authorises the shop app (ShowBottomDialog). Same
 * extras as WebLinkActivity. The shop's pages keep trying to hand over to its own app through
 * non-http links; those are ignored so the user stays on the page.
 */
public class JingDongWebLinkActivity extends WebLinkActivity {

    @Override
    protected void openOtherScheme(String url) {
    }
}
