/*
 * Holds a list of notices and a cycleTime number. Each NoticeContent carries title, image, text,
 * type, level, display timing and redirect data. Notices are Serializable down to the nested
 * JumpUrl. Two notices count as the same whenever their noticeId matches, which governs how they
 * behave in sets, maps and list lookups.
 */
package com.pellatia.library.bean.http.resp;

import java.io.Serializable;
import java.util.List;

public class NoticeResp implements Serializable {

    /**
     * Plain int that defaults to 0. This class gives it no unit or range.
     */
    private int cycleTime;
    private List<NoticeContent> content;

    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public List<NoticeContent> getContent() {
        return content;
    }

    public void setContent(List<NoticeContent> content) {
        this.content = content;
    }

    /**
     * Being Serializable, every non-transient field it holds must be serializable too, which is
     * why JumpUrl also implements the interface. Otherwise writing a notice would throw.
     */
    public static class NoticeContent implements Serializable{
        /**
         * 公告id
         */
        private int noticeId;
        /**
         * 公告标题
         */
        private String noticeTitle;
        /**
         * 公告图片
         */
        private String noticeImageUrl;
        /**
         * 公告内容
         */
        private String noticeContent;
        /**
         * 公告类型(1:系统公告,2:基础公告)
         */
        private int noticeType;
        /**
         * 推送的等级。0-正常，1-重要-弹窗
         */
        private int level;
        /**
         * 最后展示时间(用于基础公告)
         */
        private long lastShowTime;
        /**
         * 周期小时允许展示频率
         */
        private long showCycle;
        /**
         * 跳转的类型 0-不跳转，1-跳转到h5，2-跳转到原生，3=内拓
         */
        private int redirectType;
        /**
         * 具体的跳转类型。api=跳转类型，url=对应的链接地址
         */
        private String redirectTypeUrl;
        /**
         * A服务的原生跳转
         */
        private JumpUrl jumpUrl;


        /**
         * 当前展示的时间
         */
        private String currShowTime;

        public JumpUrl getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(JumpUrl jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        /**
         * A long value, unlike currShowTime, which is kept as a String.
         */
        public long getLastShowTime() {
            return lastShowTime;
        }

        public void setLastShowTime(long lastShowTime) {
            this.lastShowTime = lastShowTime;
        }

        public int getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(int noticeId) {
            this.noticeId = noticeId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public String getNoticeImageUrl() {
            return noticeImageUrl;
        }

        public void setNoticeImageUrl(String noticeImageUrl) {
            this.noticeImageUrl = noticeImageUrl;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }


        /**
         * Read and written as given. No check ties it to lastShowTime here.
         */
        public long getShowCycle() {
            return showCycle;
        }

        public void setShowCycle(long showCycle) {
            this.showCycle = showCycle;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public String getRedirectTypeUrl() {
            return redirectTypeUrl;
        }

        public void setRedirectTypeUrl(String redirectTypeUrl) {
            this.redirectTypeUrl = redirectTypeUrl;
        }

        public String getCurrShowTime() {
            return currShowTime;
        }

        public void setCurrShowTime(String currShowTime) {
            this.currShowTime = currShowTime;
        }

        /**
         * 判断公告是否相同
         */
        @Override
        public boolean equals(Object o) {
            // Matches only objects of exactly this class, so a subclass instance is never equal.
            // Among matches only noticeId is compared, so two notices with id 5 but different
            // titles or content are equal.
            if (o != null && o.getClass() == this.getClass()){
                NoticeContent s = (NoticeContent) o;
                return s.noticeId == noticeId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Returns noticeId itself so that equal notices hash alike, keeping HashSet and
            // HashMap lookups consistent with equals. For example, notice 42 hashes to 42.
            return noticeId;
        }


        /**
         * Holds one link string per platform. Both are null until set.
         */
        public static class JumpUrl implements Serializable {
            private String iosUrl;
            private String androidUrl;

            public String getIosUrl() {
                return iosUrl;
            }

            public void setIosUrl(String iosUrl) {
                this.iosUrl = iosUrl;
            }

            public String getAndroidUrl() {
                return androidUrl;
            }

            public void setAndroidUrl(String androidUrl) {
                this.androidUrl = androidUrl;
            }
        }
    }
}
