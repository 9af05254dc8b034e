/*
 * Declares the four headed columns shown over PreRpsTableModel.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PreRpsTableModel, one per model column index.
 */
public class PreRpsColumnModel extends StandardColumnModel {

    /**
     * The header order matches the column indexes that the table model reads, so "Carga" sits over
     * the value of getQuantidadeTotalCarga.
     */
    public PreRpsColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 10, true, "Valor Frete"));
        addColumn(criaColuna(3, 10, true, "Carga"));
    }
}
