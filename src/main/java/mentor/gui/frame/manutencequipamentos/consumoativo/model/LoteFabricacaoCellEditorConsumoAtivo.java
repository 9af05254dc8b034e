/*
 * Edits a table cell through a combo box of manufacturing lots for the row's
 * GradeItemConsumoAtivo. Each time editing starts, getTableCellEditorComponent rebuilds the combo
 * model from LoteFabricacaoUtilities, which searches either open lots only or all lots depending
 * on the listarSomenteLotesAberto flag. It then selects the cell's current value. The flag is
 * shared state that is read on every edit, so a change made through the setter applies to the next
 * edit, not to one already open.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class LoteFabricacaoCellEditorConsumoAtivo extends DefaultCellEditor {

    /**
     * Defaults to true, so only open lots are offered until setListarSomenteLotesAberto changes
     * it.
     */
    private boolean listarSomenteLotesAberto = true;
    private static final TLogger logger = TLogger.get(LoteFabricacaoCellEditorConsumoAtivo.class);
    
    public LoteFabricacaoCellEditorConsumoAtivo(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
        Object value, boolean isSelected, int row, int column) {

        JComboBox combo = (JComboBox) 
            super.getTableCellEditorComponent(table, value, isSelected, row, column);
        
        // The table must be a ContatoTable whose row objects are GradeItemConsumoAtivo, or the
        // casts throw.
        GradeItemConsumoAtivo de = (GradeItemConsumoAtivo) ((ContatoTable) table).getObject(row);        
        // The model is replaced on every edit, so the list always comes from the grade colour of
        // the row being edited rather than from an earlier row.
        combo.setModel(getModelLotesFabricacao(de));
        
        combo.setSelectedItem(value);
        /*para que seja inserido o lote atual no model da comboBox deve-se
        inseri-lo no modelo da mesma*/
        if(combo.getSelectedIndex() < 0 && value != null){
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            // Selecting again after addElement makes the value just appended the one shown.
            combo.setSelectedItem(value);
        }
        return combo;
    }    
    
    private DefaultComboBoxModel getModelLotesFabricacao(GradeItemConsumoAtivo de){
        try {
            // The stock-centre type comes from the item's centre of stock; when the item or its
            // centre is null, the TIPO_CENTRO_ESTOQUE_PROPRIO value is used instead.
            Short tipoCentroEstPropTerc = 
                    (de.getItemConsumoAtivo() != null && de.getItemConsumoAtivo().getCentroEstoque() != null) ? 
                    de.getItemConsumoAtivo().getCentroEstoque().getTipoEstProprioTerceiros() :
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
            List lotes = new ArrayList();
            if (listarSomenteLotesAberto) { // apenas lotes abertos
                // The open-lots search passes the stock-centre type worked out above, as the
                // all-lots search does.
                lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), 
                        tipoCentroEstPropTerc);
            } else { // Todos os lotes
                lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), tipoCentroEstPropTerc);
            }
            // The lot list is copied into an array for the combo model, so an empty search result
            // gives an empty combo.
            return new DefaultComboBoxModel(lotes.toArray());             
        } catch (ExceptionService ex) {
            // Both kinds of failure are logged and shown to the user in an error dialog, then fall
            // through to the empty model below.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Returned only after an exception, so the editor still receives a usable, empty combo.
        return new DefaultComboBoxModel();
    }

    public boolean isListarSomenteLotesAberto() {
        return listarSomenteLotesAberto;
    }

    public void setListarSomenteLotesAberto(boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
    }    
}
