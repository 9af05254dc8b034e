/*
 * Defines the two manifest table columns, identifier and description, at the indexes
 * ManifestoCteTableModel fills.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteColumnModel extends StandardColumnModel {

    public ManifestoCteColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}
