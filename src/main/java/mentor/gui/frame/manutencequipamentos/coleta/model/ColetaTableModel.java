/*
 * Presents a list of Coleta rows as a table. Only the date-time and value columns can be edited,
 * and only when the row's asset is not a sub-component of another equipment. An edit on an asset
 * that has child assets is copied to every row in the same table whose asset is one of those
 * children.
 */
package mentor.gui.frame.manutencequipamentos.coleta.model;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class ColetaTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ColetaTableModel.class);

    public ColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch(columnIndex) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            // Declared as Timestamp, but setValueAt reads the edited value for this column as a
            // String.
            case 3: return Timestamp.class;
            case 4: return Integer.class;
            default: return Object.class;
        }
    }

    /**
     * Asks EquipamentoUtilities whether the row's asset has a parent on every call. If that lookup
     * fails, it logs, shows an error dialog and falls through to false, so the cell stays
     * read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        try {
            Coleta vo = (Coleta) getObject(rowIndex);
            Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(vo.getAtivo());
            switch (columnIndex) {
                case 3:
                    // The ternary is simply !hasPai. An asset with a parent cannot have its date
                    // or value edited here.
                    return !hasPai ? true : false;
                case 4:
                   return !hasPai ? true : false;
            }
        }catch (ExceptionService ex){
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao verificar se equipamento já é sub-componente");
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Coleta vo = (Coleta) getObject(rowIndex);

        switch(columnIndex) {
            case 0: return (vo.getAtivo().getCodigo());
            case 1: return (vo.getAtivo().getNome());
            case 2: return (vo.getTipoPontoControle());
            case 3: return (vo.getDataHoraColeta());
            case 4: return (vo.getValorColeta());
        }
        return null;
    }

    /**
     * A null date is ignored, but a null value is written as-is. When the edited asset has
     * children, each row whose asset is in getAtivos() gets the same value. For example, editing
     * asset A with children B and C updates the rows for A, B and C and leaves a row for asset D
     * unchanged.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Coleta vo = (Coleta) getObject(row);
        switch(column) {
            case 3:
                if(aValue != null) {
                    if(vo.getAtivo().getAtivos() != null && !vo.getAtivo().getAtivos().isEmpty()){
                        List<Coleta> coletas = getObjects();
                        for (final Coleta coleta : coletas) {
                            // The editor text has its dash replaced by a space before parsing with
                            // "dd/MM/yyyy HH:mm", so dd/MM/yyyy-HH:mm becomes dd/MM/yyyy HH:mm.
                            // The string is parsed again on each loop pass.
                            Timestamp timeToSet = DateUtil.toTimestamp(DateUtil.strToDate(((String) aValue).replace("-", " "), "dd/MM/yyyy HH:mm"));
                            if(vo.getAtivo().getAtivos().contains(coleta.getAtivo())){
                                coleta.setDataHoraColeta(timeToSet);
                            }
                            // Sets the edited row itself inside the loop. The row is among
                            // getObjects(), so the loop runs at least once.
                            vo.setDataHoraColeta(timeToSet);
                        }
                    }else{
                        vo.setDataHoraColeta(DateUtil.toTimestamp(DateUtil.strToDate(((String) aValue).replace("-", " "), "dd/MM/yyyy HH:mm")));
                    }
                }
                break;
            case 4:
                if(vo.getAtivo().getAtivos() != null && !vo.getAtivo().getAtivos().isEmpty()){
                    List<Coleta> coletas = getObjects();
                    for (final Coleta coleta : coletas) {
                        if(vo.getAtivo().getAtivos().contains(coleta.getAtivo())){
                            coleta.setValorColeta((Integer) aValue);
                        }
                        vo.setValorColeta((Integer) aValue);
                    }
                }else{
                    vo.setValorColeta((Integer) aValue);
                }
                break;
        }
    }
}
