/*
 * Runs a camera barcode scanner as a fragment. onResume starts a worker HandlerThread, and once
 * the preview surface exists, initCamera opens the camera and startScanning asks CameraManager for
 * a preview frame for the worker's handler as MSG_DECODE. decodeFrame crops that frame to the
 * framing rectangle, decodes it with the shared MultiFormatReader and posts MSG_SUCCEEDED or
 * MSG_FAILED to the main-thread handler. A failure requests the next frame while scanning is true;
 * a success clears scanning. The scanning and hasSurface flags and both handlers are shared state
 * that onPause tears down, and decodeImage reuses the same reader for a picture.
 */
package com.pellatia.qrcode.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pellatia.qrcode.base.AbsBaseQrcodeFragment;
import com.pellatia.qrcode.bean.ZxingConfig;
import com.pellatia.qrcode.camera.CameraManager;
import com.pellatia.qrcode.decode.DecodeImgCallback;
import com.pellatia.qrcode.interf.IScanResultInterf;
import com.pellatia.qrcode.interf.IScanerActivity;
import com.pellatia.qrcode.view.ViewfinderView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * ZXing scanner: camera preview with a viewfinder; preview frames are decoded on a worker thread
 * until a code is found, which goes to the IScanResultInterf. Scanning then pauses until
 * restoreScaner(). Settings come from the "zxingConfig" argument. Without a camera the view shows
 * only the viewfinder.
 */
public class WSScanerCodeFragment extends AbsBaseQrcodeFragment implements SurfaceHolder.Callback, IScanerActivity {

    /**
     * decodeHandler reads a MSG_DECODE as frame bytes in obj with width and height in arg1 and
     * arg2; MSG_SUCCEEDED carries the Result in obj and goes, like MSG_FAILED, to mainHandler.
     */
    protected static final int MSG_DECODE = 1;
    protected static final int MSG_SUCCEEDED = 2;
    protected static final int MSG_FAILED = 3;

    protected ZxingConfig zxingConfig;
    protected CameraManager cameraManager;
    protected ViewfinderView viewfinderView;
    protected IScanResultInterf iScanResultInterf;

