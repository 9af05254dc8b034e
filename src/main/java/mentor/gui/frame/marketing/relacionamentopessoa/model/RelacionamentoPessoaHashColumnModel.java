/*
 * Builds nine columns for relationship rows. Of the four date-titled columns, only 3 ("Data
 * Inicial") and 4 ("Data Fin.") go through getColunaData to get a date-time editor and renderer.
 * Columns 1 and 2 stay plain criaColuna columns.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class RelacionamentoPessoaHashColumnModel extends StandardColumnModel {

    public RelacionamentoPessoaHashColumnModel() {
        addColumn(criaColuna(0, 30, true, "Usuário Atend."));
        addColumn(criaColuna(1, 15, true, "Data Relacionamento"));
        addColumn(criaColuna(2, 15, true, "Data Agend."));
        addColumn(getColunaData(3, "Data Inicial"));
        addColumn(getColunaData(4, "Data Fin."));
        addColumn(criaColuna(5, 30, true, "Pessoa"));
        addColumn(criaColuna(6, 15, true, "Prioridade"));
        addColumn(criaColuna(7, 15, true, "Procedência"));
        addColumn(criaColuna(8, 15, true, "Origem"));
    }

    /**
     * Creates the column with a ContatoTableDateTimeTextField editor and then sets a
     * ContatoDateTimeRenderer, the same pairing the other getColunaData helpers in this package
     * use.
     */
    private TableColumn getColunaData(int i, String str) {
        TableColumn t = criaColuna(i, 5, true, str, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
