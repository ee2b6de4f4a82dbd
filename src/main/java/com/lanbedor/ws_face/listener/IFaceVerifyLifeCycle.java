/*
 * Callback contract for one face verification run: a start notice, then either the SDK's success
 * result or its error.
 */
package com.lanbedor.ws_face.listener;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

public interface IFaceVerifyLifeCycle {
    void verifyStart();
    void verifySuccess(WbFaceVerifyResult wbFaceVerifyResult);
    void verifyFail(WbFaceError wbFaceError);
}
