/*
 * Defines the six table columns, indexed 0 to 5: manifest id, series, number, issue date, driver
 * and plates. Driver and plates get 30 as their second argument and the others get 10, and all six
 * pass true.
 */
package mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManutencaoManifestoCteEletronicoNaoEncerradosColumnModel extends StandardColumnModel {

    public ManutencaoManifestoCteEletronicoNaoEncerradosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Manifesto"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Número"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Motorista"));
        addColumn(criaColuna(5, 30, true, "Placas"));
    }

}
