/*
 * Displays and edits cheques, one per row: issue date, payee, number, value and validity date. The
 * payee and validity columns open for editing only while isEditableFavorecido is true; the number
 * is always editable and is checked against cheques already stored for the same account before it
 * is accepted.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;

/**
 *
 * Classe de responsável por trabalhar com a Tabela e definir as regras de vizualição.
 *
 */
public class ChequeTableModel extends StandardTableModel {

    /**
     * Set through setIsEditableFavorecido to lock or unlock columns 1 and 4 together.
     */
    private boolean isEditableFavorecido = true;
    private TLogger logger = TLogger.get(this.getClass());

    public ChequeTableModel(List objects) {
        super(objects);
    }
      
  /**
   * Column classes by model index 0 to 4, read directly by getColumnClass.
   */
  Class[] types = new Class[]{
        Date.class, String.class, Integer.class, Double.class, Date.class
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 and 3, issue date and value, are never editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return isEditableFavorecido;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return isEditableFavorecido;
            
            default:
                return false;
        }
    }


    @Override
    public int getColumnCount() {
        return 5;
    }

 
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cheque vo = (Cheque) getObjects().get(rowIndex);
        switch (columnIndex) {

            case 0:
                return vo.getDataEmissao();
            case 1:
                return vo.getFavorecido();
            case 2:
                return vo.getNumero();
            case 3:
                return vo.getValor();
            case 4:
                // Without a validity date the issue date is shown in its place.
                if (vo.getDataValidade() == null) {
                    return vo.getDataEmissao();
                } else {
                    return vo.getDataValidade();
                }

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        try {
            Cheque vo = (Cheque) getObjects().get(row);
            switch (column) {
                case 1:
                    vo.setFavorecido((String) aValue);
                    break;
                case 2:
                    // Searches stored cheques with the typed number and this cheque's account; any
                    // match rejects the edit.
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getChequeDAO().getVOClass());
                    bc.and().equal("numero", (Integer) aValue);
                    bc.and().equal("conta", vo.getConta());
                    List encontrados = Service.executeSearch(bc);
                    if (encontrados != null && !encontrados.isEmpty()) {
                        DialogsHelper.showError("Já existe um cheque cadastrado com esse número para essa Conta.");
                        // Rejected: an error is shown and the cheque keeps its current number.
                        vo.setNumero(vo.getNumero());
                    } else {
                        vo.setNumero((Integer) aValue);
                    }
                    break;
                case 4:
                    // The cell value arrives as text, and DateUtil.strToDate turns it into the
                    // validity date.
                    vo.setDataValidade(DateUtil.strToDate((String) aValue));
                    break;
                default:
                    break;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao editar o cheque!");
        }
    }

    public boolean isIsEditableFavorecido() {
        return isEditableFavorecido;
    }

    public void setIsEditableFavorecido(boolean isEditableFavorecido) {
        this.isEditableFavorecido = isEditableFavorecido;
    }
}
