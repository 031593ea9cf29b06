package com.caldanor.vista.ah.module.main.my.real;

/**
 * 人脸认证入口（实名认证选择页的"人脸认证"）。页面与流程同 CertificationOnlineFaceActivity：
 * 前置摄像头预览、倒计时后返回结果码 10001。视图绑定沿用父类的 CertificationOnlineFaceActivity_ViewBinding。
 */
public class OnLineFaceICardActivity extends CertificationOnlineFaceActivity {
}
