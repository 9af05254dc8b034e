/*
 * Declares the five columns of the collection grid: code, asset name, control-point type,
 * collection date-time and value. The model indices 0 to 4 match the switch cases in
 * ColetaTableModel.
 */
package mentor.gui.frame.manutencequipamentos.coleta.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ColetaColumnModel extends StandardColumnModel {

    public ColetaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Ativo"));
        addColumn(criaColuna(2, 40, true, "Tipo Ponto de Controle"));
        addColumn(getColunaData(3,"Data Hora Coleta"));
        addColumn(criaColuna(4, 40, true, "Valor"));
    }
    /**
     * The date column uses a date-time text field as its editor and a date-time renderer, so the
     * column's value is both shown and edited as a date with time.
     */
    private TableColumn getColunaData(int indice, String titulo){
        TableColumn t = criaColuna(indice, 5, true, titulo, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
