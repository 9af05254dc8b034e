/*
 * Binds a list of AnaliseCustoPlanoConta rows to a Swing table, reading each cell from the row and
 * writing edits back into the same object. The manual flag in column 5 decides whether the two
 * considered-value columns 6 and 7 can be typed into. Switching that flag off copies the initial
 * and computed values over them. A button in column 10 calls action, which lets the user pick an
 * account whose code and description then show in columns 8 and 9.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoConta;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class PlanoContaAnCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    public PlanoContaAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analise = (AnaliseCustoPlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return true;
            case 4: return false;
            case 5: return true;
            // Both considered-value columns follow the row's flag: 1 unlocks them and any other
            // value keeps them read only; a null flag throws on shortValue.
            case 6: return analise.getInfVrManual().shortValue() == (short) 1;
            case 7: return analise.getInfVrManual().shortValue() == (short) 1;
            // Editable only so the search button in this column can be clicked, since setValueAt
            // ignores column 10.
            case 10: return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Reports 12 columns to the table.
        return 12;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Double.class;
            case 4: return Double.class;
            case 5: return Boolean.class;
            case 6: return Double.class;
            case 7: return Double.class;
            case 8: return String.class;
            case 9: return String.class;
            // Column 10 is declared as String, although getValueAt has no case for it.
            case 10: return String.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analise = (AnaliseCustoPlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 3:  {
                analise.setValorInicial((Double) aValue);
                break;
            }
            case 5:  {
                // Any value other than Boolean true, null included, stores 0. With the flag at 0,
                // Vr. Cons. Inicial takes Valor Inicial and Vr. Cons. Final takes Valor; for
                // example, Valor Inicial 100 and Valor 80 give considered values 100 and 80.
                analise.setInfVrManual( ((aValue != null) && ( (Boolean) aValue)) ? (short) 1 : (short) 0);
                if (analise.getInfVrManual().shortValue() != (short) 1) {
                    analise.setValorConsiderarInicial(analise.getValorInicial());
                    analise.setValorConsiderarFinal(analise.getValor());
                }
                break;
            }
            case 6:  {
                analise.setValorConsiderarInicial((Double) aValue);
                break;
            }
            case 7:  {
                analise.setValorConsiderarFinal((Double) aValue);
                break;
            }
            // Columns 0 to 2, 4 and 8 to 11 take no edits here.
            default: {
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analise = (AnaliseCustoPlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return analise.getPlanoConta().getIdentificador();
            case 1: return analise.getPlanoConta().getCodigo();
            case 2: return analise.getPlanoConta().getDescricao();
            case 3: return analise.getValorInicial();
            case 4: return analise.getValor();
            // The short flag is shown as a Boolean, true only for 1.
            case 5: return analise.getInfVrManual().shortValue() == (short) 1;
            case 6: return analise.getValorConsiderarInicial();
            case 7: return analise.getValorConsiderarFinal();
            // A null transitory account yields null in both the code and description cells.
            case 8: return analise.getPlanoContaTransitoria() != null ? analise.getPlanoContaTransitoria().getCodigo() : null;
            case 9: return analise.getPlanoContaTransitoria() != null ? analise.getPlanoContaTransitoria().getDescricao() : null;
        }
        // Columns with no case, such as 10 and 11, return the Class object Object.class.
        return Object.class;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta analise = (AnaliseCustoPlanoConta) getObject(rowIndex);
        // Stops before any search when there is no row object at this index.
        if (analise == null) {
            return;
        }
        // Whatever findOne returns is assigned, so a null result removes the current transitory
        // account.
        PlanoConta pc = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        analise.setPlanoContaTransitoria(pc);
    }
}
