/*
 * Single-column layout titled Arquivo at model index 0, built with the width and flag arguments
 * used elsewhere in this package.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemVersaoArqColumnModel extends StandardColumnModel {

    public ItemVersaoArqColumnModel() {
        addColumn(criaColuna(0, 20, true, "Arquivo"));
    }

}
