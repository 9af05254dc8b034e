/*
 * Builds six columns for checklist items: task, checklist item, solved flag, solution date, user
 * and observation. Only column 3 goes through getColunaData, which gives it a date-time editor and
 * renderer.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaItemColumnModel extends StandardColumnModel {

    public RelPessoaItemColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tarefa"));
        addColumn(criaColuna(1, 15, true, "Item Check List"));
        addColumn(criaColuna(2, 15, true, "Solucionado"));
        addColumn(getColunaData(3, "Data Solução"));
        addColumn(criaColuna(4, 15, true, "Usuario"));
        addColumn(criaColuna(5, 15, true, "Observação"));
    }

    /**
     * Pairs a ContatoTableDateTimeTextField editor with a ContatoDateTimeRenderer on the column
     * that criaColuna returns, the same way as RelPessoaColumnModel.
     */
    private TableColumn getColunaData(int i, String str) {
        TableColumn t = criaColuna(i, 5, true, str, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
