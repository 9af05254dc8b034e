/*
 * Lays out the nine columns of the rental time-entry table, in the index order that
 * ApontamentoLocacaoTableModel reads and writes. The start and end columns are built by
 * criarColunaData with a date-time editor and renderer. The rest use the plain criaColuna form
 * with a width and an editable flag.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ApontamentoLocacaoColumnModel extends StandardColumnModel {

    public ApontamentoLocacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Operador"));
        addColumn(criaColuna(1, 20, true, "Operador"));
        addColumn(criaColuna(2, 20, true, "Pesq. Operador"));
        addColumn(criarColunaData(3, "Hora Inicial"));
        addColumn(criarColunaData(4, "Hora Final"));
        addColumn(criaColuna(5, 60, true, "Total Horas"));
        addColumn(criaColuna(6, 60, true, "Valor Hora"));
        addColumn(criaColuna(7, 60, true, "Valor Total"));
        addColumn(criaColuna(8, 60, true, "Número Diária"));

    }

    /**
     * Date columns get width 50, a ContatoTableDateTimeTextField editor and a
     * ContatoDateTimeRenderer, so the start and end times are typed and shown as date and time.
     */
    private TableColumn criarColunaData(int sequencial, String nome){
        TableColumn t = criaColuna(sequencial, 50, true, nome, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }

}
