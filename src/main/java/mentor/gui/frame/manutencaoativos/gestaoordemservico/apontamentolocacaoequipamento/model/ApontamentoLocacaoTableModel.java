/*
 * Adapts a list of ItemApontamentoLocacao rows to a nine-column table of operator time entries. An
 * operator is set in one of two ways: by typing an identifier in column 0, which is looked up
 * through the Spring-managed person service, or by pressing the button in column 2, which opens a
 * finder. Editing the start time, end time or hourly rate recomputes total hours and then total
 * value, so columns 5 and 7 are derived and read-only. Column indexes here must match
 * ApontamentoLocacaoColumnModel.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import com.touchcomp.basementor.model.vo.ItemApontamentoLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.impl.pessoa.ServicePessoaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.number.ToolNumber;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class ApontamentoLocacaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ApontamentoLocacaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0, 2, 3, 4, 6 and 8 are editable. The name, total-hours and total-value columns are
     * filled only by code.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return true;
            }
            case 1: {
                return false;
            }
            case 2: {
                return true;
            }
            case 3: {
                return true;
            }
            case 4: {
                return true;
            }
            case 5: {
                return false;
            }
            case 6: {
                return true;
            }
            case 7: {
                return false;
            }
            case 8: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Column 2 is typed as ContatoButtonColumn, matching the button handled in action. getValueAt
     * gives it no value and returns null through its default branch.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return ContatoButtonColumn.class;
            }
            case 3: {
                return Date.class;
            }
            case 4: {
                return Date.class;
            }
            case 5: {
                return Double.class;
            }
            case 6: {
                return Double.class;
            }
            case 7: {
                return Double.class;
            }
            case 8: {
                return String.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemApontamentoLocacao vo = (ItemApontamentoLocacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                // With no operator yet, the id shows as 0 and the name as an empty string rather
                // than null.
                if (ToolMethods.isNotNull(vo.getOperador())) {
                    return vo.getOperador().getIdentificador();
                } else {
                    return 0l;
                }
            }
            case 1: {
                if (ToolMethods.isNotNull(vo.getOperador())) {
                    return vo.getOperador().getNome();
                } else {
                    return "";
                }
            }
            case 3: {
                return vo.getHoraInicial();
            }
            case 4: {
                return vo.getHoraFinal();
            }
            case 5: {
                return vo.getTotalHoras();
            }
            case 6: {
                return vo.getValorHora();
            }
            case 7: {
                return vo.getValorTotal();
            }
            case 8: {
                return vo.getNumeroDiaria();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * A null edit leaves the stored field unchanged, but columns 3, 4 and 6 still recompute the
     * total value from whatever is stored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemApontamentoLocacao vo = (ItemApontamentoLocacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if(ToolMethods.isNotNull(aValue)){
                    // The cast relies on column 0 delivering a Long, as getColumnClass declares;
                    // the person found replaces the current operator.
                    vo.setOperador(pesquisarOperadorIdentificador((Long) aValue));
                }
                break;
            }
            case 3: {
                if(ToolMethods.isNotNull(aValue)){
                    // The text is parsed with the pattern dd/MM/yyyy-HH:mm. Total hours are then
                    // taken between the stored start and end times, so they follow whichever end
                    // was edited last.
                    vo.setHoraInicial(ToolDate.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                    vo.setTotalHoras(ToolDate.calcularDifHoras(vo.getHoraInicial(), vo.getHoraFinal()));
                }
                // Runs after total hours are set so that the value uses the new hours.
                calcValorTotal(vo);
                break;
            }
            case 4: {
                if(ToolMethods.isNotNull(aValue)){
                    vo.setHoraFinal(ToolDate.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                    vo.setTotalHoras(ToolDate.calcularDifHoras(vo.getHoraInicial(), vo.getHoraFinal()));
                }
                calcValorTotal(vo);
                break;
            }
            case 6: {
                if(ToolMethods.isNotNull(aValue)){
                    vo.setValorHora((Double) aValue);
                }
                calcValorTotal(vo);
                break;
            }
            case 8: {
                if(ToolMethods.isNotNull(aValue)){
                    vo.setNumeroDiaria((String) aValue);
                }
                break;
            }
        }
    }

    /**
     * Only column 2 reacts. It replaces the row's operator with the person chosen in a finder over
     * the person DAO; clicks on other columns are ignored.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemApontamentoLocacao vo = (ItemApontamentoLocacao) getObject(row);
        switch (column) {
            case 2: {
                vo.setOperador((Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa()));
                break;
            }
        }

    }

    /**
     * Fetches the service bean from the Spring application context on every call and loads the
     * person by id.
     */
    private Pessoa pesquisarOperadorIdentificador(Long idOperador) {
        return ConfApplicationContext.getBean(ServicePessoaImpl.class).get(idOperador);
    }

    /**
     * Total value is the hourly rate times total hours, with nulls taken as zero. For example,
     * rate 50.0 and 2.5 hours give 125.0, and a missing rate gives 0.0.
     */
    private void calcValorTotal(ItemApontamentoLocacao vo){
        double vlrHora = ToolNumber.asZeroIfNull(vo.getValorHora());
        double totHoras = ToolNumber.asZeroIfNull(vo.getTotalHoras());
        vo.setValorTotal(vlrHora * totHoras);
    }

}
