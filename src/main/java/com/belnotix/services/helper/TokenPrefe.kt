/*
 * Holds no state or behaviour; its constructor takes a context and keeps nothing.
 */
package com.belnotix.services.helper

import android.content.Context

class TokenPrefe(context: Context)
