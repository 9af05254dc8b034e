/*
 * Feeds a read-only three-column Swing table whose rows are RAIS event-parameter objects of twelve
 * distinct classes held in one untyped list. getValueAt finds the row's class with a chain of
 * instanceof checks, takes its evento, and reads the code, the description or the event type. The
 * event type is turned into a text label by getProventoDesconto. Column count, column classes and
 * editable flags are kept in step, at indexes 0 to 2, with ParamEventoRaisColumnModel, which
 * supplies the headers.
 */
package mentor.gui.frame.rh.parametrizacaoeventosrais.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ParamEventosRaisAvisoPrevioInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisComplementoDec;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssistencial;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssociativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContConfederativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContSindical;
import com.touchcomp.basementor.model.vo.ParamEventosRaisDissidioColetivo;
import com.touchcomp.basementor.model.vo.ParamEventosRaisFeriasInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisGratificacoes;
import com.touchcomp.basementor.model.vo.ParamEventosRaisHoraExtra;
import com.touchcomp.basementor.model.vo.ParamEventosRaisMultaRescisao;
import com.touchcomp.basementor.model.vo.ParamEventosRaisRemuneracaoMensal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamEventoRaisTableModel extends StandardTableModel{
    
    /**
     * One flag per column, indexed by column number; all three are false, so no cell accepts user
     * edits.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    
    /**
     * Column classes reported to the table, in the same order as the headers Código, Descrição and
     * Tipo: Long for the code, String for the description and for the Provento or Desconto label.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class
    };
    
    /**
     * The list is handed to StandardTableModel and read back in getValueAt through getObjects. It
     * may mix any of the twelve parameter classes, and each element's getEvento() must be non-null
     * for its cells to be read.
     */
    public ParamEventoRaisTableModel(List objects) {
        super(objects);
    }

    /**
     * Always false for columns 0 to 2; a column index of 3 or more runs past the canEdit array and
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    /**
     * Fixed at three to match the length of canEdit and types and the three columns added by
     * ParamEventoRaisColumnModel.
     */
    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * Looks up the class by column index, so it shares the 0 to 2 range of canEdit.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Column 0 gives the row evento's code, column 1 its description, and column 2 the label
     * derived from its tipoEvento.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Elements are untyped, so the row is held as Object and narrowed below by instanceof.
        Object vo = getObjects().get(rowIndex);
        // Case bodies have no break. A row that matches none of the twelve classes in one case
        // drops into the next case, tests the same classes again without a match, and ends at the
        // final return null. Example: an unrelated object asked for column 0 passes through cases
        // 0, 1 and 2, and the cell value is null.
        switch (columnIndex) {
            // Code column: each branch casts to one parameter class and returns its evento's
            // getCodigo(); a null evento would throw here.
            case 0:
                if (vo instanceof ParamEventosRaisAvisoPrevioInd) {
                    return ((ParamEventosRaisAvisoPrevioInd) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisFeriasInd) {
                    return ((ParamEventosRaisFeriasInd) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisDissidioColetivo) {
                    return ((ParamEventosRaisDissidioColetivo) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisGratificacoes) {
                    return ((ParamEventosRaisGratificacoes) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisMultaRescisao) {
                    return ((ParamEventosRaisMultaRescisao) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisContAssistencial) {
                    return ((ParamEventosRaisContAssistencial) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisContAssociativa) {
                    return ((ParamEventosRaisContAssociativa) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisContSindical) {
                    return ((ParamEventosRaisContSindical) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisContConfederativa) {
                    return ((ParamEventosRaisContConfederativa) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisHoraExtra) {
                    return ((ParamEventosRaisHoraExtra) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisRemuneracaoMensal) {
                    return ((ParamEventosRaisRemuneracaoMensal) vo).getEvento().getCodigo();
                }
                if (vo instanceof ParamEventosRaisComplementoDec) {
                    return ((ParamEventosRaisComplementoDec) vo).getEvento().getCodigo();
                }
            // Description column, tested in the same class order as the code column; an unmatched
            // row continues into the type column checks.
            case 1:
                if (vo instanceof ParamEventosRaisAvisoPrevioInd) {
                    return ((ParamEventosRaisAvisoPrevioInd) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisFeriasInd) {
                    return ((ParamEventosRaisFeriasInd) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisDissidioColetivo) {
                    return ((ParamEventosRaisDissidioColetivo) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisGratificacoes) {
                    return ((ParamEventosRaisGratificacoes) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisMultaRescisao) {
                    return ((ParamEventosRaisMultaRescisao) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisContAssistencial) {
                    return ((ParamEventosRaisContAssistencial) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisContAssociativa) {
                    return ((ParamEventosRaisContAssociativa) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisContSindical) {
                    return ((ParamEventosRaisContSindical) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisContConfederativa) {
                    return ((ParamEventosRaisContConfederativa) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisHoraExtra) {
                    return ((ParamEventosRaisHoraExtra) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisRemuneracaoMensal) {
                    return ((ParamEventosRaisRemuneracaoMensal) vo).getEvento().getDescricao();
                }
                if (vo instanceof ParamEventosRaisComplementoDec) {
                    return ((ParamEventosRaisComplementoDec) vo).getEvento().getDescricao();
                }
            // Type column: the row evento's tipoEvento goes through getProventoDesconto, so the
            // table shows a label instead of the stored number.
            case 2:
                if (vo instanceof ParamEventosRaisAvisoPrevioInd) {
                    return getProventoDesconto(((ParamEventosRaisAvisoPrevioInd) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisFeriasInd) {
                    return getProventoDesconto(((ParamEventosRaisFeriasInd) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisDissidioColetivo) {
                    return getProventoDesconto(((ParamEventosRaisDissidioColetivo) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisGratificacoes) {
                    return getProventoDesconto(((ParamEventosRaisGratificacoes) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisMultaRescisao) {
                    return getProventoDesconto(((ParamEventosRaisMultaRescisao) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisContAssistencial) {
                    return getProventoDesconto(((ParamEventosRaisContAssistencial) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisContAssociativa) {
                    return getProventoDesconto(((ParamEventosRaisContAssociativa) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisContSindical) {
                    return getProventoDesconto(((ParamEventosRaisContSindical) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisContConfederativa) {
                    return getProventoDesconto(((ParamEventosRaisContConfederativa) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisHoraExtra) {
                    return getProventoDesconto(((ParamEventosRaisHoraExtra) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisRemuneracaoMensal) {
                    return getProventoDesconto(((ParamEventosRaisRemuneracaoMensal) vo).getEvento().getTipoEvento());
                }
                if (vo instanceof ParamEventosRaisComplementoDec) {
                    return getProventoDesconto(((ParamEventosRaisComplementoDec) vo).getEvento().getTipoEvento());
                }
        }
        // Reached for a column index outside 0 to 2, or for a row that is none of the twelve
        // parameter classes; the cell value is then null.
        return null;
    }
    
    /**
     * Maps an event type to one of two labels: the value of EVENTO_PROVENTO gives "Provento", and
     * every other value, including unknown codes, gives "Desconto".
     */
    private String getProventoDesconto(Short tipoEvento){
        // equals is called on tipoEvento itself, so tipoEvento must not be null; it is compared
        // with the value returned by EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue().
        if(tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())){
            return "Provento";
        }
        // No other type is checked, so any tipoEvento not equal to the provento value lands here.
        return "Desconto";
    }
}
