/*
 * Sets up the columns of the loss-item table: five descriptive columns built by criaColuna, plus a
 * production-type column edited through a combo. The combo's choices are fetched once, when this
 * column model is built, through the TipoProducao DAO. Types added later therefore appear only in
 * a newly built column model.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import contato.swing.ContatoDoubleTextField;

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

import mentorcore.exceptions.ExceptionService;

public class ItemPerdaFormFasesProdColumnModel extends StandardColumnModel {

   public ItemPerdaFormFasesProdColumnModel(){
        
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
         
        addColumn(criaColuna(0, 10, true, "Id"));        
        addColumn(criaColuna(1, 15, true, "Produto"));        
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));  
        addColumn(criaColuna(3, 15, true, "Cor"));        
        addColumn(criaColuna(4, 15, true, "UN"));        
        addColumn(getTipoProducaoColumn());
        
   }
    
    private TableColumn getTipoProducaoColumn(){
        
        // Model index 6 links this column to the index 6 get and set cases of
        // ItemPerdaFormFasesProdTableModel.
        TableColumn sportColumn = new TableColumn(6);  
        sportColumn.setHeaderValue("Tipo Produçao");
        JComboBox comboBox = new JComboBox();  
        sportColumn.setCellEditor(new DefaultCellEditor(comboBox));               
        Collection lista = populaJcombo();
        // A failed lookup yields null, which becomes an empty combo rather than an error.
        comboBox.setModel(new DefaultComboBoxModel(lista != null ? lista.toArray() : new Object[0]));  
        return sportColumn;
        
    }
    
    private Collection populaJcombo(){
        
        Collection lista = null;
        try {
            lista =  (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoProducaoDAO());
        } catch (ExceptionService ex) {
            Logger.getLogger(ItemPerdaFormFasesProdColumnModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return lista;
        
    }
    
}
