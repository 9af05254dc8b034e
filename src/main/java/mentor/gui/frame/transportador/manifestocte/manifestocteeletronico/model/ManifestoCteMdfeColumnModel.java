/*
 * Same three-column layout as the events version, but column 0 holds the manifest's own id; widths
 * 10, 50 and 8.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ManifestoCteMdfeTableModel.
 */
public class ManifestoCteMdfeColumnModel extends StandardColumnModel {

    public ManifestoCteMdfeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Chave MDF-e"));
        addColumn(criaColuna(2, 8, true, "Gerar"));
    }
}
