package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentorcore.exceptions.ExceptionService;

/**
 * Panel that maps each tax role (ICMS, IPI, PIS, COFINS, ISS, IRRF and others) to an analytic
 * chart-of-accounts entry, with one reduced-code field per role.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    /**
     * The logger is per instance and bound to the runtime class, so entries from subclasses carry
     * their own class name.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoTextField txtReduzidaIrrf;

    private ContatoTextField txtReduzidaPisDevedora;

    private ContatoTextField txtReduzidaContSoc;

    private ContatoTextField txtReduzidaDifAliquota;

    private ContatoTextField txtReduzidaFunrural;

    private ContatoTextField txtReduzidaSestSenat;

    private ContatoTextField txtReduzidaIcmsDevedora;

    private ContatoTextField txtReduzidaIpiCredora;

    private ContatoTextField txtReduzidaIpiDevedora;

    private ContatoTextField txtReduzidaCofinsCredora;

    private ContatoTextField txtReduzidaCofinsDevedora;

    private ContatoTextField txtReduzidaIcmsStCredora;

    private ContatoTextField txtReduzidaIcmsStDevedora;

    private ContatoTextField txtReduzidaIcmsCredora;

    private ContatoTextField txtReduzidaIssDevedora;

    private ContatoTextField txtReduzidaIssCredora;

    private ContatoTextField txtReduzidaLei10833;

    /**
     * Picks an account for the ICMS debit role. It does nothing while the field is disabled, so a
     * read-only screen cannot be changed through this path.
     */
    private void btnIcmsDevedoraAction() {
        if (txtReduzidaIcmsDevedora.isEnabled()) {
            try {
                // The no-argument finder returns only analytic accounts. A synthetic choice
                // arrives as ContaSinteticaException rather than as a value.
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIcmsDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                // Clearing after the error means a rejected synthetic account never stays on
                // screen as if it had been accepted.
                clearPlanoContaIcmsDevedora();
                // Only ContaSinteticaException is handled here. Any other exception from the
                // finder goes up to the caller.
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same pattern as the ICMS debit action, for the IPI credit field: it runs only while the
     * field is enabled, and a synthetic account clears the field.
     */
    private void btnIpiCredoraAction() {
        if (txtReduzidaIpiCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIpiCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIpiCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * IPI debit variant of the same enabled check, pick, show, or clear-on-synthetic sequence.
     */
    private void btnIpiDevedoraAction() {
        if (txtReduzidaIpiDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIpiDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIpiDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnPisCredoraAction() {
        if (txtReduzidaIcmsCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenPisCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaPisCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * PIS debit variant. The field's enabled state gates the pick, and a synthetic account clears
     * only this field.
     */
    private void btnPisDevedoraAction() {
        if (txtReduzidaPisDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenPisDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaPisDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * COFINS credit variant of the pick action.
     */
    private void btnCofinsCredoraAction() {
        if (txtReduzidaCofinsCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCofinsCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * COFINS debit variant of the pick action.
     */
    private void btnCofinsDevedoraAction() {
        if (txtReduzidaCofinsDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCofinsDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * ICMS-ST credit variant of the pick action.
     */
    private void btnIcmsStCredoraAction() {
        if (txtReduzidaIcmsStCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIcmsStCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIcmsStCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * ICMS-ST debit variant of the pick action.
     */
    private void btnIcmsStDevedoraAction() {
        if (txtReduzidaIcmsStDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIcmsStDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIcmsStDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * IRRF variant of the pick action.
     */
    private void btnIrrfAction() {
        if (txtReduzidaIrrf.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIrrf(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIrrf();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Funrural variant of the pick action.
     */
    private void btnFunruralAction() {
        if (txtReduzidaFunrural.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenFunrural(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaFunrural();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Lei10833 variant of the pick action.
     */
    private void btnLei10833Action() {
        if (txtReduzidaLei10833.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenLei10833(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaLei10833();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Variant of the pick action for the rate-difference account.
     */
    private void btnDifAliquotaAction() {
        if (txtReduzidaDifAliquota.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenDifAliquota(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaDifAliquota();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Variant of the pick action for the social contribution account.
     */
    private void btnContSocialAction() {
        if (txtReduzidaContSoc.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenContSocial(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaContSoc();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * SestSenat variant of the pick action.
     */
    private void btnSestSenatAction() {
        if (txtReduzidaSestSenat.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenSestSenat(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaSestSenat();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * ISS debit variant of the pick action.
     */
    private void btnIssDevedoraAction() {
        if (txtReduzidaIssDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIssDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIssDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnIssCredoraAction() {
        if (txtReduzidaIssCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIssCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIssDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnInssAction() {
        if (txtReduzidaIssDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenInss(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaInss();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Resolves a typed reduced code into the ICMS debit account. It returns true whenever the
     * finder itself completes, even when the result is null, and false only when one of the three
     * handled exceptions was raised.
     */
    private Boolean lookupIcmsDevedora(String pcReduz) {
        try {
            // The finder signals a synthetic account, a service failure or an unknown code each
            // with its own exception type. That lets each case below show its own message.
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIcmsDevedora(conta);
            } else {
                clearPlanoContaIcmsDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // Every failure path clears the field. This keeps the screen from pairing a stale
            // account with a code that did not resolve.
            clearPlanoContaIcmsDevedora();
        }
        return false;
    }

    /**
     * ICMS credit variant of the reduced-code lookup. It returns true when the finder completes,
     * including a null result, and false after a handled exception.
     */
    private Boolean lookupIcmsCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIcmsCredora(conta);
            } else {
                clearPlanoContaIcmsCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIcmsCredora();
        }
        return false;
    }

    /**
     * PIS debit variant of the reduced-code lookup, with the same true and false rules as the ICMS
     * debit lookup.
     */
    private Boolean lookupPisDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenPisDevedora(conta);
            } else {
                clearPlanoContaPisDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaPisDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaPisDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaPisDevedora();
        }
        return false;
    }

    /**
     * PIS credit variant of the reduced-code lookup.
     */
    private Boolean lookupPisCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenPisCredora(conta);
            } else {
                clearPlanoContaPisCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaPisCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaPisCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaPisCredora();
        }
        return false;
    }

    /**
     * COFINS debit variant of the reduced-code lookup.
     */
    private Boolean lookupCofinsDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCofinsDevedora(conta);
            } else {
                clearPlanoContaCofinsDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCofinsDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCofinsDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCofinsDevedora();
        }
        return false;
    }

    /**
     * COFINS credit variant of the reduced-code lookup.
     */
    private Boolean lookupCofinsCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCofinsCredora(conta);
            } else {
                clearPlanoContaCofinsCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCofinsCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCofinsCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCofinsCredora();
        }
        return false;
    }

    /**
     * IPI debit variant of the reduced-code lookup.
     */
    private Boolean lookupIpiDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIpiDevedora(conta);
            } else {
                clearPlanoContaIpiDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIpiDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIpiDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIpiDevedora();
        }
        return false;
    }

    /**
     * IPI credit variant of the reduced-code lookup.
     */
    private Boolean lookupIpiCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIpiCredora(conta);
            } else {
                clearPlanoContaIpiCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIpiCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIpiCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIpiCredora();
        }
        return false;
    }

    /**
     * ICMS-ST debit variant of the reduced-code lookup. It clears the field on every failure path,
     * and on a null result as well.
     */
    private Boolean lookupIcmsStDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIcmsStDevedora(conta);
            } else {
                clearPlanoContaIcmsStDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsStDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsStDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIcmsStDevedora();
        }
        return false;
    }

}
