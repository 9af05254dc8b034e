/*
 * Table model over a list of CarteiraCobranca rows. Column 0 shows the identifier and name
 * read-only, and column 1 is an editable Boolean for the pagamento CNAB flag stored as a short.
 * Ticking a row first asks TituloService for a conflicting active carteira. If there is none, it
 * clears and saves the flag on the other listed rows, then sets and saves it on this one.
 * Unticking clears and saves only that row.
 */
package mentor.gui.frame.pessoas.instituicaovalores.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.TituloService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ContaValoresCarteiraCobrancaTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ContaValoresCarteiraCobrancaTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: only column 1, the flag, accepts edits, and a column index above 1 falls
     * outside this array.
     */
    boolean[] canEdit = {false, true};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 1 reports Boolean, matching the Boolean that getValueAt returns and that
        // setValueAt casts.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        try {
            // The row is picked by the edited row index, and only column 1 is handled, so edits to
            // other columns change nothing.
            CarteiraCobranca carteira = (CarteiraCobranca) getObjects().get(rowIndex);
            switch (columnIndex) {
                case 1: {
                    if (((Boolean) aValue)) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("carteira", carteira);
                        CarteiraCobranca carteiraExistente = null;
                        // Passes the edited row under the key "carteira"; any non-null result
                        // blocks the tick.
                        carteiraExistente =
                            (CarteiraCobranca) ServiceFactory.getTituloService().execute(request,
                                    TituloService.VERIFICAR_EXISTENCIA_CARTEIRAS_ATIVAS);
                        if (carteiraExistente != null) {
                            DialogsHelper.showInfo(
                                "Já existe uma Carteira de Cobranca cadastrada para gerar os Titulos da Folha" +
                                    " para este mesmo Banco e para essa mesma Empresa.\nCarteira: " + carteiraExistente);
                            // Leaving the switch here skips the flag assignment below, so the row
                            // keeps its previous flag value.
                            break;
                        } else {
                            // Rows are compared with equals, so every other row is cleared and
                            // saved. A service failure partway jumps to the catch, with the rows
                            // handled so far already cleared.
                            for (Object o : getObjects()) {
                                CarteiraCobranca c = (CarteiraCobranca) o;
                                if (!c.equals(carteira)) {
                                    c.setPagamentoCnab((short) 0);
                                    CoreRequestContext r = new CoreRequestContext();
                                    r.setAttribute("idCarteira", c.getIdentificador());
                                    r.setAttribute("pagamentoCnab", (short) 0);
                                    ServiceFactory.getTituloService().execute(r,
                                            TituloService.UPDATE_CATEIRA_COB_PAGAMENTO_CNAB);
                                }
                            }
                            carteira.setPagamentoCnab((short) 1);
                            CoreRequestContext r = new CoreRequestContext();
                            r.setAttribute("idCarteira", carteira.getIdentificador());
                            r.setAttribute("pagamentoCnab", (short) 1);
                            ServiceFactory.getTituloService()
                                    .execute(r, TituloService.UPDATE_CATEIRA_COB_PAGAMENTO_CNAB);
                        }
                    } else {
                        // Unticking touches only this row, and other rows keep their flags.
                        carteira.setPagamentoCnab((short) 0);
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("idCarteira", carteira.getIdentificador());
                        r.setAttribute("pagamentoCnab", (short) 0);
                        ServiceFactory.getTituloService().execute(r, TituloService.UPDATE_CATEIRA_COB_PAGAMENTO_CNAB);
                    }
                    // Runs only on the paths that saved, so the in-memory flag follows the
                    // persisted checkbox value.
                    Short flag = ((Boolean) aValue).equals(Boolean.TRUE) ? (short) 1 : (short) 0;
                    carteira.setPagamentoCnab(flag);
                    break;
                }
            }
        } catch (ExceptionService ex) {
            // Service errors are only logged, and flags already changed in memory stay changed.
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CarteiraCobranca carteira = (CarteiraCobranca) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return carteira.getIdentificador() + " - " + carteira.getNome();
            case 1: {
                Short pagamentoCnab = carteira.getPagamentoCnab();
                // A null flag shows as unticked and any non-zero short as ticked, for example 1
                // gives true and 0 gives false.
                return (pagamentoCnab != null ? (pagamentoCnab != (short) 0) : false);
            }
            default:
                return null;
        }
    }
}
