/*
 * Declares a class with no properties, constructor parameters or body.
 */
package com.belvelix.springlike.model

class WiFiModel
