package com.synorix.api.manage.iam;

/**
 * Predefined roles; joined by their names.
 */
public enum IAMDefinedRoleType {
    /**
     * Renaming a constant changes the text joinRoles produces for it.
     */
    OWNER,
    ADMIN,
    DEVELOPER,
    VIEWER
}
