package mentorcore.finder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

/**
 * One restriction of a search: a property, how it compares and the value.
 */
public class BaseFilter {

    private String field;
    private EnumConstantsCriteria criteria;
    private Object value;

    public BaseFilter() {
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
}
