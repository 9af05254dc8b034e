package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalNatOperacao;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalSubEspecie;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscCatPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscClaPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscModeloFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscNatOperColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscSubEspecieColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscUFColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscUFTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalCatPessoaTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalClasPessoaTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalEmpresaTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalModeloFiscalTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalNatOperTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalSubEspecieTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;

public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    private PlanoConta pcCredora;
    private PlanoConta pcDevedora;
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
    private PlanoConta planoContaLei10833;
    private PlanoConta planoContaFunrural;
    private PlanoConta planoContaContSocial;
    private PlanoConta planoContaSestSenat;
    private PlanoConta planoContaDifAliquota;
    private PlanoConta planoContaOutros;
    private PlanoConta planoContaPisSt;
    private PlanoConta planoContaCofinsSt;
    private PlanoConta planoContaCredCustoProd;
    private PlanoConta planoContaDebCustoProd;
    private SearchEntityFrame pnlGrupoEmpresa;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialCustoProd;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblClassifiacaoPessoas;
    private ContatoTable tblEmpresas;
    private ContatoTable tblModeloFiscal;
    private ContatoTable tblNatOperacao;
    private ContatoTable tblSubEspecie;
    private ContatoTable tblUFs;
    private ContatoMaskTextField txtContaCredCustoProd;
    private ContatoMaskTextField txtContaDebCustoProd;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoCredCustoProd;
    private ContatoTextField txtDescricaoDebCustoProd;
    private ContatoTextField txtReduzidaCredCustoProd;
    private ContatoTextField txtReduzidaDebCustoProd;
    private ContatoTextField txtReduzidaOutros;
    private ContatoTextField txtReduzidaRat;
    private ContatoTextField txtReduzidaSenar;

    /**
     * Opens the analytic account picker only while the "Outros" field is editable. A synthetic
     * choice is rejected and clears the "Outros" account.
     */
    private void btnOutrosAction() {
        if (txtReduzidaOutros.isEnabled()) {
            PlanoConta conta;
            try {
                conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenOutros(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaOutros();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void findModeloFiscal() {
        List modelos = FinderFrame.find(DAOFactory.getInstance().getDAOModeloFiscal());
        // A null result from the finder adds nothing.
        if (modelos != null) {
            addModelosFiscaisToTable(modelos);
        }
    }

    /**
     * Appends a new link row for each chosen fiscal model not already in the table. Duplicates are
     * detected with equals against each row's model and skipped. One info message is shown at the
     * end if any were skipped, not one message per duplicate.
     */
    private void addModelosFiscaisToTable(List modelos) {
        Boolean show = false;
        Boolean exists = false;
        for (Object o : modelos) {
            ModeloFiscal m = (ModeloFiscal) o;
            // Reset for each candidate so that one duplicate does not block the candidates that
            // follow it.
            exists = false;
            for (Object ob : tblModeloFiscal.getObjects()) {
                ParamCtbModFiscalModeloFiscal p = (ParamCtbModFiscalModeloFiscal) ob;
                if (m.equals(p.getModeloFiscal())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                ParamCtbModFiscalModeloFiscal pp = new ParamCtbModFiscalModeloFiscal();
                pp.setModeloFiscal((ModeloFiscal) o);
                tblModeloFiscal.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Alguns modelos fiscais não puderam ser adicionados pois já existem na tabela!");
        }
    }

    private void removerModeloFiscal() {
        tblModeloFiscal.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void findNaturezaOperacao() {
        List naturezas = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        if (naturezas != null) {
            addNatOperacaoToTable(naturezas);
        }
    }

    /**
     * Same duplicate-skipping rule as addModelosFiscaisToTable, applied to operation natures.
     */
    private void addNatOperacaoToTable(List naturezas) {
        Boolean show = false;
        Boolean exists = false;
        for (Object o : naturezas) {
            NaturezaOperacao m = (NaturezaOperacao) o;
            exists = false;
            for (Object ob : tblNatOperacao.getObjects()) {
                ParamCtbModFiscalNatOperacao p = (ParamCtbModFiscalNatOperacao) ob;
                if (m.equals(p.getNaturezaOperacao())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                ParamCtbModFiscalNatOperacao pp = new ParamCtbModFiscalNatOperacao();
                pp.setNaturezaOperacao((NaturezaOperacao) o);
                tblNatOperacao.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas Naturezas de Operação não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerNaturezaOperacao() {
        tblNatOperacao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void findSubEspecie() {
        List subespecies = FinderFrame.find(DAOFactory.getInstance().getSubEspecieDAO());
        if (subespecies != null) {
            addSubEspecieToTable(subespecies);
        }
    }

    /**
     * Same duplicate-skipping rule as addModelosFiscaisToTable, applied to sub-species.
     */
    private void addSubEspecieToTable(List subespecies) {
        Boolean show = false;
        Boolean exists = false;
        for (Object o : subespecies) {
            SubEspecie m = (SubEspecie) o;
            exists = false;
            for (Object ob : tblSubEspecie.getObjects()) {
                ParamCtbModFiscalSubEspecie p = (ParamCtbModFiscalSubEspecie) ob;
                if (m.equals(p.getSubEspecie())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                ParamCtbModFiscalSubEspecie pp = new ParamCtbModFiscalSubEspecie();
                pp.setSubEspecie((SubEspecie) o);
                tblSubEspecie.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas SubEspécies não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerSubEspecie() {
        tblSubEspecie.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Resets the date field to today and drops the held account references, so they don't leak
     * into the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        pcCredora = null;
        pcDevedora = null;
        planoContaIcmsDevedor = null;
        planoContaIcmsCredor = null;
        planoContaPisDevedor = null;
        planoContaPisCredor = null;
        planoContaCofinsDevedor = null;
        planoContaCofinsCredor = null;
        planoContaIpiDevedor = null;
        planoContaIpiCredor = null;
        planoContaIcmsStDevedor = null;
        planoContaIcmsStCredor = null;
        planoContaIrrf = null;
        planoContaIssDevedora = null;
        planoContaIssCredora = null;
        planoContaInss = null;
        planoContaLei10833 = null;
        planoContaFunrural = null;
        planoContaContSocial = null;
        planoContaSestSenat = null;
        planoContaDifAliquota = null;
        planoContaOutros = null;
        // planoContaCredCustoProd and planoContaDebCustoProd are not reset in this method.
        planoContaPisSt = null;
        planoContaCofinsSt = null;
        pnlPlanoContaGerencial.setAndShowCurrentObject(null);
        pnlPlanoContaGerencialCustoProd.setAndShowCurrentObject(null);
    }

    /**
     * Each table gets a model built with null, so it starts empty, and is made editable.
     */
    private void initTable() {
        tblModeloFiscal.setModel(new ParamModFiscalModeloFiscalTableModel(null));
        tblModeloFiscal.setColumnModel(new ParamModFiscModeloFiscalColumnModel());
        tblModeloFiscal.setReadWrite();
        tblNatOperacao.setModel(new ParamModFiscalNatOperTableModel(null));
        tblNatOperacao.setColumnModel(new ParamModFiscNatOperColumnModel());
        tblNatOperacao.setReadWrite();
        tblSubEspecie.setModel(new ParamModFiscalSubEspecieTableModel(null));
        tblSubEspecie.setColumnModel(new ParamModFiscSubEspecieColumnModel());
        tblSubEspecie.setReadWrite();
        tblEmpresas.setModel(new ParamModFiscalEmpresaTableModel(null));
        tblEmpresas.setColumnModel(new ParamModFiscalEmpresaColumnModel());
        tblEmpresas.setReadWrite();
        tblCategoriaPessoa.setModel(new ParamModFiscalCatPessoaTableModel(null));
        tblCategoriaPessoa.setColumnModel(new ParamModFiscCatPessoaColumnModel());
        tblCategoriaPessoa.setReadWrite();
        tblUFs.setModel(new ParamModFiscUFTableModel(null));
        tblUFs.setColumnModel(new ParamModFiscUFColumnModel());
        tblUFs.setReadWrite();
        tblClassifiacaoPessoas.setModel(new ParamModFiscalClasPessoaTableModel(null));
        tblClassifiacaoPessoas.setColumnModel(new ParamModFiscClaPessoaColumnModel());
        tblClassifiacaoPessoas.setReadWrite();
    }

    /**
     * Requires a description, a company group and at least one UF, checked in that order. Only the
     * first failure is reported; focus moves to the field when there is one.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoCtbModFiscal vo = (ParametrizacaoCtbModFiscal) this.currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getGrupoEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Informe o Grupo de Empresa!");
            pnlGrupoEmpresa.requestFocus();
            return false;
        }
        // The UF check has no field to focus, so only the error message is shown.
        retValue = TextValidation.validateRequired(vo.getUfs());
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos uma UF!");
            return false;
        }
        return retValue;
    }

    private void txtReduzidaCredCustoProdFocus() {
        // Non-blank input is padded with leading zeros to 5 characters before lookup, so typing
        // "12" searches for reduzida "00012". Blank or whitespace-only input clears the credit
        // cost-of-production account instead of searching.
        if (txtReduzidaCredCustoProd.getText() != null && txtReduzidaCredCustoProd.getText().trim().length() > 0) {
            txtReduzidaCredCustoProd.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCredCustoProd.getText(), 5));
            lookupCredCustoProd(txtReduzidaCredCustoProd.getText());
        } else {
            clearPlanoContaCredCustoProd();
        }
    }

    /**
     * Resolves a reduced account code to an analytic account for the credit cost-of-production
     * slot. Returns true when the search itself completes, even if it found nothing and the slot
     * was cleared. Returns false only when one of the caught exceptions occurred. Every failure
     * path leaves the slot and its three text fields empty, so no stale account survives a bad
     * entry.
     */
    private Boolean lookupCredCustoProd(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            // A null result is reported and cleared like a failure, but still returns true.
            if (conta != null) {
                planoContaToScreenCredCustoProd(conta);
            } else {
                clearPlanoContaCredCustoProd();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCredCustoProd();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCredCustoProd();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCredCustoProd();
        }
        return false;
    }

    private void planoContaToScreenCredCustoProd(PlanoConta conta) {
        // The field is only overwritten when an account is given. A null argument leaves both the
        // screen and the stored account as they were.
        if (conta != null) {
            txtReduzidaCredCustoProd.setText(conta.getReduzida());
            txtContaCredCustoProd.setText(conta.getCodigo());
            txtDescricaoCredCustoProd.setText(conta.getDescricao());
            planoContaCredCustoProd = conta;
        }
    }

    private void clearPlanoContaCredCustoProd() {
        txtDescricaoCredCustoProd.clear();
        txtContaCredCustoProd.clear();
        txtReduzidaCredCustoProd.clear();
        planoContaCredCustoProd = null;
    }

    private void txtReduzidaDebCustoProdFocus() {
        // Same rule as the credit field: non-blank text is zero-padded to 5 characters, for
        // example "7" becomes "00007", then looked up; blank text clears the debit
        // cost-of-production account.
        if (txtReduzidaDebCustoProd.getText() != null && txtReduzidaDebCustoProd.getText().trim().length() > 0) {
            txtReduzidaDebCustoProd.setText(FormatUtil.completaZerosEsquerda(txtReduzidaDebCustoProd.getText(), 5));
            lookupDebCustoProd(txtReduzidaDebCustoProd.getText());
        } else {
            clearPlanoContaDebCustoProd();
        }
    }

    private void txtReduzidaRatFocus() {
        // Zero-pads non-blank input to 5 characters before the RAT lookup, and clears the RAT
        // account when the field is blank.
        if (txtReduzidaRat.getText() != null && txtReduzidaRat.getText().trim().length() > 0) {
            txtReduzidaRat.setText(FormatUtil.completaZerosEsquerda(txtReduzidaRat.getText(), 5));
            lookupRat(txtReduzidaRat.getText());
        } else {
            clearPlanoContaRat();
        }
    }

    private void txtReduzidaSenarFocus() {
        // Zero-pads non-blank input to 5 characters before the SENAR lookup, and clears the SENAR
        // account when the field is blank.
        if (txtReduzidaSenar.getText() != null && txtReduzidaSenar.getText().trim().length() > 0) {
            txtReduzidaSenar.setText(FormatUtil.completaZerosEsquerda(txtReduzidaSenar.getText(), 5));
            lookupSenar(txtReduzidaSenar.getText());
        } else {
            clearPlanoContaSenar();
        }
    }

    /**
     * Same contract as lookupCredCustoProd, applied to the debit cost-of-production slot: true
     * means the search ran, and any caught exception clears the slot and returns false.
     */
    private Boolean lookupDebCustoProd(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenDebCustoProd(conta);
            } else {
                clearPlanoContaDebCustoProd();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaDebCustoProd();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaDebCustoProd();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDebCustoProd();
        }
        return false;
    }

    /**
     * Same lookup contract as the cost-of-production lookups, targeting the RAT account.
     */
    private Boolean lookupRat(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenRat(conta);
            } else {
                clearPlanoContaRat();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaRat();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaRat();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaRat();
        }
        return false;
    }

    /**
     * Same lookup contract as the cost-of-production lookups, targeting the SENAR account.
     */
    private Boolean lookupSenar(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenSenar(conta);
            } else {
                clearPlanoContaSenar();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaSenar();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaSenar();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaSenar();
        }
        return false;
    }

    private void planoContaToScreenDebCustoProd(PlanoConta conta) {
        // A null argument leaves the current debit account and its fields untouched.
        if (conta != null) {
            txtReduzidaDebCustoProd.setText(conta.getReduzida());
            txtContaDebCustoProd.setText(conta.getCodigo());
            txtDescricaoDebCustoProd.setText(conta.getDescricao());
            planoContaDebCustoProd = conta;
        }
    }

    private void clearPlanoContaDebCustoProd() {
        txtDescricaoDebCustoProd.clear();
        txtContaDebCustoProd.clear();
        txtReduzidaDebCustoProd.clear();
        planoContaDebCustoProd = null;
    }

    /**
     * The incoming parameter is ignored; currentObject is initialized instead. The loops then
     * initialize each child link one level deep so the tables can read their fields.
     */
    @Override
    public void initializeObject(Object o) {
        ParametrizacaoCtbModFiscal vo = (ParametrizacaoCtbModFiscal) this.currentObject;
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        for (Object ob : vo.getModelosFiscais()) {
            ParamCtbModFiscalModeloFiscal p = (ParamCtbModFiscalModeloFiscal) ob;
            initializeObject(BaseDAO.GENERIC_DAO, p, 1);
        }
        for (Object ob : vo.getNaturezaOperacao()) {
            ParamCtbModFiscalNatOperacao p = (ParamCtbModFiscalNatOperacao) ob;
            initializeObject(BaseDAO.GENERIC_DAO, p, 1);
        }
        for (Object ob : vo.getSubEspecie()) {
            ParamCtbModFiscalSubEspecie p = (ParamCtbModFiscalSubEspecie) ob;
            initializeObject(BaseDAO.GENERIC_DAO, p, 1);
            // For sub-species, the referenced SubEspecie is initialized as well, one level deeper
            // than the other link types.
            initializeObject(BaseDAO.GENERIC_DAO, p.getSubEspecie(), 1);
        }

    }
}
