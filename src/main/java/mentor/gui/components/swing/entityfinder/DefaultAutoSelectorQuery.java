/*
 * Finds the records for an auto-complete field. One filtered search is run per field path, adding
 * a LIKE on the trimmed text to the fixed restrictions. Each record becomes an array of its id
 * followed by every field's value. The results are merged by id in the order found and capped at
 * 50 rows.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * The search of an auto-complete field: the records of the DAO, within the restrictions, whose
 * fields (paths such as pessoa.nome) contain the text typed, once it has the minimum length.
 */
public class DefaultAutoSelectorQuery {

    private static final int MAX_ROWS = 50;

    private CoreBaseDAO dao;
    private String[] fields = new String[]{};
    private String fieldId = "identificador";
    private int minimunLenght = 2;
    private List<BaseFilter> restrictions = new ArrayList<>();

    public void setDao(CoreBaseDAO dao) {
        this.dao = dao;
    }

    public void setFields(String[] fields) {
        this.fields = fields == null ? new String[]{} : fields;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setMinimunLenght(int minimunLenght) {
        this.minimunLenght = minimunLenght;
    }

    public int getMinimunLenght() {
        return minimunLenght;
    }

    public void setRestrictions(List<BaseFilter> restrictions) {
        this.restrictions = restrictions == null ? new ArrayList<>() : restrictions;
    }

    /**
     * The rows found, at most 50: the id of the record, then the value of each field.
     */
    public List<Object[]> find(String text) throws ExceptionService {
        List<Object[]> rows = new ArrayList<>();
        // With no DAO, no fields, or text shorter than the minimum, the result is an empty list
        // and no query is run.
        if (dao == null || text == null || text.trim().length() < minimunLenght || fields.length == 0) {
            return rows;
        }
        Map<Object, Object[]> found = new LinkedHashMap<>();
        try {
            // The session is obtained before the searches and closed in the finally block, also on
            // the early return at the cap and on error.
            CoreBdUtil.getInstance().getSession();
            for (String field : fields) {
                // The restrictions are copied so that the LIKE filter of one field is not added to
                // the shared list or to the next field's search.
                List<BaseFilter> filters = new ArrayList<>(restrictions);
                filters.add(new BaseFilter(field, EnumConstantsCriteria.LIKE, "%" + text.trim() + "%"));
                for (Object record : dao.findByFilters(filters)) {
                    Object[] row = new Object[fields.length + 1];
                    row[0] = value(record, fieldId);
                    for (int i = 0; i < fields.length; i++) {
                        row[i + 1] = value(record, fields[i]);
                    }
                    // A record that matches on several fields keeps the row built the first time
                    // its id was seen.
                    found.putIfAbsent(row[0], row);
                    // The cap counts distinct ids. For example, with two fields and 40 matches on
                    // the first, the search stops at the tenth new id from the second field.
                    if (found.size() >= MAX_ROWS) {
                        return new ArrayList<>(found.values());
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ex) {
            // Reflection and runtime failures are wrapped, with the text searched, in the checked
            // exception the caller handles.
            throw new ExceptionService("Erro ao pesquisar " + text + ": " + ex.getMessage(), ex);
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
        rows.addAll(found.values());
        return rows;
    }

    /**
     * The value at the path, or null when a step of it is null.
     */
    private static Object value(Object record, String path) throws ReflectiveOperationException {
        // A null step in a path such as pessoa.nome gives null instead of an error.
        try {
            return PropertyUtils.getNestedProperty(record, path);
        } catch (NestedNullException ex) {
            return null;
        }
    }
}
