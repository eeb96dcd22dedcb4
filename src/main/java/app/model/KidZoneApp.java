package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stored kid zone list: a JSON array of the package names locked while kid zone is on.
 */
public class KidZoneApp extends ArrayList<String> implements Serializable {
}
