package com.belvelix.springlike

import com.belvelix.springlike.base.AppDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun phoneLoginReachesMain() {
        val main = login()
        assertTrue(AppDataManager.getToken().isNotEmpty())
        assertEquals("1", AppDataManager.getUserType())
        shot(main, "main-home")
    }
}
