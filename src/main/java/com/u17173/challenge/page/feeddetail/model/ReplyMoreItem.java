/*
 * Field-less list item that the reply detail adapter renders with HalfEmptyViewBinder.
 */
package com.u17173.challenge.page.feeddetail.model;

public class ReplyMoreItem {
}
