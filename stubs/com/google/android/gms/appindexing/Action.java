// Stand-in for Google Play services App Indexing's Action: an action on a Thing (nothing is indexed here).
package com.google.android.gms.appindexing;

public class Action {
	public String type;
	public Thing object;
	public String actionStatus;

	public static class Builder {
		private final Action action = new Action();

		public Builder(String type) {
			action.type = type;
		}

		public Builder setObject(Thing object) {
			action.object = object;
			return this;
		}

		public Builder setActionStatus(String actionStatus) {
			action.actionStatus = actionStatus;
			return this;
		}

		public Action build() {
			return action;
		}
	}
}
