package app.core.base.liveroom.model;

/**
 * Stand-in for the renamed TRTCLiveRoom component's user and room types: the room login settings
 * and a viewer's profile.
 */
public class RoomUsers {

    public static class RoomConfig {
        public boolean useCDNFirst;
        public String cdnPlayDomain;

        public RoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
            this.useCDNFirst = useCDNFirst;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }

    public static class UserInfo {
        public String userId;
        public String avatarUrl;
    }
}
