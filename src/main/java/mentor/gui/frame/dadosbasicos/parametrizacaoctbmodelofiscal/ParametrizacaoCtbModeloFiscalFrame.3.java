package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentorcore.finder.BaseFilter;

/**
 * Swing panel for the accounting parameters of a fiscal model. The panel itself is the single
 * ActionListener and FocusListener for every button, checkbox and reduced-code field below, so
 * each component added to initFields must also be handled by this class's actionPerformed and
 * focus callbacks, or its events are dropped.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialCustoProd;
    private PlanoContaSearchFrame pnlIcmsDifalOrigemDevedor;
    private PlanoContaSearchFrame pnlIcmsDifalOrigemCredor;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoDevedor;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoCredor;
    private PlanoContaSearchFrame pnlFundoPobrezaDevedor;
    private PlanoContaSearchFrame pnlFundoPobrezaCredor;

    /**
     * Empty handler. The PIS debit checkbox it is named after has no effect here.
     */
    private void chcRespeitarPlanoContaProdutoPisDevActionPerformed(ActionEvent evt) {
    }

    /**
     * Removes only the rows selected in the UF table. With no row selected the table is left as it
     * is.
     */
    private void btnRemoverUFActionPerformed(ActionEvent evt) {
        tblUFs.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Searching for UFs is a click registered in initFields, but this method body does nothing.
     */
    private void btnPesquisarUFActionPerformed(ActionEvent evt) {

    }

    /**
     * Registers this panel as listener on every component. It must run after the components and
     * search panels exist, because it dereferences all of them, and it must run only once: each
     * addActionListener call adds another registration, so a second run would fire every handler
     * twice per click.
     */
    private void initFields() {

        btnPesquisarUF.addActionListener(this);
        btnRemoverUF.addActionListener(this);
        btnPesquisarClassificacao.addActionListener(this);
        btnRemoverClassificacao.addActionListener(this);
        btnPesquisarEmpresa.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
        btnCofinsDevedora.addActionListener(this);
        btnCofinsCredora.addActionListener(this);
        // btnCofinsDevedora was already registered a few lines above. Because Swing keeps every
        // registration, this button sends each click to actionPerformed twice, so any handling
        // tied to it runs twice per click.
        btnCofinsDevedora.addActionListener(this);
        btnCofinsSt.addActionListener(this);
        btnContSoc.addActionListener(this);
        btnDifAliquota.addActionListener(this);
        btnFunrural.addActionListener(this);
        btnIcmsCredora.addActionListener(this);
        btnIcmsDevedora.addActionListener(this);
        btnIcmsStCredora.addActionListener(this);
        btnIcmsStDevedora.addActionListener(this);
        btnInss.addActionListener(this);
        btnIpiCredora.addActionListener(this);
        btnIpiDevedora.addActionListener(this);
        btnIrrf.addActionListener(this);
        btnIssDevedora.addActionListener(this);
        btnIssCredora.addActionListener(this);
        btnLei10833.addActionListener(this);
        btnOutros.addActionListener(this);
        btnContaCredora.addActionListener(this);
        btnContaDevedora.addActionListener(this);
        btnPisCredora.addActionListener(this);
        btnPisDevedora.addActionListener(this);
        btnPisSt.addActionListener(this);
        btnRat.addActionListener(this);
        btnSenar.addActionListener(this);
        btnSestSenat.addActionListener(this);
        btnPesquisarModeloFiscal.addActionListener(this);
        btnPesquisarNatOperacao.addActionListener(this);
        btnPesquisarSubEspecie.addActionListener(this);
        btnPesquisarCategoriaPessoa.addActionListener(this);
        btnRemoverModeloFiscal.addActionListener(this);
        btnRemoverNatOperacao.addActionListener(this);
        btnRemoverSubEspecie.addActionListener(this);
        btnRemoverCategoriaPessoa.addActionListener(this);
        btnDebCustoProd.addActionListener(this);
        btnCredCustoProd.addActionListener(this);
        // btnPisSt was already registered earlier in this method. This second registration
        // likewise sends each click to actionPerformed twice.
        btnPisSt.addActionListener(this);
        btnValorAgregadoCredito.addActionListener(this);
        btnValorAgregadoDebito.addActionListener(this);
        btnInssNaoRetDeb.addActionListener(this);
        btnInssNaoRetCred.addActionListener(this);
        // The four "respect the UF chart of accounts" checkboxes go to the shared actionPerformed,
        // so toggling them reaches the same dispatch as the buttons and can be told apart only by
        // the event source.
        chcRespeitarPlanoContaUFIcmsDifalDevedor.addActionListener(this);
        chcRespeitarPlanoContaUFIcmsDifalCredor.addActionListener(this);
        chcRespeitarPlanoContaUFFundoPobrezaDevedor.addActionListener(this);
        chcRespeitarPlanoContaUFFundoPobrezaCredor.addActionListener(this);
        // Focus listeners are added only to the reduced-code text fields. Leaving one of these
        // fields is the point at which this panel's focus handler is notified.
        txtReduzidaRat.addFocusListener(this);
        txtReduzidaSenar.addFocusListener(this);
        txtReduzidaCofinsCredora.addFocusListener(this);
        txtReduzidaCofinsDevedora.addFocusListener(this);
        txtReduzidaCofinsSt.addFocusListener(this);
        txtReduzidaContSoc.addFocusListener(this);
        txtReduzidaDifAliquota.addFocusListener(this);
        txtReduzidaFunrural.addFocusListener(this);
        txtReduzidaIcmsCredora.addFocusListener(this);
        txtReduzidaIcmsDevedora.addFocusListener(this);
        txtReduzidaIcmsStCredora.addFocusListener(this);
        txtReduzidaIcmsStDevedora.addFocusListener(this);
        txtReduzidaInss.addFocusListener(this);
        txtReduzidaIpiCredora.addFocusListener(this);
        txtReduzidaIpiDevedora.addFocusListener(this);
        txtReduzidaIrrf.addFocusListener(this);
        txtReduzidaIssDevedora.addFocusListener(this);
        txtReduzidaIssCredora.addFocusListener(this);
        txtReduzidaLei10833.addFocusListener(this);
        txtReduzidaOutros.addFocusListener(this);
        txtReduzidaPisCredora.addFocusListener(this);
        txtReduzidaPisDevedora.addFocusListener(this);
        txtReduzidaPisSt.addFocusListener(this);
        txtReduzidaSestSenat.addFocusListener(this);
        txtReduzidaContaCredora.addFocusListener(this);
        txtReduzidaContaDevedora.addFocusListener(this);
        txtReduzidaCredCustoProd.addFocusListener(this);
        txtReduzidaDebCustoProd.addFocusListener(this);
        txtReduzidaValorAgregadoCredito.addFocusListener(this);
        txtReduzidaValorAgregadoDebito.addFocusListener(this);
        txtReduzidaInssNaoRetDeb.addFocusListener(this);
        txtReduzidaInssNaoRetCred.addFocusListener(this);
        // Only active management accounts can be selected
        pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        // Same filter as the management-account panel above: the search for the product-cost
        // management account lists only records whose "ativo" field equals the YES value, stored
        // as a Short.
        pnlPlanoContaGerencialCustoProd.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        // The four ICMS DIFAL panels and the two poverty-fund panels share the
        // PlanoContaSearchFrame type, so the custom label is the only thing that tells them apart
        // on screen.
        pnlPlanoContaGerencialCustoProd.getLblCustom().setText("Plano Conta Gerencial Custo Prod.");
        pnlIcmsDifalOrigemDevedor.getLblCustom().setText("Icms Difal Origem Devedor");
        pnlIcmsDifalOrigemCredor.getLblCustom().setText("Icms Difal Origem Credor");
        pnlIcmsDifalDestinoDevedor.getLblCustom().setText("Icms Difal Destino Devedor");
        pnlIcmsDifalDestinoCredor.getLblCustom().setText("Icms Difal Destino Credor");
        pnlFundoPobrezaDevedor.getLblCustom().setText("Fundo Pobreza Devedor");
        pnlFundoPobrezaCredor.getLblCustom().setText("Fundo Pobreza Credor");
    }

    private ContatoButton btnContaDevedora;
    private ContatoButton btnContaCredora;
    /**
     * These checkboxes are registered with the shared ActionListener, so they are dispatched
     * together with the lookup buttons.
     */
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalCredor;
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaCredor;
    private ContatoButton btnPisCredora;
    private ContatoButton btnPisDevedora;
    private ContatoButton btnCofinsDevedora;
    private ContatoButton btnCofinsCredora;
    private ContatoButton btnIcmsDevedora;
    private ContatoButton btnIcmsCredora;
    private ContatoButton btnIcmsStDevedora;
    private ContatoButton btnIcmsStCredora;
    private ContatoButton btnIpiDevedora;
    private ContatoButton btnIpiCredora;
    private ContatoButton btnIrrf;
    private ContatoButton btnDifAliquota;
    private ContatoButton btnFunrural;
    private ContatoButton btnInss;
    private ContatoButton btnSestSenat;
    private ContatoButton btnRat;
    private ContatoButton btnSenar;
    private ContatoButton btnContSoc;
    private ContatoButton btnIssDevedora;
    private ContatoButton btnIssCredora;
    private ContatoButton btnLei10833;
    private ContatoButton btnOutros;
    private ContatoButton btnPisSt;
    private ContatoButton btnCofinsSt;
    private ContatoTextField txtReduzidaContaDevedora;
    private ContatoTextField txtReduzidaContaCredora;
    private ContatoButton btnDebCustoProd;
    private ContatoTextField txtReduzidaDebCustoProd;
    private ContatoButton btnCredCustoProd;
    private ContatoTextField txtReduzidaCredCustoProd;
    private ContatoButton btnValorAgregadoCredito;
    private ContatoButton btnValorAgregadoDebito;
    private ContatoButton btnInssNaoRetDeb;
    private ContatoTextField txtReduzidaInssNaoRetDeb;
    private ContatoButton btnInssNaoRetCred;
    private ContatoTextField txtReduzidaInssNaoRetCred;
    private ContatoSearchButton btnPesquisarCategoriaPessoa;
    private ContatoSearchButton btnPesquisarClassificacao;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoSearchButton btnPesquisarModeloFiscal;
    private ContatoSearchButton btnPesquisarNatOperacao;
    private ContatoSearchButton btnPesquisarSubEspecie;
    private ContatoSearchButton btnPesquisarUF;
    private ContatoDeleteButton btnRemoverCategoriaPessoa;
    private ContatoDeleteButton btnRemoverClassificacao;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoDeleteButton btnRemoverModeloFiscal;
    private ContatoDeleteButton btnRemoverNatOperacao;
    private ContatoDeleteButton btnRemoverSubEspecie;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoTable tblUFs;
    private ContatoTextField txtReduzidaCofinsCredora;
    private ContatoTextField txtReduzidaCofinsDevedora;
    private ContatoTextField txtReduzidaCofinsSt;
    private ContatoTextField txtReduzidaContSoc;
    private ContatoTextField txtReduzidaDifAliquota;
    private ContatoTextField txtReduzidaFunrural;
    private ContatoTextField txtReduzidaIcmsCredora;
    private ContatoTextField txtReduzidaIcmsDevedora;
    private ContatoTextField txtReduzidaIcmsStCredora;
    private ContatoTextField txtReduzidaIcmsStDevedora;
    private ContatoTextField txtReduzidaInss;
    private ContatoTextField txtReduzidaIpiCredora;
    private ContatoTextField txtReduzidaIpiDevedora;
    private ContatoTextField txtReduzidaIrrf;
    private ContatoTextField txtReduzidaIssCredora;
    private ContatoTextField txtReduzidaIssDevedora;
    private ContatoTextField txtReduzidaLei10833;
    private ContatoTextField txtReduzidaOutros;
    private ContatoTextField txtReduzidaPisCredora;
    // End of variables declaration

}
