package com.pellatia.lanbedor.account.ui.activity.auth;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.lanbedor.account.view.AccountUploadInfoView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.permission.InvokeListener;

/**
 * Description: 账户信息上传
 */
public abstract class AccountBaseMvpActivity<P extends BaseMvpPresenter> extends BaseMvpActivity<P> implements TakePhoto.TakeResultListener, InvokeListener, AccountUploadInfoView {

    /**
     * 是否正在上传
     */
    public boolean isUploading = false;

    /**
     * 是否可点击
     */
    public boolean photoClickAble = true;
}
