package com.belnotix.services.model

/**
 * Carries the same mUsr and Alter as TaskRequest.
 */
typealias HistoryRequest = TaskRequest
