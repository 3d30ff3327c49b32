/*
 * Callback through which the end-measure dialog reports its OK press.
 */
package com.selrolia.all.ui.fragments.utils;

public interface OnEndMeasureListener {

    /** 測定終了ダイアログのOKボタンが押された場合 */
    void onConfirm();

}
