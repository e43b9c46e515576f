/*
 * Empty subclass that makes the model SupportList type available under the netbean package.
 */
package com.prilabex.app.netbean;

public class SupportList extends com.prilabex.app.model.SupportList {
}
