package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push notification event with three required fields set once in the constructor and optional
 * fields set through the chainable setters. Optional fields left null are left out of the payload.
 */
public class MessageNotification extends AbstractSelfDescribing {

    /**
     * Returned by getSchema to identify the payload layout.
     */
    public static final String SCHEMA = "spm/mn/1-0-0";

    public static final String PARAM_TITLE = "title";
    public static final String PARAM_BODY = "body";
    public static final String PARAM_BODYLOCARGS = "bodyLocArgs";
    public static final String PARAM_BODYLOCKEY = "bodyLocKey";
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_GROUP = "group";
    public static final String PARAM_SOUND = "sound";
    public static final String PARAM_TRIGGER = "trigger";
    public static final String PARAM_CONTENTAVAILABLE = "contentAvailable";
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_TITLELOCKEY = "titleLocKey";
    public static final String PARAM_TITLELOCARGS = "titleLocArgs";
    public static final String PARAM_TAG = "tag";
    public static final String PARAM_ICON = "icon";
    public static final String PARAM_NOTIFICATIONCOUNT = "notificationCount";
    public static final String PARAM_SUBTITLE = "subtitle";
    public static final String PARAM_THREADIDENTIFIER = "threadIdentifier";
    public static final String PARAM_MESSAGENOTIFICATIONATTACHMENTS =
       "attachments";
    public static final String PARAM_NOTIFICATIONTIMESTAMP = "notificationTimestamp";

    // ------ Required data fields for MessageNotification event.
    public final String title;
    public final String body;
    public final MessageNotificationTrigger trigger;

    // ------ Optional data fields for MessageNotification event.
    public String action;
    public List<MessageNotificationAttachment> attachments;
    public List<String> bodyLocArgs;
    public String bodyLocKey;
    public String category;
    public Boolean contentAvailable;
    public String group;
    public String icon;
    public Integer notificationCount;
    public String notificationTimestamp;
    public String sound;
    public String subtitle;
    public String tag;
    public String threadIdentifier;
    public List<String> titleLocArgs;
    public String titleLocKey;

    /**
     * Required values are only stored here. Validation, such as the trigger null check, happens
     * when the payload is built.
     */
    public MessageNotification(final String title, final String body,
                               final MessageNotificationTrigger trigger) {
        this.title = title;
        this.body = body;
        this.trigger = trigger;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        // A new map is built on every call. List values such as attachments are put in as the same
        // list objects this event holds.
        final HashMap<String, Object> payload = new HashMap<>();

        payload.put(PARAM_TITLE, title);
        payload.put(PARAM_BODY, body);
        // The enum constant name is sent, so renaming a MessageNotificationTrigger constant
        // changes the emitted value. A null trigger throws NullPointerException here.
        payload.put(PARAM_TRIGGER, trigger.name());

        if (action != null) {
            payload.put(PARAM_ACTION, action);
        }

        // An empty attachments list is dropped. bodyLocArgs and titleLocArgs below are sent even
        // when empty, because they are only checked for null.
        if (attachments != null && attachments.size() > 0) {
            payload.put(PARAM_MESSAGENOTIFICATIONATTACHMENTS, attachments);
        }

        if (bodyLocArgs != null) {
            payload.put(PARAM_BODYLOCARGS, bodyLocArgs);
        }

        if (bodyLocKey != null) {
            payload.put(PARAM_BODYLOCKEY, bodyLocKey);
        }

        if (category != null) {
            payload.put(PARAM_CATEGORY, category);
        }

        // Only null is skipped, so false is still sent.
        if (contentAvailable != null) {
            payload.put(PARAM_CONTENTAVAILABLE, contentAvailable);
        }

        if (group != null) {
            payload.put(PARAM_GROUP, group);
        }

        if (icon != null) {
            payload.put(PARAM_ICON, icon);
        }

        // Only null is skipped, so a count of 0 is still sent.
        if (notificationCount != null) {
            payload.put(PARAM_NOTIFICATIONCOUNT, notificationCount);
        }

        if (notificationTimestamp != null) {
          payload.put(PARAM_NOTIFICATIONTIMESTAMP, notificationTimestamp);
        }

        if (sound != null) {
            payload.put(PARAM_SOUND, sound);
        }

        if (subtitle != null) {
            payload.put(PARAM_SUBTITLE, subtitle);
        }

        if (tag != null) {
            payload.put(PARAM_TAG, tag);
        }

        if (threadIdentifier != null) {
            payload.put(PARAM_THREADIDENTIFIER, threadIdentifier);
        }

        if (titleLocArgs != null) {
            payload.put(PARAM_TITLELOCARGS, titleLocArgs);
        }

        if (titleLocKey != null) {
            payload.put(PARAM_TITLELOCKEY, titleLocKey);
        }

        return payload;

    }

