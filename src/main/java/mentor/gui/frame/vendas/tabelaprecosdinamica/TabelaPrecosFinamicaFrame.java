/*
 * Edit panel for a TabelaPrecosDinamica record: identifier and description fields, a nested
 * conditions panel in the first tab and a companies table in the second. currentObjectToScreen
 * spreads a loaded record over these widgets. screenToCurrentObject builds a new record from them
 * and points every condition and company row back at it. isValidBeforeSave then checks that
 * record. The add and remove buttons edit the companies table through actionPerformed, and
 * afterShow is forwarded to the nested panel.
 */
package mentor.gui.frame.vendas.tabelaprecosdinamica;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamica;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamicaCond;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamicaEmp;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.tabelaprecosdinamica.model.TabPrecosDinanEmpCollumnModel;
import mentor.gui.frame.vendas.tabelaprecosdinamica.model.TabPrecosDinanEmpTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TabelaPrecosFinamicaFrame extends BasePanel implements ActionListener {

    /**
     * Keeps the loaded record's update timestamp, which no widget shows, so that
     * screenToCurrentObject can copy it onto the rebuilt record; clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarEmpresa;
    private ContatoDeleteButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    /**
     * Nested panel that owns the list of price conditions; this frame only reads and writes that
     * list.
     */
    private TabelaPrecosDinamicaCondFrame pnlCondicoes;
    private ContatoTable tblEmpresas;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initTable must run after initComponents because it replaces the placeholder model set there;
     * listeners are attached once the buttons exist.
     */
    public TabelaPrecosFinamicaFrame() {
        initComponents();
        initTable();
        btnAdicionarEmpresa.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initTable() {
        // Starts the companies table with no rows and installs the column model for company
        // entries.
        tblEmpresas.setModel(new TabPrecosDinanEmpTableModel(null));
        tblEmpresas.setColumnModel(new TabPrecosDinanEmpCollumnModel());
        tblEmpresas.setReadWrite();
    }

    /**
     * Lays out rows 0 to 3 with the identifier and description labels and fields, and row 4 with
     * the tabbed pane spanning five columns and given weight so it takes the extra space.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        pnlCondicoes = new TabelaPrecosDinamicaCondFrame();
        contatoPanel3 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnAdicionarEmpresa = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Text set here is replaced by currentObjectToScreen when a record is loaded.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlCondicoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        // The conditions tab comes first and the companies tab second.
        contatoTabbedPane1.addTab("Condições Preço", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnRemover, gridBagConstraints);

        // The add button uses the shared search image, matching the finder it opens.
        btnAdicionarEmpresa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarEmpresa.setText("Adicionar");
        btnAdicionarEmpresa.setMinimumSize(new Dimension(120, 25));
        btnAdicionarEmpresa.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnAdicionarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        // Placeholder model; initTable replaces it with the company table and column models.
        tblEmpresas.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        txtDescricao.setMinimumSize(new Dimension(650, 25));
        txtDescricao.setPreferredSize(new Dimension(650, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left unchanged.
        TabelaPrecosDinamica vo = (TabelaPrecosDinamica) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            pnlCondicoes.setList(vo.getCondicoes());
            pnlCondicoes.first();
            dataAtualizacao = vo.getDataAtualizacao();
            tblEmpresas.addRows(vo.getEmpresas(), false);
        }

    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built on every call instead of editing the loaded one, so only the
        // fields set below reach the saved record; the last-modified date is set to now each time.
        TabelaPrecosDinamica vo = new TabelaPrecosDinamica();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // Conditions and companies get their back reference to this new object before being
        // attached to it.
        vo.setCondicoes(getCondicoes(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresas(getEmpresas(vo));
        vo.setDataUltModificacao(new Date());
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO this panel uses to persist its records.
        return CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description, since the identifier is not typed by the user here.
        txtDescricao.requestFocus();
    }

    /**
     * Sets each condition's parent to the given record and returns the nested panel's list itself,
     * not a copy made here.
     */
    private List<TabelaPrecosDinamicaCond> getCondicoes(TabelaPrecosDinamica vo) {
        for (Object cond : pnlCondicoes.getList()) {
            ((TabelaPrecosDinamicaCond) cond).setTabelaPrecDinamica(vo);
        }
        return pnlCondicoes.getList();
    }

    @Override
    public void afterShow()
            throws FrameDependenceException {
        super.afterShow();
        // The nested panel has its own afterShow work, so it is called after the base class.
        pnlCondicoes.afterShow();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Remove deletes the selected company rows from the table model; add opens the company
        // search.
        if (e.getSource().equals(btnRemover)) {
            tblEmpresas.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnAdicionarEmpresa)) {
            adicionarEmpresas();
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears the timestamp too, so a new record does not inherit the last one loaded.
        dataAtualizacao = null;
    }

    /**
     * Same linking as getCondicoes, applied to the company rows held by the table.
     */
    private List<TabelaPrecosDinamicaEmp> getEmpresas(TabelaPrecosDinamica vo) {
        for (Object object : tblEmpresas.getObjects()) {
            ((TabelaPrecosDinamicaEmp) object).setTabelaPrecosDinamica(vo);
        }
        return tblEmpresas.getObjects();
    }

    // Adiciona à tabela, como ativas, as empresas escolhidas que ainda não estão nela
    private void adicionarEmpresas() {

        // Opens a search over companies and returns the ones chosen.
        List<Empresa> empresas = finderLista(CoreDAOFactory.getInstance().getDAOEmpresa());
        List data = tblEmpresas.getObjects();
        for (Empresa empresa : empresas) {
            // Rows are matched on their Empresa by equals.
            Predicate<TabelaPrecosDinamicaEmp> p2 = e -> e.getEmpresa().equals(empresa);

            // Only companies not already in the table become new rows.
            if (!data.stream().anyMatch(p2)) {
                TabelaPrecosDinamicaEmp t = new TabelaPrecosDinamicaEmp();
                t.setAtivo((short) 1);
                t.setEmpresa(empresa);
                tblEmpresas.addRow(t);
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record built by screenToCurrentObject; conditions are checked before
        // companies, and only the first failure is reported.
        TabelaPrecosDinamica vo = (TabelaPrecosDinamica) currentObject;
        boolean retValue = true;
        if (vo.getCondicoes().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos uma condição de venda.");
            return false;
        }
        if (vo.getEmpresas().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos uma empresa.");
            return false;
        }
        return retValue;
    }
}
