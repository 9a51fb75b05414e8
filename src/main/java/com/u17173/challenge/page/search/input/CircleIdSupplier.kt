/*
 * Gets the circle id from the presenter's view, which fills the presenter's lazily cached circle
 * id.
 */
package com.u17173.challenge.page.search.input

internal class CircleIdSupplier(private val presenter: SearchInputPresenter)
    : () -> String?
{
    override fun invoke(): String? {
        return SearchInputPresenter.viewOf(presenter).getCircleId()
    }
}
