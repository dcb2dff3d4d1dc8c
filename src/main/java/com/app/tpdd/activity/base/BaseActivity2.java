/*
 * Makes the loading step a no-op.
 */
package com.app.tpdd.activity.base;

/**
 * 页面模板（同 BaseActivity1）；加载由页面自己安排。
 */
public abstract class BaseActivity2 extends BaseActivity1 {

    @Override
    protected void loadData() {
    }
}
