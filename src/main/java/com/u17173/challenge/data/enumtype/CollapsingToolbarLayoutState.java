package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CollapsingToolbarLayout位置状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CollapsingToolbarLayoutState {
  // 完全展开
  int EXPANDED = 0;
  // 完全折叠
  int COLLAPSED = 1;
  // 中间状态
  int INTERMEDIATE = 2;
}
