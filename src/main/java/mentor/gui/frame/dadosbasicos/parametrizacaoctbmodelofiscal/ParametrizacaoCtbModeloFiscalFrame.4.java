package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import contato.swing.ContatoCheckBox;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;

/**
 * Form for one accounting parametrization by fiscal model. Each account choice is held in a field
 * as well as shown on screen, and most have a "respect the product's account" check box beside
 * them.
 */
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
    private PlanoContaSearchFrame pnlIcmsDifalOrigemDevedor;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;

    @Override
    public void currentObjectToScreen() {
        // When there is no current object, nothing is loaded, and whatever the controls already
        // show stays as it is.
        if (currentObject != null) {
            ParametrizacaoCtbModFiscal vo = ((ParametrizacaoCtbModFiscal) currentObject);
            // Without an identifier (for example a record not yet saved) the id field is not
            // written, so it keeps its previous content.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company group panel gets its object first and is then told to refresh its
            // display, in two steps.
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The update timestamp is only kept in a field and has no control on this screen, so
            // it survives the round trip without being shown.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // Each account is stored in its field before being shown, so the field and the screen
            // hold the same reference for this record.
            pcCredora = vo.getPlanoContaCredora();
            planoContaToScreenCredora(pcCredora);
            pcDevedora = vo.getPlanoContaDevedora();
            planoContaToScreenDevedora(pcDevedora);
            //ICMS
            planoContaIcmsDevedor = (vo.getPlanoContaIcmsDevedor());
            planoContaToScreenIcmsDevedora(planoContaIcmsDevedor);
            planoContaIcmsCredor = (vo.getPlanoContaIcmsCredor());
            planoContaToScreenIcmsCredora(planoContaIcmsCredor);
            //PIS
            planoContaPisDevedor = (vo.getPlanoContaPisDevedor());
            planoContaToScreenPisDevedora(planoContaPisDevedor);
            planoContaPisCredor = (vo.getPlanoContaPisCredor());
            planoContaToScreenPisCredora(planoContaPisCredor);
            //COFINS
            planoContaCofinsDevedor = (vo.getPlanoContaCofinsDevedor());
            planoContaToScreenCofinsDevedora(planoContaCofinsDevedor);
            planoContaCofinsCredor = (vo.getPlanoContaCofinsCredor());
            planoContaToScreenCofinsCredora(planoContaCofinsCredor);
            //IPI
            planoContaIpiDevedor = (vo.getPlanoContaIpiDevedor());
            planoContaToScreenIpiDevedora(planoContaIpiDevedor);
            planoContaIpiCredor = (vo.getPlanoContaIpiCredor());
            planoContaToScreenIpiCredora(planoContaIpiCredor);
            //ICMS_ST
            planoContaIcmsStDevedor = (vo.getPlanoContaIcmsStDevedor());
            planoContaToScreenIcmsStDevedora(planoContaIcmsStDevedor);
            planoContaIcmsStCredor = (vo.getPlanoContaIcmsStCredor());
            planoContaToScreenIcmsStCredora(planoContaIcmsStCredor);
            //IRRF
            planoContaIrrf = (vo.getPlanoContaIrrf());
            planoContaToScreenIrrf(planoContaIrrf);
            //ISS
            planoContaIssDevedora = (vo.getPlanoContaIssDebito());
            planoContaToScreenIssDevedora(planoContaIssDevedora);
            planoContaIssCredora = (vo.getPlanoContaIssCredito());
            planoContaToScreenIssCredora(planoContaIssCredora);
            //INSS
            planoContaInss = (vo.getPlanoContaInss());
            planoContaToScreenInss(planoContaInss);
            //LEI_10833
            planoContaLei10833 = (vo.getPlanoContaLei10833());
            planoContaToScreenLei10833(planoContaLei10833);
            //FUNRURAL
            planoContaFunrural = (vo.getPlanoFunrural());
            planoContaToScreenFunrural(planoContaFunrural);
            //CONT_SOCIAL
            planoContaContSocial = (vo.getPlanoContSocial());
            planoContaToScreenContSocial(planoContaContSocial);
            //SEST_SENAT
            planoContaSestSenat = (vo.getPlanoSestSenat());
            planoContaToScreenSestSenat(planoContaSestSenat);
            //DIF_ALIQUOTA
            planoContaDifAliquota = (vo.getPlanoDifAliquota());
            planoContaToScreenDifAliquota(planoContaDifAliquota);
            //OUTROS
            planoContaOutros = (vo.getPlanoContaOutros());
            planoContaToScreenOutros(planoContaOutros);
            //RAT
            planoContaRat = (vo.getPlanoContaRat());
            planoContaToScreenRat(planoContaRat);
            //SENAR
            planoContaSenar = (vo.getPlanoContaRat());
            planoContaToScreenSenar(planoContaSenar);
            //PIS_ST
            planoContaPisSt = (vo.getPlanoContaPisSt());
            planoContaToScreenPisSt(planoContaPisSt);
            //COFINS_ST
            planoContaCofinsSt = (vo.getPlanoContaCofinsSt());
            planoContaToScreenCofinsSt(planoContaCofinsSt);
            //GERENCIAL
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencialCustoProd.setAndShowCurrentObject(vo.getPlanoContaGerencialCustoProd());
            //CRED_CUSTO_PROD
            planoContaCredCustoProd = vo.getPlanoContaCredCustoProd();
            planoContaToScreenCredCustoProd(planoContaCredCustoProd);
            //DEB_CUSTO_PROD
            planoContaDebCustoProd = vo.getPlanoContaDebCustoProd();
            planoContaToScreenDebCustoProd(planoContaDebCustoProd);
            //PLANO_CONTA_VALOR_AGREG_CRED
            planoContaValorAgregCred = vo.getPlanoContaValorAgregadoCredito();
            planoContaToScreenValorAgregCred(planoContaValorAgregCred);
            //PLANO_CONTA_VALOR_AGREG_DEB
            planoContaValorAgregDeb = vo.getPlanoContaValorAgregadoDebito();
            planoContaToScreenValorAgregDeb(planoContaValorAgregDeb);

            // The non-withheld INSS debit and credit accounts are loaded like the others, but no
            // check box or enabling call is paired with them below.
            planoContaInssNaoRetDeb = vo.getPlanoContaInssNaoRetDeb();
            planoContaToScreenInssNaoRetDeb(planoContaInssNaoRetDeb);

            planoContaInssNaoRetCred = vo.getPlanoContaInssNaoRetCred();
            planoContaToScreenInssNaoRetCred(planoContaInssNaoRetCred);

            // The model, operation nature and subspecies lists are added as rows. Their order
            // comes from the record's collections as given.
            tblModeloFiscal.addRows(vo.getModelosFiscais(), false);
            tblNatOperacao.addRows(vo.getNaturezaOperacao(), false);
            tblSubEspecie.addRows(vo.getSubEspecie(), false);
            // Every flag is set before any enabling call below runs, so any enabling that depends
            // on these check boxes sees this record's values.
            chcRespeitarPlanoContaProdutoCredor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCredor());
            chcRespeitarPlanoContaProdutoDevedor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoDevedor());
            chcRespeitarPlanoContaProdutoIcmsDevedor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsDevedor());
            chcRespeitarPlanoContaProdutoIcmsCredor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsCredor());
            chcRespeitarPlanoContaProdutoPisCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoPisCredor());
            chcRespeitarPlanoContaProdutoPisDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoPisDevedor());
            chcRespeitarPlanoContaProdutoCofinsCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCofinsCredor());
            chcRespeitarPlanoContaProdutoCofinsDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCofinsDevedor());
            chcRespeitarPlanoContaProdutoIpiCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIpiCredor());
            chcRespeitarPlanoContaProdutoIpiDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIpiDevedor());
            chcRespeitarPlanoContaProdutoIcmsStCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsStCredor());
            chcRespeitarPlanoContaProdutoIcmsStDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsStDevedor());
            chcRespeitarPlanoContaProdutoIssCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIssCredor());
            chcRespeitarPlanoContaProdutoIssDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIssDevedor());
            chcRespeitarPlanoContaProdutoIrrf.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIrrf());
            chcRespeitarPlanoContaProdutoInss.setSelectedFlag(vo.getRespeitarPlanoContaProdutoInss());
            chcRespeitarPlanoContaProdutoFunrural.setSelectedFlag(vo.getRespeitarPlanoContaProdutoFunrural());
            chcRespeitarPlanoContaProdutoLei10833.setSelectedFlag(vo.getRespeitarPlanoContaProdutoLei10833());
            chcRespeitarPlanoContaProdutoContSoc.setSelectedFlag(vo.getRespeitarPlanoContaProdutoContSocial());
            chcRespeitarPlanoContaProdutoDifAliq.setSelectedFlag(vo.getRespeitarPlanoContaProdutoDifAliq());
            chcRespeitarPlanoContaProdutoSestSenat.setSelectedFlag(vo.getRespeitarPlanoContaProdutoSestSenat());
            chcRespeitarPlanoContaProdutoOutros.setSelectedFlag(vo.getRespeitarPlanoContaProdutoOutros());
            chcRespeitarPlanoContaProdutoPisSt.setSelectedFlag(vo.getRespeitarPlanoContaProdutoPisSt());
            chcRespeitarPlanoContaProdutoCofinsSt.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCofinsSt());
            // The two IPI client flags have no matching enabling call in the sequence below.
            chcRespeitarPlanoContaClienteIpiDev.setSelectedFlag(vo.getRespeitarPlanoContaClienteIpiDevedor());
            chcRespeitarPlanoContaClienteIpiCred.setSelectedFlag(vo.getRespeitarPlanoContaClienteIpiCredor());

            // This runs only after all flags are loaded. Moving it above the flag block would base
            // the enabled state on the previous record's check boxes.
            habilitaPCProdutoCredor();
            habilitaPCProdutoDevedor();
            habilitaPCProdutoIcmsDevedor();
            habilitaPCProdutoIcmsCredor();
            habilitaPCProdutoPisDevedor();
            habilitaPCProdutoPisCredor();
            habilitaPCProdutoCofinsDevedor();
            habilitaPCProdutoCofinsCredor();
            habilitaPCProdutoIpiDevedor();
            habilitaPCProdutoIpiCredor();
            habilitaPCProdutoIcmsStDevedor();
            habilitaPCProdutoIcmsStCredor();
            habilitaPCProdutoIssDevedor();
            habilitaPCProdutoIssCredor();
            habilitaPCProdutoIrrf();
            habilitaPCProdutoInss();
            habilitaPCProdutoLei10833();
            habilitaPCProdutoContSocial();
            habilitaPCProdutoFunrural();
            habilitaPCProdutoDifAliq();
            habilitaPCProdutoSestSenat();
            habilitaPCProdutoOutros();
            habilitaPCProdutoPisSt();
            // Senar and Rat are enabled here, although no product flag for them is loaded above.
            habilitaPCProdutoSenar();
            habilitaPCProdutoRat();

            // The DIFAL and poverty fund accounts have no field and go straight to their search
            // panels. The panels themselves then hold the selection.
            pnlIcmsDifalOrigemDevedor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalOrigemDevedor());
            pnlIcmsDifalOrigemCredor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalOrigemCredor());
            pnlIcmsDifalDestinoDevedor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalDestinoDevedor());
            pnlIcmsDifalDestinoCredor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalDestinoCredor());
            pnlFundoPobrezaDevedor.setAndShowCurrentObject(vo.getPlanoContaFundoPobrezaDevedor());
            pnlFundoPobrezaCredor.setAndShowCurrentObject(vo.getPlanoContaFundoPobrezaCredor());
            // The per-state flags are set before their enabling calls for the same reason as the
            // product flags.
            chcRespeitarPlanoContaUFIcmsDifalDevedor.setSelectedFlag(vo.getRespeitarPlanoContaIcmsDifalUFDevedor());
            chcRespeitarPlanoContaUFIcmsDifalCredor.setSelectedFlag(vo.getRespeitarPlanoContaIcmsDifalUFCredor());
            chcRespeitarPlanoContaUFFundoPobrezaDevedor.setSelectedFlag(vo.getRespeitarPlanoContaFundoPobrezaUFDevedor());
            chcRespeitarPlanoContaUFFundoPobrezaCredor.setSelectedFlag(vo.getRespeitarPlanoContaFundoPobrezaUFCredor());

            // These depend on the state flags just set, so they must stay after them.
            habilitaPcUFIcmsDifalDevedor();
            habilitaPcUFIcmsDifalCredor();
            habilitaPcUFFundoPobrezaDevedor();
            habilitaPcUFFundoPobrezaCredor();

            // The "do not post debit/credit" flag is loaded last among the flags and has no
            // enabling call here.
            chcNaoContabilizarDebCred.setSelectedFlag(vo.getNaoContabilizarDebCred());
            // Company, person category and state tables are filled after all accounts and flags.
            // Each uses the same addRows call as the earlier tables.
            tblEmpresas.addRows(vo.getEmpresas(), false);
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            tblUFs.addRows(vo.getUfs(), false);

            tblClassifiacaoPessoas.addRows(vo.getClassificacoesPessoa(), false);
        }
    }
}
