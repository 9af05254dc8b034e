package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.util.Constants;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentorcore.exceptions.ExceptionService;

public class ParametrizacaoCtbModeloFiscalFrame
        extends BasePanel
        implements ActionListener, FocusListener, OptionMenuClass {

    private TLogger logger = TLogger.get(getClass());
    private PlanoConta planoContaIcmsDevedor;
    private PlanoConta planoContaIcmsCredor;
    private PlanoConta planoContaPisDevedor;
    private PlanoConta planoContaPisCredor;
    private PlanoConta planoContaCofinsDevedor;
    private PlanoConta planoContaCofinsCredor;
    private PlanoConta planoContaIpiDevedor;
    private PlanoConta planoContaIpiCredor;
    private PlanoConta planoContaIcmsStDevedor;
    private PlanoConta planoContaIcmsStCredor;
    private PlanoConta planoContaIrrf;
    private PlanoConta planoContaRat;
    private PlanoConta planoContaSenar;
    private PlanoConta planoContaFunrural;
    private PlanoConta planoContaSestSenat;
    private PlanoConta planoContaDifAliquota;
    private PlanoConta planoContaOutros;
    private ContatoMaskTextField txtContaCofinsCredora;
    private ContatoMaskTextField txtContaCofinsDevedora;
    private ContatoMaskTextField txtContaDifAliquota;
    private ContatoMaskTextField txtContaFunrural;
    private ContatoMaskTextField txtContaIcmsCredora;
    private ContatoMaskTextField txtContaIcmsDevedora;
    private ContatoMaskTextField txtContaIcmsStCredora;
    private ContatoMaskTextField txtContaIcmsStDevedora;
    private ContatoMaskTextField txtContaIpiCredora;
    private ContatoMaskTextField txtContaIpiDevedora;
    private ContatoMaskTextField txtContaIrrf;
    private ContatoMaskTextField txtContaOutros;
    private ContatoMaskTextField txtContaPisCredora;
    private ContatoMaskTextField txtContaPisDevedora;
    private ContatoMaskTextField txtContaRat;
    private ContatoMaskTextField txtContaSenar;
    private ContatoMaskTextField txtContaSestSenat;
    private ContatoTextField txtDescricaoCofinsCredora;
    private ContatoTextField txtDescricaoCofinsDevedora;
    private ContatoTextField txtDescricaoDifAliquota;
    private ContatoTextField txtDescricaoFunrural;
    private ContatoTextField txtDescricaoIcmsCredora;
    private ContatoTextField txtDescricaoIcmsDevedora;
    private ContatoTextField txtDescricaoIcmsStCredora;
    private ContatoTextField txtDescricaoIcmsStDevedora;
    private ContatoTextField txtDescricaoIpiCredora;
    private ContatoTextField txtDescricaoIpiDevedora;
    private ContatoTextField txtDescricaoIrrf;
    private ContatoTextField txtDescricaoOutros;
    private ContatoTextField txtDescricaoPisCredora;
    private ContatoTextField txtDescricaoPisDevedora;
    private ContatoTextField txtDescricaoRat;
    private ContatoTextField txtDescricaoSenar;
    private ContatoTextField txtDescricaoSestSenat;
    private ContatoTextField txtReduzidaCofinsCredora;
    private ContatoTextField txtReduzidaCofinsDevedora;
    private ContatoTextField txtReduzidaDifAliquota;
    private ContatoTextField txtReduzidaFunrural;
    private ContatoTextField txtReduzidaIcmsCredora;
    private ContatoTextField txtReduzidaIcmsDevedora;
    private ContatoTextField txtReduzidaIcmsStCredora;
    private ContatoTextField txtReduzidaIcmsStDevedora;
    private ContatoTextField txtReduzidaIpiCredora;
    private ContatoTextField txtReduzidaIpiDevedora;
    private ContatoTextField txtReduzidaIrrf;
    private ContatoTextField txtReduzidaOutros;
    private ContatoTextField txtReduzidaPisCredora;
    private ContatoTextField txtReduzidaPisDevedora;
    private ContatoTextField txtReduzidaRat;
    private ContatoTextField txtReduzidaSenar;
    private ContatoTextField txtReduzidaSestSenat;

    /**
     * Resolves a reduced account code to an analytic account for the ICMS ST credit slot. It
     * returns true only when the lookup itself completes, even if it finds nothing and clears the
     * slot, so a caller cannot use true to mean a valid account was set.
     */
    private Boolean lookupIcmsStCredora(String pcReduz) {
        try {
            // A synthetic account comes back as ContaSinteticaException, not as null, so only
            // analytic accounts can reach the screen.
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIcmsStCredora(planoConta);
            } else {
                clearPlanoContaIcmsStCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsStCredora();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsStCredora();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIcmsStCredora();

        }
        // Reached only after one of the caught exceptions, so false always means the lookup failed
        // with an exception.
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the IRRF slot. True means no exception, not that
     * an account was found.
     */
    private Boolean lookupIrrf(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIrrf(planoConta);
            } else {
                clearPlanoContaIrrf();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIrrf();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIrrf();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIrrf();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the Funrural slot. True means no exception, not
     * that an account was found.
     */
    private Boolean lookupFunrural(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenFunrural(planoConta);
            } else {
                clearPlanoContaFunrural();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaFunrural();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaFunrural();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaFunrural();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * ContSocial helpers.
     */
    private Boolean lookupContSocial(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenContSocial(planoConta);
            } else {
                clearPlanoContaContSoc();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaContSoc();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaContSoc();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaContSoc();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * Lei10833 helpers.
     */
    private Boolean lookupLei10833(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenLei10833(planoConta);
            } else {
                clearPlanoContaLei10833();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaLei10833();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaLei10833();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaLei10833();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the rate difference slot. True means no exception,
     * not that an account was found.
     */
    private Boolean lookupDifAliquota(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenDifAliquota(planoConta);
            } else {
                clearPlanoContaDifAliquota();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaDifAliquota();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaDifAliquota();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDifAliquota();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the Sest/Senat slot. True means no exception, not
     * that an account was found.
     */
    private Boolean lookupSestSenat(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenSestSenat(planoConta);
            } else {
                clearPlanoContaSestSenat();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaSestSenat();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaSestSenat();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaSestSenat();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * IssDevedora helpers.
     */
    private Boolean lookupIssDevedora(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIssDevedora(planoConta);
            } else {
                clearPlanoContaIssDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIssDevedora();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIssDevedora();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIssDevedora();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * IssCredora helpers.
     */
    private Boolean lookupIssCredora(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIssCredora(planoConta);
            } else {
                clearPlanoContaIssCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIssCredora();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIssCredora();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIssCredora();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * Inss helpers.
     */
    private Boolean lookupInss(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenInss(planoConta);
            } else {
                clearPlanoContaInss();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaInss();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaInss();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaInss();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the "other" slot. True means no exception, not
     * that an account was found.
     */
    private Boolean lookupOutros(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenOutros(planoConta);
            } else {
                clearPlanoContaOutros();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaOutros();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaOutros();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaOutros();

        }
        return false;
    }

    /**
     * Clears the ICMS debit slot: description, full code, reduced code and the held account. The
     * three fields and the field stay in step, so that none of them shows an account the others do
     * not.
     */
    private void clearPlanoContaIcmsDevedora() {
        txtDescricaoIcmsDevedora.clear();
        txtContaIcmsDevedora.clear();
        txtReduzidaIcmsDevedora.clear();
        // The account field must be nulled together with the text. Otherwise a later save could
        // still use the old account although the screen is blank.
        planoContaIcmsDevedor = null;
        // This runs last, after the account is null, so the enable rule that follows sees the
        // cleared state.
        habilitaPCProdutoIcmsDevedor();
    }

    /**
     * Clears the "other" slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaOutros() {
        txtDescricaoOutros.clear();
        txtContaOutros.clear();
        txtReduzidaOutros.clear();
        planoContaOutros = null;
        habilitaPCProdutoOutros();
    }

    /**
     * Clears the ICMS credit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaIcmsCredora() {
        txtDescricaoIcmsCredora.clear();
        txtContaIcmsCredora.clear();
        txtReduzidaIcmsCredora.clear();
        planoContaIcmsCredor = null;
        habilitaPCProdutoIcmsCredor();
    }

    /**
     * Clears the PIS credit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaPisCredora() {
        txtDescricaoPisCredora.clear();
        txtContaPisCredora.clear();
        txtReduzidaPisCredora.clear();
        planoContaPisCredor = null;
        habilitaPCProdutoPisCredor();
    }

    /**
     * Clears the PIS debit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaPisDevedora() {
        txtDescricaoPisDevedora.clear();
        txtContaPisDevedora.clear();
        txtReduzidaPisDevedora.clear();
        planoContaPisDevedor = null;
        habilitaPCProdutoPisDevedor();
    }

    /**
     * Clears the COFINS debit slot in the same order: text first, then the account, then the
     * enable rule.
     */
    private void clearPlanoContaCofinsDevedora() {
        txtDescricaoCofinsDevedora.clear();
        txtContaCofinsDevedora.clear();
        txtReduzidaCofinsDevedora.clear();
        planoContaCofinsDevedor = null;
        habilitaPCProdutoCofinsDevedor();
    }

    /**
     * Clears the COFINS credit slot in the same order: text first, then the account, then the
     * enable rule.
     */
    private void clearPlanoContaCofinsCredora() {
        txtDescricaoCofinsCredora.clear();
        txtContaCofinsCredora.clear();
        txtReduzidaCofinsCredora.clear();
        planoContaCofinsCredor = null;
        habilitaPCProdutoCofinsCredor();
    }

    /**
     * Clears the IPI credit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaIpiCredora() {
        txtDescricaoIpiCredora.clear();
        txtContaIpiCredora.clear();
        txtReduzidaIpiCredora.clear();
        planoContaIpiCredor = null;
        habilitaPCProdutoIpiCredor();
    }

    /**
     * Clears the IPI debit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaIpiDevedora() {
        txtDescricaoIpiDevedora.clear();
        txtContaIpiDevedora.clear();
        txtReduzidaIpiDevedora.clear();
        planoContaIpiDevedor = null;
        habilitaPCProdutoIpiDevedor();
    }

    /**
     * Clears the ICMS ST debit slot in the same order: text first, then the account, then the
     * enable rule.
     */
    private void clearPlanoContaIcmsStDevedora() {
        txtDescricaoIcmsStDevedora.clear();
        txtContaIcmsStDevedora.clear();
        txtReduzidaIcmsStDevedora.clear();
        planoContaIcmsStDevedor = null;
        habilitaPCProdutoIcmsStDevedor();
    }

    /**
     * Clears the ICMS ST credit slot. Every failed lookupIcmsStCredora ends here.
     */
    private void clearPlanoContaIcmsStCredora() {
        txtDescricaoIcmsStCredora.clear();
        txtContaIcmsStCredora.clear();
        txtReduzidaIcmsStCredora.clear();
        planoContaIcmsStCredor = null;
        habilitaPCProdutoIcmsStCredor();
    }

    /**
     * Clears the IRRF slot. Here the fields are blanked by setting Constants.EMPTY rather than by
     * calling clear(), but the order is the same, ending with the enable rule.
     */
    private void clearPlanoContaIrrf() {
        txtDescricaoIrrf.setText(Constants.EMPTY);
        txtContaIrrf.setText(Constants.EMPTY);
        txtReduzidaIrrf.setText(Constants.EMPTY);
        planoContaIrrf = null;
        habilitaPCProdutoIrrf();
    }

    /**
     * Clears the Funrural slot by setting Constants.EMPTY, then nulls the account and reapplies
     * the enable rule.
     */
    private void clearPlanoContaFunrural() {
        txtDescricaoFunrural.setText(Constants.EMPTY);
        txtContaFunrural.setText(Constants.EMPTY);
        txtReduzidaFunrural.setText(Constants.EMPTY);
        planoContaFunrural = null;
        habilitaPCProdutoFunrural();
    }

    /**
     * Clears the Sest/Senat slot by setting Constants.EMPTY, then nulls the account and reapplies
     * the enable rule.
     */
    private void clearPlanoContaSestSenat() {
        txtDescricaoSestSenat.setText(Constants.EMPTY);
        txtContaSestSenat.setText(Constants.EMPTY);
        txtReduzidaSestSenat.setText(Constants.EMPTY);
        planoContaSestSenat = null;
        habilitaPCProdutoSestSenat();
    }

    /**
     * Clears the RAT slot by setting Constants.EMPTY, then nulls the account and reapplies the
     * enable rule.
     */
    private void clearPlanoContaRat() {
        txtDescricaoRat.setText(Constants.EMPTY);
        txtContaRat.setText(Constants.EMPTY);
        txtReduzidaRat.setText(Constants.EMPTY);
        planoContaRat = null;
        habilitaPCProdutoRat();
    }

    /**
     * Clears the Senar slot by setting Constants.EMPTY, then nulls the account and reapplies the
     * enable rule.
     */
    private void clearPlanoContaSenar() {
        txtDescricaoSenar.setText(Constants.EMPTY);
        txtContaSenar.setText(Constants.EMPTY);
        txtReduzidaSenar.setText(Constants.EMPTY);
        planoContaSenar = null;
        habilitaPCProdutoSenar();
    }

    /**
     * Clears the rate difference slot by setting Constants.EMPTY. Its enable rule is named
     * habilitaPCProdutoDifAliq, not DifAliquota.
     */
    private void clearPlanoContaDifAliquota() {
        txtDescricaoDifAliquota.setText(Constants.EMPTY);
        txtContaDifAliquota.setText(Constants.EMPTY);
        txtReduzidaDifAliquota.setText(Constants.EMPTY);
        planoContaDifAliquota = null;
        habilitaPCProdutoDifAliq();
    }
}
