/*
 * One cell of the feedback picture grid: a type string plus, for picture cells, the chosen image
 * file.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.bean;

import java.io.File;

/**
 * 反馈图片格子的一项：type "normal" 为添加按钮，"pic" 为已选图片
 */
public class PicBean {
    private String type;
    private File file;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
