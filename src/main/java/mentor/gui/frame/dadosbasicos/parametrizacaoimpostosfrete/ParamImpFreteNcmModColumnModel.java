/*
 * Builds the column layout for the NCM-to-ModeloFiscal table. It has two plain columns for the NCM
 * id and description, and a third whose cell editor is a combo box of ModeloFiscal items. The
 * service loads the combo items once, while the constructor runs, so later changes to the list
 * only show in a newly built column model.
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

public class ParamImpFreteNcmModColumnModel extends StandardColumnModel {

    /**
     * Resolved from the Spring context during field initialization, which runs before the
     * constructor body calls getComboModeloFiscal.
     */
    private final ServiceModeloFiscalImpl serviceModeloFiscalImpl = Context.get(ServiceModeloFiscalImpl.class);
    
    public ParamImpFreteNcmModColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. NCM"));
        addColumn(criaColuna(1, 30, true, "Descrição Ncm"));
        addColumn(getComboModeloFiscal());
    }
    
    private TableColumn getComboModeloFiscal() {
        // Model index 2 ties this column to the editable column of ParamImpFreteNcmModTableModel,
        // whose setValueAt receives the chosen combo item.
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
