// Stand-in for the legacy libjingle WebRTC Android API (org.webrtc, not served; it needs a native library):
// one statistics report: its type, time and name/value pairs.
package org.webrtc;

public class StatsReport {
    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final String id;
    public final String type;
    public final double timestamp;
    public final Value[] values;

    public StatsReport(String id, String type, double timestamp, Value[] values) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id: ").append(id).append(", type: ").append(type).append(", timestamp: ").append(timestamp).append(", values: ");
        for (Value v : values) {
            sb.append("[").append(v.name).append(": ").append(v.value).append("] ");
        }
        return sb.toString();
    }
}
