/*
 * Inherits every SleepWeekModel field unchanged and adds no members of its own.
 */
package com.belvelix.springlike.model

class SleepMonthModel : SleepWeekModel() {
}