    private SurfaceView surfaceView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * True from startScanning until a result arrives or onPause runs; mainHandler only requests
     * another frame while it is set, and restoreScaner only restarts when it is clear.
     */
    private boolean scanning;
    /**
     * Created in onResume and quit and nulled in onPause, so a fresh worker thread and handler
     * exist for each resume.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Used on the worker thread for frames and on the caller's thread in decodeImage; its hints
     * are set once in onCreate.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * Bound to the main looper so that handleDecode and each new frame request run on the UI
     * thread; a MSG_FAILED arriving after scanning was cleared is dropped, which ends the frame
     * loop.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SUCCEEDED) {
                handleDecode((Result) msg.obj);
            } else if (msg.what == MSG_FAILED && scanning) {
                // One new request per failed frame, so frames are decoded one after another rather
                // than queuing up.
                cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
            }
        }
    };

    /**
     * The arguments are read in onCreate; a ZxingConfig stored under "zxingConfig" changes the
     * viewfinder's line image and hint text.
     */
    public static WSScanerCodeFragment newInstance(Bundle bundle) {
        WSScanerCodeFragment fragment = new WSScanerCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Barcode formats to look for.
     */
    protected Collection<BarcodeFormat> decodeFormats() {
        // Subclasses override this; it is read once in onCreate, so the formats are fixed for the
        // fragment's lifetime.
        return EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The instanceof check also covers a missing key or a value of another type; both fall
        // back to a default ZxingConfig below.
        if (args != null && args.getSerializable("zxingConfig") instanceof ZxingConfig) {
            zxingConfig = (ZxingConfig) args.getSerializable("zxingConfig");
        }
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
        }
        // POSSIBLE_FORMATS limits the reader to decodeFormats(); CHARACTER_SET gives ZXing UTF-8
        // as the text encoding where the code itself leaves it open.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats());
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is built in code: the preview SurfaceView underneath and the ViewfinderView
        // drawn over it, both filling the FrameLayout.
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        viewfinderView = new ViewfinderView(inflater.getContext());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A new CameraManager for each view; the viewfinder asks it for the framing rectangle on
        // every draw.
        cameraManager = new CameraManager(inflater.getContext());
        viewfinderView.setCameraManager(cameraManager);
        viewfinderView.setZxingConfig(zxingConfig);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The worker must exist before initCamera, because startScanning hands decodeHandler to
        // requestPreviewFrame.
        decodeThread = new HandlerThread("qrcode-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface outlived the pause, surfaceCreated is not expected again, so the camera
        // is opened here; otherwise the registered callback opens it.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        // Cleared first so that a MSG_FAILED still in flight requests no new frame; any pending
        // main-thread messages are then removed.
        scanning = false;
        mainHandler.removeCallbacksAndMessages(null);
        cameraManager.closeDriver();
        if (decodeThread != null) {
            // quit discards the MSG_DECODE messages still queued on the worker.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // The callback stays registered while the surface exists, so its destruction still clears
        // hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated lead here, and this check stops the camera from being
        // opened twice.
        if (cameraManager.isOpen()) {
            return;
        }
        // If opening fails, scanning stays false and isOpen stays false, so restoreScaner does
        // nothing afterwards.
        try {
            cameraManager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            // No usable camera: only the viewfinder is shown.
            return;
        }
        // The preview has to run before frames can be requested from it.
        cameraManager.startPreview();
        startScanning();
    }

    private void startScanning() {
        // The flag is set before the request so the first MSG_FAILED already asks for the next
        // frame; drawViewfinder moves the scan line back to the top.
        scanning = true;
        drawViewfinder();
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    private void decodeFrame(byte[] data, int width, int height) {
        Result result = null;
        Rect rect = cameraManager.getFramingRectInPreview();
        // A missing frame or rectangle, or a rectangle reaching past the frame's width or height,
        // counts as a failed frame and leads to the next request. For example, a 1280x720 frame
        // with rect 340,110 to 940,610 passes the check and is cropped to 600x500.
        if (data != null && rect != null && rect.right <= width && rect.bottom <= height) {
            // The final false leaves the crop unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = decode(source);
        }
        if (result != null) {
            mainHandler.obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            mainHandler.sendEmptyMessage(MSG_FAILED);
        }
    }

    /**
     * Shared by frames and pictures. A ReaderException (no code found, or a checksum or format
     * error) becomes null. reset in finally clears the reader's state after every attempt.
     * decodeWithState keeps the hints from onCreate, where decode(BinaryBitmap) would replace
     * them.
     */
    protected Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Decodes a code from a picture (e.g. one the user picked).
     */
    public void decodeImage(Uri uri, DecodeImgCallback callback) {
        // Runs on the caller's thread and loads the full-size picture. A Uri that cannot be
        // opened, a null stream, or data that BitmapFactory cannot decode all end in
        // onImageDecodeFailed.
        Bitmap bitmap = null;
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        Result result = null;
        if (bitmap != null) {
            // Packed ARGB pixels, row by row with a stride equal to the width, as
            // RGBLuminanceSource takes them; a 1000x800 picture needs 800,000 ints.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        }
        if (result != null) {
            callback.onImageDecodeSuccess(result);
        } else {
            callback.onImageDecodeFailed();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A repeated callback finds hasSurface already set and does not reopen the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera is closed in onPause.
        hasSurface = false;
    }

    @Override
    public void setIScanerResult(IScanResultInterf iScanResultInterf) {
        this.iScanResultInterf = iScanResultInterf;
    }

    @Override
    public void restoreScaner() {
        // Restarts the frame loop after handleDecode has cleared scanning; it does nothing while
        // scanning is running, or when the camera failed to open or was closed by onPause.
        if (cameraManager != null && cameraManager.isOpen() && !scanning) {
            startScanning();
        }
    }

    @Override
    public ZxingConfig getZxConfig() {
        return zxingConfig;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
        }
    }

    @Override
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public Handler getHandler() {
        // The main-thread handler whose MSG_SUCCEEDED and MSG_FAILED messages drive the scan loop.
        return mainHandler;
    }

    /**
     * A code was found: scanning pauses and the text goes to the result receiver.
     */
    @Override
    public void handleDecode(Result result) {
        // A success requests no new frame, so scanning stays paused until restoreScaner; the text
        // is passed on only when a receiver is set and the result is non-null.
        scanning = false;
        if (iScanResultInterf != null && result != null) {
            iScanResultInterf.callBackScanerResult(result.getText());
        }
    }

    @Override
    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void switchFlashImg(int flashState) {
        if (cameraManager != null) {
            // Only state 1 turns the torch on; any other value turns it off.
            cameraManager.setTorch(flashState == 1);
        }
    }
}
