package mentorcore.finder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * One restriction of a search: a property, how it compares and the value.
 */
public class BaseFilter {

    private String field;
    private EnumConstantsCriteria criteria;
    private Object value;
    private Object value2;
    private boolean or;
    private final List<BaseFilter> filters = new ArrayList<>();

    public BaseFilter() {
    }

    public BaseFilter(String field, EnumConstantsCriteria criteria) {
        this(field, criteria, null);
    }

    public BaseFilter(String field, EnumConstantsCriteria criteria, Object value, Object value2) {
        this(field, criteria, value);
        this.value2 = value2;
    }

    /**
     * A group of filters, joined by "or" when or is true and by "and" otherwise.
     */
    public static BaseFilter group(boolean or) {
        BaseFilter f = new BaseFilter();
        f.or = or;
        return f;
    }

    public BaseFilter(String field, EnumConstantsCriteria criteria, Object value) {
        this.field = field;
        this.criteria = criteria;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public EnumConstantsCriteria getCriteria() {
        return criteria;
    }

    public void setCriteria(EnumConstantsCriteria criteria) {
        this.criteria = criteria;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * The second value of BETWEEN.
     */
    public Object getValue2() {
        return value2;
    }

    /**
     * The filters of a group; empty in a single filter.
     */
    public List<BaseFilter> getFilters() {
        return filters;
    }

    public boolean isGroup() {
        return field == null;
    }

    public boolean isOr() {
        return or;
    }
}
