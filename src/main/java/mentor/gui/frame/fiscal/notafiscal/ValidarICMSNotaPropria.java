/*
 * Checks that one ItemNotaFiscalPropria carries the ICMS figures its tax incidence code calls for,
 * and stops at the first missing value with an error dialog and false. The code comes from the
 * item's fiscal model, and the values come from its ItemNotaLivroFiscal. Codes 00, 20 and 51 need
 * the four base ICMS values, and 10, 70 and 90 also need the three ST values. Code 60 needs only
 * the ST base, and any other code passes.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Holds no fields, so one instance can check any number of items.
 */
public class ValidarICMSNotaPropria {
	
    /**
     * Returns true when every value required for the code is present and above zero. The item, its
     * fiscal model chain and the incidence code must be non-null, because each is dereferenced
     * without a check, and the ItemNotaLivroFiscal must be non-null for every code that has a
     * branch.
     */
    public boolean validarICMS(ItemNotaFiscalPropria in) {
        IncidenciaIcms icms = in.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms();
        String codigoIcms = icms.getCodigo();
        ItemNotaLivroFiscal it = in.getItemNotaLivroFiscal();

        
        // Each value is tested for null before the <= 0 comparison, so a missing value gives the
        // error instead of failing when unboxed; zero and negative values are rejected the same
        // way.
        if (codigoIcms.equalsIgnoreCase("00")) {
            if (it.getVrBcCalculoIcms() == null || it.getVrBcCalculoIcms() <= 0) {
                // Only one message is shown per call, so the user sees the next missing value only
                // after fixing this one and validating again.
                DialogsHelper.showError("Valor da BC Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsTributado() == null || it.getVrIcmsTributado() <= 0) {
                DialogsHelper.showError("Valor da BC Icms Tributado pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcms() == null || it.getAliquotaIcms() <= 0) {
                DialogsHelper.showError("Alíquota Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcms() == null || it.getVrIcms() <= 0) {
                DialogsHelper.showError("Valor do Icms pode ser obrigatório.");
                return false;
            }

        } else if (codigoIcms.equalsIgnoreCase("10")) {
            if (it.getVrBcCalculoIcms() == null || it.getVrBcCalculoIcms() <= 0) {
                DialogsHelper.showError("Valor da BC Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsTributado() == null || it.getVrIcmsTributado() <= 0) {
                DialogsHelper.showError("Valor da BC Icms Tributado pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcms() == null || it.getAliquotaIcms() <= 0) {
                DialogsHelper.showError("Alíquota Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcms() == null || it.getVrIcms() <= 0) {
                DialogsHelper.showError("Valor do Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrBcCalculoIcmsSt() == null || it.getVrBcCalculoIcmsSt() <= 0) {
                DialogsHelper.showError("Valor do BC ICMS ST pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcmsST() == null || it.getAliquotaIcmsST() <= 0) {
                DialogsHelper.showError("Alíquota de ICMS ST pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsSt() == null || it.getVrIcmsSt() <= 0) {
                DialogsHelper.showError("Valor do ICMS ST pode ser obrigatório.");
                return false;
            }
        } 

        
        // This chain is separate from the one above, but the codes differ, so at most one branch
        // of either chain runs for a given item.
        if (codigoIcms.equalsIgnoreCase("20")) {
            if (it.getVrBcCalculoIcms() == null || it.getVrBcCalculoIcms() <= 0) {
                DialogsHelper.showError("Valor da BC Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsTributado() == null || it.getVrIcmsTributado() <= 0) {
                DialogsHelper.showError("Valor da BC Icms Tributado pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcms() == null || it.getAliquotaIcms() <= 0) {
                DialogsHelper.showError("Alíquota Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcms() == null || it.getVrIcms() <= 0) {
                DialogsHelper.showError("Valor do Icms pode ser obrigatório.");
                return false;
            }

        } else if (codigoIcms.equalsIgnoreCase("51")) {
            if (it.getVrBcCalculoIcms() == null || it.getVrBcCalculoIcms() <= 0) {
                DialogsHelper.showError("Valor da BC Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsTributado() == null || it.getVrIcmsTributado() <= 0) {
                DialogsHelper.showError("Valor da BC Icms Tributado pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcms() == null || it.getAliquotaIcms() <= 0) {
                DialogsHelper.showError("Alíquota Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcms() == null || it.getVrIcms() <= 0) {
                DialogsHelper.showError("Valor do Icms pode ser obrigatório.");
                return false;
            }

        } else if (codigoIcms.equalsIgnoreCase("60")) {
            if (it.getVrBcCalculoIcmsSt() == null || it.getVrBcCalculoIcmsSt() <= 0) {
                DialogsHelper.showError("BC Icms ST pode ser obrigatório.");
                return false;
            } else if (it.getVrBcCalculoIcmsSt() == null || it.getVrBcCalculoIcmsSt() <= 0) {
                DialogsHelper.showError("Valor da BC Icms ST pode ser obrigatório.");
                return false;
            }

        } else if (codigoIcms.equalsIgnoreCase("70")) {
            if (it.getVrBcCalculoIcms() == null || it.getVrBcCalculoIcms() <= 0) {
                DialogsHelper.showError("Valor da BC Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsTributado() == null || it.getVrIcmsTributado() <= 0) {
                DialogsHelper.showError("Valor da BC Icms Tributado pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcms() == null || it.getAliquotaIcms() <= 0) {
                DialogsHelper.showError("Alíquota Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcms() == null || it.getVrIcms() <= 0) {
                DialogsHelper.showError("Valor do Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrBcCalculoIcmsSt() == null || it.getVrBcCalculoIcmsSt() <= 0) {
                DialogsHelper.showError("Valor do BC ICMS ST pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcmsST() == null || it.getAliquotaIcmsST() <= 0) {
                DialogsHelper.showError("Alíquota de ICMS ST pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsSt() == null || it.getVrIcmsSt() <= 0) {
                DialogsHelper.showError("Valor do ICMS ST pode ser obrigatório.");
                return false;
            }

        } else if (codigoIcms.equalsIgnoreCase("90")) {
            if (it.getVrBcCalculoIcms() == null || it.getVrBcCalculoIcms() <= 0) {
                DialogsHelper.showError("Valor da BC Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsTributado() == null || it.getVrIcmsTributado() <= 0) {
                DialogsHelper.showError("Valor da BC Icms Tributado pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcms() == null || it.getAliquotaIcms() <= 0) {
                DialogsHelper.showError("Alíquota Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrIcms() == null || it.getVrIcms() <= 0) {
                DialogsHelper.showError("Valor do Icms pode ser obrigatório.");
                return false;
            } else if (it.getVrBcCalculoIcmsSt() == null || it.getVrBcCalculoIcmsSt() <= 0) {
                DialogsHelper.showError("Valor do BC ICMS ST pode ser obrigatório.");
                return false;
            } else if (it.getAliquotaIcmsST() == null || it.getAliquotaIcmsST() <= 0) {
                DialogsHelper.showError("Alíquota de ICMS ST pode ser obrigatório.");
                return false;
            } else if (it.getVrIcmsSt() == null || it.getVrIcmsSt() <= 0) {
                DialogsHelper.showError("Valor do ICMS ST pode ser obrigatório.");
                return false;
            }

        }
        // Reached when the code has no branch or every required value is positive, and no dialog
        // is shown on this path.
        return true;
    }
}
