package com.zalmevel.teams.imlib;

import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;

import java.util.Collection;
import java.util.List;

/**
 * Lets the app answer user lookups itself instead of the IM server (WeaverIMClient.registerUserInfoProvider);
 * called on a worker thread.
 */
public interface IUserInfoProvider {
    <T extends User> List<UserDetail> getUserInfo(Collection<T> users);
}
