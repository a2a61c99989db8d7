/*
 * OAuth client as the management API sends it; the server fills in id and secret on creation.
 */
package com.synorix.api.manage.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
public class OauthClient {
    private String id;
    private String secret;
    private String name;
    private String devId;
    private boolean external;
    private List<String> redirectUris;
}
