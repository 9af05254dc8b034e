/*
 * Immutable pair of a property name and a sort direction; the one-argument constructor sorts
 * ascending.
 */
package mentorcore.finder;

/**
 * Ordenacao de uma pesquisa por um atributo.
 */
public class BaseOrder {

    private final String field;
    /**
     * true sorts ascending, false descending.
     */
    private final boolean ascending;

    public BaseOrder(String field) {
        this(field, true);
    }

    public BaseOrder(String field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }

    public String getField() {
        return field;
    }

    public boolean isAscending() {
        return ascending;
    }
}
