/*
 * Holds one list record made of nullable text fields and integer codes that default to -1, and
 * makes it Parcelable by hand. writeToParcel writes all fifteen fields in declaration order.
 * CREATOR.createFromParcel reads them back in that same order and passes them to the constructor
 * by position. Both sequences must therefore change together whenever a field is added, removed or
 * reordered.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

import android.os.Parcel
import android.os.Parcelable

data class LawyerSignListRecord(
    val context: String? = "", // 问题描述
    val createBy: String? ="", // 创建人
    val createTime: String? ="", // 创建时间
    val delFlag: Int = -1, // 删除状态，1代表删除，0代表未删除
    val id: String? = "", // 主键
    val orderId: String? = "", // 订单id
    val questionLevel: Int = -1, // 问题等级：0(一般问题)，1（紧急问题）
    val reportState: Int = -1, // 是否举报过该订单：0(未举报过)，1(举报过)
    val type: Int = -1, // 咨询类型: 0:图文问答，1：一对一
    val updateBy: String? = "", // 更新人
    val updateTime: String? = "", // 更新时间
    val userId: String? = "", // 会员id
    val schoolId: String? = "",
    val userName: String? = "", // 用户姓名
    val userType: Int = -1, // 用户类型: 0(未知用户)，1(专业版vip)，2(标准版vip)，3(非vip)
): Parcelable {
    /**
     * Returns 0 because the record writes no file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Text fields go through writeString, which accepts null, so nullable fields survive the round
     * trip; ints use writeInt. For example, the fourth value written is delFlag, matching the
     * fourth argument read, readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(context)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeInt(delFlag)
        parcel.writeString(id)
        parcel.writeString(orderId)
        parcel.writeInt(questionLevel)
        parcel.writeInt(reportState)
        parcel.writeInt(type)
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
        parcel.writeString(userId)
        parcel.writeString(schoolId)
        parcel.writeString(userName)
        parcel.writeInt(userType)
    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LawyerSignListRecord> = object: Parcelable.Creator<LawyerSignListRecord> {
            // Arguments are positional, so each read must match the type and slot of its write;
            // one mismatch shifts every later field.
            override fun createFromParcel(source: Parcel): LawyerSignListRecord {
                return LawyerSignListRecord(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt()
                )
            }

            // Returns a null-filled array of the requested size for the framework to fill when it
            // reads typed arrays.
            override fun newArray(size: Int): Array<LawyerSignListRecord?> {
                return arrayOfNulls(size)
            }

        }
    }
}
