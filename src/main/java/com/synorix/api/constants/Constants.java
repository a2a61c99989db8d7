/*
 * Builds the endpoint URLs for authorization, token, revoke, service login and SSO setup by
 * putting an auth domain into one of three host patterns and appending a fixed path. Every getter
 * goes through getDomainUrl, so a change to host selection changes all endpoints.
 */
package com.synorix.api.constants;

/**
 * fullauth core constants
 */
public final class Constants {
	public static final class OAuth {
		public static final String FULLAUTH_BASE_URL = "https://%s.synorix.com";
		public static final String FULLAUTH_APPSPOT_BASE_URL = "https://%s-dot-full-auth.appspot.com";
		public static final String FULLAUTH_OAUTH2_AUTH = "/o/oauth2/auth";
		public static final String FULLAUTH_OAUTH2_TOKEN = "/o/oauth2/v1/token";
		public static final String FULLAUTH_REVOKE_TOKEN = "/o/oauth2/revoke";
		public static final String FULLAUTH_SERVICELOGIN_PATH = "/o/serviceLogin";
		public static final String FULLAUTH_SSO_SETUP_PATH = "/o/sso/%s?continue=%s";

		/**
		 * useAppSpot takes priority over isCustomDomain. A custom domain becomes the bare host
		 * over https. Otherwise the domain fills the %s of the default base host, so "acme" with
		 * both flags false becomes that host's first label.
		 */
		public static String getDomainUrl(String authDomain, boolean useAppSpot, boolean isCustomDomain) {
			return useAppSpot ? String.format(FULLAUTH_APPSPOT_BASE_URL, authDomain) : (isCustomDomain ? String.format("https://%s", authDomain) : String.format(FULLAUTH_BASE_URL, authDomain));
		}

		/**
		 * Service login, auth and SSO setup URLs never use the alternate host, because they pass
		 * useAppSpot as false.
		 */
		public static String getServiceLoginUrl(String authDomain, boolean isCustomDomain) {
			return getDomainUrl(authDomain, false, isCustomDomain) + FULLAUTH_SERVICELOGIN_PATH;
		}

		public static String getAuthUrl(String authDomain, boolean isCustomDomain) {
			return getDomainUrl(authDomain, false, isCustomDomain) + FULLAUTH_OAUTH2_AUTH;
		}

		/**
		 * The result still holds two %s placeholders from the SSO path, so the caller must format
		 * it before use.
		 */
		public static String getSSOSetupUrl(String authDomain, boolean isCustomDomain) {
			return getDomainUrl(authDomain, false, isCustomDomain) + FULLAUTH_SSO_SETUP_PATH;
		}

		/**
		 * Never treats the domain as custom, because it delegates with isCustomDomain false.
		 */
		public static String getTokenUrl(String authDomain, boolean useAppSpot) {
			return getTokenUrl(authDomain, useAppSpot, false);
		}

		public static String getRevokeTokenUrl(String authDomain, boolean useAppSpot, boolean isCustomDomain) {
			return getDomainUrl(authDomain, useAppSpot, isCustomDomain) + FULLAUTH_REVOKE_TOKEN;
		}

		public static String getTokenUrl(String authDomain, boolean useAppSpot, boolean isCustomDomain) {
			return getDomainUrl(authDomain, useAppSpot, isCustomDomain) + FULLAUTH_OAUTH2_TOKEN;
		}

	}

}
