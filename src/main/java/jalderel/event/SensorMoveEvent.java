package jalderel.event;

/**
 * The type of MoveEventDirectionImpl's sensor-move field, which nothing reads.
 */
public class SensorMoveEvent {
}
