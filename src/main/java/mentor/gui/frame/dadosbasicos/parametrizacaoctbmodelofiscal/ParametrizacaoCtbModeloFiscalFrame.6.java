package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.JOptionPane;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentorcore.exceptions.ExceptionService;

/**
 * Swing form for the accounting parameters of a fiscal model. Every reduced-account field is
 * resolved when it loses focus: the typed code is zero-padded, looked up as an analytic account,
 * and the screen is then either filled from the found account or cleared.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private TLogger logger = TLogger.get(((Object) this).getClass());

    private PlanoConta pcCredora;
    private PlanoConta pcDevedora;

    private ContatoMaskTextField txtCodigoCredora;

    private ContatoMaskTextField txtCodigoDevedora;

    private ContatoTextField txtDescricaoCredora;

    private ContatoTextField txtDescricaoDevedora;

    private ContatoTextField txtReduzidaCofinsCredora;

    private ContatoTextField txtReduzidaCofinsDevedora;

    private ContatoTextField txtReduzidaCofinsSt;

    private ContatoTextField txtReduzidaContSoc;

    private ContatoTextField txtReduzidaContaCredora;

    private ContatoTextField txtReduzidaContaDevedora;

    private ContatoTextField txtReduzidaCredCustoProd;

    private ContatoTextField txtReduzidaDebCustoProd;

    private ContatoTextField txtReduzidaDifAliquota;

    private ContatoTextField txtReduzidaFunrural;

    private ContatoTextField txtReduzidaIcmsCredora;

    private ContatoTextField txtReduzidaIcmsDevedora;

    private ContatoTextField txtReduzidaIcmsStCredora;

    private ContatoTextField txtReduzidaIcmsStDevedora;

    private ContatoTextField txtReduzidaInss;

    private ContatoTextField txtReduzidaInssNaoRetCred;

    private ContatoTextField txtReduzidaInssNaoRetDeb;

    private ContatoTextField txtReduzidaIpiCredora;

    private ContatoTextField txtReduzidaIpiDevedora;

    private ContatoTextField txtReduzidaIrrf;

    private ContatoTextField txtReduzidaIssCredora;

    private ContatoTextField txtReduzidaIssDevedora;

    private ContatoTextField txtReduzidaLei10833;

    private ContatoTextField txtReduzidaOutros;

    private ContatoTextField txtReduzidaPisCredora;

    private ContatoTextField txtReduzidaPisDevedora;

    private ContatoTextField txtReduzidaPisSt;

    private ContatoTextField txtReduzidaRat;

    private ContatoTextField txtReduzidaSenar;

    private ContatoTextField txtReduzidaSestSenat;

    private ContatoTextField txtReduzidaValorAgregadoCredito;

    private ContatoTextField txtReduzidaValorAgregadoDebito;

    /**
     * Single focus listener shared by every reduced-account field; the event source picks the
     * handler. A field registered as a listener but missing from this chain is silently ignored,
     * and its typed code is never padded or validated.
     */
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtReduzidaContaDevedora))) {
            txtPlanoContaDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaContaCredora)) {
            txtPlanoContaCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsDevedora)) {
            txtReduzidaIcmsDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsCredora)) {
            txtReduzidaIcmsCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaPisDevedora)) {
            txtReduzidaPisDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaPisCredora)) {
            txtReduzidaPisCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaCofinsDevedora)) {
            txtReduzidaCofinsDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaCofinsCredora)) {
            txtReduzidaCofinsCredoraFocus();
        } else if ((e.getSource().equals(txtReduzidaIpiDevedora))) {
            txtReduzidaIpiDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIpiCredora)) {
            txtReduzidaIpiCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsStDevedora)) {
            txtReduzidaIcmsStDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsStCredora)) {
            txtReduzidaIcmsStCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaIrrf)) {
            txtReduzidaIrrfFocus();
        } else if (e.getSource().equals(txtReduzidaIssDevedora)) {
            txtReduzidaIssDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIssCredora)) {
            txtReduzidaIssCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaInss)) {
            txtReduzidaInssFocus();
        } else if (e.getSource().equals(txtReduzidaFunrural)) {
            txtReduzidaFunruralFocus();
        } else if (e.getSource().equals(txtReduzidaLei10833)) {
            txtReduzidaLei10833Focus();
        } else if (e.getSource().equals(txtReduzidaContSoc)) {
            txtReduzidaContSocFocus();
        } else if (e.getSource().equals(txtReduzidaDifAliquota)) {
            txtReduzidaDifAliquotaFocus();
        } else if (e.getSource().equals(txtReduzidaSestSenat)) {
            txtReduzidaSestSenatFocus();
        } else if (e.getSource().equals(txtReduzidaOutros)) {
            txtReduzidaOutrosFocus();
        } else if (e.getSource().equals(txtReduzidaPisSt)) {
            txtReduzidaPisStFocus();
        } else if (e.getSource().equals(txtReduzidaCofinsSt)) {
            txtReduzidaCofinsStFocus();
        } else if (e.getSource().equals(txtReduzidaCredCustoProd)) {
            txtReduzidaCredCustoProdFocus();
        } else if (e.getSource().equals(txtReduzidaDebCustoProd)) {
            txtReduzidaDebCustoProdFocus();
        } else if (e.getSource().equals(txtReduzidaSenar)) {
            txtReduzidaSenarFocus();
        } else if (e.getSource().equals(txtReduzidaRat)) {
            txtReduzidaRatFocus();
        } else if (e.getSource().equals(txtReduzidaValorAgregadoCredito)) {
            txtReduzidaValorAgregadoCreditoFocus();
        } else if (e.getSource().equals(txtReduzidaValorAgregadoDebito)) {
            txtReduzidaValorAgregadoDebitoFocus();
        } else if (e.getSource().equals(txtReduzidaInssNaoRetDeb)) {
            txtReduzidaInssNaoRetDebFocus();
        } else if (e.getSource().equals(txtReduzidaInssNaoRetCred)) {
            txtReduzidaInssNaoRetCredFocus();
        }
    }

    private void txtPlanoContaDevedoraFocus() {
        // An empty or blank field counts as removing the account, so the debtor account and its
        // dependent state are reset.
        if ((txtReduzidaContaDevedora.getText() != null) && (txtReduzidaContaDevedora.getText().trim().length() > 0)) {
            // Pads on the left with zeros to 5 characters before the lookup, so "42" is searched
            // as "00042". The padded text is written back into the field, so the user sees the
            // normalized code even if the lookup then fails.
            txtReduzidaContaDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaContaDevedora.getText(), 5));
            // Only the debtor and creditor main accounts ask for confirmation, because they
            // replace the account carried by the customer or supplier. Answering anything but Yes,
            // including closing the dialog, clears the field the user just typed.
            if (ContatoDialogsHelper.showQuestion("Conta informada substituirá conta do cliente, Deseja Continuar?") == JOptionPane.YES_OPTION) {
                lookupPlanoContaReduzDevedora(txtReduzidaContaDevedora.getText());
            } else {
                clearPlanoContaDevedora();
            }
        } else {
            clearPlanoContaDevedora();
        }
    }

    /*
     * Efetua a Pesquisa pela Conta Devedora e caso não encontre conta, limpa os campos da Conta Devedora da Tela
     */
    private boolean lookupPlanoContaReduzDevedora(String pcReduz) {
        // Returns true when the lookup ran without an exception, even if no account came back and
        // the fields were cleared. Returns false only on the exception paths.
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenDevedora(conta);
                return true;
            } else {
                clearPlanoContaDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
                return true;
            }
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDevedora();
        }
        return false;
    }

    /*
     * Metódo para limpar os campos da Conta Devedora da Tela
     */
    private void clearPlanoContaDevedora() {
        txtDescricaoDevedora.clear();
        txtCodigoDevedora.clear();
        txtReduzidaContaDevedora.clear();
        pcDevedora = null;
        // Must run after pcDevedora is updated, since it reacts to the current account.
        habilitaPCProdutoDevedor();
    }

    /*
     * Seta as informações da Conta Devedora que foram encontradas na pesquisa aso seus respectivos campos da Tela
     */
    private void planoContaToScreenDevedora(PlanoConta conta) {
        // A null account leaves the screen unchanged rather than clearing it; callers that need a
        // clear must do it themselves.
        if (conta != null) {
            txtReduzidaContaDevedora.setText(conta.getReduzida());
            txtCodigoDevedora.setText(conta.getCodigo());
            txtDescricaoDevedora.setText(conta.getDescricao());
            pcDevedora = conta;
            // Called after pcDevedora is assigned, so the product-level controls react to the new
            // account.
            habilitaPCProdutoDevedor();
        }
    }

    /*
     * Pesquisa pela Conta Devedora
     */
    private void btnPesquisarContaDevedoraAction() {
        // Declining the confirmation keeps the current account, unlike the focus path, which
        // clears it.
        if (ContatoDialogsHelper.showQuestion("Conta informada substituirá conta do cliente, Deseja Continuar?") == JOptionPane.YES_OPTION) {
            try {
                // Opens the interactive account search with no code. A null result, meaning
                // nothing was chosen, clears the debtor account and reports an error.
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                if (conta != null) {
                    planoContaToScreenDevedora(conta);
                } else {
                    clearPlanoContaDevedora();
                    ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
                }
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void txtPlanoContaCredoraFocus() {
        // Creditor counterpart of the debtor flow, with the same padding to 5 characters, the same
        // confirmation and the same clearing rules.
        if ((txtReduzidaContaCredora.getText() != null) && (txtReduzidaContaCredora.getText().trim().length() > 0)) {
            txtReduzidaContaCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaContaCredora.getText(), 5));
            if (ContatoDialogsHelper.showQuestion("Conta informada substituirá a conta do fornecedor, Deseja Continuar?") == JOptionPane.YES_OPTION) {
                lookupPlanoContaReduzCredora(txtReduzidaContaCredora.getText());
            } else {
                clearPlanoContaCredora();
            }
        } else {
            clearPlanoContaCredora();
        }
    }

    /**
     * Same return contract as the debtor lookup: true unless an exception was caught, including
     * when the account was not found and was cleared.
     */
    private boolean lookupPlanoContaReduzCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCredora(conta);
                return true;
            } else {
                clearPlanoContaCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
                return true;
            }
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCredora();
        }
        return false;
    }

    private void clearPlanoContaCredora() {
        txtDescricaoCredora.clear();
        txtCodigoCredora.clear();
        txtReduzidaContaCredora.clear();
        pcCredora = null;
        // Runs after pcCredora is reset so the product controls see no creditor account.
        habilitaPCProdutoCredor();
    }

    private void planoContaToScreenCredora(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaContaCredora.setText(conta.getReduzida());
            txtCodigoCredora.setText(conta.getCodigo());
            txtDescricaoCredora.setText(conta.getDescricao());
            pcCredora = conta;
            // Refreshes the product controls only after pcCredora holds the new account.
            habilitaPCProdutoCredor();
        }
    }

    private void btnPesquisarContaCredoraAction() {
        try {
            // Here declining clears the creditor account, whereas the debtor button keeps it.
            if (ContatoDialogsHelper.showQuestion("Conta informada substituirá a conta do fornecedor, Deseja Continuar?") == JOptionPane.YES_OPTION) {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                // A null result from the search leaves the screen untouched, because
                // planoContaToScreenCredora ignores null; no error is shown.
                planoContaToScreenCredora(conta);
            } else {
                clearPlanoContaCredora();
            }
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
            clearPlanoContaCredora();
            logger.error(ex.getClass(), ex);
        }
    }

    //************************CONTA ICMS DEVEDORA
    private void txtReduzidaIcmsDevedoraFocus() {
        if ((txtReduzidaIcmsDevedora.getText() != null) && (txtReduzidaIcmsDevedora.getText().trim().length() > 0)) {
            // The padded text is written back before the lookup, so the field keeps the
            // 5-character form.
            txtReduzidaIcmsDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsDevedora.getText(), 5));
            lookupIcmsDevedora(txtReduzidaIcmsDevedora.getText());
        } else {
            clearPlanoContaIcmsDevedora();
        }
    }

    //************************CONTA ICMS CREDORA
    private void txtReduzidaIcmsCredoraFocus() {
        if ((txtReduzidaIcmsCredora.getText() != null) && (txtReduzidaIcmsCredora.getText().trim().length() > 0)) {
            txtReduzidaIcmsCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsCredora.getText(), 5));
            lookupIcmsCredora(txtReduzidaIcmsCredora.getText());
        } else {
            clearPlanoContaIcmsCredora();
        }
    }


    //************************CONTA PIS DEVEDORA
    private void txtReduzidaPisDevedoraFocus() {
        if ((txtReduzidaPisDevedora.getText() != null) && (txtReduzidaPisDevedora.getText().trim().length() > 0)) {
            txtReduzidaPisDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaPisDevedora.getText(), 5));
            lookupPisDevedora(txtReduzidaPisDevedora.getText());
        } else {
            clearPlanoContaPisDevedora();
        }
    }


    //************************CONTA PIS CREDORA
    private void txtReduzidaPisCredoraFocus() {
        if ((txtReduzidaPisCredora.getText() != null) && (txtReduzidaPisCredora.getText().trim().length() > 0)) {
            txtReduzidaPisCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaPisCredora.getText(), 5));
            lookupPisCredora(txtReduzidaPisCredora.getText());
        } else {
            clearPlanoContaPisCredora();
        }
    }


    //************************CONTA COFINS DEVEDORA
    private void txtReduzidaCofinsDevedoraFocus() {
        if ((txtReduzidaCofinsDevedora.getText() != null) && (txtReduzidaCofinsDevedora.getText().trim().length() > 0)) {
            txtReduzidaCofinsDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCofinsDevedora.getText(), 5));
            lookupCofinsDevedora(txtReduzidaCofinsDevedora.getText());
        } else {
            clearPlanoContaCofinsDevedora();
        }
    }


    //************************CONTA COFINS CREDORA
    private void txtReduzidaCofinsCredoraFocus() {
        if ((txtReduzidaCofinsCredora.getText() != null) && (txtReduzidaCofinsCredora.getText().trim().length() > 0)) {
            txtReduzidaCofinsCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCofinsCredora.getText(), 5));
            lookupCofinsCredora(txtReduzidaCofinsCredora.getText());
        } else {
            clearPlanoContaCofinsCredora();
        }
    }

    //************************CONTA IPI DEVEDORA
    private void txtReduzidaIpiDevedoraFocus() {
        if ((txtReduzidaIpiDevedora.getText() != null) && (txtReduzidaIpiDevedora.getText().trim().length() > 0)) {
            txtReduzidaIpiDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIpiDevedora.getText(), 5));
            lookupIpiDevedora(txtReduzidaIpiDevedora.getText());
        } else {
            clearPlanoContaIpiDevedora();
        }
    }


    //************************CONTA IPI CREDORA
    private void txtReduzidaIpiCredoraFocus() {
        if ((txtReduzidaIpiCredora.getText() != null) && (txtReduzidaIpiCredora.getText().trim().length() > 0)) {
            txtReduzidaIpiCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIpiCredora.getText(), 5));
            lookupIpiCredora(txtReduzidaIpiCredora.getText());
        } else {
            clearPlanoContaIpiCredora();
        }
    }

    //************************ICMS ST DEVEDORA
    private void txtReduzidaIcmsStDevedoraFocus() {
        if ((txtReduzidaIcmsStDevedora.getText() != null) && (txtReduzidaIcmsStDevedora.getText().trim().length() > 0)) {
            txtReduzidaIcmsStDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsStDevedora.getText(), 5));
            lookupIcmsStDevedora(txtReduzidaIcmsStDevedora.getText());
        } else {
            clearPlanoContaIcmsStDevedora();
        }
    }

    //************************ICMS ST CREDORA
    private void txtReduzidaIcmsStCredoraFocus() {
        if ((txtReduzidaIcmsStCredora.getText() != null) && (txtReduzidaIcmsStCredora.getText().trim().length() > 0)) {
            txtReduzidaIcmsStCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsStCredora.getText(), 5));
            lookupIcmsStCredora(txtReduzidaIcmsStCredora.getText());
        } else {
            clearPlanoContaIcmsStCredora();
        }
    }

    //************************CONTA IRRF
    private void txtReduzidaIrrfFocus() {
        if ((txtReduzidaIrrf.getText() != null) && (txtReduzidaIrrf.getText().trim().length() > 0)) {
            txtReduzidaIrrf.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIrrf.getText(), 5));
            lookupIrrf(txtReduzidaIrrf.getText());
        } else {
            clearPlanoContaIrrf();
        }
    }


    //************************CONTA ISS DEVEDORA
    private void txtReduzidaIssDevedoraFocus() {
        if ((txtReduzidaIssDevedora.getText() != null) && (txtReduzidaIssDevedora.getText().trim().length() > 0)) {
            txtReduzidaIssDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIssDevedora.getText(), 5));
            lookupIssDevedora(txtReduzidaIssDevedora.getText());
        } else {
            clearPlanoContaIssDevedora();
        }
    }


    //************************CONTA ISS CREDORA
    private void txtReduzidaIssCredoraFocus() {
        if ((txtReduzidaIssCredora.getText() != null) && (txtReduzidaIssCredora.getText().trim().length() > 0)) {
            txtReduzidaIssCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIssCredora.getText(), 5));
            lookupIssCredora(txtReduzidaIssCredora.getText());
        } else {
            clearPlanoContaIssCredora();
        }
    }


    //************************CONTA INSS
    private void txtReduzidaInssFocus() {
        if ((txtReduzidaInss.getText() != null) && (txtReduzidaInss.getText().trim().length() > 0)) {
            txtReduzidaInss.setText(FormatUtil.completaZerosEsquerda(txtReduzidaInss.getText(), 5));
            lookupInss(txtReduzidaInss.getText());
        } else {
            clearPlanoContaInss();
        }
    }

    //************************CONTA SEST SENAT
    private void txtReduzidaSestSenatFocus() {
        if ((txtReduzidaSestSenat.getText() != null) && (txtReduzidaSestSenat.getText().trim().length() > 0)) {
            txtReduzidaSestSenat.setText(FormatUtil.completaZerosEsquerda(txtReduzidaSestSenat.getText(), 5));
            lookupSestSenat(txtReduzidaSestSenat.getText());
        } else {
            clearPlanoContaSestSenat();
        }
    }

    //************************CONTA CONT SOCIAL
    private void txtReduzidaContSocFocus() {
        if ((txtReduzidaContSoc.getText() != null) && (txtReduzidaContSoc.getText().trim().length() > 0)) {
            txtReduzidaContSoc.setText(FormatUtil.completaZerosEsquerda(txtReduzidaContSoc.getText(), 5));
            lookupContSocial(txtReduzidaContSoc.getText());
        } else {
            clearPlanoContaContSoc();
        }
    }

    //************************CONTA DIF ALIQUOTA
    private void txtReduzidaDifAliquotaFocus() {
        if ((txtReduzidaDifAliquota.getText() != null) && (txtReduzidaDifAliquota.getText().trim().length() > 0)) {
            txtReduzidaDifAliquota.setText(FormatUtil.completaZerosEsquerda(txtReduzidaDifAliquota.getText(), 5));
            lookupDifAliquota(txtReduzidaDifAliquota.getText());
        } else {
            clearPlanoContaDifAliquota();
        }
    }

    //************************CONTA FUNRURAL
    private void txtReduzidaFunruralFocus() {
        if ((txtReduzidaFunrural.getText() != null) && (txtReduzidaFunrural.getText().trim().length() > 0)) {
            txtReduzidaFunrural.setText(FormatUtil.completaZerosEsquerda(txtReduzidaFunrural.getText(), 5));
            lookupFunrural(txtReduzidaFunrural.getText());
        } else {
            clearPlanoContaFunrural();
        }
    }

    //*****************************Lei 10.833
    private void txtReduzidaLei10833Focus() {
        if ((txtReduzidaLei10833.getText() != null) && (txtReduzidaLei10833.getText().trim().length() > 0)) {
            txtReduzidaLei10833.setText(FormatUtil.completaZerosEsquerda(txtReduzidaLei10833.getText(), 5));
            lookupLei10833(txtReduzidaLei10833.getText());
        } else {
            clearPlanoContaLei10833();
        }
    }


    //************************CONTA ICMS CREDORA
    private void btnIcmsCredoraAction() {
        if (txtReduzidaIcmsCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                // A cancelled search returns null, and the current ICMS creditor account is then
                // kept or cleared according to the behaviour of planoContaToScreenIcmsCredora.
                planoContaToScreenIcmsCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIcmsCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

}
