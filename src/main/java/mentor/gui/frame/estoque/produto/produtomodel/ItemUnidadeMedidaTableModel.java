/*
 * Lists ItemUnidadeMedida objects in a four-column table: the unit's sigla, the conversion factor,
 * and two short flags shown as checkboxes. The factor, output-conversion and active columns are
 * editable and write straight into the row object. Changing the factor is guarded. When the item
 * has a product and unit and the new factor differs from the old one, UtilNotaFiscalTerceiros is
 * consulted. If it reports a conflict, an error dialog is shown and the old factor is kept.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

public class ItemUnidadeMedidaTableModel extends StandardTableModel {

    public ItemUnidadeMedidaTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, true, true
    };

    /**
     * Column classes by index for getColumnClass. Column 1 is Double, so the table edits the
     * factor as a number.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.Double.class, java.lang.Boolean.class, java.lang.Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        switch (columnIndex) {
            case 1:
            // Column 2 holds the output-conversion flag handled in setValueAt.
            case 2:
            case 3:
                return true;

            default:
                return false;

        }

    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ItemUnidadeMedida vo = (ItemUnidadeMedida) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                if (vo.getUnidadeMedida().getSigla() != null) {
					return vo.getUnidadeMedida().getSigla();
				} else {
					return "";
				}

            case 1:
                // A null factor shows as an empty string even though the column class is Double.
                if (vo.getFatorConversao() != null) {
					return vo.getFatorConversao();
				} else {
					return "";
				}
            case 2:

                // Only a stored 1 shows as ticked. This column and the next expect a non-null
                // flag.
                return vo.getUtilizarConversaoSaida().equals((short) 1) ? true : false;

            case 3:

                return vo.getAtivo().equals((short) 1) ? true : false;

            default:
                return null;

        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        Object obj = getObjects().get(row);
        ItemUnidadeMedida vo = (ItemUnidadeMedida) obj;

        switch (column) {

            // isCellEditable keeps column 0 locked, but a direct call still writes the sigla onto
            // the row's UnidadeMedida object.
            case 0:
                if (aValue != null) {
					vo.getUnidadeMedida().setSigla((String) aValue);
				}
                break;

            case 1:
                if (aValue != null) {
                    
                    Double fatorAntigo = vo.getFatorConversao();
                    Double fatorConversao = (Double) aValue;
                    
                    // With no product or unit there is nothing to check against, and an unchanged
                    // factor needs no check, so the value is stored at once. For example,
                    // re-entering 12.0 over 12.0 skips the lookup.
                    if((vo.getProduto() == null) 
                            || (vo.getUnidadeMedida() == null) 
                            || (fatorConversao.equals(fatorAntigo))){
                        vo.setFatorConversao((Double) aValue);
                        break;
                    }                    
                    
                    // Passes the product, the unit and the new factor to UtilNotaFiscalTerceiros;
                    // a true result blocks the change.
                    Boolean exists = UtilNotaFiscalTerceiros.findGradesUtilizadasComFatorConvDiferentes
                        (vo.getProduto(), vo.getUnidadeMedida(), fatorConversao);
                    
                    // When the change is blocked, the dialog says the factor was already used in
                    // an entry item, and the previous factor is written back, so the row keeps its
                    // old value.
                    if(exists){
                        DialogsHelper.showError("Não é possível alterar este Fator de Conversão pois ele já foi utilizado em um ítem de entrada.");
                        vo.setFatorConversao(fatorAntigo);
                    }
                    else{
                        vo.setFatorConversao(fatorConversao);
                    }
                    
                }
                break;

            case 2:
                if (aValue != null) {

                    // Ticked becomes 1 and unticked becomes 0. A null value leaves the flag
                    // unchanged.
                    Short res = ((Boolean) aValue).equals(true) ? (short) 1 : (short) 0;
                    vo.setUtilizarConversaoSaida(res);

                }
                break;
            case 3:
                if (aValue != null) {

                    Short res = ((Boolean) aValue).equals(true) ? (short) 1 : (short) 0;
                    vo.setAtivo(res);

                }
            break;

        }
    }
}
