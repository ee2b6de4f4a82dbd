/*
 * String masking helpers for displaying an identity-card holder's name and number with some
 * characters hidden.
 */
package com.pellatia.lanbedor.account.util;

import android.text.TextUtils;

public class StringUtils {
    /**
     * 获取*形式的姓名
     * @param name
     * @return
     */
    public static String getIdCarName(String name) {
        // Masks by char count: one char is kept as is, two become the first char plus "*", and
        // longer names keep the first and last chars around one "*". For example, "ABCD" gives
        // "A*D".
        String idCarName = "";
        if(TextUtils.isEmpty(name)){
            return idCarName;
        }else {
            char[] idCarCharArrays = name.toCharArray();
            if(idCarCharArrays.length==1){
                idCarName = name;
            }
            if(idCarCharArrays.length==2 ){
                idCarName = name.substring(0, 1) + "*";
            }
            if(idCarCharArrays.length>2){
                idCarName = name.substring(0, 1) + "*" + name.substring(idCarCharArrays.length - 1);
            }
            return idCarName;
        }
    }

    public static String getIdCarNum(String idCarNum) {
        String idCarNumber = "";
        if (TextUtils.isEmpty(idCarNum)) {
            return idCarNumber;
        } else {
            idCarNumber = idCarNum;
            char[] idCarCharArrays = idCarNum.toCharArray();
            // Masking applies only above 17 chars. The pattern keeps 4 leading digits and 4
            // trailing word chars and replaces the 10 digits between them with five "*". For
            // example, "123456789012345678" gives "1234*****5678", and text that does not match
            // the pattern is returned unchanged.
            if (idCarCharArrays.length > 17) {
                //中间10位数字用*代替
                String blurIdNum = "(\\d{4})\\d{10}(\\w{4})";
                String replaceIdNum = "$1*****$2";
                idCarNumber = idCarNum.replaceAll(blurIdNum, replaceIdNum);
            }
            return idCarNumber;
        }
    }

}
