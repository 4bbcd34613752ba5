/*
 * Carries an upload type and a file string, both defaulting to empty, so the no-argument
 * constructor also works.
 */
package com.belvelix.springlike.model

class UploadImageReqModel(var uploadType: String = "", var file: String = "")
