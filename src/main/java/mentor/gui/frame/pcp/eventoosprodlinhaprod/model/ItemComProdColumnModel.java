/*
 * Builds six columns for a table of items tied to a production cell. In this table the
 * stock-centre column offers a fixed list of centres, and the total column is edited with a double
 * field. The centre list is read only once, when the column model is built, from the cell passed
 * to the constructor.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

public class ItemComProdColumnModel extends StandardColumnModel {

    public ItemComProdColumnModel(CelulaProdutiva cel) {

        // A single double field, built with argument 4, edits the total column.
        ContatoDoubleTextField campo = new ContatoDoubleTextField(4);

        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(getColunaCentroEstoque(cel));
        addColumn(criaColuna(5, 10, true, "Total", campo));
    }

    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel) {
        TableColumn t = criaColuna(4, 10, true, "Centro Estoque");
        // The combo model is filled from this list now, so centres added later are not shown until
        // a new column model is built.
        List centros = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(cel);
        DefaultComboBoxModel model = new DefaultComboBoxModel(centros.toArray());
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(model)));
        return t;
    }
}
