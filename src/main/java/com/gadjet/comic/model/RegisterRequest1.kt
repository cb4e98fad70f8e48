package com.gadjet.comic.model

typealias RegisterRequest1 = com.belnotix.services.model.RegisterRequest
