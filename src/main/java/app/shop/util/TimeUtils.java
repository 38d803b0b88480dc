package app.shop.util;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** Server times (epoch seconds with a fraction) to device-zone date-times and back. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Epoch seconds to a date-time in the device's zone; null stays null. */
    public static LocalDateTime toLocalDateTime(Double epochSeconds) {
        if (epochSeconds == null) {
            return null;
        }
        long millis = (long) (epochSeconds * 1000);
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    public static long toEpochMillis(LocalDateTime dateTime) {
        return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
