/*
 * Declares a Room entity class that has no fields of its own.
 */
package app.data.model;

import androidx.room.Entity;

@Entity
public final class EmptyEntity {
}
