/*
 * Receives the push service's reply to setting the alias. gotResult ignores the response code,
 * alias and tags, so nothing follows once the alias call returns.
 */
package com.melnovan.slife.ui.fragment.login;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class PushAliasCallback implements TagAliasCallback {
    final LoginFragment fragment;

    PushAliasCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        // 结果无需处理
    }
}
