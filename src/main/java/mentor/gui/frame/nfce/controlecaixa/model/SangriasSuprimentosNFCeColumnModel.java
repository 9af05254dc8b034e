/*
 * Declares four columns: movement id, issue date, value and observation. The date column comes
 * from getColunaDataEmissao, which pairs a ContatoTableDateTimeTextField editor with a
 * ContatoDateTimeRenderer. The other three are plain criaColuna columns.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class SangriasSuprimentosNFCeColumnModel extends StandardColumnModel {

    public SangriasSuprimentosNFCeColumnModel(){
        addColumn(criaColuna(0, 10, true, " Id. Movimento Caixa"));
        addColumn(getColunaDataEmissao(1, " Data Emissão"));
        addColumn(criaColuna(2, 10, true, " Valor"));
        addColumn(criaColuna(3, 30, true, " Observacao"));
    }

    private TableColumn getColunaDataEmissao(int columnIndex, String title) {
        TableColumn column = criaColuna(columnIndex, 5, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }

}
