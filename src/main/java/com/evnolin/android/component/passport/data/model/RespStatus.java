/*
 * Empty interface declaring no members; implementing it adds no methods or fields.
 */
package com.evnolin.android.component.passport.data.model;

public interface RespStatus {
}
