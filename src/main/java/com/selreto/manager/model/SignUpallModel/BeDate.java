/*
 * Declares an empty class with no members; it carries no data.
 */
package com.selreto.manager.model.SignUpallModel;

public class BeDate {
}
