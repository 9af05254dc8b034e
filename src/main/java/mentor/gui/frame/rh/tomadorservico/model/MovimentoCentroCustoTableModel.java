/*
 * Backs an editable table of ItemMovCentroCustoColaborador rows, each pairing a collaborator with
 * a date range, a day count and an optional substituted collaborator. Edits to either date
 * recompute the day count. The substitute can be set in two ways: typing an id in column 4 looks
 * it up by primary key, and the button in column 6 opens a finder dialog. Every edit is written
 * straight into the row object held by the table.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class MovimentoCentroCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Used only to record failures of the substitute lookup by id.
     */
    private TLogger logger = TLogger.get(MovimentoCentroCustoTableModel.class);

    public MovimentoCentroCustoTableModel(List objects) {
        super(objects);
    }
    /**
     * Parallel arrays indexed by column; columns 0 and 5 are read-only because they are derived
     * from referenced Colaborador objects.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true, true, false, true};
    Class[] types = new Class[]{String.class, Date.class, Date.class, Double.class, Long.class, String.class, ContatoButtonColumn.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getColaborador().getPessoa().getNome();

            case 1:
                return vo.getDataInicio();

            case 2:
                return vo.getDataFinal();

            case 3:
                return vo.getNrDiasAlocado();

            case 4:
                // The substitute is optional, so columns 4 and 5 show empty cells when none is
                // set.
                if (vo.getColaboradorSubstituido() != null) {
                    return vo.getColaboradorSubstituido().getIdentificador();
                }
                return null;

            case 5:
                if (vo.getColaboradorSubstituido() != null) {
                    return vo.getColaboradorSubstituido().getPessoa().getNome();
                }
                return null;
        }

        return null;
    }

    /**
     * Called by the button column; only index 6 reacts, opening the finder for that row's
     * substitute.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObject(rowIndex);

        if (columnIndex == 6) {
            this.setColaboradorSubstituidoFinder(vo);
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObjects().get(row);

        switch (column) {
            case 1:
                // The cell value arrives as a String and is parsed with strToDate. An empty end
                // date is filled with the same date, so a new range starts as one day.
                vo.setDataInicio(DateUtil.strToDate((String) aValue));
                if (vo.getDataFinal() == null) {
                    vo.setDataFinal(DateUtil.strToDate((String) aValue));
                }
                if ((vo.getDataInicio() != null) && (vo.getDataFinal() != null)) {
                    // Adds 1 to the day difference so both ends count, e.g. a difference of 9
                    // gives 10.0 days and equal dates give 1.0.
                    vo.setNrDiasAlocado((DateUtil.diferenceDayBetweenDates(vo.getDataInicio(), vo.getDataFinal()).doubleValue()) + 1);
                }
                break;
            case 2:
                // Unlike column 1, this never fills a missing start date, so the count is only
                // recomputed once both dates are present.
                vo.setDataFinal(DateUtil.strToDate((String) aValue));
                if ((vo.getDataInicio() != null) && (vo.getDataFinal() != null)) {
                    vo.setNrDiasAlocado((DateUtil.diferenceDayBetweenDates(vo.getDataInicio(), vo.getDataFinal()).doubleValue()) + 1);
                }
                break;
            case 3:
                // A null entry leaves the count unchanged, and a negative one is clamped, e.g.
                // -3.0 is stored as 0.0 while 2.5 is kept.
                if (aValue != null) {
                    Double dias = (Double) aValue;
                    if (dias >= 0) {
                        vo.setNrDiasAlocado(dias);
                    } else {
                        vo.setNrDiasAlocado(0.0);
                    }
                }
                break;
            case 4:
                // Clearing the id keeps the current substitute; any non-null id replaces it with
                // the lookup result.
                if (aValue != null) {
                    vo.setColaboradorSubstituido(getColaboradorSubstituido((Long) aValue));
                }
                break;
        }
    }

    private void setColaboradorSubstituidoFinder(ItemMovCentroCustoColaborador vo) {
        // Whatever the finder returns for the Colaborador DAO is cast and stored directly on the
        // row.
        vo.setColaboradorSubstituido((Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador()));
    }

    private Colaborador getColaboradorSubstituido(Long idColaboradorSubstituido) {
        // On ExceptionService it logs the error, shows a dialog with the message and returns null,
        // which then becomes the row's substitute.
        try {
            return (Colaborador) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), idColaboradorSubstituido);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Colaborador. " + ex.getMessage());
        }
        return null;
    }
}
