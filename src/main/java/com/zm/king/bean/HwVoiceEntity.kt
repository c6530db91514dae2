package com.zm.king.bean

/** One category of voice clips, as read from assets/voicedata.json. */
data class HwVoiceEntity(val typename: String, val typelist: List<TypeListEntity>)
