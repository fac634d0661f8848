package cc.zuy.faka_android.mvp.model.menu;

import java.util.List;

/**
 * One complaint with its message thread, newest message first.
 */
public class ComplainDetailsBean {

    private List<MessagesBean> messages;
    private String trade_no;
    private String type;
    private String mobile;
    private String qq;
    private String create_at;
    private String desc;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * One message. from 0 is the merchant and anything else the buyer; content_type "0" is text,
     * anything else makes content an image URL.
     */
    public static class MessagesBean {

        private String create_at;
        private String content_type;
        private String content;
        private int from;

        public String getCreate_at() {
            return create_at;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getContent() {
            return content;
        }

        public int getFrom() {
            return from;
        }
    }
}
