/*
 * Service that subclasses JCommonService with an empty body, inheriting all its behaviour.
 */
package com.galvolia.housekeeper.myreceiver

import cn.jpush.android.service.JCommonService

class MyReceivertwo : JCommonService() {
}
