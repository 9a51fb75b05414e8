/*
 * Contract for the directory menu, whose view only needs to support dismissal.
 */
package com.u17173.challenge.page.mix.childview.directorymenu

interface MixDirectoryMenuContract {

  interface Presenter {}

  interface View {
    fun dismiss()
  }
}
