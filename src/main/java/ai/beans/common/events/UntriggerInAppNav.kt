package ai.beans.common.events

/* Stop in-app navigation. */
class UntriggerInAppNav
