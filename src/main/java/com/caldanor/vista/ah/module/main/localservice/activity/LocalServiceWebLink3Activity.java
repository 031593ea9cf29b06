package com.caldanor.vista.ah.module.main.localservice.activity;

/**
 * A local-service page, with the extras and behaviour of LocalServiceWebLinkActivity.
 */
public class LocalServiceWebLink3Activity extends LocalServiceWebLinkActivity {
}
