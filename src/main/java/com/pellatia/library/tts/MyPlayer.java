/*
 * Plays short sounds from raw resources through one static MediaPlayer shared by every MyPlayer
 * object. getInstance creates the wrapper once and attaches it as the completion listener.
 * start(int) wakes the device and opens the resource, then start(AssetFileDescriptor) resets,
 * loads, prepares and plays it on the calling thread. When a sound ends, onCompletion calls stop
 * so the player is reset before the next start.
 */
package com.pellatia.library.tts;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Utils;

public class MyPlayer implements MediaPlayer.OnCompletionListener
{
    private static MediaPlayer mPlayer = new MediaPlayer();
    private static MyPlayer myPlayer = null;

    public static MyPlayer getInstance(){

        if(myPlayer==null){

            myPlayer = new MyPlayer();
            mPlayer.setVolume(1, 1);

        }
        // This runs on every call, not only the first, so the listener is attached again each
        // time.
        mPlayer.setOnCompletionListener(myPlayer);
        return myPlayer;
    }

    /**
     * 直接播放资源文件中声音
     * @param resId 资源文件id
     *
     */
    public void start(int resId){

        Utils.wakeUpAndUnlock(AppUtils.getAppContext());
        AssetFileDescriptor assetFileDescriptor = AppUtils.getAppContext().getResources().openRawResourceFd(resId);
        start(assetFileDescriptor);
    }

    public void initMaxVoice(Context context){
        AudioManager audiomanage = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // FLAG_SHOW_UI makes the system volume panel appear while the music stream is raised to
        // its maximum.
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
    }
    /**
     * 播放传递的流对象中的声音
     */
    public void start(AssetFileDescriptor assetFileDescriptor){

        try{

            // reset puts the player back into the idle state that setDataSource requires, whether
            // the last sound is still playing, has finished or has failed.
            mPlayer.reset();
            mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // prepare blocks until the resource is ready to play; if it or setDataSource throws,
            // start is skipped and the error is only logged.
            mPlayer.prepare();
            mPlayer.start();
            assetFileDescriptor.close();

        }catch (Exception e){
            LogUtil.e("prepare()失败");
            e.printStackTrace();
        }

    }

    /**
     * 停止声音播放
     */
    public boolean stop(){

        try{
            mPlayer.reset();
            mPlayer.stop();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Returns false on every path, including success.
        return false;
    }

    /**
     * MediaPlayer播放完成监听
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        LogUtil.i("播放完成");
        stop();
    }
}
