/*
 * Static factories that build preconfigured BaseDialog and ProgressDialog objects; nothing here
 * shows or dismisses them. Most overloads fill in defaults and delegate to a fuller overload of
 * the same family. Those defaults are an empty title, the "确定" and "取消" button labels, null
 * listeners and a cancelable flag. Message, confirm and input dialogs each end in one builder that
 * calls getDialog, sets the title, message or an added view, and then wires the positive and
 * cancel buttons. Progress dialogs come from getProgressDialog and set only the fields that are
 * passed in.
 */
package com.pellatia.library.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.ProgressDialog;

public class BaseDialogHelper {

    /**
     * Every BaseDialog factory below starts from this plain instance, so any behaviour not set
     * explicitly comes from the BaseDialog constructor.
     */
    public static BaseDialog getDialog( Context context ){
        return new BaseDialog(context);
    }

    /**
     * Message dialog with a single positive button labelled "确定" and a null listener, so the
     * button carries no callback from here; the title and cancelability come from the caller.
     */
    public static BaseDialog getMessageDialog(Context context, String title,String message,boolean cancelable){
        BaseDialog dialog = getDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        dialog.setTitle(title);
        dialog.setPositiveButton("确定",null);
        return dialog;
    }

    public static BaseDialog getMessageDialog(Context context, String title,String message){
        return getMessageDialog(context,title,message,true);
    }

    /**
     * Uses an empty title and a cancelable dialog by going through the four-argument overload.
     */
    public static BaseDialog getMessageDialog(Context context, String message){
        return getMessageDialog(context,"",message,true);
    }

    /**
     * Same as the cancelable message dialog, except that the caller picks the label of the single
     * button.
     */
    public static BaseDialog getMessageDialog(Context context, String title, String message, String ystext){
        BaseDialog dialog = getDialog(context);
        dialog.setCancelable(true);
        dialog.setMessage(message);
        dialog.setTitle(title);
        dialog.setPositiveButton(ystext,null);
        return dialog;
    }

    /**
     * Confirm dialog that adds a caller-supplied view and has "确定" and "取消" buttons, where only
     * the confirm button gets a listener. Cancelability is never set, so the dialog keeps its
     * default.
     */
    public static BaseDialog getConfirmDialog(Context context, String titile, View view, View.OnClickListener confirmListener){
        // The calls chain because these setters return a BaseDialog.
        BaseDialog dialog = getDialog(context).setTitle(titile)
                .setPositiveButton("确定", confirmListener)
                .setCancelButton("取消",null);
        dialog.addView(view);
        return dialog;
    }

    /**
     * Like the previous overload but with caller-chosen labels and a dialog explicitly made
     * cancelable.
     */
    public static BaseDialog getConfirmDialog(Context context, String titile, View view, String confirm,String cancel, View.OnClickListener listener){
        BaseDialog dialog = getDialog(context).setTitle(titile)
                .setPositiveButton(confirm, listener)
                .setCancelButton(cancel,null);
        dialog.setCancelable(true);
        dialog.addView(view);
        return dialog;
    }

