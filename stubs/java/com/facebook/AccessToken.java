// Stand-in for the Facebook SDK (sign-in is not rebuilt): the access token of the signed-in local identity.
package com.facebook;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final Set<String> expiredPermissions;
    private final AccessTokenSource source;
    private final Date expires;
    private final Date lastRefresh;
    private final Date dataAccessExpirationTime;

    public AccessToken(String accessToken, String applicationId, String userId,
                       @Nullable Collection<String> permissions, @Nullable Collection<String> declinedPermissions,
                       @Nullable Collection<String> expiredPermissions, @Nullable AccessTokenSource accessTokenSource,
                       @Nullable Date expirationTime, @Nullable Date lastRefreshTime,
                       @Nullable Date dataAccessExpirationTime) {
        this.token = accessToken;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = set(permissions);
        this.declinedPermissions = set(declinedPermissions);
        this.expiredPermissions = set(expiredPermissions);
        this.source = accessTokenSource == null ? AccessTokenSource.FACEBOOK_APPLICATION_WEB : accessTokenSource;
        this.expires = expirationTime == null ? new Date(Long.MAX_VALUE) : expirationTime;
        this.lastRefresh = lastRefreshTime == null ? new Date() : lastRefreshTime;
        this.dataAccessExpirationTime = dataAccessExpirationTime == null ? this.expires : dataAccessExpirationTime;
    }

    private static Set<String> set(Collection<String> values) {
        return Collections.unmodifiableSet(values == null ? new HashSet<String>() : new HashSet<>(values));
    }

    @Nullable
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(@Nullable AccessToken accessToken) {
        current = accessToken;
    }

    public static boolean isCurrentAccessTokenActive() {
        return current != null && !current.isExpired();
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    public Set<String> getExpiredPermissions() {
        return expiredPermissions;
    }

    public AccessTokenSource getSource() {
        return source;
    }

    public Date getExpires() {
        return expires;
    }

    public Date getLastRefresh() {
        return lastRefresh;
    }

    public Date getDataAccessExpirationTime() {
        return dataAccessExpirationTime;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    @Override
    public String toString() {
        return "{AccessToken token:ACCESS_TOKEN_REMOVED permissions:" + permissions + "}";
    }
}
