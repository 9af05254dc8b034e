/*
 * Edits one SpedPisCofins record through a header and a set of tabs. The header holds the
 * identifier, registration date, company and period. The tabs hold four editable record
 * sub-panels, an F600 panel and two inline tables. currentObjectToScreen loads the child lists
 * into the panels and tables, and it fills F600 by searching the PIS withholdings in the
 * settlements of the record's company and period. screenToCurrentObject builds a fresh
 * SpedPisCofins from the screen, and the F600 rows are not written into it. Before the object is
 * stored in currentObject, each 1500 credit row gets it as its parent. isValidBeforeSave requires
 * both dates and a final date not before the initial one.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsControleCreditoCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsIncMonofasico;
import com.touchcomp.basementor.model.vo.SpedPisCofinsSCP;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.spedpiscofins.model.IncidenciaPisCofinsMonofasicoColumnModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.IncidenciaPisCofinsMonofasicoTableModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.Reg0035CofinsColumnModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.Reg0035TableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * Records of the SPED Contribuições (EFD PIS/COFINS) that the user informs for a period of the
 * logged company: COFINS credit control (1500), cash basis operations (F500) and revenues (F525)
 * and the social security contribution adjustments (P210). The PIS withheld at source (F600) of
 * the settlements of the period is shown for checking.
 */
public class SpedPisCofinsFrame extends BasePanel {

    /**
     * Logs a failed search in findRetencoesPis.
     */
    private static final TLogger logger = TLogger.get(SpedPisCofinsFrame.class);
    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    /**
     * Four of these panels hold lists that screenToCurrentObject writes into the record. The F600
     * panel only shows search results.
     */
    private Registro1500Frame pnlRegistro1500;
    private RegistroF500Frame pnlRegistroF500;
    private RegistroF525Frame pnlRegistroF525;
    private RegistroF600PisFrame pnlRegistroF600;
    private RegistroP210Frame pnlRegistroP210;
    /**
     * Inline tables for the monophasic incidences and the SCPs, each shown with its own add and
     * remove buttons.
     */
    private ContatoTable tblIncidenciasMonofasicas;
    private ContatoTable tblScps;
    private ContatoButton btnAdicionarIncidencia;
    private ContatoButton btnRemoverIncidencia;
    private ContatoButton btnAdicionarScp;
    private ContatoButton btnRemoverScp;

