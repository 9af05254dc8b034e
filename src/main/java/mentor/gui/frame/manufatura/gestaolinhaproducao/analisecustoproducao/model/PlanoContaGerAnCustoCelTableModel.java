/*
 * Presents AnaliseCustoPlanoContaGerCel rows, each tied to a managerial account through
 * getPlanoContaGer, in a Swing table. There is no index 5. Column 6 is the manual checkbox, and
 * columns 7 and 8 hold the considered values that it unlocks. setValueAt writes into the row
 * object, and turning the flag off reloads the considered values from Valor Inicial and Valor.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGerCel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaGerAnCustoCelTableModel extends StandardTableModel{

    public PlanoContaGerAnCustoCelTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 3 is read only; only the manual flag and the two considered values can be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaGerCel analise = (AnaliseCustoPlanoContaGerCel) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return false;
            case 6: return true;
            // Locked unless InfVrManual is exactly 1, for example 0 keeps them read only; the flag
            // must not be null, or shortValue throws.
            case 7: return analise.getInfVrManual().shortValue() == (short) 1;
            case 8: return analise.getInfVrManual().shortValue() == (short) 1;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Reports five columns to the table.
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Double.class;
            case 4: return Double.class;
            // Index 5 has no case and falls to Object.class.
            case 6: return Boolean.class;
            case 7: return Double.class;
            case 8: return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaGerCel analise = (AnaliseCustoPlanoContaGerCel) getObject(rowIndex);
        switch (columnIndex) {
            case 6:  {
                // A false or null value stores 0 and true stores 1. Only when the result is not 1
                // are both considered values overwritten, taking Valor Inicial and Valor; ticking
                // leaves the previous figures in place for manual entry.
                analise.setInfVrManual( ((aValue != null) && ( (Boolean) aValue)) ? (short) 1 : (short) 0);
                if (analise.getInfVrManual().shortValue() != (short) 1) {
                    analise.setValorConsiderarInicial(analise.getValorInicial());
                    analise.setValorConsiderarFinal(analise.getValor());
                }
                break;
            }
            case 7:  {
                analise.setValorConsiderarInicial((Double) aValue);
                break;
            }
            case 8:  {
                analise.setValorConsiderarFinal((Double) aValue);
                break;
            }
            // Edits to columns 0 to 5 are dropped, since none of them is editable.
            default: {
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaGerCel analise = (AnaliseCustoPlanoContaGerCel) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return analise.getPlanoContaGer().getIdentificador();
            case 1: return analise.getPlanoContaGer().getCodigo();
            case 2: return analise.getPlanoContaGer().getDescricao();
            case 3: return analise.getValorInicial();
            case 4: return analise.getValor();
            // The flag is shown as a Boolean, so only the short value 1 appears ticked.
            case 6: return analise.getInfVrManual().shortValue() == (short) 1;
            case 7: return analise.getValorConsiderarInicial();
            case 8: return analise.getValorConsiderarFinal();
        }
        // Columns with no case, such as 5, return the Class object Object.class itself.
        return Object.class;
    }
}
