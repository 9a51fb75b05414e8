/*
 * Creates a fresh MultiTypeAdapter for the theme picker list, mapping each of four item classes to
 * the view binder that draws it.
 */
package com.u17173.challenge.page.publish.theme

import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.page.publish.theme.itembinder.ChallengeViewBinder
import com.u17173.challenge.page.publish.theme.itembinder.CircleViewBinder
import com.u17173.challenge.page.publish.theme.itembinder.RecentViewBinder
import com.u17173.challenge.page.publish.theme.itembinder.TitleViewBinder

import me.drakeet.multitype.MultiTypeAdapter

/**
 * Being a function object, it can be passed straight to lazy, which calls invoke once on first
 * access.
 */
internal object AdapterProvider : () -> MultiTypeAdapter {
    override fun invoke(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            register(CircleViewBinder.CircleItem::class.java, CircleViewBinder())
            register(TitleViewBinder.TitleItem::class.java, TitleViewBinder())
            register(ChooseThemeModel.Challenge::class.java, ChallengeViewBinder())
            register(RecentViewBinder.RecentItem::class.java, RecentViewBinder())
        }
    }
}
