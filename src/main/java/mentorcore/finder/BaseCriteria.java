/*
 * Holds the filters, orders and projected fields of one entity search in a mutable object built by
 * chained calls, each returning this. A cursor field points at either the "and" group or the "or"
 * group. Each filter method appends a leaf filter to whichever group the cursor points at, so the
 * group chosen last receives the filters that follow. CoreService.executeSearch reads both groups,
 * the orders and the selected fields to build a Hibernate Criteria.
 */
package mentorcore.finder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Pesquisa de uma entidade montada em cadeia: BaseCriteria.create(X.class).and().equal("campo", valor).
 * and() e or() escolhem o grupo onde entram os filtros seguintes; os grupos "e" e "ou" se juntam por "e".
 */
public class BaseCriteria {

    private final Class voClass;
    private final BaseFilter andFilter = BaseFilter.group(false);
    private final BaseFilter orFilter = BaseFilter.group(true);
    private List<BaseOrder> orders = new ArrayList<>();
    /**
     * The cursor starts on the "and" group, so filters added before any and() or or() call are
     * ANDed.
     */
    private BaseFilter current = andFilter;
    private String[] selectFields;

    private BaseCriteria(Class voClass) {
        this.voClass = voClass;
    }

    public static BaseCriteria create(Class voClass) {
        return new BaseCriteria(voClass);
    }

    /**
     * The criteria of the entity class of that name.
     */
    public static BaseCriteria create(String className) {
        // An unknown name becomes an unchecked IllegalArgumentException that wraps the
        // ClassNotFoundException, so callers need no checked handling.
        try {
            return new BaseCriteria(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Classe inexistente: " + className, e);
        }
    }

    public Class getVoClass() {
        return voClass;
    }

    public BaseCriteria and() {
        current = andFilter;
        return this;
    }

    public BaseCriteria or() {
        current = orFilter;
        return this;
    }

    /**
     * Only between fills value2; every other operator passes null for it.
     */
    private BaseCriteria add(String field, EnumConstantsCriteria criteria, Object value, Object value2) {
        current.getFilters().add(new BaseFilter(field, criteria, value, value2));
        return this;
    }

    public BaseCriteria equal(String field, Object value) {
        return add(field, EnumConstantsCriteria.EQUAL, value, null);
    }

    public BaseCriteria notEqual(String field, Object value) {
        return add(field, EnumConstantsCriteria.NOT_EQUAL, value, null);
    }

    public BaseCriteria between(String field, Object start, Object end) {
        return add(field, EnumConstantsCriteria.BETWEEN, start, end);
    }

    public BaseCriteria likeRight(String field, String value) {
        return add(field, EnumConstantsCriteria.LIKE_RIGHT, value, null);
    }

    /**
     * Takes no value; the EMPTY operator tests only the field itself.
     */
    public BaseCriteria empty(String field) {
        return add(field, EnumConstantsCriteria.EMPTY, null, null);
    }

    public BaseCriteria ascend(String field) {
        orders.add(new BaseOrder(field, true));
        return this;
    }

    public BaseCriteria descend(String field) {
        orders.add(new BaseOrder(field, false));
        return this;
    }

    /**
     * Traz so estes atributos de cada registro (cada linha vem como Object[]).
     */
    public BaseCriteria select(String... fields) {
        // Replaces any earlier selection, and keeps the caller's array as given without copying
        // it.
        this.selectFields = fields;
        return this;
    }

    public String[] getSelectFields() {
        return selectFields;
    }

    /**
     * Filtros do grupo escolhido por and() ou or().
     */
    public List<BaseFilter> getFilters() {
        // The result depends on the cursor: after or(), adding to this list adds "or" filters.
        return current.getFilters();
    }

    /**
     * Grupo "e" da pesquisa.
     */
    public BaseFilter getBaseFilter() {
        return andFilter;
    }

    public BaseFilter getOrFilter() {
        return orFilter;
    }

    public List<BaseOrder> getOrders() {
        // Returns the live list, so adding to it adds orders to this criteria.
        return orders;
    }

    public void setOrders(List<BaseOrder> orders) {
        // Copies the argument, so later changes to the caller's list do not reach this criteria.
        this.orders = new ArrayList<>(orders);
    }
}
