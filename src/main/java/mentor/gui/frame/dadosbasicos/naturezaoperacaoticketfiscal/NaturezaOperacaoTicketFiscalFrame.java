/*
 * Edits a ticket-fiscal operation nature record in a Swing form: description, series, a yes/no
 * stock movement flag, a stock centre limited to the logged company, two business intelligence
 * lookups and a table of linked billing observations. The constructor builds the widgets, then
 * wires documents, DAOs and button listeners, then swaps in the real table model.
 * currentObjectToScreen and screenToCurrentObject copy data between the widgets and the value
 * object held in currentObject. isValidBeforeSave reads that object, so screenToCurrentObject has
 * to run before it. The stock centre combo is queried in afterShow, and opening fails with a
 * dependency error when that query fails or finds nothing.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacaoticketfiscal;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoObservacaoFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoTicketFiscal;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class NaturezaOperacaoTicketFiscalFrame extends BasePanel implements ActionListener{

    /**
     * Update timestamp of the loaded record, kept here because no widget shows it;
     * currentObjectToScreen stores it, screenToCurrentObject copies it back into the new value
     * object, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters: initFields and initTable use widgets that only exist after
     * initComponents, and initTable must run last so its model replaces the placeholder model set
     * during layout.
     */
    public NaturezaOperacaoTicketFiscalFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtSerie.putClientProperty("ACCESS", 1);
        txtSerie.setDocument(new FixedLengthDocument(3));
        // The combo's DAO query carries one filter, empresa EQUAL the logged company, so only that
        // company's stock centres can be chosen; the query itself runs later, in afterShow.
        cmbCentroEstoque.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(), Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
        // Both lookup panels search the same BusinessIntelligence DAO; only their label text tells
        // them apart on screen.
        pnlBiImpTicketFiscal.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBiImpTicketFiscal.getLblCustom().setText("Business Inteligence Impressão Ticket Fiscal");
        pnlBiImpTicketFiscalAbertura.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBiImpTicketFiscalAbertura.getLblCustom().setText("Business Inteligence Impressão Ticket Fiscal Abertura");
        // The frame is the listener for both buttons and tells them apart in actionPerformed by
        // comparing the event source.
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initTable() {
        // The table starts with an empty list; this model shows each row's linked billing
        // observation as two columns, identifier and name, and the column model set next goes with
        // it.
        tblNaturezaObservacoes.setModel(new NaturezaOperacaoTicketFiscalTableModel(new ArrayList()));
        tblNaturezaObservacoes.setColumnModel(new NaturezaOperacaoTicketFiscalColumnModel());
        tblNaturezaObservacoes.setReadWrite();
    }

    // <editor-fold defaultstate="collapsed" desc="INIT COMPONENTS">
    private void initComponents() {
        // Putting Não and Sim in one button group makes them mutually exclusive, so exactly one
        // value of the stock movement flag is chosen once either is selected.
        MovimentaEstoque = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();
        pnlMovimentaEstoque = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();
        lblCentroEstoque = new ContatoLabel();
        cmbCentroEstoque = new MentorComboBox();
        jScrollPane1 = new JScrollPane();
        tblNaturezaObservacoes = new ContatoTable();
        pnlBiImpTicketFiscalAbertura = new SearchEntityFrame();
        pnlBiImpTicketFiscal = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        // The layout uses one GridBag: header fields in rows 0–8, the two lookup panels in rows 13
        // and 14, the buttons in row 15 and the table in row 16; GridBagLayout gives unused row
        // numbers no height.
        setLayout(new GridBagLayout());
        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 100-pixel left inset pushes the registration date well to the right of the Ativo
        // check box on the same row.
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSerie, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(60, 25));
        txtSerie.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSerie, gridBagConstraints);

        pnlMovimentaEstoque.setBorder(BorderFactory.createTitledBorder("Movimenta Estoque"));
        pnlMovimentaEstoque.setMinimumSize(new Dimension(130, 50));
        pnlMovimentaEstoque.setPreferredSize(new Dimension(130, 50));
        MovimentaEstoque.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlMovimentaEstoque.add(rdbNao, gridBagConstraints);

        MovimentaEstoque.add(rdbSim);
        rdbSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMovimentaEstoque.add(rdbSim, gridBagConstraints);

        // The stock movement panel sits in column 2 across rows 4 and 5, so it appears beside the
        // series label and field rather than below them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlMovimentaEstoque, gridBagConstraints);

        lblCentroEstoque.setText("Centro de Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCentroEstoque, gridBagConstraints);

        cmbCentroEstoque.setMinimumSize(new Dimension(300, 25));
        cmbCentroEstoque.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCentroEstoque, gridBagConstraints);

        // A four-by-four placeholder model; initTable replaces it, together with the column model,
        // straight after construction.
        tblNaturezaObservacoes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblNaturezaObservacoes);

        // The scroll pane is the only component with nonzero weights and BOTH fill, so it takes
        // all extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlBiImpTicketFiscalAbertura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlBiImpTicketFiscal, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // The buttons use contatoPanel1's own grid, so the gridy of 15 here only puts them on the
        // same row inside that panel; where the panel sits in the frame is set separately below.
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

    }// </editor-fold>

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget unchanged.
        NaturezaOperacaoTicketFiscal vo = (NaturezaOperacaoTicketFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtSerie.setText(vo.getSerie());
            // A stored mvEstoque of 0 selects Não; any other value, for example 1, selects Sim.
            if (vo.getMvEstoque().equals((short) 0)) {
                rdbNao.setSelected(true);
            } else {
                rdbSim.setSelected(true);
            }
            cmbCentroEstoque.setSelectedItem(vo.getCentroEstoque());
            pnlBiImpTicketFiscal.setAndShowCurrentObject(vo.getBiImpTicketFiscal());
            pnlBiImpTicketFiscalAbertura.setAndShowCurrentObject(vo.getBiImpTicketFiscalAbertura());
            // The record's observation links are loaded into the table, so removals and additions
            // made there are what screenToCurrentObject later saves.
            tblNaturezaObservacoes.addRows(vo.getNaturezaOperacaoObservacaoFiscal(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing the loaded one, so only the
        // values copied below reach it, plus the timestamp kept in dataAtualizacao.
        NaturezaOperacaoTicketFiscal vo = new NaturezaOperacaoTicketFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setSerie(txtSerie.getText());
        // Não maps to 0 and anything else to 1, so a loaded value such as 5 shows as Sim and is
        // saved back as 1.
        if (rdbNao.isSelected()) {
            vo.setMvEstoque((short) 0);
        } else {
            vo.setMvEstoque((short) 1);
        }
        vo.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());
        vo.setBiImpTicketFiscal(((BusinessIntelligence) pnlBiImpTicketFiscal.getCurrentObject()));
        vo.setBiImpTicketFiscalAbertura(((BusinessIntelligence) pnlBiImpTicketFiscalAbertura.getCurrentObject()));
        // Each table row gets a back-reference to this new object before the list is attached, so
        // every observation link points at the record being saved, including rows added in this
        // session that had no parent.
        for (NaturezaOperacaoObservacaoFiscal p : (List<NaturezaOperacaoObservacaoFiscal>) tblNaturezaObservacoes.getObjects()) {
            p.setNaturezaOperacaoTicketFiscal(vo);
        }
        vo.setNaturezaOperacaoObservacaoFiscal(tblNaturezaObservacoes.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONaturezaOperacaoTicketFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets; the timestamp lives in a field rather than a widget,
        // so it is reset here by hand.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object built by screenToCurrentObject, not the widgets. Description is
        // checked before series, and the first empty one shows an error, moves focus to its field
        // and stops the save by returning false.
        NaturezaOperacaoTicketFiscal vo = (NaturezaOperacaoTicketFiscal) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getSerie())) {
            DialogsHelper.showError("Série é obrigatório!");
            txtSerie.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base reset, a new record starts active and set to move stock.
        super.newAction();
        chkAtivo.setSelected(true);
        rdbSim.setSelected(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // The combo is filled when the frame is shown. A service error becomes a generic
            // dependency failure. An empty result becomes a dependency failure that links to the
            // stock centre frame with a prompt to register one first.
            cmbCentroEstoque.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Centro de Estoque!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(CentroEstoqueFrame.class).setTexto("Primeiro, cadastre um Centro de Estoque!"));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Two separate checks rather than else-if; a source matching neither button does nothing.
        if (e.getSource().equals(btnAdicionar)){
            adicionarObservacao();
        }
        if (e.getSource().equals(btnRemover)){
            removerObservacao();
        }
    }

    private void removerObservacao(){
        // Removes the selected rows from the table's object list, so screenToCurrentObject leaves
        // those links out of the saved record.
        tblNaturezaObservacoes.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarObservacao(){
        // Opens a search over billing observations and returns the chosen ones; each is then added
        // unless already linked.
        List<ObsFaturamento> listObsFaturamento = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        for (ObsFaturamento e : listObsFaturamento) {
            // The flag starts true and turns false as soon as any existing row references an equal
            // ObsFaturamento; the loop does not break early. Example: rows hold A, the user picks
            // A and B, and only B is added.
            Boolean b = true;
            for (NaturezaOperacaoObservacaoFiscal p : (List<NaturezaOperacaoObservacaoFiscal>) tblNaturezaObservacoes.getObjects()) {
                if (p.getObsFaturamento().equals(e)){
                    b = false;
                }
            }
            if (b){
                // The new link gets only its billing observation here; its parent reference is set
                // when screenToCurrentObject runs.
                NaturezaOperacaoObservacaoFiscal p = new NaturezaOperacaoObservacaoFiscal();
                p.setObsFaturamento(e);
                tblNaturezaObservacoes.addRow(p);
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="VARIABLES">
    private ContatoButtonGroup MovimentaEstoque;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkAtivo;
    private MentorComboBox cmbCentroEstoque;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCentroEstoque;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblSerie;
    private SearchEntityFrame pnlBiImpTicketFiscal;
    private SearchEntityFrame pnlBiImpTicketFiscalAbertura;
    private ContatoPanel pnlMovimentaEstoque;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoTable tblNaturezaObservacoes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtSerie;
    // </editor-fold>

}
