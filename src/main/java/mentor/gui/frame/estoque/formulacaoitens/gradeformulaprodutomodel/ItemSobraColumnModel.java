/*
 * Defines the nine columns, model indices 0 to 8, of a table whose rows are ItemSobraFormProduto
 * objects. Index 4 gets a combo editor filled once, at construction, with every production type
 * from a service looked up in the Spring context. Index 5 gets a combo editor whose choices are
 * rebuilt from the edited row each time editing starts. That rebuild lists all defect types only
 * when the row's production type maps to an EnumConstTipoProducao constant flagged isRefugoSobra,
 * and an empty list otherwise.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoProducao;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ItemSobraColumnModel extends StandardColumnModel{

    /**
     * Used by the defect-type editor to record failures while it rebuilds its list.
     */
    private TLogger logger = TLogger.get(ItemSobraColumnModel.class);


    /**
     * Columns are added in view order, and the two helper columns go at positions 4 and 5,
     * matching the model indices they are built with, so headers line up with the data.
     */
    public ItemSobraColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Aux."));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(this.getTipoProducaoColumn());
        addColumn(this.getTipoDefeitoColumn());
        addColumn(criaColuna(6, 15, true, "% Rateio Custo Desmanche", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 15, true, "Estimativa", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 15, true, "Item Ref. sobra"));
    }

    
    /**
     * The production-type list is read once here, so types created after this model is built do
     * not appear until a new model is made.
     */
    private TableColumn getTipoProducaoColumn() {

        TableColumn sportColumn = new TableColumn(4);
        sportColumn.setHeaderValue("Tipo Produçao");
        javax.swing.JComboBox comboBox = new javax.swing.JComboBox();
        sportColumn.setCellEditor(new javax.swing.DefaultCellEditor(comboBox));
        comboBox.setModel(new javax.swing.DefaultComboBoxModel(populaJcomboTipoProducao().toArray()));

        return sportColumn;
    }

    private Collection populaJcomboTipoProducao() {

        ServiceTipoProducao srv = ConfApplicationContext.getBean(ServiceTipoProducao.class);
        return srv.findAll();
    }
    
    /**
     * Starts with an empty combo model; TipoDefeitoEditor fills in the real choices per row when a
     * cell of this column starts editing.
     */
    private TableColumn getTipoDefeitoColumn() {

        TableColumn tr = new TableColumn(5);
        List listTipoDefeito = new ArrayList();
        tr.setHeaderValue("Tipo Defeito");

        DefaultComboBoxModel d = new DefaultComboBoxModel(listTipoDefeito.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        TipoDefeitoEditor t = new TipoDefeitoEditor(c);
        tr.setCellEditor(t);

        return tr;
    }

    private class TipoDefeitoEditor extends DefaultCellEditor {

        public TipoDefeitoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // Let the superclass set the cell value first, then swap the model; replacing the
            // model drops the selection, so it is set again from the value afterwards.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

            try {
                // Throws a ClassCastException unless the table is a ContatoTable holding
                // ItemSobraFormProduto rows. The catch below reports that failure and still
                // returns the combo.
                ItemSobraFormProduto vo = (ItemSobraFormProduto) ((ContatoTable) table).getObject(row);
                setTipoDefeitoCombo(combo, vo);
                combo.setSelectedItem(value);

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * Queries all defect types through the DAO on every call, with no caching. A row with no
     * production type, or with one whose constant is not refuse/leftover, gets an empty list.
     */
    private void setTipoDefeitoCombo(JComboBox combo, ItemSobraFormProduto vo) throws ExceptionService, Exception {

        if(vo.getTipoProducao() != null && EnumConstTipoProducao.get(vo.getTipoProducao().getTipo()).isRefugoSobra()){    

            Collection listaTipoDefeito = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTiposDefeitos());
            combo.setModel(new DefaultComboBoxModel(listaTipoDefeito.toArray()));

        }else{

            // The one combo is shared by every row, so it is emptied here rather than left holding
            // the previous row's list.
            combo.setModel(new DefaultComboBoxModel(new ArrayList().toArray()));
        }

    }
}
