package com.caldanor.vista.ah.module.military.openinfo.bean;

/**
 * 与 InformationOtherBean 同一数据的第二份解析，保存编辑前的原值
 */
public class InformationOtherMarkBean extends InformationOtherBean {
}
