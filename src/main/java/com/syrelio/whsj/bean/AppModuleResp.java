/*
 * Wrapper around a list of plugin module records. LoadPluginManager parses it from stored JSON
 * with Gson or builds it itself; toString prints the list for logging.
 */
package com.syrelio.whsj.bean;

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
