/*
 * Swing form for creating and editing a TabelaPrecoCodigo record: a description, a date range, a
 * table of codes with cost, sale, minimum and maximum values, a table of federative units, a
 * main-table flag and a currency. The BasePanel overrides move data between the widgets and a
 * TabelaPrecoCodigo in currentObject: currentObjectToScreen fills the widgets,
 * screenToCurrentObject builds a new object from them, and isValidBeforeSave checks that built
 * object. The options combo runs bulk edits on the selected code rows. Each edit opens a dialog
 * that returns its parameters in a HashMap or null, then recomputes values directly on the row
 * objects. afterShow must run before the options combo or the currency combo have any entries.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo;

import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigo;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoCodigo;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoCodigoComissao;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoUf;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.tabelaprecocodigo.model.TabelaPrecoCodigoCodigoColumnModel;
import mentor.gui.frame.vendas.tabelaprecocodigo.model.TabelaPrecoCodigoCodigoTableModel;
import mentor.gui.frame.vendas.tabelaprecocodigo.model.TabelaPrecoCodigoUfColumnModel;
import mentor.gui.frame.vendas.tabelaprecocodigo.model.TabelaPrecoCodigoUfTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Registers itself as the action listener and item listener of its own widgets in initFields, so
 * actionPerformed and itemStateChanged dispatch by event source.
 */
public class TabelaPrecoCodigoFrame extends BasePanel implements ActionListener, ItemListener {

    private final static TLogger logger = TLogger.get(TabelaPrecoCodigoFrame.class);

