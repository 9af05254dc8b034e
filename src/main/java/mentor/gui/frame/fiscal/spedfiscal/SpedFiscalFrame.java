/*
 * Edits one SpedFiscal record through a header and a tabbed area. The header holds the identifier,
 * registration date, company and period. In the tabs, three record sub-panels and two inline
 * tables hold its child lists. currentObjectToScreen fills the header and hands each child list to
 * its sub-panel or table. screenToCurrentObject builds a fresh SpedFiscal from the screen and
 * takes the lists back the same way. The sub-panels get a reference to this frame at construction,
 * and afterShow is passed on to them. Saving passes isValidBeforeSave only when both dates are set
 * and the final date is not before the initial one.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementor.model.vo.SpedFiscalTipoMovimento;
import com.touchcomp.basementor.model.vo.TipoMovimento;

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

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesPagamentoEletronicoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesPagamentoEletronicoTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.SpedFiscalTipoMovimentoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.SpedFiscalTipoMovimentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Records of the SPED Fiscal (EFD ICMS/IPI) that the user informs for a period of the logged
 * company: control of the extemporaneous ICMS credits (1200, with their uses in 1210), the added
 * value by municipality (1400) and the totals of the credit and debit card operators (1600).
 */
public class SpedFiscalFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    /**
     * Each record panel edits a list of its own; this frame only loads and collects those lists.
     */
    private RegSpedFiscal1200Frame pnlRegistro1200;
    private RegSpedFiscal1400Frame pnlRegistro1400;
    private RegSpedFiscal1600Frame pnlRegistro1600;
    /**
     * Inline tables for the movement kinds and the electronic payment operations, each shown with
     * its own add and remove buttons.
     */
    private ContatoTable tblTiposMovimento;
    private ContatoTable tblPagEletronico;
    private ContatoButton btnAdicionarTipoMovimento;
    private ContatoButton btnRemoverTipoMovimento;
    private ContatoButton btnAdicionarPagEletronico;
    private ContatoButton btnRemoverPagEletronico;

    public SpedFiscalFrame() {
        // Must come first, because the sub-panels wired below are created inside initComponents.
        initComponents();
        pnlRegistro1200.setSpedFiscalFrame(this);
        pnlRegistro1400.setSpedFiscalFrame(this);
        pnlRegistro1600.setSpedFiscalFrame(this);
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
        pnlRegistro1200 = new RegSpedFiscal1200Frame();
        pnlRegistro1400 = new RegSpedFiscal1400Frame();
        pnlRegistro1600 = new RegSpedFiscal1600Frame();
        tblTiposMovimento = new ContatoTable();
        tblPagEletronico = new ContatoTable();
        btnAdicionarTipoMovimento = new ContatoButton("Adicionar");
        btnRemoverTipoMovimento = new ContatoButton("Remover");
        btnAdicionarPagEletronico = new ContatoButton("Adicionar");
        btnRemoverPagEletronico = new ContatoButton("Remover");
        // Each table starts on an empty list, and its rows come from currentObjectToScreen or the
        // add buttons.
        tblTiposMovimento.setModel(new SpedFiscalTipoMovimentoTableModel(new ArrayList()));
        tblTiposMovimento.setColumnModel(new SpedFiscalTipoMovimentoColumnModel());
        tblTiposMovimento.setReadWrite();
        // The remove button is handed to the table, while the add button gets its own listener.
        tblTiposMovimento.addRemoveButton(btnRemoverTipoMovimento);
        btnAdicionarTipoMovimento.addActionListener(e -> adicionarTiposMovimento());
        tblPagEletronico.setModel(new OperacoesPagamentoEletronicoTableModel(new ArrayList()));
        tblPagEletronico.setColumnModel(new OperacoesPagamentoEletronicoColumnModel());
        tblPagEletronico.setReadWrite();
        tblPagEletronico.addRemoveButton(btnRemoverPagEletronico);
        // Adds a blank operation row that the user fills in the grid.
        btnAdicionarPagEletronico.addActionListener(e -> tblPagEletronico.addRow(new SpedFiscalOperacaoPagEletronico()));
        setLayout(new GridBagLayout());

        // addCampo puts each label on row y and its field on row y+1, so the header takes grid
        // rows 0 to 3.
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        // Fixed minimum and preferred widths give the company name room, since GridBagLayout sizes
        // the cell from them.
        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        addCampo("Empresa", txtEmpresa, 2, 0);
        addCampo("Data Inicial", txtDataInicial, 0, 2);
        addCampo("Data Final", txtDataFinal, 1, 2);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Controle de Cr\u00e9ditos Fiscais - 1200", pnlRegistro1200);
        tabs.addTab("Valores Agregados - 1400", pnlRegistro1400);
        tabs.addTab("Opera\u00e7\u00f5es com Cart\u00f5es - 1600", pnlRegistro1600);
        tabs.addTab("Pagamentos Eletr\u00f4nicos - 1601", PainelTabela.comBotoes(tblPagEletronico, false, btnAdicionarPagEletronico, btnRemoverPagEletronico));
        tabs.addTab("Tipos de Movimento", PainelTabela.comBotoes(tblTiposMovimento, false, btnAdicionarTipoMovimento, btnRemoverTipoMovimento));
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

    /**
     * The kinds of movement picked in the search, each once.
     */
    private void adicionarTiposMovimento() {
        List tipos = FinderFrame.find(DAOFactory.getInstance().getTipoMovimentoDAO());
        if (tipos == null) {
            return;
        }
        // Each picked TipoMovimento is compared with equals against the kind of every existing
        // row, and only a new kind gets a SpedFiscalTipoMovimento wrapper. Example: with kinds A
        // and B in the table, picking B and C adds only C.
        for (Object o : tipos) {
            boolean existe = false;
            for (Object t : tblTiposMovimento.getObjects()) {
                existe |= o.equals(((SpedFiscalTipoMovimento) t).getTipoMovimento());
            }
            if (!existe) {
                SpedFiscalTipoMovimento tipo = new SpedFiscalTipoMovimento();
                tipo.setTipoMovimento((TipoMovimento) o);
                tblTiposMovimento.addRow(tipo);
            }
        }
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
        SpedFiscal vo = (SpedFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Shows the company's person, or no text when the record has no company.
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().toString() : null);
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // The three record panels are loaded through carregarLista, while the two tables get
            // their rows directly.
            carregarLista(pnlRegistro1200, vo.getControleCreditoFiscal());
            carregarLista(pnlRegistro1400, vo.getValorAgregado());
            carregarLista(pnlRegistro1600, vo.getOperacaoDebCred());
            tblTiposMovimento.addRows(vo.getTiposMovimento(), false);
            tblPagEletronico.addRows(vo.getOperacaoPagEletronico(), false);
        }
    }

    private void carregarLista(BasePanel pnl, List lista) {
        // Sets the sub-panel's component state before the list is handed over and its first record
        // is shown.
        ContatoManageComponents.manageComponentsState(pnl, 0, true, 1);
        pnl.setList(lista);
        pnl.first();
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so besides the company nothing of the loaded record
        // is carried over unless it is read back from the screen below.
        SpedFiscal vo = new SpedFiscal();
        // An empty or zero identifier leaves the identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Keeps the company of the loaded record, and only a record without one takes the logged
        // company. Example: a record of company X opened while logged into Y is still stored under
        // X.
        vo.setEmpresa(currentObject != null && ((SpedFiscal) currentObject).getEmpresa() != null
                ? ((SpedFiscal) currentObject).getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setControleCreditoFiscal(pnlRegistro1200.getList());
        vo.setValorAgregado(pnlRegistro1400.getList());
        vo.setOperacaoDebCred(pnlRegistro1600.getList());
        vo.setTiposMovimento(tblTiposMovimento.getObjects());
        vo.setOperacaoPagEletronico(tblPagEletronico.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(SpedFiscal.class);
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
        tblTiposMovimento.clear();
        tblPagEletronico.clear();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The three record panels get the call in turn, and a FrameDependenceException from any of
        // them stops the ones after it.
        pnlRegistro1200.afterShow();
        pnlRegistro1400.afterShow();
        pnlRegistro1600.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject, the object that screenToCurrentObject builds from the screen.
        SpedFiscal vo = (SpedFiscal) currentObject;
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
