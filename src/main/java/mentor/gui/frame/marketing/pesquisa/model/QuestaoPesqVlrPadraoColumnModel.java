/*
 * Column model for a survey question's default values, with columns for ID, description and a
 * value column. The value column's cell type is decided per row. Its editor and renderer both cast
 * the row object to QuestaoPesquisaVlrPadrao, ask its question's item type for a class name, and
 * ask whether the cell should use date and time. Both answer the same way, so a cell is shown and
 * edited as the same kind of field.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementor.model.vo.QuestaoPesquisaVlrPadrao;

import contato.swing.ContatoTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.DynamicFieldTableEditor;
import mentor.gui.components.table.DynamicFieldTableRenderer;
import mentor.gui.components.table.StandardColumnModel;

public class QuestaoPesqVlrPadraoColumnModel extends StandardColumnModel {

    public QuestaoPesqVlrPadraoColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(getColunaVlrSugerido());
    }

    /* indice 2 */
    private TableColumn getColunaVlrSugerido() {
        // The column index 2 here must match the value position that the table model behind this
        // column uses.
        TableColumn t = criaColuna(2, 10, true, "Valor");
        t.setCellEditor(new DynamicFieldTableEditor(new ContatoTextField()) {

            @Override
            public String getClazz(Object sel) {
                QuestaoPesquisaVlrPadrao item = (QuestaoPesquisaVlrPadrao) sel;
                // A question with no item type falls back to Object's class name instead of a
                // specific field class.
                if (item.getQuestaoPesquisa().getTipoItem() == null) {
                    return Object.class.getCanonicalName();
                }
                return item.getQuestaoPesquisa().getTipoItem().getClazz();
            }

            @Override
            public boolean useDateTime(Object sel) {
                QuestaoPesquisaVlrPadrao item = (QuestaoPesquisaVlrPadrao) sel;
                // True only when the item type code equals 8. The cast makes the literal box to a
                // Short, so equals can match a Short code. An int literal would box to Integer and
                // never be equal.
                return item.getQuestaoPesquisa().getTipoItem().getCodigo().equals((short) 8);
            }
        });
        // The renderer repeats the editor's class and date-time decisions, so a value is displayed
        // in the same form it was typed in.
        t.setCellRenderer(new DynamicFieldTableRenderer() {

            @Override
            public String getClazz(Object sel) {
                QuestaoPesquisaVlrPadrao item = (QuestaoPesquisaVlrPadrao) sel;
                if (item.getQuestaoPesquisa().getTipoItem() == null) {
                    return Object.class.getCanonicalName();
                }
                return item.getQuestaoPesquisa().getTipoItem().getClazz();
            }

            @Override
            public boolean useDateTime(Object sel) {
                QuestaoPesquisaVlrPadrao item = (QuestaoPesquisaVlrPadrao) sel;
                return item.getQuestaoPesquisa().getTipoItem().getCodigo().equals((short) 8);
            }
        });
        return t;
    }

}