    /**
     * Core message-confirm builder. The shorter overloads below delegate here and fill in an empty
     * title, the default labels or null listeners.
     */
    public static BaseDialog getConfirmDialog(Context context, String title, String message, String confirm, String cancel, boolean cancelable, View.OnClickListener confirmListener, View.OnClickListener cancelListener){
        BaseDialog dialog = getDialog(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, confirmListener)
                .setCancelButton(cancel, cancelListener);

        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Builds the dialog directly instead of delegating, with an empty title and no cancel
     * listener.
     */
    public static BaseDialog getConfirmDialog(Context context, String message, String confirm, String cancel, boolean cancelable, View.OnClickListener confirmListener){
        BaseDialog dialog = getDialog(context).setTitle("")
                .setMessage(message)
                .setPositiveButton(confirm, confirmListener)
                .setCancelButton(cancel, null);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static BaseDialog getConfirmDialog(Context context, String title, String message, String confirm, String cancel, boolean cancelable, View.OnClickListener confirmListener){
        return getConfirmDialog(context,title,message,confirm,cancel,cancelable,confirmListener,null);
    }

    public static BaseDialog getConfirmDialog(Context context, String title, String message, String confirm, String cancel, View.OnClickListener confirmListener){
        return getConfirmDialog(context,title,message,confirm,cancel,true,confirmListener,null);
    }

    public static BaseDialog getConfirmDialog(Context context, String title, String message, String confirm, String cancel, boolean cancelable){
        return getConfirmDialog(context,title,message,confirm,cancel,cancelable,null,null);
    }

    public static BaseDialog getConfirmDialog(Context context, String message, String confirm, String cancel, boolean cancelable){
        return getConfirmDialog(context,"",message,confirm,cancel,cancelable,null,null);
    }

    public static BaseDialog getConfirmDialog(Context context, String title, String message, boolean cancelable){
        return getConfirmDialog(context,title,message,"确定","取消",cancelable,null,null);
    }

    public static BaseDialog getConfirmDialog(Context context, String message, boolean cancelable, View.OnClickListener confirmListener){
        return getConfirmDialog(context,"",message,"确定","取消",cancelable,confirmListener,null);
    }

    /**
     * Goes through the six-argument overload, which passes true, so this dialog is cancelable.
     */
    public static BaseDialog getConfirmDialog(Context context, String message, View.OnClickListener confirmListener){
        return getConfirmDialog(context,"",message,"确定","取消",confirmListener);
    }

    /**
     * Unlike most defaults in this class, this overload passes cancelable false.
     */
    public static BaseDialog getConfirmDialog(Context context, String title, String message){
        return getConfirmDialog(context,title,message,"确定","取消",false,null,null);
    }

    /**
     * Never calls setTitle or setCancelable, so the title and cancelability stay at the BaseDialog
     * defaults.
     */
    public static BaseDialog getConfirmDialog(Context context, String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener){
        return getDialog(context).setMessage(message)
                .setPositiveButton("确定", confirmListener)
                .setCancelButton("取消", cancelListener);
    }

    /**
     * Core input builder. It adds the caller's AppCompatEditText as the dialog content and wires
     * both buttons; the overloads below default the labels to 确定/取消 and the cancel listener to
     * null.
     */
    public static BaseDialog getInputDialog(Context context, String title, AppCompatEditText editText, String confirm, String cancel, boolean cancelable, View.OnClickListener confirmListener, View.OnClickListener cancelListener){
        BaseDialog dialog = getDialog(context).setTitle(title)
                .setPositiveButton(confirm, confirmListener)
                .setCancelButton(cancel, cancelListener);
        dialog.setCancelable(cancelable);
        dialog.addView(editText);
        return dialog;
    }

    public static BaseDialog getInputDialog(Context context, String title, AppCompatEditText editText, String confirm, String cancel, boolean cancelable, View.OnClickListener confirmListener){
        return getInputDialog(context,title,editText,confirm,cancel,cancelable,confirmListener,null);
    }


    public static BaseDialog getInputDialog(Context context, String title, AppCompatEditText editText, boolean cancelable, View.OnClickListener confirmListener){
        return getInputDialog(context,title,editText,"确定","取消",cancelable,confirmListener,null);
    }

    public static BaseDialog getInputDialog(Context context, String title, AppCompatEditText editText, String confirm, boolean cancelable, View.OnClickListener confirmListener, View.OnClickListener cancelListener){
        return getInputDialog(context,title,editText,confirm,"取消",cancelable,confirmListener,cancelListener);
    }

    public static BaseDialog getInputDialog(Context context, String title, AppCompatEditText editText, boolean cancelable, View.OnClickListener confirmListener, View.OnClickListener cancelListener){
        return getInputDialog(context,title,editText,"确定","取消",cancelable,confirmListener,cancelListener);
    }

    /**
     * The progress variants set only the fields they receive; everything else stays at the
     * ProgressDialog defaults.
     */
    public static ProgressDialog getProgressDialog( Context context ){
        return new ProgressDialog(context);
    }

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable){
        ProgressDialog dialog = getProgressDialog(context);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Sets only the message, leaving cancelability at its default.
     */
    public static ProgressDialog getProgressDialog(Context context, String message){
        ProgressDialog dialog = getProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static ProgressDialog getProgressDialog(Context context, String title, String message, boolean cancelable){
        ProgressDialog dialog = getProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }

    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable){
        ProgressDialog dialog = getProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        return dialog;
    }
}
