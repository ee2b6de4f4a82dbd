/*
 * Wraps a list of AppModuleRespEntity records; toString prints the list through each entry's own
 * toString, and prints null if the list was never set.
 */
package com.pellatia.lanbedor.order.bean.req;

import java.util.ArrayList;

public class AppModuleResp {
    private ArrayList<AppModuleRespEntity> moduleVersionVos;

    public ArrayList<AppModuleRespEntity> getModuleVersionVos() {
        return moduleVersionVos;
    }

    public void setModuleVersionVos(ArrayList<AppModuleRespEntity> moduleVersionVos) {
        this.moduleVersionVos = moduleVersionVos;
    }

    @Override
    public String toString() {
        return "AppModuleResp{" +
                "moduleVersionVos=" + moduleVersionVos +
                '}';
    }
}
