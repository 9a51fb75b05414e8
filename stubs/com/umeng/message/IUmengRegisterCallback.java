// Stand-in for the unserved Umeng push SDK: only the members this app calls. No push service is reached.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
