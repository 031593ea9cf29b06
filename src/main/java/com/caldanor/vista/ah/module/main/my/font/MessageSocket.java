package com.caldanor.vista.ah.module.main.my.font;

/**
 * EventBus 消息。id 区分消息种类（1 刷新本地应用，101/102 切换城市结果，104，111/112，113 已读变化，
 * 119 选择城市，1000 ...），其余参数按种类携带内容，例如 119 时 message 为地区名、code 为地区编码。
 */
public class MessageSocket {

    public int id;
    public String message;
    public String code;
    public Object data;

    public MessageSocket(int id, String message, String code, Object data) {
        this.id = id;
        this.message = message;
        this.code = code;
        this.data = data;
    }
}
