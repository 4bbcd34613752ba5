/*
 * Entry for a sectioned list: isHeader picks header or item, and the header text defaults to
 * empty.
 */
package com.belvelix.springlike.model

import com.chad.library.adapter.base.entity.SectionEntity

class DeviceListModel(
    override val isHeader: Boolean,
    val header: String = ""
) : SectionEntity
