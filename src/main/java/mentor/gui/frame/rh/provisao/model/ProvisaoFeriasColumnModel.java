/*
 * Sets the visible columns of the ProvisaoFerias item grid. Each title and width is tied to an
 * index that ProvisaoFeriasAcumuladaTableModel.getValueAt reads.
 */
package mentor.gui.frame.rh.provisao.model;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class ProvisaoFeriasColumnModel extends StandardColumnModel {

    public ProvisaoFeriasColumnModel() {
        StaticObjects.getLogedEmpresa();
        addColumn(criaColuna(0, 40, true, "Colaborador"));                
        // Indexes 1 and 4 (the constant 0.0 and getVlrMedias) have no column here, so twelve of
        // the fourteen model columns are shown. This index, 2, shows the date from
        // getUltimaDataFerias.
        addColumn(criaColuna(2, 20, true, "Ferias"));
        addColumn(criaColuna(3, 15, true, "Salar. Base"));
        addColumn(criaColuna(5, 15, true, "Maior Salar."));
        addColumn(criaColuna(6, 8, true, "Avos"));
        addColumn(criaColuna(7, 15, true, "Vlr Ferias"));
        addColumn(criaColuna(8, 15, true, "Vlr 1/3 Ferias"));
        addColumn(criaColuna(9, 15, true, "Inss Empresa"));
        addColumn(criaColuna(10, 15, true, "Inss Terceiros"));
        addColumn(criaColuna(11, 15, true, "Vlr FGTS"));
        addColumn(criaColuna(12, 15, true, "Vlr Rat"));
        addColumn(criaColuna(13, 15, true, "Aposent. Especial"));
    }
}
