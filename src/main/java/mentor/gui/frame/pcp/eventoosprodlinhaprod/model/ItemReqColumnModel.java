/*
 * Defines the six columns of a requisition-item table for one productive cell. The stock centre
 * column is edited through a drop-down, and the total is edited through a numeric field.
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

public class ItemReqColumnModel extends StandardColumnModel {

    public ItemReqColumnModel(CelulaProdutiva cel){
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        // Column 4 is built by a helper because its editor needs the list of centres for the given
        // cell.
        addColumn(getColunaCentroEstoque(cel));
        addColumn(criaColuna(5, 10, true, "Total", c));
    }

    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel){
        TableColumn t = criaColuna(4, 10, true, "Centro Estoque");
        // The centres are read once, when the column model is built, so the choices stay fixed for
        // as long as this model is used.
        List l = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(cel);
        DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        return t;
    }
}
