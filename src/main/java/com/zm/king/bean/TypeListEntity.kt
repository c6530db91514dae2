package com.zm.king.bean

/** A voice clip: [voice] is its address, [isplay] is 1 while it plays and 0 otherwise. */
data class TypeListEntity(val id: Long, val name: String, val voice: String, var isplay: Int = 0)
