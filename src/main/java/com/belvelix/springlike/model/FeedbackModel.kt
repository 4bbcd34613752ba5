/*
 * Holds one status string, empty until assigned.
 */
package com.belvelix.springlike.model

class FeedbackModel {
    var status = ""
}
