package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalNatOperacao;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalSubEspecie;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import contato.swing.ContatoCheckBox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private Timestamp dataAtualizacao;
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
    private PlanoConta planoContaRat;
    private PlanoConta planoContaSenar;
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
    private PlanoConta planoContaValorAgregCred;
    private PlanoConta planoContaValorAgregDeb;
    private PlanoConta planoContaInssNaoRetDeb;
    private PlanoConta planoContaInssNaoRetCred;
    private ContatoCheckBox chcNaoContabilizarDebCred;
    private ContatoCheckBox chcRespeitarPlanoContaClienteIpiCred;
    private ContatoCheckBox chcRespeitarPlanoContaClienteIpiDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoContSoc;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDifAliq;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoFunrural;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoInss;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIrrf;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoLei10833;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoOutros;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoRat;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSenar;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSestSenat;
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaCredor;
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalCredor;
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalDevedor;
    private PlanoContaSearchFrame pnlFundoPobrezaCredor;
    private PlanoContaSearchFrame pnlFundoPobrezaDevedor;
    private SearchEntityFrame pnlGrupoEmpresa;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoCredor;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoDevedor;
    private PlanoContaSearchFrame pnlIcmsDifalOrigemCredor;

    /**
     * Copies every field of the screen into a new ParametrizacaoCtbModFiscal and makes it the
     * current object. Child collections are taken from their tables, and each child is pointed
     * back at the new parent.
     */
    @Override
    public void screenToCurrentObject() {
        ParametrizacaoCtbModFiscal vo = new ParametrizacaoCtbModFiscal();
        // The identifier is copied only when it is positive. A null or zero value leaves the new
        // object without an id, so it is treated as a new record rather than an update of row 0.
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        // The update timestamp comes from the field kept by the panel, not from a screen control.
        // An edit that never loaded a record passes null here.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(this.txtDescricao.getText());
        vo.setGrupoEmpresa((GrupoEmpresa) this.pnlGrupoEmpresa.getCurrentObject());

        // Every nature-of-operation row in the table must point back to the new parent before the
        // list is attached. The child side holds the link, so a row left pointing at an older
        // instance, or at nothing, would be written without the right owner. The cast assumes the
        // table holds only ParamCtbModFiscalNatOperacao; anything else fails with a
        // ClassCastException.
        for (Object o : this.tblNatOperacao.getObjects()) {
            ParamCtbModFiscalNatOperacao p = (ParamCtbModFiscalNatOperacao) o;
            p.setParametrizacaoCtbModFiscal(vo);
        }

        vo.setNaturezaOperacao(this.tblNatOperacao.getObjects());

        // Same back-reference rule for the sub-species rows. The loop runs before the list is
        // assigned so the table's objects are linked whether or not the setter copies the list.
        for (Object o : tblSubEspecie.getObjects()) {
            ParamCtbModFiscalSubEspecie p = (ParamCtbModFiscalSubEspecie) o;
            p.setParametrizacaoCtbModFiscal(vo);
        }
        vo.setSubEspecie(tblSubEspecie.getObjects());

        // As with natures of operation, each fiscal-model row gets its parent reference before the
        // list is handed over. Rows with no parent would be kept in the collection but not tied to
        // this record when saved.
        for (Object o : tblModeloFiscal.getObjects()) {
            ParamCtbModFiscalModeloFiscal p = (ParamCtbModFiscalModeloFiscal) o;
            p.setParametrizacaoCtbModFiscal(vo);
        }
        vo.setModelosFiscais(tblModeloFiscal.getObjects());
        // These accounts come from fields that the search button actions fill in, not from screen
        // components. An account the user never picked stays null. The DIFAL and poverty-fund
        // accounts further down are read straight from their search panels instead.
        vo.setPlanoContSocial(planoContaContSocial);
        vo.setPlanoContaCofinsCredor(planoContaCofinsCredor);
        vo.setPlanoContaCofinsDevedor(planoContaCofinsDevedor);
        vo.setPlanoContaCofinsSt(planoContaCofinsSt);
        vo.setPlanoContaIcmsCredor(planoContaIcmsCredor);
        vo.setPlanoContaIcmsDevedor(planoContaIcmsDevedor);
        vo.setPlanoContaIcmsStCredor(planoContaIcmsStCredor);
        vo.setPlanoContaIcmsStDevedor(planoContaIcmsStDevedor);
        vo.setPlanoContaInss(planoContaInss);
        vo.setPlanoContaIpiDevedor(planoContaIpiDevedor);
        vo.setPlanoContaIpiCredor(planoContaIpiCredor);
        vo.setPlanoContaIrrf(planoContaIrrf);
        // The ISS fields are named Devedora/Credora here but map to Debito/Credito on the object;
        // debtor goes to debit and creditor to credit.
        vo.setPlanoContaIssDebito(planoContaIssDevedora);
        vo.setPlanoContaIssCredito(planoContaIssCredora);
        vo.setPlanoContaLei10833(planoContaLei10833);
        vo.setPlanoContaOutros(planoContaOutros);
        vo.setPlanoContaPisCredor(planoContaPisCredor);
        vo.setPlanoContaPisDevedor(planoContaPisDevedor);
        vo.setPlanoContaPisSt(planoContaPisSt);
        vo.setPlanoDifAliquota(planoContaDifAliquota);
        vo.setPlanoFunrural(planoContaFunrural);
        vo.setPlanoSestSenat(planoContaSestSenat);
        vo.setPlanoContaRat(planoContaRat);
        vo.setPlanoContaSenar(planoContaSenar);
        vo.setPlanoContaCredora(pcCredora);
        vo.setPlanoContaDevedora(pcDevedora);
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setPlanoContaGerencialCustoProd((PlanoContaGerencial) pnlPlanoContaGerencialCustoProd.getCurrentObject());
        vo.setPlanoContaCredCustoProd(planoContaCredCustoProd);
        vo.setPlanoContaDebCustoProd(planoContaDebCustoProd);
        vo.setPlanoContaValorAgregadoCredito(planoContaValorAgregCred);
        vo.setPlanoContaValorAgregadoDebito(planoContaValorAgregDeb);
        vo.setPlanoContaInssNaoRetDeb(planoContaInssNaoRetDeb);
        vo.setPlanoContaInssNaoRetCred(planoContaInssNaoRetCred);
        // Each "respeitar" flag is copied independently of whether the matching account is filled
        // in. Selecting one with no account chosen is stored as it is.
        vo.setRespeitarPlanoContaProdutoCredor(chcRespeitarPlanoContaProdutoCredor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoDevedor(chcRespeitarPlanoContaProdutoDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsDevedor(chcRespeitarPlanoContaProdutoIcmsDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsCredor(chcRespeitarPlanoContaProdutoIcmsCredor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoPisDevedor(chcRespeitarPlanoContaProdutoPisDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoPisCredor(chcRespeitarPlanoContaProdutoPisCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoCofinsDevedor(chcRespeitarPlanoContaProdutoCofinsDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoCofinsCredor(chcRespeitarPlanoContaProdutoCofinsCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIpiDevedor(chcRespeitarPlanoContaProdutoIpiDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIpiCredor(chcRespeitarPlanoContaProdutoIpiCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsStDevedor(chcRespeitarPlanoContaProdutoIcmsStDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsStCredor(chcRespeitarPlanoContaProdutoIcmsStCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIssDevedor(chcRespeitarPlanoContaProdutoIssDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIssCredor(chcRespeitarPlanoContaProdutoIssCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIrrf(chcRespeitarPlanoContaProdutoIrrf.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoInss(chcRespeitarPlanoContaProdutoInss.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoFunrural(chcRespeitarPlanoContaProdutoFunrural.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoLei10833(chcRespeitarPlanoContaProdutoLei10833.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoContSocial(chcRespeitarPlanoContaProdutoContSoc.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoDifAliq(chcRespeitarPlanoContaProdutoDifAliq.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoSestSenat(chcRespeitarPlanoContaProdutoSestSenat.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoOutros(chcRespeitarPlanoContaProdutoOutros.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoPisSt(chcRespeitarPlanoContaProdutoPisSt.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoCofinsSt(chcRespeitarPlanoContaProdutoCofinsSt.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoRat(chcRespeitarPlanoContaProdutoRat.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoSenar(chcRespeitarPlanoContaProdutoSenar.isSelectedFlag());
        vo.setRespeitarPlanoContaClienteIpiDevedor(chcRespeitarPlanoContaClienteIpiDev.isSelectedFlag());
        vo.setRespeitarPlanoContaClienteIpiCredor(chcRespeitarPlanoContaClienteIpiCred.isSelectedFlag());

        // These six accounts are read from the search panels at save time, so whatever is shown in
        // each panel is what gets stored, including null when it is empty.
        vo.setPlanoContaIcmsDifalOrigemDevedor((PlanoConta) pnlIcmsDifalOrigemDevedor.getCurrentObject());
        vo.setPlanoContaIcmsDifalOrigemCredor((PlanoConta) pnlIcmsDifalOrigemCredor.getCurrentObject());
        vo.setPlanoContaIcmsDifalDestinoDevedor((PlanoConta) pnlIcmsDifalDestinoDevedor.getCurrentObject());
        vo.setPlanoContaIcmsDifalDestinoCredor((PlanoConta) pnlIcmsDifalDestinoCredor.getCurrentObject());
        vo.setPlanoContaFundoPobrezaDevedor((PlanoConta) pnlFundoPobrezaDevedor.getCurrentObject());
        vo.setPlanoContaFundoPobrezaCredor((PlanoConta) pnlFundoPobrezaCredor.getCurrentObject());
        // The state-based flags for DIFAL and poverty fund are stored alongside the accounts
        // above. Their checkboxes also change which panels are enabled; see actionPerformed.
        vo.setRespeitarPlanoContaIcmsDifalUFDevedor(chcRespeitarPlanoContaUFIcmsDifalDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaIcmsDifalUFCredor(chcRespeitarPlanoContaUFIcmsDifalCredor.isSelectedFlag());
        vo.setRespeitarPlanoContaFundoPobrezaUFDevedor(chcRespeitarPlanoContaUFFundoPobrezaDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaFundoPobrezaUFCredor(chcRespeitarPlanoContaUFFundoPobrezaCredor.isSelectedFlag());
        vo.setNaoContabilizarDebCred(chcNaoContabilizarDebCred.isSelectedFlag());
        vo.setEmpresas(tblEmpresas.getObjects());
        // Here the list is assigned first and the parent is set through the getter. This works
        // because the back-reference is set on the same row objects the table returned. An empty
        // table simply leaves nothing to link.
        vo.getEmpresas().forEach(e -> {
            e.setParametrizacaoCtbModFiscal(vo);
        });
        vo.setCategoriaPessoa(tblCategoriaPessoa.getObjects());
        // Category-of-person rows follow the same pattern as the companies: assign, then set the
        // back-reference on every element.
        vo.getCategoriaPessoa().forEach(e -> {
            e.setParametrizacaoCtbModFiscal(vo);
        });
        vo.setUfs(tblUFs.getObjects());
        // State rows are linked to the parent in the same way. Without this they would not be tied
        // to the record when saved.
        vo.getUfs().forEach(e -> {
            e.setParametrizacaoCtbModFiscal(vo);
        });
        vo.setClassificacoesPessoa(tblClassifiacaoPessoas.getObjects());
        // Classification rows are linked one by one, as with the other child collections above.
        vo.getClassificacoesPessoa().forEach(i -> i.setParametrizacaoCtbModFiscal(vo));

        // The form's object is replaced only here, after every field is copied, so callers never
        // see a half-filled instance. Each call builds a new ParametrizacaoCtbModFiscal rather
        // than editing the previous one, although the child rows taken from the tables are the
        // same objects and now point at the new parent.
        this.currentObject = vo;
    }

    /**
     * Persistence for this screen goes through the DAO for ParametrizacaoCtbModFiscal taken from
     * the shared factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoCtbModFiscal();
    }

    /**
     * Focus starts on the description field when the screen opens.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * One listener serves every button and the four state-based checkboxes. The event source is
     * compared with each component in turn, and only the first match runs. A source that is not
     * listed is ignored. Adding a new button means registering this listener on it and adding a
     * branch here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The debtor and creditor account buttons open a chart-of-accounts search, and the result
        // goes into the matching PlanoConta field read by screenToCurrentObject.
        if (e.getSource().equals(btnContaDevedora)) {
            btnPesquisarContaDevedoraAction();
        } else if (e.getSource().equals(btnContaCredora)) {
            btnPesquisarContaCredoraAction();
        } else if (e.getSource().equals(btnIcmsCredora)) {
            btnIcmsCredoraAction();
        } else if (e.getSource().equals(btnIcmsDevedora)) {
            btnIcmsDevedoraAction();
        } else if (e.getSource().equals(btnPisCredora)) {
            btnPisCredoraAction();
        } else if (e.getSource().equals(btnPisDevedora)) {
            btnPisDevedoraAction();
        } else if (e.getSource().equals(btnCofinsCredora)) {
            btnCofinsCredoraAction();
        } else if (e.getSource().equals(btnCofinsDevedora)) {
            btnCofinsDevedoraAction();
        } else if (e.getSource().equals(btnIpiDevedora)) {
            btnIpiDevedoraAction();
        } else if (e.getSource().equals(btnIpiCredora)) {
            btnIpiCredoraAction();
        } else if (e.getSource().equals(btnIcmsStDevedora)) {
            btnIcmsStDevedoraAction();
        } else if (e.getSource().equals(btnIcmsStCredora)) {
            btnIcmsStCredoraAction();
        } else if (e.getSource().equals(btnIrrf)) {
            btnIrrfAction();
        } else if (e.getSource().equals(btnIssDevedora)) {
            btnIssDevedoraAction();
        } else if (e.getSource().equals(btnIssCredora)) {
            btnIssCredoraAction();
        } else if (e.getSource().equals(btnInss)) {
            btnInssAction();
        } else if (e.getSource().equals(btnLei10833)) {
            btnLei10833Action();
        } else if (e.getSource().equals(btnFunrural)) {
            btnFunruralAction();
        } else if (e.getSource().equals(btnContSoc)) {
            btnContSocialAction();
        } else if (e.getSource().equals(btnDifAliquota)) {
            btnDifAliquotaAction();
        } else if (e.getSource().equals(btnSestSenat)) {
            btnSestSenatAction();
        } else if (e.getSource().equals(btnRat)) {
            btnRatAction();
        } else if (e.getSource().equals(btnSenar)) {
            btnSenarAction();
        } else if (e.getSource().equals(btnOutros)) {
            btnOutrosAction();
        } else if (e.getSource().equals(btnPisSt)) {
            btnPisStAction();
        } else if (e.getSource().equals(btnCofinsSt)) {
            btnCofinsStAction();
        } else if (e.getSource().equals(btnCredCustoProd)) {
            btnCredCustoProdAction();
        } else if (e.getSource().equals(btnDebCustoProd)) {
            btnDebCustoProdAction();
        } else if (e.getSource().equals(btnValorAgregadoCredito)) {
            btnValorAgregadoCreditoAction();
        } else if (e.getSource().equals(btnValorAgregadoDebito)) {
            btnValorAgregadoDebitoAction();
        } else if (e.getSource().equals(btnInssNaoRetDeb)) {
            btnInssNaoRetDebAction();
        } else if (e.getSource().equals(btnInssNaoRetCred)) {
            btnInssNaoRetCredAction();
        } else if (e.getSource().equals(btnPesquisarModeloFiscal)) {
            findModeloFiscal();
        } else if (e.getSource().equals(btnRemoverModeloFiscal)) {
            removerModeloFiscal();
        } else if (e.getSource().equals(btnPesquisarNatOperacao)) {
            findNaturezaOperacao();
        } else if (e.getSource().equals(btnRemoverNatOperacao)) {
            removerNaturezaOperacao();
        } else if (e.getSource().equals(btnPesquisarSubEspecie)) {
            findSubEspecie();
        } else if (e.getSource().equals(btnRemoverSubEspecie)) {
            removerSubEspecie();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFIcmsDifalDevedor)) {
            habilitaPcUFIcmsDifalDevedor();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFIcmsDifalCredor)) {
            habilitaPcUFIcmsDifalCredor();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFFundoPobrezaDevedor)) {
            habilitaPcUFFundoPobrezaDevedor();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFFundoPobrezaCredor)) {
            habilitaPcUFFundoPobrezaCredor();
        } else if (e.getSource().equals(btnPesquisarEmpresa)) {
            pesquisarEmpresa();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            removerEmpresa();
        } else if (e.getSource().equals(btnPesquisarCategoriaPessoa)) {
            pesquisarCategoriaPessoa();
        } else if (e.getSource().equals(btnRemoverCategoriaPessoa)) {
            removerCategoriaPessoa();
        } else if (e.getSource().equals(btnPesquisarUF)) {
            pesquisarUF();
        } else if (e.getSource().equals(btnRemoverUF)) {
            removerUF();
        } else if (e.getSource().equals(btnPesquisarClassificacao)) {
            pesquisarClassificacao();
        } else if (e.getSource().equals(btnRemoverClassificacao)) {
            removerClassificacao();
        }
    }

    /**
     * The panel is registered as a FocusListener, but gaining focus does nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

}
