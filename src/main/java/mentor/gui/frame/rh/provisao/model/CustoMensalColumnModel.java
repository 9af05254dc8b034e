/*
 * Declares the visible columns of the monthly cost grid. Each entry pairs a title and a width with
 * a column index that CustoMensalTableModel.getValueAt reads.
 */
package mentor.gui.frame.rh.provisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class CustoMensalColumnModel extends StandardColumnModel {

    public CustoMensalColumnModel() {
        addColumn(criaColuna(0, 40, true, "Colaborador"));
        addColumn(criaColuna(1, 8, true, "Vlr Custo Mensal"));
        addColumn(criaColuna(2, 8, true, "Vlr Fgts"));
        addColumn(criaColuna(3, 8, true, "Inss Empresa"));
        addColumn(criaColuna(4, 8, true, "Vlr Multa Rescisao"));
        // Index 5 (getVlrAvisoIndenizado in the table model) gets no column here, so the view goes
        // from index 4 to index 6.
        addColumn(criaColuna(6, 8, true, "Vlr Terc./Rat"));
        addColumn(criaColuna(7, 8, true, "Vlr Provisao Dec"));
        addColumn(criaColuna(8, 8, true, "Vlr Provisao Ferias"));
        addColumn(criaColuna(9, 8, true, "Custo Total"));
    }
}
