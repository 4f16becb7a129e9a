/*
 * Declares an empty public class that holds no fields, state or behavior.
 */
package com.selreto.manager.model.JobTypeModel;

public class  BeDate {
}
