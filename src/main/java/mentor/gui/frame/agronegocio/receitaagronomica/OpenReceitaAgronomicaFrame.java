/*
 * Opens agronomic prescriptions for the company's own invoices, one invoice at a time. The list
 * overload casts each element to NotaFiscalPropria and passes it to the single-invoice method.
 * getReceitaAgronomica finds the first prescription linked to an invoice, and isValidNota checks
 * the invoice's status and emission type, showing an error when the check fails.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class OpenReceitaAgronomicaFrame {

    /**
     * Every element must be a NotaFiscalPropria; a different element throws ClassCastException and
     * stops the loop after the earlier invoices are handled.
     */
    public void openReceitasAgronomicas(List notasFiscais) {
        for (Object o : notasFiscais) {
            openReceitasAgronomicas((NotaFiscalPropria) o);
        }
    }

    public void openReceitasAgronomicas(NotaFiscalPropria vo) {
    }

    private ReceitaAgronomica getReceitaAgronomica(NotaFiscalPropria vo) throws ExceptionService {
        // Queries prescriptions whose notaPropria field equals the given invoice and keeps only
        // the first match; an empty or null result gives null.
        List rec = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getReceitaAgronomicaDAO(), "notaPropria", vo, 0, null, true);
        if (rec != null && !rec.isEmpty()) {
            return (ReceitaAgronomica) rec.get(0);
        }
        return null;
    }

    private boolean isValidNota(NotaFiscalPropria notaPropria) {
        // A null invoice or null status skips the checks and falls through to the error message.
        if (notaPropria != null && notaPropria.getStatus() != null) {
            // Passes when the status is 100 or the emission type code is 3, 2 or 5;
            // short-circuiting reads the emission type only when the status is not 100.
            if (notaPropria.getStatus().shortValue() == 100
                    || notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 3
                    || notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 2
                    || notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 5) {
                return true;
            }
        }
        DialogsHelper.showError("O status da nota é inválido para emitir receita agronômica. Para emitir receita agronômica a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso.");
        return false;
    }
}
