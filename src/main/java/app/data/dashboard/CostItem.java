/*
 * Holds one cost line parsed by Gson: an int id, a name, cost_budget and cost_fees as text, and a
 * zb String. All of them are read-only through getters.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CostItem {
    private int id;
    private String name;
    @SerializedName("cost_budget")
    private String costBudget;
    @SerializedName("cost_fees")
    private String costFees;
    private String zb;

    public String getCostBudget() {
        return costBudget;
    }

    public String getCostFees() {
        return costFees;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZb() {
        return zb;
    }
}
