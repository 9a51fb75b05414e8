package com.u17173.challenge.data

/** The store service is the BannerProductApi (BannerProductRepository). */
typealias StoreService = BannerProductApi
