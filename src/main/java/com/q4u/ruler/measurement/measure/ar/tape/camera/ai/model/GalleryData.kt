package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model

import com.google.gson.annotations.SerializedName

/**
 * The AR side's JSON file, `{"index":[{...}, ...]}`, oldest entry first.
 */
class GalleryData(
    @SerializedName("index")
    var index: List<Index>? = null,
)
