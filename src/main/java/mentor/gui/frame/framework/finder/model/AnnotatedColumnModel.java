/*
 * Builds the column model of a search result table, with one column per SearchClassField in list
 * order. Each column is headed by the field's description and sized by its percentage, unless the
 * user's saved preference gives a width. Each column's identifier is the field object itself.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SearchClassUserPrefCol;

import java.util.List;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AnnotatedColumnModel extends StandardColumnModel {

    public AnnotatedColumnModel(List<SearchClassField> fields, SearchClassUserPref fieldsPref) {
        // Model index of the next column; it stays equal to the field's position in the list, the
        // position AnnotatedTableModel uses to read values.
        int x = 0;
        for (SearchClassField fieldOption : fields) {

            SearchClassUserPrefCol found = searchPref(fieldOption, fieldsPref);
            Integer size = null;
            if (found != null) {
                size = found.getColumnSize();
            }
            TableColumn t = criaColuna(x, fieldOption.getPercSize(), true, fieldOption.getDescricao());
            if (size != null) {
                t.setWidth(size);
                t.setPreferredWidth(size);
            }
            t.setIdentifier(fieldOption);
            addColumn(t);
            x++;

        }
    }

    /**
     * Returns the first preference entry whose field equals the given one, or null when there is
     * no preference object or no match.
     */
    private SearchClassUserPrefCol searchPref(SearchClassField fieldOption, SearchClassUserPref pref) {
        if (pref == null) {
            return null;
        }

        for (SearchClassUserPrefCol searchClassUserPrefField : pref.getFieldsPref()) {
            if (searchClassUserPrefField.getSearchClassField().equals(fieldOption)) {
                return searchClassUserPrefField;
            }
        }
        return null;
    }
}
