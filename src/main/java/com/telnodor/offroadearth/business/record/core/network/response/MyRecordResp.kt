/*
 * Holds one record as it comes from the network and fills its fields from a TypeInitHandler in
 * parseJson. getMyRecord then turns those fields into a MyRecord entity. Call parseJson first,
 * because getMyRecord copies only what the fields hold at that moment, and anything never filled
 * stays null.
 */
package com.telnodor.offroadearth.business.record.core.network.response

import com.telnodor.offroadearth.business.record.core.entity.MyRecord
import g7.TypeInitHandler

/**
 * Every field starts null, so an unparsed response stays distinguishable from one that holds real
 * zeros.
 */
class MyRecordResp {

    var accumulateClimb: Double? = null
    var accumulateDecline: Double? = null
    var description: String? = null
    var startTime: Long? = null
    var costTime: Long? = null
    var endTime: Long? = null
    var recordsId: Long? = null
    var distance: Double? = null
    var id: Int? = null
    var status: Int? = null
    var geometry: String? = null
    var positionName: String? = null
    var userId: String? = null
    var userName: String? = null
    var createTime: Long? = null
    var recordsName: String? = null


    /**
     * Builds a fresh MyRecord on each call, copying the current field values; nothing is cached
     * between calls.
     */
    fun getMyRecord() :MyRecord{
        val myRecord = MyRecord()
        myRecord.id = this.id
        myRecord.createTime = this.createTime
        myRecord.description = this.description
        myRecord.geometry = this.geometry
        myRecord.recordsId= this.recordsId
        myRecord.recordsName= this.recordsName
        myRecord.distance= this.distance
        myRecord.positionName= this.positionName
        myRecord.userId= this.userId
        myRecord.userName= this.userName
        myRecord.startTime= this.startTime
        myRecord.endTime= this.endTime
        myRecord.costTime= this.costTime
        myRecord.accumulateClimb= this.accumulateClimb
        myRecord.accumulateDecline= this.accumulateDecline
        return myRecord
    }
    /**
     * 解析json数据成实体类
     * @param obj
     */
    fun parseJson(obj: TypeInitHandler?) {
        // A null or empty input returns early and keeps every field at its previous value; nothing
        // is reset.
        if (obj == null || obj.size == 0) {
            return
        }
        recordsId = obj.getLongOrNull("recordsId")
        recordsName = obj.getString("recordsName")
        geometry = obj.getString("geometry");
        description = obj.getString("description")
        // A missing createTime becomes 0 through the elvis operator, and a throwing read also
        // becomes 0, so createTime is non-null once this line runs.
        createTime = try {
            obj.getLong("createTime") ?: 0
        } catch (e: Exception) {
            0
        }
        // Read as a double. A throwing read gives 0.0, but a null read leaves
        // distance null.
        distance = try { obj.getDoubleOrNull("distance") } catch (e: Exception) { 0.0 }
        userId = obj.getString("userId");
        // A throwing status read falls back to 1, not 0.
        status = try { obj.getInt("status") } catch (e: Exception) { 1 }
        // This read has no try/catch, so anything getIntValue throws ends parseJson here and
        // leaves startTime and later fields unset.
        costTime = obj.getIntValue("costTime").toLong()
        startTime = try { obj.getLong("startTime") ?: 0 } catch (e: Exception) { 0 }
        endTime = try { obj.getLong("endTime") ?: 0 } catch (e: Exception) { 0 }
        // Climb and decline have no fallback and may end up null.
        accumulateClimb = obj.getDoubleOrNull("accumulateClimb");
        accumulateDecline = obj.getDoubleOrNull("accumulateDecline");

    }
}
