/*
 * Column model whose columns are added one at a time by callers, each showing one meta value with
 * a custom renderer and a double-number editor.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.renderer.MetaTableRenderer;

public class MetasLinhasContColumnModel extends StandardColumnModel {

    /**
     * Adds a column of meta values, rendered by MetaTableRenderer and edited as a double.
     */
    public void addColumn(int index, boolean append, int size, String descricao) {
        // Note that append and size are passed to criaColuna in swapped order compared with this
        // method's own parameters.
        TableColumn column = criaColuna(index, size, append, descricao);
        column.setCellRenderer(new MetaTableRenderer());
        ContatoDoubleTextField txt = new ContatoDoubleTextField();
        txt.setVerifyValor(false);
        // Each column gets its own text field and editor instance, so columns do not share editing
        // state.
        column.setCellEditor(new ContatoTableCellEditor(txt));
        addColumn(column);
    }
    
}
