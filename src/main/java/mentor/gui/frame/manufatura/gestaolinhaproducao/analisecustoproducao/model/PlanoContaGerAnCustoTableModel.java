/*
 * Shows AnaliseCustoPlanoContaGer rows, one managerial account each, in a Swing table. Index 5 is
 * unused. Column 6 carries the manual flag, and columns 7 and 8 carry the considered values that
 * only that flag unlocks. Edits go straight into the row object, and turning the flag off refills
 * the considered values from the initial and computed amounts.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGer;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaGerAnCustoTableModel extends StandardTableModel{

    public PlanoContaGerAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaGer analise = (AnaliseCustoPlanoContaGer) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            // Read-only, because setValueAt has no case 3.
            case 3: return false;
            case 4: return false;
            case 6: return true;
            // Locked whenever InfVrManual is not 1, for example 0; a null flag would throw on
            // shortValue.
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
            case 6: return Boolean.class;
            case 7: return Double.class;
            case 8: return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaGer analise = (AnaliseCustoPlanoContaGer) getObject(rowIndex);
        switch (columnIndex) {
            case 6:  {
                // Anything but Boolean true, null included, stores 0. With the flag not 1, Valor
                // Inicial becomes the considered initial value and Valor the considered final
                // value; for example, 50 and 70 become 50 and 70.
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
            // Edits to columns other than 6 to 8 are ignored.
            default: {
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaGer analise = (AnaliseCustoPlanoContaGer) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return analise.getPlanoContaGer().getIdentificador();
            case 1: return analise.getPlanoContaGer().getCodigo();
            case 2: return analise.getPlanoContaGer().getDescricao();
            case 3: return analise.getValorInicial();
            case 4: return analise.getValor();
            // Converts the short flag to a Boolean, true only for 1.
            case 6: return analise.getInfVrManual().shortValue() == (short) 1;
            case 7: return analise.getValorConsiderarInicial();
            case 8: return analise.getValorConsiderarFinal();
        }
        // Any index without a case, such as 5, yields Object.class itself.
        return Object.class;
    }
}