    public SpedPisCofinsFrame() {
        // Must come first, because the sub-panels wired below are created inside initComponents.
        initComponents();
        pnlRegistro1500.setSpedPisCofinsFrame(this);
        pnlRegistroF500.setSpedPisCofinsFrame(this);
        pnlRegistroF525.setSpedPisCofinsFrame(this);
        pnlRegistroF600.setSpedPisCofinsFrame(this);
        pnlRegistroP210.setSpedPisCofinsFrame(this);
        // Registration date and company are filled by the code in clearScreen and
        // currentObjectToScreen, never typed.
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlRegistro1500 = new Registro1500Frame();
        pnlRegistroF500 = new RegistroF500Frame();
        pnlRegistroF525 = new RegistroF525Frame();
        pnlRegistroF600 = new RegistroF600PisFrame();
        pnlRegistroP210 = new RegistroP210Frame();
        tblIncidenciasMonofasicas = new ContatoTable();
        tblScps = new ContatoTable();
        btnAdicionarIncidencia = new ContatoButton("Adicionar");
        btnRemoverIncidencia = new ContatoButton("Remover");
        btnAdicionarScp = new ContatoButton("Adicionar");
        btnRemoverScp = new ContatoButton("Remover");
        // Each table starts on an empty list. The add buttons below insert a blank
        // SpedPisCofinsIncMonofasico or SpedPisCofinsSCP row.
        tblIncidenciasMonofasicas.setModel(new IncidenciaPisCofinsMonofasicoTableModel(new ArrayList()));
        tblIncidenciasMonofasicas.setColumnModel(new IncidenciaPisCofinsMonofasicoColumnModel());
        tblIncidenciasMonofasicas.setReadWrite();
        tblIncidenciasMonofasicas.addRemoveButton(btnRemoverIncidencia);
        btnAdicionarIncidencia.addActionListener(e -> tblIncidenciasMonofasicas.addRow(new SpedPisCofinsIncMonofasico()));
        tblScps.setModel(new Reg0035TableModel(new ArrayList()));
        tblScps.setColumnModel(new Reg0035CofinsColumnModel());
        tblScps.setReadWrite();
        tblScps.addRemoveButton(btnRemoverScp);
        btnAdicionarScp.addActionListener(e -> tblScps.addRow(new SpedPisCofinsSCP()));
        setLayout(new GridBagLayout());

        // addCampo puts each label on row y and its field on row y+1, so the header takes grid
        // rows 0 to 3.
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        addCampo("Empresa", txtEmpresa, 2, 0);
        addCampo("Data Inicial", txtDataInicial, 0, 2);
        addCampo("Data Final", txtDataFinal, 1, 2);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Controle de Cr\u00e9ditos Cofins - 1500", pnlRegistro1500);
        tabs.addTab("Opera\u00e7\u00f5es Regime de Caixa - F500", pnlRegistroF500);
        tabs.addTab("Receitas Regime de Caixa - F525", pnlRegistroF525);
        // F600 is a tab like the rest, but its rows come from a search, not from the record.
        tabs.addTab("Pis Retido na Fonte - F600", pnlRegistroF600);
        tabs.addTab("Ajustes Contribui\u00e7\u00e3o Previdenci\u00e1ria - P210", pnlRegistroP210);
        tabs.addTab("Incid\u00eancias Monof\u00e1sicas", PainelTabela.comBotoes(tblIncidenciasMonofasicas, false, btnAdicionarIncidencia, btnRemoverIncidencia));
        tabs.addTab("Sociedades em Conta de Participa\u00e7\u00e3o - 0035", PainelTabela.comBotoes(tblScps, false, btnAdicionarScp, btnRemoverScp));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The tabs sit below the header rows and span the width. Their weights of 1.0 give them
        // all spare space.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    private void addCampo(String label, Component campo, int x, int y) {
        // The label has a 5-pixel top gap and its field none, so the field sits right under its
        // label.
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        SpedPisCofins vo = (SpedPisCofins) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().toString() : null);
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            carregarLista(pnlRegistro1500, vo.getControleCreditoCofins());
            carregarLista(pnlRegistroF500, vo.getOperacoesRegimeCaixa());
            carregarLista(pnlRegistroF525, vo.getReceitasRegimeCaixa());
            // F600 is not loaded here, since its rows come from the search below.
            carregarLista(pnlRegistroP210, vo.getAjustesContribuicaoPrevidencia());
            tblIncidenciasMonofasicas.addRows(vo.getIncidenciasMonofasicas(), false);
            tblScps.addRows(vo.getScps(), false);
            // F600 skips carregarLista and gets the search result directly, using the period and
            // company already on the loaded record.
            pnlRegistroF600.setList(findRetencoesPis(vo));
            pnlRegistroF600.first();
        }
    }

    private void carregarLista(BasePanel pnl, List lista) {
        ContatoManageComponents.manageComponentsState(pnl, 0, true, 1);
        pnl.setList(lista);
        pnl.first();
    }

    /**
     * PIS withheld at source in the settlements of the company liquidated in the period.
     */
    private List<BaixaTituloSpedPis> findRetencoesPis(SpedPisCofins vo) {
        // Without a full period there is nothing to search, so an empty list comes back.
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            return new ArrayList<>();
        }
        try {
            BaseCriteria bc = BaseCriteria.create(BaixaTituloSpedPis.class);
            // Matches withholdings whose settlement group was liquidated between the two dates and
            // belongs to the record's company. The results are sorted oldest liquidation first.
            bc.and().between("baixaTitulo.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao", vo.getDataInicial(), vo.getDataFinal());
            bc.and().equal("baixaTitulo.grupoDeBaixaFormas.grupoDeBaixa.empresa", vo.getEmpresa());
            bc.ascend("baixaTitulo.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao");
            return Service.executeSearch(bc);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar as reten\u00e7\u00f5es de Pis do per\u00edodo.");
            return new ArrayList<>();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so besides the company nothing of the loaded record
        // is kept unless it is read back from the screen.
        SpedPisCofins vo = new SpedPisCofins();
        // An empty or zero identifier leaves the identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Keeps the company of the loaded record, and only a record without one takes the logged
        // company.
        vo.setEmpresa(currentObject != null && ((SpedPisCofins) currentObject).getEmpresa() != null
                ? ((SpedPisCofins) currentObject).getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // Each 1500 credit row is pointed at the new object, since a new parent replaces the old
        // one on every call. The other lists are stored without this step.
        List<SpedPisCofinsControleCreditoCofins> creditos = pnlRegistro1500.getList();
        for (SpedPisCofinsControleCreditoCofins c : creditos) {
            c.setSpedPisCofins(vo);
        }
        vo.setControleCreditoCofins(creditos);
        vo.setOperacoesRegimeCaixa(pnlRegistroF500.getList());
        vo.setReceitasRegimeCaixa(pnlRegistroF525.getList());
        vo.setAjustesContribuicaoPrevidencia(pnlRegistroP210.getList());
        vo.setIncidenciasMonofasicas(tblIncidenciasMonofasicas.getObjects());
        vo.setScps(tblScps.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(SpedPisCofins.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the two tables are emptied and the two read-only fields get their
        // defaults: today and the logged company.
        super.clearScreen();
        tblIncidenciasMonofasicas.clear();
        tblScps.clear();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Only F500, F525 and P210 get afterShow here, in that order, and a
        // FrameDependenceException from one stops the ones after it.
        pnlRegistroF500.afterShow();
        pnlRegistroF525.afterShow();
        pnlRegistroP210.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject, the object that screenToCurrentObject builds from the screen.
        SpedPisCofins vo = (SpedPisCofins) currentObject;
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Informe a Data Inicial e a Data Final!");
            txtDataInicial.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass and a one-day period is allowed.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("A Data Final deve ser maior que a Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }
}
