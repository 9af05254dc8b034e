/*
 * Builds the column layout for the product-to-ModeloFiscal table. The id and name columns are
 * plain, and column 2 is edited through a combo box filled with the ModeloFiscal list that the
 * service returns. That list is fetched a single time, during construction, so the editor's
 * choices stay fixed for the life of this column model.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoimpostosfrete;

import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ParamImpFreteProdModColumnModel extends StandardColumnModel {
    
    /**
     * Field initializers run before the constructor body, so the service is available when
     * getComboModeloFiscal is called.
     */
    private final ServiceModeloFiscalImpl serviceModeloFiscalImpl = Context.get(ServiceModeloFiscalImpl.class);
    
    public ParamImpFreteProdModColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Nome Produto"));
        addColumn(getComboModeloFiscal());
    }
    
    private TableColumn getComboModeloFiscal() {
        // Index 2 binds this column to the ModeloFiscal column of ParamImpFreteProdModTableModel,
        // so an edit made here ends up in its setValueAt.
        TableColumn tr = new TableColumn(2);
        List listModeloFiscal = serviceModeloFiscalImpl.pesquisaModeloFiscalAtivoEntrada();
        tr.setHeaderValue("Modelo Fiscal");
        // create and set up the editor
        DefaultComboBoxModel d = new DefaultComboBoxModel(listModeloFiscal.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);
        tr.setCellEditor(t);
        return tr;
    }
}
