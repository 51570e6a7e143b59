/*
 * Pairs a formatted weight string with the JSON key it came from. equals and hashCode use both
 * fields, so neither may be null.
 */
package com.dratanix.calcapp.models;

public class TireDataRecommendation {
    public String data;
    public String type;

    public TireDataRecommendation(String data, String type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof TireDataRecommendation)) { return false; }
        TireDataRecommendation rec = (TireDataRecommendation) obj;
        if (!this.data.equals(rec.data) || !this.type.equals(rec.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields so that equal objects get equal hashes.
        return 31 * data.hashCode() + type.hashCode();
    }
}
