package com.pellatia.lanbedor.order.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.zxing.Result;
import com.pellatia.qrcode.decode.DecodeImgCallback;
import com.pellatia.qrcode.fragment.WSScanerCodeFragment;

/**
 * The scanner of ScanerQrcodeActivity. Besides the camera it reads a code from a picture of the
 * gallery (openLocalImage); the activity forwards onActivityResult here.
 */
public class ScanerQrcodeFragment extends WSScanerCodeFragment {

    public static final int REQUEST_CODE_IMAGE = 0x5150;

    /**
     * Opens the gallery; the picked picture is decoded in onActivityResult.
     */
    public void openLocalImage() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        decodeImage(data.getData(), new DecodeImgCallback() {
            @Override
            public void onImageDecodeSuccess(Result result) {
                handleDecode(result);
            }

            @Override
            public void onImageDecodeFailed() {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "未识别到二维码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
