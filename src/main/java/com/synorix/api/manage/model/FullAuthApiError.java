/*
 * Declares an empty model class with no fields or methods.
 */
package com.synorix.api.manage.model;

public class FullAuthApiError {
}
