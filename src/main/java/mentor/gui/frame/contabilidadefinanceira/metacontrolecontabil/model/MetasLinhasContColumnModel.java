/*
 * Builds columns one at a time for callers of addColumn, so the column count is up to the caller.
 * Each column gets a MetaContTableRenderer and a double-field editor whose value check is turned
 * off.
 */
package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.renderer.MetaContTableRenderer;

public class MetasLinhasContColumnModel extends StandardColumnModel {

    /**
     * The parameter order (index, append, size, descricao) differs from criaColuna's (index, size,
     * append, descricao), so the arguments are reordered here.
     */
    public void addColumn(int index, boolean append, int size, String descricao) {
        TableColumn column = criaColuna(index, size, append, descricao);
        column.setCellRenderer(new MetaContTableRenderer());
        ContatoDoubleTextField txt = new ContatoDoubleTextField();
        txt.setVerifyValor(false);
        column.setCellEditor(new ContatoTableCellEditor(txt));
        addColumn(column);
    }
}
