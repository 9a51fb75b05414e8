package com.u17173.challenge.page.challenge.home

/**
 * @param presenter [ChallengeHomePresenter]
 * @see ChallengeHomePresenter 仅允许 [ChallengeHomePresenter] 使用
 * */
class RepositoryLazy(val presenter: ChallengeHomePresenter) : () -> ChallengeHomeRepository {
    override fun invoke(): ChallengeHomeRepository {
        // Each call builds a new repository with its own page data.
        return ChallengeHomeRepository(presenter.mDataService)
    }
}
