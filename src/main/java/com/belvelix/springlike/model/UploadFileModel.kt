/*
 * Holds one mutable url string, which stays empty until a caller assigns it.
 */
package com.belvelix.springlike.model

class UploadFileModel {
    var url: String = ""
}
