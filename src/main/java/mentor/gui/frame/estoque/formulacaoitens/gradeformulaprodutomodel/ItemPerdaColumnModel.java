/*
 * Lays out the eight columns of a loss item grid: five plain columns, a decimal estimate column
 * and two combo columns. The combo choices are loaded once, when the column model is built.
 * Production types are filtered to REFUGO, and every defect type is listed. If a query fails, its
 * combo stays empty and construction carries on.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ItemPerdaColumnModel extends StandardColumnModel{
    
    public ItemPerdaColumnModel() {
        // This editor is built with 7 and is used only for the Estimativa column at model index 5.
        ContatoDoubleTextField c = new ContatoDoubleTextField(7);
        addColumn(criaColuna(0, 10, true, "Id Formulacao"));
        addColumn(criaColuna(1, 15, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Id. Produto"));
        addColumn(criaColuna(3, 15, true, "Cód. Aux."));
        addColumn(criaColuna(4, 15, true, "Produto"));       
        addColumn(criaColuna(5, 15, true, "Estimativa", c));
        addColumn(getTipoProducaoColumn());
        addColumn(getTipoDefeitoColumn());
    }
    
    /**
     * TableColumn(6) binds the combo to model index 6. ItemPerdaTableModel casts the chosen
     * objects to TipoProducao.
     */
    private TableColumn getTipoProducaoColumn() {
        TableColumn sportColumn = new TableColumn(6);
        sportColumn.setHeaderValue("Tipo Produçao");
        JComboBox comboBox = new JComboBox();
        // The model can be set after the editor is created because the editor holds the same combo
        // instance.
        sportColumn.setCellEditor(new DefaultCellEditor(comboBox));
        comboBox.setModel(new DefaultComboBoxModel(populaJcomboTipoProducao().toArray()));
        return sportColumn;
    }
    
    /**
     * Returns an empty collection when the query fails; the failure is logged first.
     */
    private Collection populaJcomboTipoProducao() {
        Collection lista = new ArrayList();
        try {
            // This keeps only the rows whose tipo equals the REFUGO constant's value.
            lista = Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoProducaoDAO(), "tipo", EnumConstTipoProducao.REFUGO.getValue(), 0, null, true);
        } catch (ExceptionService ex) {
            Logger.getLogger(ItemPerdaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }
    
    private TableColumn getTipoDefeitoColumn() {
        // Built the same way as the production type column, but bound to model index 7 and filled
        // from every defect type.
        TableColumn sportColumn = new TableColumn(7);
        sportColumn.setHeaderValue("Tipo Defeito");
        JComboBox comboBox = new JComboBox();
        sportColumn.setCellEditor(new DefaultCellEditor(comboBox));
        comboBox.setModel(new DefaultComboBoxModel(populaJcomboTipoDefeito().toArray()));
        return sportColumn;
    }
    
    /**
     * Lists every defect type. Returns an empty collection when the query fails, after logging it.
     */
    private Collection populaJcomboTipoDefeito() {
        Collection lista = new ArrayList();
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTiposDefeitos());
        } catch (ExceptionService ex) {
            Logger.getLogger(ItemPerdaColumnModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }
}
