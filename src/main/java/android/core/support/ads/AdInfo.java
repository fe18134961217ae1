package android.core.support.ads;

/**
 * One placement of the ad config: the network (type), the slot it fills (priority), the network's placement id and
 * its weight among the placements of the same slot.
 */
public class AdInfo {

    private final int type;
    private final int priority;
    private final String placementId;
    private final int weight;

    public AdInfo(int type, int priority, String placementId, int weight) {
        this.type = type;
        this.priority = priority;
        this.placementId = placementId;
        this.weight = weight;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdInfo)) return false;
        AdInfo other = (AdInfo) o;
        return type == other.type && priority == other.priority && weight == other.weight
                && (placementId == null ? other.placementId == null : placementId.equals(other.placementId));
    }

    @Override
    public int hashCode() {
        return ((type * 31 + priority) * 31 + weight) * 31 + (placementId == null ? 0 : placementId.hashCode());
    }

    @Override
    public String toString() {
        return "AdInfo{type=" + type + ", priority=" + priority + ", placementId=" + placementId + ", weight=" + weight + "}";
    }
}
