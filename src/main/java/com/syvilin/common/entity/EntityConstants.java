package com.syvilin.common.entity;

import java.text.MessageFormat;
import java.util.UUID;

/**
 * Messages shared by the entities' services.
 */
public final class EntityConstants {

    /**
     * Gives the message for an entity that is not found, such as "Location {uuid} not found".
     *
     * @param entityName name of the entity
     * @param uuid       uuid that was looked for
     * @return the not found message
     */
    public static String getEntityNotFoundMessage(String entityName, UUID uuid) {
        return MessageFormat.format("{0} {1} not found", entityName, uuid);
    }

    private EntityConstants() {
    }
}
