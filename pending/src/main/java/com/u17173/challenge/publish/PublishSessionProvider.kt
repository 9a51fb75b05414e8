package com.u17173.challenge.publish

import b.c.b.a.a.T
import b.c.b.a.a.Y
import b.c.b.a.a.Z
import b.c.b.a.a.ba

import com.evnolin.android.arch.base.app.Smart

internal object PublishSessionProvider : () -> T {
  override fun invoke(): T {
    val userApi = ba()
    return T(Smart.getApp(), userApi).apply {
      a(PublishManager as Y)
      a(PublishManager as Z)
    }
  }
}
