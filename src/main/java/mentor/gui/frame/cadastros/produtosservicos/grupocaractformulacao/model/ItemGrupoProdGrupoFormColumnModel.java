/*
 * Lays out the five columns of product group items in a formulation group, with a natureza combo
 * at model index 3. Unlike the grade item layout, the combo's choices are all naturezas, loaded
 * once while the column model is built and shared by every row.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ItemGrupoProdGrupoFormColumnModel extends StandardColumnModel {

    /**
	 * Logger.
	 */
	private TLogger logger = TLogger.get(this.getClass());

    public ItemGrupoProdGrupoFormColumnModel() {
    	
    	// Only the quantity column uses this field.
    	ContatoDoubleTextField campoQuantidade = new ContatoDoubleTextField(6);
    	
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Grupo Produtos"));
        addColumn(criaColuna(2, 10, true, "Quantidade", campoQuantidade));
        addColumn(this.getComboNaturezaRequisicao());
        addColumn(criaColuna(4, 10, true, "Não Req. automatico"));
    }
    
    private TableColumn getComboNaturezaRequisicao() {
        // The model index 9 set here is replaced by 3 two lines below.
        TableColumn coluna = new TableColumn(9);
        coluna.setHeaderValue("Natureza Requisição");
        coluna.setModelIndex(3);

        //Define o tipo do editor
        DefaultCellEditor editor = new DefaultCellEditor(new ContatoComboBox(getCombo()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        coluna.setCellRenderer(renderer);
        coluna.setCellEditor(editor);
        return coluna;
    }
    
   /**
    * If the lookup throws ExceptionService, the error is logged and shown and the list stays
    * empty, so the combo opens with no choices.
    */
   private DefaultComboBoxModel getCombo(){
        List lista = new ArrayList();
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getDAONaturezaRequisicao());
        } catch (ExceptionService ex) {
        	logger.error(ex.getClass(), ex);
        	DialogsHelper.showInfo("Erro ao pesquisar as naturezas de operação.");
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        
        return model;
    }
}
