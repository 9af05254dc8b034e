/*
 * Column layout for the list of settled contracts, with thirteen columns indexed 0 to 12; the two
 * date columns get a date-time editor and renderer through getColunaData.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Contrato"));
        addColumn(criaColuna(1, 5, true, "Número"));
        addColumn(criaColuna(2, 15, true, "Pessoa"));
        addColumn(getColunaData(3, "Data Inicial"));
        addColumn(getColunaData(4, "Data Final"));
        addColumn(criaColuna(5, 5, true, "Valor Total"));
        addColumn(criaColuna(6, 5, true, "Valor de Desconto"));
        addColumn(criaColuna(7, 5, true, "Valor Total Liquido"));
        addColumn(criaColuna(8, 5, true, "Id RPS"));
        addColumn(criaColuna(9, 5, true, "Id Nota Locação"));
        addColumn(criaColuna(10, 5, true, "Grupo Apuração"));
        addColumn(criaColuna(11, 5, true, "Titulos Gerados"));
        addColumn(criaColuna(12, 5, true, "Titulos"));
    }

    /**
     * Wraps criaColuna with width 10 and a date-time text field as editor, then sets a date-time
     * renderer; for example, getColunaData(3, "Data Inicial") builds the fourth column.
     */
    private TableColumn getColunaData(int indice, String titulo) {
        TableColumn t = criaColuna(indice, 10, true, titulo, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }

}
