/*
 * Builds the columns for assigning a stock centre to each order item, using model indices 0, 5, 10
 * and 15 to match ItemPedidoOtimizadoCentroEstoqueTableModel. The last column edits through a
 * combo box that is filled once, during construction, with the stock centres whose company equals
 * the logged-in company. Centres added later, or a change of company, show up only in a newly
 * built column model.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementorservice.service.interfaces.ServiceCentroEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class ItemPedidoOtimizadoCentroEstoqueColumnModel extends StandardColumnModel {

    public ItemPedidoOtimizadoCentroEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(5, 70, true, "Nome Produto"));
        addColumn(criaColuna(10, 10, true, "Quantidade"));
        addColumn(createColumnCentroEstoque());
    }

    private TableColumn createColumnCentroEstoque() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Index 15 must match the editable column of the table model, which casts the chosen combo
        // item to CentroEstoque.
        t.setModelIndex(15);
        t.setMinWidth(70);
        t.setPreferredWidth(70);
        t.setHeaderValue("Centro Estoque");
        ContatoComboBox cb = new ContatoComboBox();
        List natOp = getCentrosEstoque();
        for(Object o : natOp){
            cb.addItem(o);
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }
    
    private List<CentroEstoque> getCentrosEstoque(){
        // Loads every stock centre through the Spring-managed service and then filters in memory
        // by company. For example, with five centres of which two belong to the logged company,
        // the combo lists those two.
        ServiceCentroEstoque serviceCentroEstoque = ConfApplicationContext.getBean(ServiceCentroEstoque.class);        
        List<CentroEstoque> lista = serviceCentroEstoque.findAll();
        List<CentroEstoque> centrosEstoques = new ArrayList<CentroEstoque>();
        for(CentroEstoque cc : lista){
            if(cc.getEmpresa().equals(StaticObjects.getLogedEmpresa()))
                centrosEstoques.add(cc);
        }
        return centrosEstoques;
    }
    
}
