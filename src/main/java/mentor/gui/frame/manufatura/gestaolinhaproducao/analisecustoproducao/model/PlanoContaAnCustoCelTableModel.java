/*
 * Adapts a list of AnaliseCustoPlanoContaCel rows to a Swing table. getValueAt reads the account
 * and amounts from each row, and setValueAt writes edits straight back into that row object.
 * isCellEditable decides from the row's manual flag which cells accept input. The Inf. Manual
 * checkbox in column 5 gates columns 6 and 7, and unticking it resets both considered values from
 * the initial and computed values. Button clicks on column 10 reach action, which opens an account
 * finder and stores the chosen account as the row's transitory account, shown in columns 8 and 9.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaCel;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class PlanoContaAnCustoCelTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public PlanoContaAnCustoCelTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaCel analise = (AnaliseCustoPlanoContaCel) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return true;
            case 4: return false;
            case 5: return true;
            // Considered values are editable only while InfVrManual holds 1, and any other short,
            // such as 0, locks both columns; a null flag would throw when shortValue is called.
            case 6: return analise.getInfVrManual().shortValue() == (short) 1;
            case 7: return analise.getInfVrManual().shortValue() == (short) 1;
            // Column 10 stays editable so its button click can reach action, while columns 8 and 9
            // change only through that search.
            case 10: return true;
        }
        return false;
    }

    /**
     * Reports 11 columns, indices 0 to 10, matching the column model; getValueAt answers
     * up to index 9.
     */
    @Override
    public int getColumnCount() {
        return 11;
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
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaCel analise = (AnaliseCustoPlanoContaCel) getObject(rowIndex);
        switch (columnIndex) {
            case 3:  {
                analise.setValorInicial((Double) aValue);
                break;
            }
            case 5:  {
                // A null or false value stores 0 and true stores 1. When the flag ends up other
                // than 1, for example after an untick, Vr. Cons. Inicial is copied from Valor
                // Inicial and Vr. Cons. Final from Valor, discarding typed figures; ticking keeps
                // the current values for editing.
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
            // Edits to any other column, including 4 and 8 to 10, are ignored, so values in those
            // cells change only through the row object or action.
            default: {
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaCel analise = (AnaliseCustoPlanoContaCel) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return analise.getPlanoConta().getIdentificador();
            case 1: return analise.getPlanoConta().getCodigo();
            case 2: return analise.getPlanoConta().getDescricao();
            case 3: return analise.getValorInicial();
            case 4: return analise.getValor();
            // Returned as a Boolean to fit the Boolean column class, which a JTable shows as a
            // checkbox.
            case 5: return analise.getInfVrManual().shortValue() == (short) 1;
            case 6: return analise.getValorConsiderarInicial();
            case 7: return analise.getValorConsiderarFinal();
            // Without a transitory account, both columns return null instead of reading from a
            // missing account.
            case 8: return analise.getPlanoContaTransitoria() != null ? analise.getPlanoContaTransitoria().getCodigo() : null;
            case 9: return analise.getPlanoContaTransitoria() != null ? analise.getPlanoContaTransitoria().getDescricao() : null;
        }
        // Columns outside 0 to 9, including 10, get the Class object Object.class itself as their
        // value.
        return Object.class;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoContaCel analise = (AnaliseCustoPlanoContaCel) getObject(rowIndex);
        // Returns without opening the finder when getObject yields no row.
        if (analise == null) {
            return;
        }
        // The finder's result is stored as it is, so if findOne returns null the row's transitory
        // account is cleared.
        PlanoConta pc = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        analise.setPlanoContaTransitoria(pc);
    }
}
