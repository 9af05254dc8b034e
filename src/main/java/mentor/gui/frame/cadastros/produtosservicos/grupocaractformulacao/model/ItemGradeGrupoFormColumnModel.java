/*
 * Builds the nine-column layout for product grade items in a formulation group, including a
 * Natureza Requisição combo column whose choices are loaded per row. When a cell in that column
 * starts editing, the inner editor takes the row's item from the ContatoTable. It asks the
 * natureza service for the natures valid for that item's product and the logged company, swaps
 * them into the combo and then reselects the current value.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class ItemGradeGrupoFormColumnModel extends StandardColumnModel {

    /**
	 * Logger.
	 */
	private TLogger logger = TLogger.get(this.getClass());

    public ItemGradeGrupoFormColumnModel() {
    	
    	// One text field instance is passed to both the quantity and Converter columns.
    	ContatoDoubleTextField campoQuantidade = new ContatoDoubleTextField(6);
    	
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 15, true, "Cor"));
        addColumn(criaColuna(4, 15, true, "UN"));
        addColumn(criaColuna(5, 10, true, "Quantidade", campoQuantidade));
        addColumn(criaColuna(6, 10, true, "Converter", campoQuantidade));
        // The combo column is built separately because it needs its own editor; it maps to model
        // index 7.
        addColumn(this.getComboNaturezaRequisicao());
        addColumn(criaColuna(8, 10, true, "Não Req. automatico"));
        
        
    }
    
    private TableColumn getComboNaturezaRequisicao() {
        // The constructor argument sets model index 9, which the next call replaces with 7 so the
        // column reads the item's natureza.
        TableColumn coluna = new TableColumn(9);
        coluna.setHeaderValue("Natureza Requisição");
        coluna.setModelIndex(7);

        //Define o tipo do editor
        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        coluna.setCellRenderer(renderer);
        coluna.setCellEditor(editor);
        return coluna;
    }

	private class DefaultCellEditorNatReq extends DefaultCellEditor {

		public DefaultCellEditorNatReq(JComboBox comboBox) {
			super(comboBox);
		}

		@Override
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			
			// The superclass call loads the value into the combo first; the model is replaced
			// below, which loses that selection, so the value is selected again afterwards.
			Component componente = super.getTableCellEditorComponent(table, value, isSelected, row, column);
			// The table must be a ContatoTable, otherwise this cast throws.
			ItemGradeGrupoFormProduto item = (ItemGradeGrupoFormProduto) ((ContatoTable) (table)).getObject(row);
			
			if (componente != null && item != null) {
				try {
					
					ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
					
					// The item's grade colour must be set, since the chain down to the product is
					// followed without null checks.
					List naturezas = service.getOrThrow(item.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa());
					
					DefaultComboBoxModel cmb = new DefaultComboBoxModel(naturezas.toArray());
					
					((ContatoComboBox)componente).setModel(cmb);
					
					((ContatoComboBox)componente).setSelectedItem(value);
							
					
				} catch (ExceptionParamCtbRequisicao e) {
					// On failure the combo keeps whatever model it had, the error is shown, and
					// the component is still returned for editing.
					logger.error(e.getClass(), e);
					DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição." + e.getMessage());
				}
				
			}
			return componente;
		}
		
	}
}
