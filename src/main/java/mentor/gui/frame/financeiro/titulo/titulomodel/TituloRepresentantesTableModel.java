/*
 * Exposes a title's TituloRepresentante entries as an editable table. The representative id,
 * commission base and commission percentage can be changed. The estimated commission is not
 * stored; it is recomputed from base and percentage every time the cell is read. Typed ids are
 * resolved through getRepresentante, which reports lookup failures in a dialog and yields null.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class TituloRepresentantesTableModel extends StandardTableModel {

    /**
     * Records each lookup exception before its dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public TituloRepresentantesTableModel(List objects) {
        super(objects);
    }
    /**
     * Columns 0, 2 and 3 are editable. Column 1 is derived from the representative, and column 4
     * is computed.
     */
    boolean[] canEdit = new boolean[]{true, false, true, true, false};
    Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Column 4 is computed on every read, so edits to columns 2 or 3 show up on the next repaint
     * without being stored.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TituloRepresentante r = (TituloRepresentante) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (r.getRepresentante() != null) {
                    return r.getRepresentante().getIdentificador();
                } else {
                    // Without a representative, the id column shows 0 and the name column shows an
                    // empty string.
                    return 0;
                }
            case 1:
                if (r.getRepresentante() != null) {
                    // The name is read through the representative's Pessoa.
                    return r.getRepresentante().getPessoa().getNome();
                } else {
                    return "";
                }
            case 2:
                if (r != null) {
                    return r.getVrBCComissao();
                } else {
                    return "";
                }
            case 3:
                if (r != null) {
                    return r.getPercComissao();
                } else {
                    return "";
                }
            case 4:
                if (r != null) {
                    return calculaComissaoEstimada(r.getVrBCComissao(), r.getPercComissao());
                } else {
                    return "";
                }
        }
        return null;
    }

    /**
     * A null value leaves the field untouched. In column 0 a non-null value goes through
     * getRepresentante, which returns null on any failure, so an unresolvable id clears the
     * current representative.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TituloRepresentante r = (TituloRepresentante) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (aValue != null) {
                    r.setRepresentante(getRepresentante(aValue));
                }
                calculaComissaoEstimada(r.getVrBCComissao(), r.getPercComissao());
                break;
            }
            case 2: {
                if (aValue != null) {
                    r.setVrBCComissao((Double) aValue);
                }
                calculaComissaoEstimada(r.getVrBCComissao(), r.getPercComissao());
                break;
            }
            case 3: {
                if (aValue != null) {
                    r.setPercComissao((Double) aValue);
                }
                calculaComissaoEstimada(r.getVrBCComissao(), r.getPercComissao());
                break;
            }
        }
    }

    /**
     * Parses the cell text as a Long; non-numeric text raises NumberFormatException, which none of
     * these catch blocks handle. An id of 0 or less skips the lookup and returns null. Each lookup
     * exception shows its own message, then null is returned.
     */
    private Representante getRepresentante(Object aValue) {
        try {
            String aux = aValue.toString();
            Long id = Long.parseLong(aux);
            if (id > 0) {
                Representante r = RepresentanteUtilities.findRepresentante(id);
                return r;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Representante");
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Representante não encontrado");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Representante inativo");
        }
        return null;
    }

    /**
     * The percentage is divided by 100 before multiplying. For example, a base of 2000.0 and 3.5
     * percent give 2000.0 * 0.035 = 70.0.
     */
    private Double calculaComissaoEstimada(Double vrBCComissao, Double percComissao) {
        Double comissaoEstimada = 0.0;
        comissaoEstimada += vrBCComissao * (percComissao / 100);
        return comissaoEstimada;
    }
}
