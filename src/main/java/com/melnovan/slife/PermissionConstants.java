/*
 * Permission and permission-group name strings, each built on SlifeApplication.PREFIX, so
 * TRACK_MOTION becomes "slife.permission.TRACK_MOTION".
 */
package com.melnovan.slife;

public final class PermissionConstants {

	public static final class Permissions {

		public static final String TRACK_LOCATION = SlifeApplication.PREFIX + "permission.TRACK_LOACTION";

		public static final String TRACK_MOTION = SlifeApplication.PREFIX + "permission.TRACK_MOTION";

	}

	public static final class PermissionGroups {

		public static final String TRACK_GROUP = SlifeApplication.PREFIX + "permission-group.TRACK";

	}

}