    /**
     * Update timestamp of the loaded record, kept outside the widgets because no field shows it.
     * currentObjectToScreen copies it in, screenToCurrentObject writes it back, and clearScreen
     * resets it so a new record does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;

    /**
     * Order matters: initComponents creates every widget, initFields and initTable then use those
     * instances, and initTable replaces the placeholder table models that initComponents installs.
     */
    public TabelaPrecoCodigoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * The currency combo gets its DAO here so that the later updateComboBox call in afterShow has
     * a source to load from.
     */
    private void initFields() {
        cmbMoeda.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOMoeda());
        cmbOpcoes.addItemListener(this);
        chkExibirPercentualMinimoMaximo.addActionListener(this);
        btnPesquisarUf.addActionListener(this);
    }

    private void initTable() {
        // Custom model for the code table. After the normal cell update, column 0 (the code) is
        // written to the row object only when no row in the table already holds an equal code. On
        // a clash an error dialog is shown and this override does not set the code.
        tblCodigo.setModel(new TabelaPrecoCodigoCodigoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                TabelaPrecoCodigoCodigo vo = (TabelaPrecoCodigoCodigo) getObject(row);
                switch (column) {
                    case 0: //CODIGO
                        if (verificarCodigoExiste((String) aValue)) {
                            vo.setCodigo((String) aValue);
                        }
                        break;
                }
            }

            // Scans every row object in tblCodigo and returns true only when none has a code equal
            // to the given one. The comparison is exact String.equals, so "A1" and "a1" count as
            // different codes.
            private boolean verificarCodigoExiste(String codigo) {
                for (TabelaPrecoCodigoCodigo t : (List<TabelaPrecoCodigoCodigo>) tblCodigo.getObjects()) {
                    if (codigo.equals(t.getCodigo())) {
                        DialogsHelper.showError("Código já usado para esta Tabela Preço Código!");
                        return false;
                    }
                }
                return true;
            }
        });
        tblCodigo.setColumnModel(new TabelaPrecoCodigoCodigoColumnModel());
        tblCodigo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Button 3 is the third mouse button, usually the right one, so the commission
                // popup appears only on that click.
                if (evt.getButton() == 3) {
                    codigoMouseClickedAct(evt);
                }
            }

            // Builds a fresh one-item popup on each click and shows it at the click position
            // inside the table.
            private void codigoMouseClickedAct(MouseEvent evt) {
                JPopupMenu j = new JPopupMenu();
                JMenuItem jm = new JMenuItem("Atualizar Comissões");
                jm.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The commission dialog opens only when the panel's current state is 1. In
                        // any other state, choosing the menu item does nothing. The row used is
                        // the table's selected object, not necessarily the row under the mouse.
                        if (getCurrentState() == 1) {
                            atualizarComissoes((TabelaPrecoCodigoCodigo) tblCodigo.getSelectedObject());
                        }
                    }
                });
                j.add(jm);
                j.show(tblCodigo, evt.getX(), evt.getY());
            }
        });
        tblCodigo.setReadWrite();

        // The UF table has no duplicate guard in its model. Duplicates are kept out by
        // pesquisarUf, which skips units already listed.
        tblUf.setModel(new TabelaPrecoCodigoUfTableModel(new ArrayList()));
        tblUf.setColumnModel(new TabelaPrecoCodigoUfColumnModel());
        tblUf.setReadWrite();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // GridBag layout in rows 0 to 6: identifier label; identifier, registration date and
        // company; description label; description spanning three columns; date labels; the two
        // dates; and the tabbed pane, which takes all remaining space through its weights and BOTH
        // fill.
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCodigo = new ContatoPanel();
        cmbOpcoes = new ContatoComboBox();
        chkExibirPercentualMinimoMaximo = new ContatoCheckBox();
        jScrollPane2 = new JScrollPane();
        tblCodigo = new ContatoTable();
        pnlUf = new ContatoPanel();
        btnPesquisarUf = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblUf = new ContatoTable();
        pnlOutros = new ContatoPanel();
        chkTabelaPrincipal = new ContatoCheckBox();
        lblMoeda = new ContatoLabel();
        cmbMoeda = new MentorComboBox();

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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCodigo.add(cmbOpcoes, gridBagConstraints);

        chkExibirPercentualMinimoMaximo.setText("Exibir Percentual Mínimo/Máximo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCodigo.add(chkExibirPercentualMinimoMaximo, gridBagConstraints);

        // Placeholder 4x4 model that initTable replaces with the code table model and column
        // model.
        tblCodigo.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblCodigo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCodigo.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Código", pnlCodigo);

        btnPesquisarUf.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarUf.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlUf.add(btnPesquisarUf, gridBagConstraints);

        // Placeholder model that initTable replaces with the UF table model.
        tblUf.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblUf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlUf.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("UF", pnlUf);

        chkTabelaPrincipal.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(chkTabelaPrincipal, gridBagConstraints);

        lblMoeda.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(lblMoeda, gridBagConstraints);

        cmbMoeda.setMaximumSize(new Dimension(400, 20));
        cmbMoeda.setMinimumSize(new Dimension(300, 20));
        cmbMoeda.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(cmbMoeda, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", pnlOutros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    // </editor-fold>
    @Override
    public void currentObjectToScreen() {
        // Does nothing when currentObject is null. Otherwise each widget is filled from the
        // record, and both child lists are handed to their tables through addRows.
        TabelaPrecoCodigo vo = (TabelaPrecoCodigo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblCodigo.addRows(vo.getTabelaPrecoCodigoCodigo(), false);
            tblUf.addRows(vo.getTabelaPrecoCodigoUf(), false);
            chkTabelaPrincipal.setSelectedFlag(vo.getTabelaPrincipal());
            cmbMoeda.setSelectedItem(vo.getMoeda());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new TabelaPrecoCodigo every time instead of editing the loaded one. Copying the
        // identifier and dataAtualizacao carries the record's identity and timestamp into the new
        // object.
        TabelaPrecoCodigo vo = new TabelaPrecoCodigo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setTabelaPrecoCodigoCodigo(tblCodigo.getObjects());
        // Each code row is pointed back at the newly built parent, so children taken from a loaded
        // record now refer to this instance and not the earlier one.
        vo.getTabelaPrecoCodigoCodigo().forEach((o) -> {
            o.setTabelaPrecoCodigo(vo);
        });
        vo.setTabelaPrecoCodigoUf(tblUf.getObjects());
        // Same back-reference step for the UF rows.
        vo.getTabelaPrecoCodigoUf().forEach((o) -> {
            o.setTabelaPrecoCodigo(vo);
        });
        vo.setTabelaPrincipal(chkTabelaPrincipal.isSelectedFlag());
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        // Replaces currentObject, so isValidBeforeSave and anything else reading currentObject
        // sees the screen's values only after this call.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaPrecoCodigo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Besides the base clearing, drops the stored timestamp, because no widget clearing would
        // reach it.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. Checks stop at the
        // first failure, which shows a message, focuses the field where there is one, and returns
        // false.
        TabelaPrecoCodigo vo = (TabelaPrecoCodigo) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataInicial())) {
            DialogsHelper.showError("Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataFinal())) {
            DialogsHelper.showError("Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so a range that starts and ends on the same day passes. Only an
        // end date earlier than the start is rejected.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("Data Final não pode ser menor que a Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        // The code table must hold at least one row.
        if (vo.getTabelaPrecoCodigoCodigo().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Código!");
            return false;
        }
        // Every code row needs a non-blank code and a sale value above zero. A row added by
        // adicionarCodigo and left untouched fails here.
        for (TabelaPrecoCodigoCodigo t : vo.getTabelaPrecoCodigoCodigo()) {
            if (!TextValidation.validateRequired(t.getCodigo())) {
                DialogsHelper.showError("Existe Código não informado na Tabela!");
                return false;
            }
            if (t.getValorVenda() <= 0) {
                DialogsHelper.showError("Preço Venda deve ser maior que 0!");
                return false;
            }
        }
        // At least one federative unit row is required. Unlike the codes, the UF rows get no
        // per-row check.
        if (vo.getTabelaPrecoCodigoUf().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma UF!");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getMoeda())) {
            DialogsHelper.showError("Moeda é obrigatório!");
            cmbMoeda.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Entry order is significant: index 0 is the blank idle entry, and indexes 1 to 5 must
        // stay aligned with the cases in selecionarOpcao.
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("");
        m.addElement("Adicionar Código");
        m.addElement("Alterar Margem Lucro");
        m.addElement("Alterar Preço Venda");
        m.addElement("Atualizar Valor Mínimo");
        m.addElement("Atualizar Valor Máximo");
        cmbOpcoes.setModel(m);
        // Loads the currencies into cmbMoeda. A service failure and an empty result are logged and
        // rethrown as FrameDependenceException with different messages.
        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro, cadastre as Moedas. Entre em contato com o suporte técnico!");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source. Only the UF search button and the percentage checkbox are
        // registered with this listener.
        if (e.getSource().equals(btnPesquisarUf)) {
            pesquisarUf();
        } else if (e.getSource().equals(chkExibirPercentualMinimoMaximo)) {
            exibirPercentualMinimoMaximo();
        }
    }

    /**
     * Takes the units returned by finderLista for the federative unit DAO and adds a row for each
     * one not already present, compared with equals. For example, if the table holds unit A and
     * the search returns A and B, only B is added, so repeated searches never duplicate a unit.
     */
    private void pesquisarUf() {
        List<UnidadeFederativa> listUf = finderLista(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        for (UnidadeFederativa u : listUf) {
            // Stays true until an existing row with the same unit is found.
            Boolean b = true;
            for (TabelaPrecoCodigoUf t : (List<TabelaPrecoCodigoUf>) tblUf.getObjects()) {
                if (t.getUnidadeFederativa().equals(u)) {
                    b = false;
                    break;
                }
            }
            if (b) {
                TabelaPrecoCodigoUf t = new TabelaPrecoCodigoUf();
                t.setUnidadeFederativa(u);
                tblUf.addRow(t);
            }
        }
    }

    private void exibirPercentualMinimoMaximo() {
        // Installs a new column model each time the checkbox changes, built from the checkbox
        // state and the value 6, so the columns shown follow the checkbox.
        tblCodigo.setColumnModel(new TabelaPrecoCodigoCodigoColumnModel(chkExibirPercentualMinimoMaximo.isSelected(), 6));
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only events from the options combo are handled. The kind of state change is not checked,
        // so selecionarOpcao works from the combo's current index rather than from the event's
        // item.
        if (e.getSource().equals(cmbOpcoes)) {
            selecionarOpcao();
        }
    }

    private void selecionarOpcao() {
        // Each action is followed by cmbOpcoes.clear(). A combo raises item events only when its
        // selection changes, so without this the same option could not be chosen twice in a row.
        // Index 0, the blank entry, and any other index reach default and do nothing.
        switch (cmbOpcoes.getSelectedIndex()) {
            case 1: //Adicionar Código
                adicionarCodigo();
                cmbOpcoes.clear();
                break;
            case 2: //Alterar Margem Lucro
                alterarMargemLucro();
                cmbOpcoes.clear();
                break;
            case 3: //Alterar Preço Venda
                alterarPrecoVenda();
                cmbOpcoes.clear();
                break;
            case 4: //Alterar Valor Mínimo
                alterarValorMinimo();
                cmbOpcoes.clear();
                break;
            case 5: //Alterar Valor Máximo
                alterarValorMaximo();
                cmbOpcoes.clear();
                break;
            default:
                break;
        }
    }

    private void adicionarCodigo() {
        // Adds an empty code row to be filled by editing the table. Until its code and a positive
        // sale value are entered, isValidBeforeSave rejects it.
        TabelaPrecoCodigoCodigo t = new TabelaPrecoCodigoCodigo();
        tblCodigo.addRow(t);
    }

    private void alterarMargemLucro() {
        // Works only on the selected code rows. With none selected, it shows a notice and opens no
        // dialog.
        if (tblCodigo.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Selecione ao menos um código da tabela!");
            return;
        }
        HashMap h = TabelaPrecoCodigoAterarMargemLucroDialog.showDialog("Alterar Margem de Lucro");
        // A null map from the dialog aborts the operation and leaves the rows unchanged.
        if (h == null) {
            return;
        }
        // The margin is updated first and the sale value is then recomputed from cost with the new
        // margin, so the order of these two setters matters. The changes go straight to the row
        // objects, and repaint makes the table show them.
        for (TabelaPrecoCodigoCodigo t : (List<TabelaPrecoCodigoCodigo>) tblCodigo.getSelectedObjects()) {
            t.setMargemLucro(alterarMargemLucroCalcularMargemLucro(t, (Short) h.get("OPERADOR"), (Double) h.get("MARGEM_LUCRO")));
            t.setValorVenda(alterarMargemLucroCalcularValorVenda(t));
        }
        tblCodigo.repaint();
    }

    /**
     * Sale value is cost plus the margin as a percentage of cost. For example, cost 50 with margin
     * 20 gives 50 + 50*20/100 = 60.
     */
    private Double alterarMargemLucroCalcularValorVenda(TabelaPrecoCodigoCodigo t) {
        Double margemLucro = t.getMargemLucro();
        Double valorCusto = t.getValorCusto();
        return valorCusto + ((valorCusto * margemLucro) / 100);
    }

    /**
     * Operator 0 adds the entered margin, operator 2 replaces it, and any other operator subtracts
     * it. For a row margin of 30 and input 5: operator 0 gives 35, operator 2 gives 5, and
     * operator 1 gives 25. The compound assignment only changes the local copy; the caller stores
     * the result.
     */
    private Double alterarMargemLucroCalcularMargemLucro(TabelaPrecoCodigoCodigo t, Short operador, Double margemLucro) {
        Double margemLucroCodigo = t.getMargemLucro();
        if (operador.equals((short) 0)) {
            return margemLucroCodigo += margemLucro;
        } else if (operador.equals((short) 2)) {
            return margemLucro;
        } else {
            return margemLucroCodigo -= margemLucro;
        }
    }

    private void alterarPrecoVenda() {
        // Same pattern as alterarMargemLucro: a selection is required, and a null dialog result
        // cancels.
        if (tblCodigo.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Selecione ao menos um código da tabela!");
            return;
        }
        HashMap h = TabelaPrecoCodigoAterarPrecoVendaDialog.showDialog("Alterar Preço de Venda");
        if (h == null) {
            return;
        }
        // The sale value is changed first, and the margin is then derived from cost and the new
        // sale value, which reverses the order used in alterarMargemLucro.
        for (TabelaPrecoCodigoCodigo t : (List<TabelaPrecoCodigoCodigo>) tblCodigo.getSelectedObjects()) {
            t.setValorVenda(alterarPrecoVendaCalcularValorVenda(t, (Short) h.get("OPERADOR"), (Double) h.get("PRECO_VENDA"), (Short) h.get("TIPO_VENDA")));
            t.setMargemLucro(alterarPrecoVendaCalcularMargemLucro(t));
        }
        tblCodigo.repaint();
    }

    /**
     * With type 1, the entered value is a percentage of the current sale value and is first turned
     * into an amount; the operator then adds it (0), replaces with it (2) or subtracts it (other).
     * For a sale value of 200 and input 10 with type 1, the amount is 20, so operator 0 gives 220,
     * operator 2 gives 20, and operator 1 gives 180.
     */
    private Double alterarPrecoVendaCalcularValorVenda(TabelaPrecoCodigoCodigo t, Short operador, Double precoVenda, Short tipoVenda) {
        Double valorVendaCodigo = t.getValorVenda();
        if (tipoVenda.equals((short) 1)) {
            precoVenda = (valorVendaCodigo * precoVenda) / 100;
        }
        if (operador.equals((short) 0)) {
            return valorVendaCodigo += precoVenda;
        } else if (operador.equals((short) 2)) {
            return precoVenda;
        } else {
            return valorVendaCodigo -= precoVenda;
        }
    }

    /**
     * Inverse of the margin formula: (sale - cost) * 100 / cost. For example, cost 50 and sale 60
     * give a margin of 20. With a cost of zero or less, the margin is 0, which avoids the
     * division.
     */
    private Double alterarPrecoVendaCalcularMargemLucro(TabelaPrecoCodigoCodigo t) {
        Double valorCusto = t.getValorCusto();
        Double valorVenda = t.getValorVenda();
        Double margemLucro = 0d;
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / valorCusto;
        }
        return margemLucro;
    }

    private void alterarValorMinimo() {
        // A selection is required and a null dialog result cancels. This sets only the minimum
        // value and percentage; the sale value is not touched.
        if (tblCodigo.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Selecione ao menos um código da tabela!");
            return;
        }
        HashMap h = TabelaPrecoCodigoAterarValorMinimoDialog.showDialog("Alterar Valor Mínimo");
        if (h == null) {
            return;
        }
        for (TabelaPrecoCodigoCodigo t : (List<TabelaPrecoCodigoCodigo>) tblCodigo.getSelectedObjects()) {
            alterarValorMinimoCalcularValorMinimo(t, (Short) h.get("TIPO_VENDA"), (Double) h.get("DESCONTO"));
        }
        tblCodigo.repaint();
    }

    /**
     * With type 1, the discount is a percentage: min = sale - sale*d/100 and perc = d. Otherwise
     * it is an amount: min = sale - d and perc = d*100/sale. Both are rounded to 6 decimals and
     * negatives are clamped to 0. For sale 80, type 1 with d 25 gives min 60 and perc 25; the
     * amount form with d 100 gives min -20, which becomes 0, and perc 125.
     */
    private void alterarValorMinimoCalcularValorMinimo(TabelaPrecoCodigoCodigo t, Short tipoVenda, Double desconto) {
        Double valorMinimo, percMinimo;
        if (tipoVenda.equals((short) 1)) {
            valorMinimo = ContatoFormatUtil.arrredondarNumero(t.getValorVenda() - ((t.getValorVenda() * desconto) / 100), 6);
            percMinimo = desconto;
        } else {
            valorMinimo = ContatoFormatUtil.arrredondarNumero(t.getValorVenda() - desconto, 6);
            percMinimo = ContatoFormatUtil.arrredondarNumero((desconto * 100) / t.getValorVenda(), 6);
        }
        if (valorMinimo < 0) {
            valorMinimo = 0d;
        }
        if (percMinimo < 0) {
            percMinimo = 0d;
        }
        t.setValorMinimo(valorMinimo);
        t.setPercentualMinimo(percMinimo);
    }

    private void alterarValorMaximo() {
        // Mirror of alterarValorMinimo for the maximum: a selection is required, a null result
        // cancels, and the sale value is left unchanged.
        if (tblCodigo.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Selecione ao menos um código da tabela!");
            return;
        }
        HashMap h = TabelaPrecoCodigoAterarValorMaximoDialog.showDialog("Alterar Valor Máximo");
        if (h == null) {
            return;
        }
        for (TabelaPrecoCodigoCodigo t : (List<TabelaPrecoCodigoCodigo>) tblCodigo.getSelectedObjects()) {
            alterarValorMaximoCalcularValorMaximo(t, (Short) h.get("TIPO_VENDA"), (Double) h.get("ACRESCIMO"));
        }
        tblCodigo.repaint();
    }

    /**
     * Same two modes as the minimum, but adding: type 1 gives max = sale + sale*a/100 with perc =
     * a; otherwise max = sale + a and perc = a*100/sale, both rounded to 6 decimals and clamped at
     * 0. For sale 80, type 1 with a 10 gives 88 and 10; the amount form with a 8 also gives 88 and
     * 10.
     */
    private void alterarValorMaximoCalcularValorMaximo(TabelaPrecoCodigoCodigo t, Short tipoVenda, Double acrescimo) {
        Double valorMaximo = 0d, percMaximo = 0d;
        if (tipoVenda.equals((short) 1)) {
            valorMaximo = ContatoFormatUtil.arrredondarNumero(t.getValorVenda() + ((t.getValorVenda() * acrescimo) / 100), 6);
            percMaximo = acrescimo;
        } else {
            valorMaximo = ContatoFormatUtil.arrredondarNumero(t.getValorVenda() + acrescimo, 6);
            percMaximo = ContatoFormatUtil.arrredondarNumero((acrescimo * 100) / t.getValorVenda(), 6);
        }
        if (valorMaximo < 0) {
            valorMaximo = 0d;
        }
        if (percMaximo < 0) {
            percMaximo = 0d;
        }
        t.setValorMaximo(valorMaximo);
        t.setPercentualMaximo(percMaximo);
    }

    /**
     * The dialog is given the row. Its list replaces the row's commissions only when it is
     * non-null and non-empty, so an empty result keeps the existing commissions rather than
     * clearing them.
     */
    private void atualizarComissoes(TabelaPrecoCodigoCodigo tabelaPrecoCodigoCodigo) {
        List<TabelaPrecoCodigoCodigoComissao> listaTabelaPrecoCodigoCodigoComissao = TabelaPrecoCodigoAtualizarComissaoDialog.showDialog("Atualizar Comissoes", tabelaPrecoCodigoCodigo);
        if (listaTabelaPrecoCodigoCodigoComissao != null && !listaTabelaPrecoCodigoCodigoComissao.isEmpty()) {
            tabelaPrecoCodigoCodigo.setTabelaPrecoCodigoCodigoComissao(listaTabelaPrecoCodigoCodigoComissao);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Variables">
    private ContatoButton btnPesquisarUf;
    private ContatoCheckBox chkExibirPercentualMinimoMaximo;
    private ContatoCheckBox chkTabelaPrincipal;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbOpcoes;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMoeda;
    private ContatoPanel pnlCodigo;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlUf;
    /**
     * Holds TabelaPrecoCodigoCodigo rows once initTable has run. Its selected rows are the targets
     * of every bulk option and of the commission popup.
     */
    private ContatoTable tblCodigo;
    /**
     * Holds TabelaPrecoCodigoUf rows, filled by currentObjectToScreen and by pesquisarUf.
     */
    private ContatoTable tblUf;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    // </editor-fold>
}
