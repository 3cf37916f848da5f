package com.galvolia.wechat.websocket

/** The chat's web socket client: the one in housekeeper.appui.main.select (both names, one class). */
typealias JWebSocketClient = com.galvolia.housekeeper.appui.main.select.JWebSocketClient
