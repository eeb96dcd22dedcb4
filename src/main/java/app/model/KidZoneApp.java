package app.model;

import java.io.Serializable;

/**
 * Type the stored kid zone list is parsed into; it declares no fields.
 */
public class KidZoneApp implements Serializable {
}
