/*
 * Serves search results to a read-only table: each row is one object of the list, and each column,
 * in field order, shows the value reached through that field's getter path by reflection. The
 * column count and each column's class come from the same field list, so that list must match the
 * one the column model was built from.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.table.StandardTableModel;

public class AnnotatedTableModel extends StandardTableModel {

    private List<SearchClassField> fields = null;
    private static TLogger logger = TLogger.get(AnnotatedTableModel.class);

    public AnnotatedTableModel(List objects, List<SearchClassField> fields) {
        super(objects);
        this.fields = fields;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object isExpandedRow = null;
        // Same as columnIndex < fields.size(); with three fields, column 2 reads a value and
        // column 3 yields null.
        if ((columnIndex+1) <= fields.size()) {
            Object obj = getObject(rowIndex);
            isExpandedRow = getDisplayValue(obj, fields.get(columnIndex));
        }

        return isExpandedRow;
    }

    private Object getDisplayValue(Object obj, SearchClassField q) {
        try {
            String field = q.getPathField();
            Object ob = ToolReflections.getFieldValueFromGetMethod(field, obj);
            return ob;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return fields.size();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        try {
            return Class.forName(fields.get(columnIndex).getFieldClass());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(AnnotatedTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached when the field's class name can't be loaded, so the column is treated as plain
        // objects.
        return Object.class;
    }
}
