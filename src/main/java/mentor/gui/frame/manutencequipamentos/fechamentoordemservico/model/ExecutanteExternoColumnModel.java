/*
 * Lays out the twenty columns of the worker time and pay table used when closing a service order,
 * in the index order ExecutanteExternoTableModel reads and writes. Every column is built with the
 * plain criaColuna form at width 30, except the worker name at width 50.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ExecutanteExternoColumnModel extends StandardColumnModel {

    public ExecutanteExternoColumnModel() {

        addColumn(criaColuna(0, 50, true, "Colaborador"));
        addColumn(criaColuna(1, 30, true, "Funcao"));
        // The date column uses the plain form; the table model receives its edits as text and
        // parses them with dd/MM/yyyy.
        addColumn(criaColuna(2, 30, true, "Data"));
        addColumn(criaColuna(3, 30, true, "RDO"));
        addColumn(criaColuna(4, 30, true, "1º Entrada "));
        addColumn(criaColuna(5, 30, true, "1º Saida "));
        addColumn(criaColuna(6, 30, true, "Intervalo "));
        addColumn(criaColuna(7, 30, true, "2º Entrada"));
        addColumn(criaColuna(8, 30, true, "2º Saida"));
        addColumn(criaColuna(9, 30, true, "Horas Trab."));
        addColumn(criaColuna(10, 30, true, "Carga Hor."));
        addColumn(criaColuna(11, 30, true, "Qtdade HE"));
        addColumn(criaColuna(12, 30, true, "Perc. HE"));
        addColumn(criaColuna(13, 30, true, "Add Noturno"));
        addColumn(criaColuna(14, 30, true, "Hr Interno"));
        addColumn(criaColuna(15, 30, true, "Hr Extra Interno"));
        addColumn(criaColuna(16, 30, true, "Total Interno"));
        addColumn(criaColuna(17, 30, true, "Hr Externo"));
        addColumn(criaColuna(18, 30, true, "Hr Extra Externo"));
        addColumn(criaColuna(19, 30, true, "Total Externo"));

    }

    /**
     * Builds a width-30 column that edits with a ContatoTableDateTimeTextField and renders with a
     * ContatoDateTimeRenderer.
     */
    private TableColumn getColunaDate(int sequencial, String nome) {
        TableColumn t = criaColuna(sequencial, 30, true, nome, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }

}
