package com.demo.update_apk_library.config;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * Settings of one update check: where to ask (baseUrl, POST body), how to read the reply
 * (updateResp's class, then childrenClass for its data), which screen shows it, and how the
 * download is checked. Setters return this so the settings chain.
 */
public class UpdateConfig {
    private String baseUrl;
    private boolean debug;
    private boolean needFileMD5Check;
    /**
     * POST body of the check, as given to setUpdateReq.
     */
    private String updateReqParams;
    private Object updateResp;
    private Class<?> childrenClass;
    private int uiThemeType = TypeConfig.UI_THEME_WS;
    private Class<?> customActivityClass;
    private FileDownloadHelper.ConnectionCreator customDownloadConnectionCreator;
    private String title = "发现新版本";
    /**
     * Whether a newer version is shown at all.
     */
    private boolean show = true;
    /**
     * Downloads made again after a failed MD5 check before the screen gives up.
     */
    private int errRetryCont = 2;

    public String getBaseUrl() {
        return baseUrl;
    }

    public UpdateConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public UpdateConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isNeedFileMD5Check() {
        return needFileMD5Check;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }

    public String getUpdateReqParams() {
        return updateReqParams;
    }

    public UpdateConfig setUpdateReq(String updateReqParams) {
        this.updateReqParams = updateReqParams;
        return this;
    }

    /**
     * An instance of the reply class (only its class is used to parse the reply).
     */
    public Object getUpdateResp() {
        return updateResp;
    }

    public UpdateConfig setUpdateResp(Object updateResp) {
        this.updateResp = updateResp;
        return this;
    }

    public Class<?> getChildrenClass() {
        return childrenClass;
    }

    public UpdateConfig setChildrenClass(Class<?> childrenClass) {
        this.childrenClass = childrenClass;
        return this;
    }

    public int getUiThemeType() {
        return uiThemeType;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        this.uiThemeType = uiThemeType;
        return this;
    }

    public Class<?> getCustomActivityClass() {
        return customActivityClass;
    }

    public UpdateConfig setCustomActivityClass(Class<?> customActivityClass) {
        this.customActivityClass = customActivityClass;
        return this;
    }

    public FileDownloadHelper.ConnectionCreator getCustomDownloadConnectionCreator() {
        return customDownloadConnectionCreator;
    }

    public UpdateConfig setCustomDownloadConnectionCreator(FileDownloadHelper.ConnectionCreator creator) {
        this.customDownloadConnectionCreator = creator;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UpdateConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public UpdateConfig setShow(boolean show) {
        this.show = show;
        return this;
    }

    public int getErrRetryCont() {
        return errRetryCont;
    }

    public UpdateConfig setErrRetryCont(int errRetryCont) {
        this.errRetryCont = errRetryCont;
        return this;
    }
}
