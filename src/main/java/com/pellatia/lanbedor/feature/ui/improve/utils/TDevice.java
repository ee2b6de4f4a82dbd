/*
 * Static helpers that show, hide or toggle the soft keyboard through InputMethodManager, plus a
 * card-number masker and a direct click dispatcher. Each keyboard helper looks up the service from
 * the given view's context.
 */
package com.pellatia.lanbedor.feature.ui.improve.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘相关工具类
 */
public class TDevice {
  /**
   * 开关键盘
   *
   * @param view
   */
  public static void startOrCloseKeyboard(View view) {
      InputMethodManager imm =
              (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
    // Toggles only while the input method reports itself active, otherwise does nothing.
    if (imm.isActive()) {
      //如果开启
      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘显示状态
    }
  }

  /**
   * 键盘关闭
   */
  public static void closeKeyboard(EditText view) {
    view.clearFocus();
    InputMethodManager imm =
            (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * 键盘打开
   */
  public static void openKeyboard(View view) {
    InputMethodManager imm =
            (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
    // Toggles instead of forcing the keyboard shown, so calling this while the keyboard is visible
    // hides it.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘显示状态
  }

  /**
   * 隐藏系统键盘
   *
   * @param view
   */
  public static void hideSoftKeyboard(View view) {
    if (view == null)
      return;
    View mFocusView = view;

    Context context = view.getContext();

    // With an Activity context the currently focused view is used instead of the argument. If
    // nothing has focus, the method returns without hiding anything.
    if (context != null && context instanceof Activity) {
      Activity activity = (Activity) context;
      mFocusView = activity.getCurrentFocus();
    }
    if (mFocusView == null) {
      return;
    }

    mFocusView.clearFocus();
    InputMethodManager manager =
            (InputMethodManager) mFocusView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(mFocusView.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * 显示键盘
   *
   * @param view 焦点
   */
  public static void showSoftKeyboard(View view) {
    if (view == null) {
      return;
    }

    // The view is made focusable first because requestFocus fails on a view that cannot take
    // focus.
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);

    if (!view.isFocused()) {
      view.requestFocus();
    }
    InputMethodManager inputManager = (InputMethodManager) view.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(view, 0);
  }

  /**
   * Returns the raw number in [0] and a masked form in [1]. Numbers shorter than 8 characters come
   * back unmasked with an empty [1].
   */
  public static String[] hiddleBankCard(String cardNum){
    int length = cardNum.length();
    String[] result = new String[2];
    if (length < 8) {
      result[0] = cardNum;
      result[1] = "";
    } else {
      int beforeLen = 4;
      int aferrLen = 4;
      String hiddLen = " **** **** ";
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < length; i++) {
        char empty = cardNum.charAt(i);
        // Keeps the first four and last four characters: "6222020012345678" becomes "62225678",
        // and the insert produces "6222 **** **** 5678".
        if (!(i >= beforeLen && i < cardNum.length() - aferrLen)) {
          sb.append(empty);
        }
      }
      sb.insert(beforeLen, hiddLen);
      if (sb.length() > 0) {
        result[0] = cardNum;
        result[1] = sb.toString();
      }
    }
    return result;
  }

  /**
   * Calls the listener at once on the calling thread, with target as the clicked view.
   */
  public static void fastClick(View target, View.OnClickListener listener) {
    listener.onClick(target);
  }
}
