/*
 * Formats a card-number field as the user types, grouping digits in fours with single spaces and
 * keeping the caret on the same digit. beforeTextChanged saves the old text and caret.
 * onTextChanged regroups the digits and writes them back through safeSetText, or reverts to the
 * saved text when the result exceeds limitLength.
 */
package com.pellatia.lanbedor.feature.ui.improve.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号输入框监听
 */
public class BankCardTextWatcher implements TextWatcher {

    /**
     * Set just before a programmatic setText so that the onTextChanged call it causes returns
     * early instead of formatting again.
     */
    private boolean ignore = false;
    private int formerSelection;
    private String formerStr;

    private EditText editText;
    private int splitNum;
    private String splitStr;
    private int limitLength;

    public BankCardTextWatcher(EditText editText, int limitLength) {
        this.editText = editText;
        splitNum = 4;
        splitStr = " ";
        this.limitLength = limitLength;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(ignore){
            ignore = false;
            return;
        }

        //s为编辑框内所有字符
        String content = s.toString().replace(splitStr, "");
        int selectionStart = editText.getSelectionStart();
        CharSequence head = s.subSequence(0, selectionStart);
        //计算光标前空格数
        int realSelectionStart = selectionStart - getSplitCount(head.toString());

        // One deleted character with the same digits left means a space was removed, so the digit
        // before it goes too: backspace after the space in "1234 5" gives "12345" with caret 4,
        // and content becomes "1235".
        if(before == 1 && content.equals(formerStr.replace(splitStr,""))){
            //删除的是空格时，同时删除空格前的一个字符
            realSelectionStart--;
            String strBefore = content.substring(0, realSelectionStart);
            String strAfter = content.substring(realSelectionStart + 1, content.length());
            content = strBefore + strAfter;
        }

        String newContent = getRegexStr(content);
        if (newContent.length() > limitLength){
            safeSetText(formerStr, formerSelection);
        } else if (!newContent.equals(s.toString())) {
            //只有编辑框内的字符串变化了才重新设置editText的值,否则不变
            int split = (realSelectionStart - 1 ) / splitNum + realSelectionStart ;
            int selection = split;
            safeSetText(newContent, selection);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        formerStr = s.toString();
        formerSelection = editText.getSelectionStart();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private int getSplitCount(CharSequence str){
        int count = 0;
        for(int i = 0; i < str.length(); i++){
            if(splitStr.charAt(0) == str.charAt(i)){
                count++;
            }
        }
        return count;
    }

    //设置内容，避免再次触发监听导致循环
    private void safeSetText(String content, int selection){
        ignore = true;
        editText.setText(content);
        editText.setSelection(selection);
    }

    private String getRegexStr(String content) {
        String regex = "([0-9]{" + splitNum + "})";
        String s = content.replaceAll(regex, "$1" + splitStr);//替换[4位]字符为[4位+空格]
        // A digit count that is a multiple of four leaves a trailing space: "12345678" becomes
        // "1234 5678 " and is trimmed to "1234 5678".
        if (s.length() > splitNum && s.charAt(s.length() - 1) == ' ') { //如果最后一位是空格移除
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