    @Override
    public String getSchema() {
        return SCHEMA;
    }

    /**
     * The 'action' parameter with fluid interface support.
     */
    public MessageNotification action(String action) {
        // Each setter overwrites the field and returns this for chaining. Passing null clears the
        // field, so its key is omitted from the payload.
        this.action = action;
        return this;
    }

    /**
     * The 'attachments' parameter with fluid interface support.
     *
     * Attachments to be included in the notification
     */
    public MessageNotification attachments(List<MessageNotificationAttachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    /**
     * The 'bodyLocArgs' parameter with fluid interface support.
     *
     * Arguments for the notification body message localisation
     */
    public MessageNotification bodyLocArgs(List<String> bodyLocArgs) {
        this.bodyLocArgs = bodyLocArgs;
        return this;
    }

    /**
     * The 'bodyLocKey' parameter with fluid interface support.
     *
     * Localisation key for the notification body message
     */
    public MessageNotification bodyLocKey(String bodyLocKey) {
        this.bodyLocKey = bodyLocKey;
        return this;
    }

    /**
     * The 'category' parameter with fluid interface support.
     */
    public MessageNotification category(String category) {
        this.category = category;
        return this;
    }

    /**
     * The 'contentAvailable' parameter with fluid interface support.
     */
    public MessageNotification contentAvailable(Boolean contentAvailable) {
        this.contentAvailable = contentAvailable;
        return this;
    }

    /**
     * The 'group' parameter with fluid interface support.
     */
    public MessageNotification group(String group) {
        this.group = group;
        return this;
    }

    /**
     * The 'icon' parameter with fluid interface support.
     *
     * The icon to be used with the notification
     */
    public MessageNotification icon(String icon) {
        this.icon = icon;
        return this;
    }

    /**
     * The 'notificationCount' parameter with fluid interface support.
     *
     * Count of notifications
     */
    public MessageNotification notificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
        return this;
    }

    /**
     * The 'notificationTimestamp' parameter with fluid interface support.
     *
     * Timestamp of the notification
     */
    public MessageNotification notificationTimestamp(String notificationTimestamp) {
        this.notificationTimestamp = notificationTimestamp;
        return this;
    }

    /**
     * The 'sound' parameter with fluid interface support.
     *
     * Indicates the name of a sound for the notification.
     */
    public MessageNotification sound(String sound) {
        this.sound = sound;
        return this;
    }

    /**
     * The 'subtitle' parameter with fluid interface support.
     */
    public MessageNotification subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * The 'tag' parameter with fluid interface support.
     *
     * Identifier for a notification
     */
    public MessageNotification tag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The 'threadIdentifier' parameter with fluid interface support.
     *
     * Value used to group notifications together
     */
    public MessageNotification threadIdentifier(String threadIdentifier) {
        this.threadIdentifier = threadIdentifier;
        return this;
    }

    /**
     * The 'titleLocArgs' parameter with fluid interface support.
     *
     * Arguments for the title message localisation
     */
    public MessageNotification titleLocArgs(List<String> titleLocArgs) {
        this.titleLocArgs = titleLocArgs;
        return this;
    }

    /**
     * The 'titleLocKey' parameter with fluid interface support.
     *
     * Localisation key for the notification title message
     */
    public MessageNotification titleLocKey(String titleLocKey) {
        this.titleLocKey = titleLocKey;
        return this;
    }

}
