package com.caldanor.vista.ah.module.main.localservice.activity;

/**
 * 本地服务网页，extras and behaviour as LocalServiceWebLinkActivity.
 */
public class LocalServiceWebLink3Activity extends LocalServiceWebLinkActivity {
}
