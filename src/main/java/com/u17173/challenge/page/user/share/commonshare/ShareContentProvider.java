/*
 * One kind of share content: it builds the share dialog and the share action for a value.
 */
package com.u17173.challenge.page.user.share.commonshare;

import com.umeng.socialize.ShareAction;

/**
 * 一类分享内容：创建分享弹窗和分享动作
 */
public interface ShareContentProvider<T> {

    ShareDialogFragment createDialog(T vm);

    ShareAction createShareAction(T vm);
}
