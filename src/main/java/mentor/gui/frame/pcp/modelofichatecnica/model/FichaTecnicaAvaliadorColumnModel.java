/*
 * Lays out nine columns in three groups: gross value, net value and moisture. Each group has an
 * identifier column, a description column and a search-button column made by getPesquisar. Model
 * indexes run 0 to 8 in that order, matching the types array of FichaTecnicaAvaliadorTableModel.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class FichaTecnicaAvaliadorColumnModel extends StandardColumnModel {

    public FichaTecnicaAvaliadorColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Valor Bruto"));
        addColumn(criaColuna(1, 20, true, "Valor Bruto"));
        addColumn(getPesquisar(2));

        addColumn(criaColuna(3, 50, true, "Id. Valor Líquido"));
        addColumn(criaColuna(4, 30, true, "Valor Líquido"));
        addColumn(getPesquisar(5));

        addColumn(criaColuna(6, 30, true, "Id. Umidade"));
        addColumn(criaColuna(7, 30, true, "Umidade"));
        addColumn(getPesquisar(8));

    }

    /**
     * Builds a 30-wide column for the given model index directly, not through criaColuna, with a
     * header of spaces so the button column shows no title.
     */
    private ContatoTableColumn getPesquisar(int index) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(index);
        t.setWidth(30);
        t.setHeaderValue("    ");
        return t;
    }

}
