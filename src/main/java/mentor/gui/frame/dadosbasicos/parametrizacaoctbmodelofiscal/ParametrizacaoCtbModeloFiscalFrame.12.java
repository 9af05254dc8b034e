package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalCategoriaPessoa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalClassPessoa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalSubEspecie;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalUF;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.unidadefederativa.ServiceUnidadeFederativaImpl;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Screen that edits a ParametrizacaoCtbModFiscal: child rows per company, person category, client
 * classification and UF, plus four account pickers (value added credit/debit, INSS not withheld
 * credit/debit). Each picker keeps its text fields and its PlanoConta field in step: both are
 * filled together and cleared together.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    private PlanoConta planoContaValorAgregCred;
    private PlanoConta planoContaValorAgregDeb;
    private PlanoConta planoContaInssNaoRetDeb;
    private PlanoConta planoContaInssNaoRetCred;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblClassifiacaoPessoas;
    private ContatoTable tblEmpresas;
    private ContatoTable tblUFs;
    private ContatoMaskTextField txtContaInssNaoRetCred;
    private ContatoMaskTextField txtContaInssNaoRetDeb;
    private ContatoMaskTextField txtContaValorAgregadoCredito;
    private ContatoMaskTextField txtContaValorAgregadoDebito;
    private ContatoTextField txtDescricaoInssNaoRetCred;
    private ContatoTextField txtDescricaoInssNaoRetDeb;
    private ContatoTextField txtDescricaoValorAgregadoCredito;
    private ContatoTextField txtDescricaoValorAgregadoDebito;
    private ContatoTextField txtReduzidaInssNaoRetCred;
    private ContatoTextField txtReduzidaInssNaoRetDeb;
    private ContatoTextField txtReduzidaRat;
    private ContatoTextField txtReduzidaSenar;
    private ContatoTextField txtReduzidaValorAgregadoCredito;
    private ContatoTextField txtReduzidaValorAgregadoDebito;

    private void removerEmpresa() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerCategoriaPessoa() {
        tblCategoriaPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarEmpresa() {
        List<Empresa> empresas = finderLista(CoreDAOFactory.getInstance().getDAOEmpresa());
        List<ParamCtbModFiscalEmpresa> empresasAdicionadas = tblEmpresas.getObjects();
        for (Empresa empresa : empresas) {
            // Skips companies that already have a row, so picking the same company twice adds one
            // row only. Unlike the UF and classification searches, duplicates are dropped with no
            // message.
            Optional<ParamCtbModFiscalEmpresa> found = empresasAdicionadas.stream().filter(i -> isEquals(empresa, i.getEmpresa())).findFirst();
            if (!found.isPresent()) {
                ParamCtbModFiscalEmpresa p = new ParamCtbModFiscalEmpresa();
                p.setEmpresa(empresa);
                tblEmpresas.addRow(p);
            }
        }
    }

    private void pesquisarCategoriaPessoa() {
        List<CategoriaPessoa> categorias = finderLista(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        List<ParamCtbModFiscalCategoriaPessoa> categoriasAdicionadas = tblCategoriaPessoa.getObjects();
        for (CategoriaPessoa categoriaPessoa : categorias) {
            // Existing rows are matched by category through isEquals, so a category picked again
            // adds no second row.
            Optional<ParamCtbModFiscalCategoriaPessoa> found = categoriasAdicionadas.stream().filter(i -> isEquals(categoriaPessoa, i.getCategoriaPessoa())).findFirst();
            if (!found.isPresent()) {
                ParamCtbModFiscalCategoriaPessoa p = new ParamCtbModFiscalCategoriaPessoa();
                p.setCategoriaPessoa(categoriaPessoa);
                tblCategoriaPessoa.addRow(p);
            }
        }
    }

    /**
     * Several company rows can point to the same parametrization, so results are collapsed to
     * distinct parametrizations before they are listed. A null result, meaning nothing was chosen,
     * leaves the screen as it was.
     */
    private void pesquisarParametrizacaoPorEmpresa() {
        List modelos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalEmpresa());
        List parametrizacoes = new ArrayList();
        if (modelos != null) {
            for (Object o : modelos) {
                ParamCtbModFiscalEmpresa i = (ParamCtbModFiscalEmpresa) o;
                ParametrizacaoCtbModFiscal vo = i.getParametrizacaoCtbModFiscal();
                if (!existsParametrizacao(vo, parametrizacoes)) {
                    parametrizacoes.add(vo);
                }
            }
            // The list is replaced only after deduplication. Then the first record is shown and
            // the components are put in their view state.
            setList(parametrizacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Same flow as pesquisarParametrizacaoPorEmpresa, but the search starts from subspecies rows.
     */
    private void pesquisarParametrizacaoPorSubespecie() {
        List modelos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalSubEspecie());
        List parametrizacoes = new ArrayList();
        if (modelos != null) {
            for (Object o : modelos) {
                ParamCtbModFiscalSubEspecie i = (ParamCtbModFiscalSubEspecie) o;
                ParametrizacaoCtbModFiscal vo = i.getParametrizacaoCtbModFiscal();
                if (!existsParametrizacao(vo, parametrizacoes)) {
                    parametrizacoes.add(vo);
                }
            }
            setList(parametrizacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    private void pesquisarUF() {
        List<UnidadeFederativa> ufs = finderLista(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        Boolean show = false;
        Boolean exists = false;
        // exists is reset for each picked UF. show remains true once any duplicate is found, so
        // the user gets a single notice after the loop, not one per duplicate.
        for (UnidadeFederativa o : ufs) {
            exists = false;
            for (Object ob : tblUFs.getObjects()) {
                ParamCtbModFiscalUF p = (ParamCtbModFiscalUF) ob;
                // Compares with equals on UnidadeFederativa. The company and category searches use
                // isEquals instead.
                if (o.equals(p.getUnidadeFederativa())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (exists == false) {
                ParamCtbModFiscalUF pp = new ParamCtbModFiscalUF();
                pp.setUnidadeFederativa(o);
                tblUFs.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas UFs não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerUF() {
        tblUFs.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A new record starts with one row for every UF returned by findAll, so the user removes the
     * rows that do not apply instead of adding the rest.
     */
    @Override
    public void newAction() throws ExceptionService {
        addTodasUfs();
    }

    /**
     * Adds rows without checking what the table already holds. Calling this on a table that has
     * rows gives duplicate UFs.
     */
    private void addTodasUfs() {
        List<UnidadeFederativa> ufs = getBean(ServiceUnidadeFederativaImpl.class).findAll();
        for (UnidadeFederativa uf : ufs) {
            ParamCtbModFiscalUF pp = new ParamCtbModFiscalUF();
            pp.setUnidadeFederativa(uf);
            tblUFs.addRow(pp);
        }
    }

    private void btnRatAction() {
        // Does nothing while the field is disabled, so the finder cannot change the account
        // outside edit mode.
        if (txtReduzidaRat.isEnabled()) {
            try {
                // A null result, meaning the finder was closed without a choice, is ignored by the
                // toScreen method, so the current account stays. A synthetic account clears the
                // picker.
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenRat(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaRat();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnSenarAction() {
        if (txtReduzidaSenar.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenSenar(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaSenar();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same duplicate rules as pesquisarUF, applied to client classifications.
     */
    private void pesquisarClassificacao() {
        List<ClassificacaoClientes> clas = finderLista(DAOFactory.getInstance().getClassificacaoClientesDAO());
        Boolean show = false;
        Boolean exists = false;
        for (ClassificacaoClientes o : clas) {
            exists = false;
            for (Object ob : tblClassifiacaoPessoas.getObjects()) {
                ParamCtbModFiscalClassPessoa p = (ParamCtbModFiscalClassPessoa) ob;
                if (o.equals(p.getClassificacaoPessoa())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (exists == false) {
                ParamCtbModFiscalClassPessoa pp = new ParamCtbModFiscalClassPessoa();
                pp.setClassificacaoPessoa(o);
                tblClassifiacaoPessoas.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas Classificações não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerClassificacao() {
        tblClassifiacaoPessoas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A null account is ignored, so the previous choice stays. Fields and the held account are set
     * together.
     */
    private void planoContaToScreenValorAgregCred(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaValorAgregadoCredito.setText(conta.getReduzida());
            txtContaValorAgregadoCredito.setText(conta.getCodigo());
            txtDescricaoValorAgregadoCredito.setText(conta.getDescricao());
            planoContaValorAgregCred = conta;
        }
    }

    private void planoContaToScreenValorAgregDeb(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaValorAgregadoDebito.setText(conta.getReduzida());
            txtContaValorAgregadoDebito.setText(conta.getCodigo());
            txtDescricaoValorAgregadoDebito.setText(conta.getDescricao());
            planoContaValorAgregDeb = conta;
        }
    }

    /**
     * Opens the analytic account finder only while the picker is enabled. Cancelling keeps the
     * current account. Choosing a synthetic account clears the picker and shows an error.
     */
    private void btnValorAgregadoCreditoAction() {
        if (txtReduzidaValorAgregadoCredito.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenValorAgregCred(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaValorAgregCred();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnValorAgregadoDebitoAction() {
        if (txtReduzidaValorAgregadoDebito.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenValorAgregDeb(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaValorAgregDeb();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void clearPlanoContaValorAgregCred() {
        txtDescricaoValorAgregadoCredito.clear();
        txtContaValorAgregadoCredito.clear();
        txtReduzidaValorAgregadoCredito.clear();
        planoContaValorAgregCred = null;
    }

    private void clearPlanoContaValorAgregDeb() {
        txtDescricaoValorAgregadoDebito.clear();
        txtContaValorAgregadoDebito.clear();
        txtReduzidaValorAgregadoDebito.clear();
        planoContaValorAgregDeb = null;
    }

    private void txtReduzidaValorAgregadoCreditoFocus() {
        // Runs when the field loses focus. Blank or whitespace-only input clears the whole picker,
        // including the held PlanoConta, instead of searching.
        if ((txtReduzidaValorAgregadoCredito.getText() != null) && (txtReduzidaValorAgregadoCredito.getText().trim().length() > 0)) {
            // Pads the typed code to five digits with leading zeros before the lookup, so "123" is
            // searched as "00123". The padded text stays in the field even when the lookup then
            // fails and clears it.
            txtReduzidaValorAgregadoCredito.setText(FormatUtil.completaZerosEsquerda(txtReduzidaValorAgregadoCredito.getText(), 5));
            lookupValorAgregadoCredito(txtReduzidaValorAgregadoCredito.getText());
        } else {
            clearPlanoContaValorAgregCred();
        }
    }

    /**
     * Returns true when the lookup finished without an exception, even when no account came back
     * and the picker was cleared. False means one of the handled exceptions occurred. Every
     * failure path clears the picker, so a stale account never stays behind a changed code.
     */
    private Boolean lookupValorAgregadoCredito(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            // A null result with no exception still clears the picker and reports an error, but
            // the method returns true.
            if (conta != null) {
                planoContaToScreenValorAgregCred(conta);
            }
            else {
                clearPlanoContaValorAgregCred();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaValorAgregCred();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaValorAgregCred();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaValorAgregCred();
        }
        return false;
    }

    private void txtReduzidaValorAgregadoDebitoFocus() {
        if ((txtReduzidaValorAgregadoDebito.getText() != null) && (txtReduzidaValorAgregadoDebito.getText().trim().length() > 0)) {
            txtReduzidaValorAgregadoDebito.setText(FormatUtil.completaZerosEsquerda(txtReduzidaValorAgregadoDebito.getText(), 5));
            lookupValorAgregadoDebito(txtReduzidaValorAgregadoDebito.getText());
        } else {
            clearPlanoContaValorAgregDeb();
        }
    }

    /**
     * Same contract as lookupValorAgregadoCredito, for the debit picker: true when no exception
     * was thrown, false after a handled error. Every failure path clears the fields and the held
     * account.
     */
    private Boolean lookupValorAgregadoDebito(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenValorAgregDeb(conta);
            }
            else {
                clearPlanoContaValorAgregDeb();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaValorAgregDeb();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaValorAgregDeb();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaValorAgregDeb();
        }
        return false;
    }

    /**
     * Edits work on a deep entity copy made by ToolClone. A reflection failure is logged and
     * rethrown as ExceptionService, so the caller sees the usual service error.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            // The parameter is reassigned; the argument the caller passed is not changed.
            toClone = ToolClone.cloneEntity(toClone);
            return toClone;
        } catch (ExceptionReflection ex) {
            logger.error(ex);
            throw new ExceptionService(ex);
        }
    }

    private void txtReduzidaInssNaoRetDebFocus() {
        if ((txtReduzidaInssNaoRetDeb.getText() != null) && (txtReduzidaInssNaoRetDeb.getText().trim().length() > 0)) {
            txtReduzidaInssNaoRetDeb.setText(FormatUtil.completaZerosEsquerda(txtReduzidaInssNaoRetDeb.getText(), 5));
            lookupInssNaoRetDeb(txtReduzidaInssNaoRetDeb.getText());
        } else {
            clearPlanoContaInssNaoRetDeb();
        }
    }

    private void txtReduzidaInssNaoRetCredFocus() {
        if ((txtReduzidaInssNaoRetCred.getText() != null) && (txtReduzidaInssNaoRetCred.getText().trim().length() > 0)) {
            txtReduzidaInssNaoRetCred.setText(FormatUtil.completaZerosEsquerda(txtReduzidaInssNaoRetCred.getText(), 5));
            lookupInssNaoRetCred(txtReduzidaInssNaoRetCred.getText());
        } else {
            clearPlanoContaInssNaoRetCred();
        }
    }

    /**
     * Same contract as the other lookups, for the INSS not withheld debit picker.
     */
    private Boolean lookupInssNaoRetDeb(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenInssNaoRetDeb(conta);
            }
            else {
                clearPlanoContaInssNaoRetDeb();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaInssNaoRetDeb();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaInssNaoRetDeb();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaInssNaoRetDeb();
        }
        return false;
    }

    /**
     * Clears the text fields and the held account together, so what is shown never disagrees with
     * what is held.
     */
    private void clearPlanoContaInssNaoRetDeb() {
        txtDescricaoInssNaoRetDeb.clear();
        txtContaInssNaoRetDeb.clear();
        txtReduzidaInssNaoRetDeb.clear();
        planoContaInssNaoRetDeb = null;
    }

    private void planoContaToScreenInssNaoRetDeb(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaInssNaoRetDeb.setText(conta.getReduzida());
            txtContaInssNaoRetDeb.setText(conta.getCodigo());
            txtDescricaoInssNaoRetDeb.setText(conta.getDescricao());
            planoContaInssNaoRetDeb = conta;
        }
    }

    /**
     * Same contract as the other lookups, for the INSS not withheld credit picker.
     */
    private Boolean lookupInssNaoRetCred(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenInssNaoRetCred(conta);
            }
            else {
                clearPlanoContaInssNaoRetCred();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaInssNaoRetCred();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaInssNaoRetCred();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaInssNaoRetCred();
        }
        return false;
    }

    private void clearPlanoContaInssNaoRetCred() {
        txtDescricaoInssNaoRetCred.clear();
        txtContaInssNaoRetCred.clear();
        txtReduzidaInssNaoRetCred.clear();
        planoContaInssNaoRetCred = null;
    }

    private void planoContaToScreenInssNaoRetCred(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaInssNaoRetCred.setText(conta.getReduzida());
            txtContaInssNaoRetCred.setText(conta.getCodigo());
            txtDescricaoInssNaoRetCred.setText(conta.getDescricao());
            planoContaInssNaoRetCred = conta;
        }
    }

    /**
     * Same guard and synthetic account handling as btnValorAgregadoCreditoAction, for the INSS not
     * withheld debit picker.
     */
    private void btnInssNaoRetDebAction() {
        if (txtReduzidaInssNaoRetDeb.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenInssNaoRetDeb(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaInssNaoRetDeb();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnInssNaoRetCredAction() {
        if (txtReduzidaInssNaoRetCred.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenInssNaoRetCred(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaInssNaoRetCred();
                logger.error(ex.getClass(), ex);
            }
        }
    }
}
