/*
 * Table model for choosing collaborators' vacations. Each row is an Object array with a
 * FeriasColaborador at index 0 and two Boolean display flags at indices 1 and 2. Reads pull
 * registration, name and vacation figures from the FeriasColaborador and its acquisition period,
 * and edits write back into those same objects, so the row list is the shared state. Setting the
 * start date or vacation type on one row also fills the other rows that lack one.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.TipoFerias;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class EscolhaColaboradorTableModel extends StandardTableModel {

    public EscolhaColaboradorTableModel(List objects) {
        super(objects);
    }
    /**
     * Flags and classes per model column. Only registration, name and days already enjoyed are
     * read-only, and a column index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true, true, false};
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.Long.class, java.lang.Boolean.class,
        java.lang.Boolean.class, java.util.Date.class, java.lang.String.class, java.lang.Double.class,
        java.lang.Integer.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] o = (Object[]) this.getObjects().get(rowIndex);
        FeriasColaborador vo = (FeriasColaborador) o[0];
        switch (columnIndex) {
            case 0:
                return vo.getPeriodoAqFeriasColab().getColaborador().getNumeroRegistro();
            case 1:
                return vo.getPeriodoAqFeriasColab().getColaborador().getPessoa().getNome();
            case 2:
                return vo.getDiasFaltosos();
            // Columns 3 and 4 come from the row array, not the entity, which is why setValueAt
            // updates both the array and the entity's short flag.
            case 3:
                return o[1];
            case 4:
                return o[2];
            case 5:
                return vo.getDataGozoInicial();
            case 6:
                if (vo.getTipoFerias() != null) {
                    return vo.getTipoFerias().getDescricao();
                } else {
                    return "";
                }
            case 7:
                // Missing day counts display as 0 instead of a blank cell.
                if (vo.getDiasGozoFerias() != null) {
                    return vo.getDiasGozoFerias();
                } else {
                    return 0.0;
                }
            case 8:
                if (vo.getPeriodoAqFeriasColab() != null && vo.getPeriodoAqFeriasColab().getDiasAbonoPecuniario() != null) {
                    return vo.getPeriodoAqFeriasColab().getDiasAbonoPecuniario();
                } else {
                    return 0;
                }
            case 9:
                if (vo.getDiasJaGozadosFerias() != null) {
                    return vo.getDiasJaGozadosFerias();
                } else {
                    return 0.0;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column
    ) {
        Object[] o = (Object[]) this.getObjects().get(row);
        Boolean valor = false;
        FeriasColaborador vo = (FeriasColaborador) o[0];
        switch (column) {
            case 2:
                vo.setDiasFaltosos((Long) aValue);
                break;
            // The Boolean is stored in the row array for display and mirrored on the entity as
            // short 1 or 0.
            case 3:
                valor = (Boolean) aValue;
                o[1] = aValue;
                if (valor) {
                    vo.setPgtAdiant13Sal((short) 1);
                } else {
                    vo.setPgtAdiant13Sal((short) 0);
                }
                break;
            case 4:
                o[2] = aValue;
                valor = (Boolean) aValue;
                if (valor) {
                    vo.setPgtFeriasDobro((short) 1);
                } else {
                    vo.setPgtFeriasDobro((short) 0);
                }
                break;
            case 5:
                // The date arrives as a String parsed by DateUtil. Every other row that has no
                // start date yet receives the same date, while rows that already have one keep it.
                vo.setDataGozoInicial(DateUtil.strToDate((String) aValue));
                for (Object obj : this.getObjects()) {
                    Object[] oo = (Object[]) obj;
                    FeriasColaborador ferias = (FeriasColaborador) oo[0];
                    if (ferias.getDataGozoInicial() == null) {
                        ferias.setDataGozoInicial(DateUtil.strToDate((String) aValue));
                    }
                }
                break;
            case 6:
                // The chosen type goes to this row and to rows without a type. Then each row's
                // enjoyment and allowance days are reset from its own type; for example, a row
                // whose type has 20 enjoyment and 10 allowance days gets 20.0 and 10. Values typed
                // earlier in columns 7 and 8 are overwritten on every type change.
                vo.setTipoFerias((TipoFerias) aValue);
                for (Object obj : this.getObjects()) {
                    Object[] oo = (Object[]) obj;
                    FeriasColaborador ferias = (FeriasColaborador) oo[0];
                    if (ferias.getTipoFerias() == null) {
                        ferias.setTipoFerias((TipoFerias) aValue);
                    }
                    ferias.setDiasGozoFerias(ferias.getTipoFerias().getNrDiasGozoFerias().doubleValue());
                    ferias.getPeriodoAqFeriasColab().setDiasAbonoPecuniario(ferias.getTipoFerias().getNrDiasAbonoPecuniario());

                }

                break;
            case 7:
                vo.setDiasGozoFerias((Double) aValue);
                break;
            case 8:
                vo.getPeriodoAqFeriasColab().setDiasAbonoPecuniario((Integer) aValue);
                break;
        }
    }
}
