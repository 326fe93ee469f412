/*
 * Declares a single lookup that turns a guid string into a UserInfoResponse.
 */
package com.dranotix.nlsearch.domain.oauth;

public interface TmUserInfoGateway {
    public UserInfoResponse getUserInfo(String guid);
}
