/*
 * Serializable list entry for a BaseMultiItemQuickAdapter. getItemType returns menuType, so the
 * menu type alone picks the row layout. An entry carries a title, the driver's head details and a
 * list of menu entries.
 */
package com.pellatia.lanbedor.order.bean;

import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import java.util.List;

/**
 * One section of the personal centre menu (type 0 = header).
 */
public class PersonalCenterInfo implements com.chad.library.adapter.base.entity.MultiItemEntity, java.io.Serializable {
    private int menuType;
    private String title;
    private DetailInfoResp detailInfoResp;
    private List<OrderMyBean> menuList;

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DetailInfoResp getDetailInfoResp() {
        return detailInfoResp;
    }

    public void setDetailInfoResp(DetailInfoResp detailInfoResp) {
        this.detailInfoResp = detailInfoResp;
    }

    public List<OrderMyBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<OrderMyBean> menuList) {
        this.menuList = menuList;
    }

    /**
     * The type is passed through unchanged, so each menuType value placed in a list must have a
     * layout registered under that same type in the adapter.
     */
    @Override
    public int getItemType() {
        return menuType;
    }

}
