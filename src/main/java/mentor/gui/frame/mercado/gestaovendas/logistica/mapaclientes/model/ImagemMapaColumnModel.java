/*
 * Declares the single image-name column that ImagemMapaTableModel fills from column index 0.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImagemMapaColumnModel extends StandardColumnModel {

    public ImagemMapaColumnModel() {

        addColumn(criaColuna(0, 10, true, "Imagem"));

    }
}
