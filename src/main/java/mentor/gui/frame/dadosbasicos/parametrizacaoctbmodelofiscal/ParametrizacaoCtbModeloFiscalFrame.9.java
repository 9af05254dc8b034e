package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentorcore.exceptions.ExceptionService;

/**
 * Screen that binds each tax heading to a plan-of-accounts entry. Every heading keeps three text
 * fields (short code, full account code, description) in step with one PlanoConta field, and each
 * clear or load path ends by calling the matching habilita method so that dependent controls
 * follow the current selection.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private ContatoTextField txtReduzidaCofinsCredora;
    private ContatoTextField txtReduzidaCofinsDevedora;
    private ContatoTextField txtReduzidaIcmsCredora;
    private ContatoTextField txtReduzidaIcmsDevedora;
    private ContatoTextField txtReduzidaPisCredora;
    private ContatoTextField txtReduzidaPisDevedora;
    private ContatoTextField txtReduzidaIpiCredora;
    private ContatoTextField txtReduzidaIpiDevedora;
    private ContatoTextField txtReduzidaIcmsStCredora;
    private ContatoTextField txtReduzidaIcmsStDevedora;
    private ContatoTextField txtReduzidaIrrf;
    private ContatoTextField txtReduzidaIssCredora;
    private ContatoTextField txtReduzidaIssDevedora;
    private ContatoTextField txtReduzidaInss;
    private ContatoTextField txtReduzidaRat;
    private ContatoTextField txtReduzidaSenar;
    private ContatoTextField txtReduzidaFunrural;
    private ContatoTextField txtReduzidaContSoc;
    private ContatoTextField txtReduzidaSestSenat;
    private ContatoTextField txtReduzidaDifAliquota;
    private ContatoTextField txtReduzidaOutros;
    private ContatoTextField txtReduzidaLei10833;
    private ContatoMaskTextField txtContaCofinsCredora;
    private ContatoMaskTextField txtContaCofinsDevedora;
    private ContatoMaskTextField txtContaIcmsCredora;
    private ContatoMaskTextField txtContaIcmsDevedora;
    private ContatoMaskTextField txtContaPisCredora;
    private ContatoMaskTextField txtContaPisDevedora;
    private ContatoMaskTextField txtContaIpiCredora;
    private ContatoMaskTextField txtContaIpiDevedora;
    private ContatoMaskTextField txtContaIcmsStCredora;
    private ContatoMaskTextField txtContaIcmsStDevedora;
    private ContatoMaskTextField txtContaIrrf;
    private ContatoMaskTextField txtContaIssCredora;
    private ContatoMaskTextField txtContaIssDevedora;
    private ContatoMaskTextField txtContaInss;
    private ContatoMaskTextField txtContaRat;
    private ContatoMaskTextField txtContaSenar;
    private ContatoMaskTextField txtContaFunrural;
    private ContatoMaskTextField txtContaContSoc;
    private ContatoMaskTextField txtContaSestSenat;
    private ContatoMaskTextField txtContaDifAliquota;
    private ContatoMaskTextField txtContaOutros;
    private ContatoMaskTextField txtContaLei10833;
    private ContatoTextField txtDescricaoCofinsCredora;
    private ContatoTextField txtDescricaoCofinsDevedora;
    private ContatoTextField txtDescricaoIcmsCredora;
    private ContatoTextField txtDescricaoIcmsDevedora;
    private ContatoTextField txtDescricaoPisCredora;
    private ContatoTextField txtDescricaoPisDevedora;
    private ContatoTextField txtDescricaoIpiCredora;
    private ContatoTextField txtDescricaoIpiDevedora;
    private ContatoTextField txtDescricaoIcmsStCredora;
    private ContatoTextField txtDescricaoIcmsStDevedora;
    private ContatoTextField txtDescricaoIrrf;
    private ContatoTextField txtDescricaoIssCredora;
    private ContatoTextField txtDescricaoIssDevedora;
    private ContatoTextField txtDescricaoInss;
    private ContatoTextField txtDescricaoRat;
    private ContatoTextField txtDescricaoSenar;
    private ContatoTextField txtDescricaoFunrural;
    private ContatoTextField txtDescricaoContSoc;
    private ContatoTextField txtDescricaoSestSenat;
    private ContatoTextField txtDescricaoDifAliquota;
    private ContatoTextField txtDescricaoOutros;
    private ContatoTextField txtDescricaoLei10833;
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
    private PlanoConta planoContaIssDevedora;
    private PlanoConta planoContaIssCredora;
    private PlanoConta planoContaInss;
    private PlanoConta planoContaRat;
    private PlanoConta planoContaSenar;
    private PlanoConta planoContaFunrural;
    private PlanoConta planoContaContSocial;
    private PlanoConta planoContaSestSenat;
    private PlanoConta planoContaDifAliquota;
    private PlanoConta planoContaOutros;
    private PlanoConta planoContaLei10833;

    //FUNCOES GENERICAS
    private void clearPlanoContaContSoc() {
        // Blanks all three fields and nulls the account, so screen and field never disagree. The
        // habilita call must come after the null, because it runs against the account field's new
        // state.
        this.txtDescricaoContSoc.setText(Constants.EMPTY);
        this.txtContaContSoc.setText(Constants.EMPTY);
        this.txtReduzidaContSoc.setText(Constants.EMPTY);
        this.planoContaContSocial = null;
        habilitaPCProdutoContSocial();
    }

    private void clearPlanoContaLei10833() {
        this.txtDescricaoLei10833.setText(Constants.EMPTY);
        this.txtContaLei10833.setText(Constants.EMPTY);
        this.txtReduzidaLei10833.setText(Constants.EMPTY);
        this.planoContaLei10833 = null;
        habilitaPCProdutoLei10833();
    }

    /**
     * Same reset as the text-based clears above, done through clear() on each field.
     */
    private void clearPlanoContaIssDevedora() {
        this.txtDescricaoIssDevedora.clear();
        this.txtContaIssDevedora.clear();
        this.txtReduzidaIssDevedora.clear();
        this.planoContaIssDevedora = null;
        habilitaPCProdutoIssDevedor();
    }

    private void clearPlanoContaIssCredora() {
        this.txtDescricaoIssCredora.clear();
        this.txtContaIssCredora.clear();
        this.txtReduzidaIssCredora.clear();
        this.planoContaIssCredora = null;
        habilitaPCProdutoIssCredor();
    }

    private void clearPlanoContaInss() {
        this.txtDescricaoInss.clear();
        this.txtContaInss.clear();
        this.txtReduzidaInss.clear();
        this.planoContaInss = null;
        habilitaPCProdutoInss();
    }

    /**
     * Loads an account onto the screen only when one was found. A null argument leaves the fields
     * and the previous account untouched, so callers that need to reset on a missing account must
     * clear it themselves.
     */
    private void planoContaToScreenIcmsCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsCredora.setText(conta.getReduzida());
            this.txtContaIcmsCredora.setText(conta.getCodigo());
            this.txtDescricaoIcmsCredora.setText(conta.getDescricao());
            // Keeps the account field aligned with the text just shown, so the fields and the
            // stored account describe the same entry.
            this.planoContaIcmsCredor = conta;
            // Runs after the account is stored, so any enabling logic that depends on it sees the
            // new value.
            habilitaPCProdutoIcmsCredor();
        }
    }

    private void planoContaToScreenIcmsDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsDevedora.setText(conta.getReduzida());
            this.txtContaIcmsDevedora.setText(conta.getCodigo());
            this.txtDescricaoIcmsDevedora.setText(conta.getDescricao());
            this.planoContaIcmsDevedor = conta;
            habilitaPCProdutoIcmsDevedor();
        }
    }

    private void planoContaToScreenPisCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaPisCredora.setText(conta.getReduzida());
            this.txtContaPisCredora.setText(conta.getCodigo());
            this.txtDescricaoPisCredora.setText(conta.getDescricao());
            this.planoContaPisCredor = conta;
            habilitaPCProdutoPisCredor();
        }
    }

    private void planoContaToScreenPisDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaPisDevedora.setText(conta.getReduzida());
            this.txtContaPisDevedora.setText(conta.getCodigo());
            this.txtDescricaoPisDevedora.setText(conta.getDescricao());
            this.planoContaPisDevedor = conta;
            habilitaPCProdutoPisDevedor();
        }
    }

    private void planoContaToScreenCofinsCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaCofinsCredora.setText(conta.getReduzida());
            this.txtContaCofinsCredora.setText(conta.getCodigo());
            this.txtDescricaoCofinsCredora.setText(conta.getDescricao());
            this.planoContaCofinsCredor = conta;
            habilitaPCProdutoCofinsCredor();
        }
    }

    private void planoContaToScreenCofinsDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaCofinsDevedora.setText(conta.getReduzida());
            this.txtContaCofinsDevedora.setText(conta.getCodigo());
            this.txtDescricaoCofinsDevedora.setText(conta.getDescricao());
            this.planoContaCofinsDevedor = conta;
            habilitaPCProdutoCofinsDevedor();
        }
    }

    private void planoContaToScreenIpiCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIpiCredora.setText(conta.getReduzida());
            this.txtContaIpiCredora.setText(conta.getCodigo());
            this.txtDescricaoIpiCredora.setText(conta.getDescricao());
            this.planoContaIpiCredor = conta;
            habilitaPCProdutoIpiCredor();
        }
    }

    private void planoContaToScreenIpiDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIpiDevedora.setText(conta.getReduzida());
            this.txtContaIpiDevedora.setText(conta.getCodigo());
            this.txtDescricaoIpiDevedora.setText(conta.getDescricao());
            this.planoContaIpiDevedor = conta;
            habilitaPCProdutoIpiDevedor();
        }
    }

    private void planoContaToScreenIcmsStCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsStCredora.setText(conta.getReduzida());
            this.txtContaIcmsStCredora.setText(conta.getCodigo());
            this.txtDescricaoIcmsStCredora.setText(conta.getDescricao());
            this.planoContaIcmsStCredor = conta;
            habilitaPCProdutoIcmsStCredor();
        }
    }

    private void planoContaToScreenIcmsStDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsStDevedora.setText(conta.getReduzida());
            this.txtContaIcmsStDevedora.setText(conta.getCodigo());
            this.txtDescricaoIcmsStDevedora.setText(conta.getDescricao());
            this.planoContaIcmsStDevedor = conta;
            habilitaPCProdutoIcmsStDevedor();
        }
    }

    private void planoContaToScreenIrrf(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIrrf.setText(conta.getReduzida());
            this.txtContaIrrf.setText(conta.getCodigo());
            this.txtDescricaoIrrf.setText(conta.getDescricao());
            this.planoContaIrrf = conta;
            habilitaPCProdutoIrrf();
        }
    }

    /**
     * Same contract as the other loaders: a null argument is ignored, and a non-null account fills
     * short code, full code and description before the enable refresh.
     */
    private void planoContaToScreenFunrural(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaFunrural.setText(conta.getReduzida());
            this.txtContaFunrural.setText(conta.getCodigo());
            this.txtDescricaoFunrural.setText(conta.getDescricao());
            this.planoContaFunrural = conta;
            habilitaPCProdutoFunrural();
        }
    }

    private void planoContaToScreenContSocial(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaContSoc.setText(conta.getReduzida());
            this.txtContaContSoc.setText(conta.getCodigo());
            this.txtDescricaoContSoc.setText(conta.getDescricao());
            this.planoContaContSocial = conta;
            habilitaPCProdutoContSocial();
        }
    }

    private void planoContaToScreenSestSenat(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaSestSenat.setText(conta.getReduzida());
            this.txtContaSestSenat.setText(conta.getCodigo());
            this.txtDescricaoSestSenat.setText(conta.getDescricao());
            this.planoContaSestSenat = conta;
            habilitaPCProdutoSestSenat();
        }
    }

    private void planoContaToScreenDifAliquota(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaDifAliquota.setText(conta.getReduzida());
            this.txtContaDifAliquota.setText(conta.getCodigo());
            this.txtDescricaoDifAliquota.setText(conta.getDescricao());
            this.planoContaDifAliquota = conta;
            // This heading refreshes through habilitaPCProdutoDifAliq, a shorter name than the
            // field suffix DifAliquota.
            habilitaPCProdutoDifAliq();
        }
    }

    private void planoContaToScreenLei10833(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaLei10833.setText(conta.getReduzida());
            this.txtContaLei10833.setText(conta.getCodigo());
            this.txtDescricaoLei10833.setText(conta.getDescricao());
            this.planoContaLei10833 = conta;
            habilitaPCProdutoLei10833();
        }
    }

    private void planoContaToScreenIssDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIssDevedora.setText(conta.getReduzida());
            this.txtContaIssDevedora.setText(conta.getCodigo());
            this.txtDescricaoIssDevedora.setText(conta.getDescricao());
            this.planoContaIssDevedora = conta;
            habilitaPCProdutoIssDevedor();
        }
    }

    private void planoContaToScreenIssCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIssCredora.setText(conta.getReduzida());
            this.txtContaIssCredora.setText(conta.getCodigo());
            this.txtDescricaoIssCredora.setText(conta.getDescricao());
            this.planoContaIssCredora = conta;
            habilitaPCProdutoIssCredor();
        }
    }

    private void planoContaToScreenInss(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaInss.setText(conta.getReduzida());
            this.txtContaInss.setText(conta.getCodigo());
            this.txtDescricaoInss.setText(conta.getDescricao());
            this.planoContaInss = conta;
            habilitaPCProdutoInss();
        }
    }

    private void planoContaToScreenRat(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaRat.setText(conta.getReduzida());
            this.txtContaRat.setText(conta.getCodigo());
            this.txtDescricaoRat.setText(conta.getDescricao());
            this.planoContaRat = conta;
            habilitaPCProdutoRat();
        }
    }

    private void planoContaToScreenSenar(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaSenar.setText(conta.getReduzida());
            this.txtContaSenar.setText(conta.getCodigo());
            this.txtDescricaoSenar.setText(conta.getDescricao());
            this.planoContaSenar = conta;
            habilitaPCProdutoSenar();
        }
    }

    private void planoContaToScreenOutros(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaOutros.setText(conta.getReduzida());
            this.txtContaOutros.setText(conta.getCodigo());
            this.txtDescricaoOutros.setText(conta.getDescricao());
            this.planoContaOutros = conta;
            habilitaPCProdutoOutros();
        }
    }

    /**
     * Focus handler for the short-code field. A non-blank entry is zero-padded to five characters
     * and looked up. A blank or whitespace-only entry clears the whole heading, so emptying the
     * field drops the selected account.
     */
    private void txtReduzidaOutrosFocus() {
        if (this.txtReduzidaOutros.getText() != null
                && this.txtReduzidaOutros.getText().trim().length() > 0) {
            // Left-pads with zeros to length 5 before the lookup, so "42" is searched as "00042".
            // The padded value is also written back into the field the user sees.
            this.txtReduzidaOutros.setText(FormatUtil.completaZerosEsquerda(this.txtReduzidaOutros.getText(), 5));
            this.lookupOutros(this.txtReduzidaOutros.getText());
        } else {
            this.clearPlanoContaOutros();
        }
    }

    /**
     * Same focus rule as above for the PisSt heading: pad a non-blank short code to five digits
     * and look it up, or clear when blank.
     */
    private void txtReduzidaPisStFocus() {
        if (txtReduzidaPisSt.getText() != null
                && txtReduzidaPisSt.getText().trim().length() > 0) {
            txtReduzidaPisSt.setText(FormatUtil.completaZerosEsquerda(txtReduzidaPisSt.getText(), 5));
            lookupPisSt(txtReduzidaPisSt.getText());
        } else {
            clearPlanoContaPisSt();
        }
    }

    /**
     * Resolves a short code to an analytic account. Returns true whenever the search call itself
     * returned, even with a null result, and false on any caught exception. In every failure path
     * the heading is cleared, so no stale account survives a bad entry.
     */
    private Boolean lookupPisSt(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenPisSt(conta);
            } else {
                clearPlanoContaPisSt();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaPisSt();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaPisSt();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaPisSt();
        }
        return false;
    }

    /**
     * Loader for the PisSt heading, with the same null-is-ignored rule as the other loaders.
     */
    private void planoContaToScreenPisSt(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaPisSt.setText(conta.getReduzida());
            this.txtContaPisSt.setText(conta.getCodigo());
            this.txtDescricaoPisSt.setText(conta.getDescricao());
            this.planoContaPisSt = conta;
            habilitaPCProdutoPisSt();
        }
    }

    /**
     * Reset for the PisSt heading. The habilita refresh runs after the account is nulled.
     */
    private void clearPlanoContaPisSt() {
        this.txtDescricaoPisSt.clear();
        this.txtContaPisSt.clear();
        this.txtReduzidaPisSt.clear();
        this.planoContaPisSt = null;
        habilitaPCProdutoPisSt();
    }

    /**
     * Opens the account search only while the short-code field is enabled, so a disabled heading
     * cannot be changed through the button. Only the synthetic-account case is caught here. If the
     * search yields null, the loader leaves the current selection as it was.
     */
    private void btnPisStAction() {
        if (txtReduzidaPisSt.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenPisSt(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaPisSt();
                logger.error(ex.getClass(), ex);
            }
        }
    }
    /**
     * Focus rule for CofinsSt: pad a non-blank short code to five characters and look it up,
     * otherwise clear the heading.
     */
    private void txtReduzidaCofinsStFocus() {
        if (txtReduzidaCofinsSt.getText() != null
                && txtReduzidaCofinsSt.getText().trim().length() > 0) {
            txtReduzidaCofinsSt.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCofinsSt.getText(), 5));
            lookupCofinsSt(txtReduzidaCofinsSt.getText());
        } else {
            clearPlanoContaCofinsSt();
        }
    }

    /**
     * Same lookup contract as lookupPisSt. Returns true when the search returned, false after any
     * handled exception, and clears the CofinsSt heading on every failure.
     */
    private Boolean lookupCofinsSt(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCofinsSt(conta);
            } else {
                clearPlanoContaCofinsSt();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCofinsSt();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCofinsSt();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCofinsSt();
        }
        return false;
    }

    /**
     * Loader for the CofinsSt heading. A null account is ignored.
     */
    private void planoContaToScreenCofinsSt(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaCofinsSt.setText(conta.getReduzida());
            this.txtContaCofinsSt.setText(conta.getCodigo());
            this.txtDescricaoCofinsSt.setText(conta.getDescricao());
            this.planoContaCofinsSt = conta;
            habilitaPCProdutoCofinsSt();
        }
    }

    /**
     * Reset for the CofinsSt heading, ending with its enable refresh.
     */
    private void clearPlanoContaCofinsSt() {
        this.txtDescricaoCofinsSt.clear();
        this.txtContaCofinsSt.clear();
        this.txtReduzidaCofinsSt.clear();
        this.planoContaCofinsSt = null;
        habilitaPCProdutoCofinsSt();
    }

    /**
     * Search button for CofinsSt. It acts only while the short-code field is enabled, and a
     * synthetic pick clears the heading.
     */
    private void btnCofinsStAction() {
        if (txtReduzidaCofinsSt.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCofinsSt(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsSt();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Search button for the CredCustoProd heading, gated on its short-code field being enabled.
     * When a synthetic account is picked, the clear call made here resets the CofinsSt heading.
     */
    private void btnCredCustoProdAction() {
        if (txtReduzidaCredCustoProd.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCredCustoProd(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsSt();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Search button for the DebCustoProd heading, gated the same way. As in the handler above, the
     * clear call after a synthetic pick resets the CofinsSt heading.
     */
    private void btnDebCustoProdAction() {
        if (txtReduzidaDebCustoProd.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenDebCustoProd(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsSt();
                logger.error(ex.getClass(), ex);
            }
        }
    }

}
