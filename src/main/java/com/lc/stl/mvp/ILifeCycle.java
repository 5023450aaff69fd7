package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;

//生命周期接口
public interface ILifeCycle {

    //构建时
    void onCreate(Bundle savedInstanceState, Bundle arguments);

    //获取数据
    void initParam(Bundle arguments);

    //保存状态时
    void onSaveInstanceState(Bundle outState);

    //启动
    void onStart();

    //回到前台
    void onResume();

    //暂停
    void onPause();

    //停止
    void onStop();

    //销毁
    void onDestroy();

    //onActivityResult事件
    void onActivityResult(int requestCode, int resultCode, Intent data);

    //onNewIntent事件
    void onNewIntent(Intent intent);
}
