/*
 * Declares an empty ViewModel with no state or behavior.
 */
package com.belvelix.springlike.base

import androidx.lifecycle.ViewModel

class RequestViewModel : ViewModel()
