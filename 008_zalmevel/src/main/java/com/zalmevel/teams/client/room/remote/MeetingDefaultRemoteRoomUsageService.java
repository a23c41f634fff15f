/*
 * Default RemoteRoomUsageService: creation methods return null, count methods return a null
 * Integer, queries return null, and every delete and update method has an empty body. No room
 * usage is stored or read, and no argument is inspected.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.meeting.api.entity.MeetingDetail;
import com.zalmevel.teams.client.room.domain.RoomUsageBean;
import com.zalmevel.teams.domain.EntityType;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MeetingDefaultRemoteRoomUsageService implements RemoteRoomUsageService {

    /**
     * Returns null, not the MeetingDetail passed in, so a caller cannot read generated fields back
     * from the result.
     */
    @Override
    public MeetingDetail createRoomUsage(MeetingDetail meetingDetail) {
        return null;
    }

    @Override
    public MeetingDetail createBakRoomUsage(MeetingDetail meetingDetail) {
        return null;
    }

    /**
     * A null Integer count unboxes to a NullPointerException if a caller assigns it to an int.
     */
    @Override
    public Integer createBakRoomUsages(List<MeetingDetail> meetingDetails) {
        return null;
    }

    @Override
    public Integer createRoomUsages(List<MeetingDetail> meetingDetails) {
        return null;
    }

    /**
     * No-op for any agenda id and tenant, so usages tied to that agenda remain wherever they are
     * kept.
     */
    @Override
    public void deleteByAgendaId(Long agendaId, String tenantKey) {

    }

    @Override
    public void deleteByAgendaIds(List<Long> agendaIds, String tenantKey) {

    }

    @Override
    public List<MeetingDetail> queryRoomUsages(MeetingDetail meetingDetail) {
        return null;
    }

    @Override
    public List<MeetingDetail> queryRoomUsagesForConflict(MeetingDetail meetingDetail) {
        return null;
    }

    /**
     * Null rather than a map keyed by room id, so no conflicts can be read from it.
     */
    @Override
    public Map<Long, List<MeetingDetail>> queryMultiRoomUsagesForConflict(RoomUsageBean roomUsageBean) {
        return null;
    }

    @Override
    public List<MeetingDetail> queryRoomUsageAfterDate(String tenantKey, EntityType module, Long roomId, Date startDate) {
        return null;
    }

    /**
     * Both update methods return without changing anything, whatever the details hold.
     */
    @Override
    public void updateRoomUsage(MeetingDetail meetingDetail) {

    }

    @Override
    public void updateRoomUsages(List<MeetingDetail> meetingDetails) {

    }

    @Override
    public void updateRoomUsageAgendaName(Long agendaId, String agendaName, String tenantKey) {

    }

    @Override
    public List<MeetingDetail> getDetailByAgendaIds(Collection<Long> agendaIds) {
        return null;
    }
}
