/*
 * Declares an empty class with no members.
 */
package com.belvelix.springlike.base

class UserToken {

}
