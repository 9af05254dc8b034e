/*
 * Swing form for creating and editing TabelaPrecosDinamicaCond records, with a side table listing
 * the loaded records. Each record links a base price table, region, person, client classification,
 * person category, person group, a sale-price evaluator and a commission evaluator, plus a
 * description and an active flag. currentObjectToScreen copies an entity into the widgets;
 * screenToCurrentObject builds a new entity from them, which isValidBeforeSave then checks. Both
 * evaluator combos are filled by reloadAvaliadores, first in afterShow and again after each create
 * or edit dialog. The side table is refilled from getList() after setList, clearScreen,
 * confirmAction and deleteAction.
 */
package mentor.gui.frame.vendas.tabelaprecosdinamica;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamicaCond;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;
import mentor.gui.frame.vendas.tabelaprecosdinamica.model.TabPrecosDinanCondCollumnModel;
import mentor.gui.frame.vendas.tabelaprecosdinamica.model.TabPrecosDinanCondTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Also serves as the ActionListener for the four evaluator buttons, telling them apart by event
 * source in actionPerformed.
 */
public class TabelaPrecosDinamicaCondFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    private final static TLogger logger = TLogger.get(TabelaPrecosDinamicaCondFrame.class);

    /**
     * Update timestamp of the shown record, which no widget displays. It is read in
     * currentObjectToScreen and written back in screenToCurrentObject, so it survives the round
     * trip even though a fresh entity is built. clearScreen resets it to null so a new record does
     * not inherit it.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first, because initFields attaches listeners and DAOs to the widgets
     * it creates; in the other order those fields would still be null.
     */
    public TabelaPrecosDinamicaCondFrame() {
        initComponents();
        initFields();
    }

    /**
     * Initialize components of the pane. Set dao classes and set column model.
     */
    private void initFields() {
        // All four buttons share this panel as their listener; actionPerformed routes each to the
        // create or edit helper with the matching combo.
        btnCadastrar.addActionListener(this);
        btnEditar.addActionListener(this);
        btnCadastrarAvComissao.addActionListener(this);
        btnEditarAvComissao.addActionListener(this);
        // Each search panel gets the DAO it searches with; two DAO factories supply them.
        pnlRegiao.setBaseDAO(CoreDAOFactory.getInstance().getDAORegiaoTabPrecoDinamica());
        pnlTabelaPrecoBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlClassificacaoCliente.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlGrupoPessoas.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        pnlCategoriaPessoa.setBaseDAO(DAOFactory.getInstance().getCategoriaPessoaDAO());
        contatoToolbarItens1.setBasePanel(this);
        // Replaces the placeholder DefaultTableModel set in initComponents with the domain table
        // model and its column model.
        tblItensAvaliacao.setModel(new TabPrecosDinanCondTableModel(null));
        tblItensAvaliacao.setColumnModel(new TabPrecosDinanCondCollumnModel());
        tblItensAvaliacao.setDontController();
        tblItensAvaliacao.setProcessFocusFirstCell(false);
        tblItensAvaliacao.setGetOutTableLastCell(false);
        // Clicking a row in the side table loads that record into the form.
        tblItensAvaliacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                TabelaPrecosDinamicaCond av = (TabelaPrecosDinamicaCond) tblItensAvaliacao.getSelectedObject();
                // The load only happens while the description field is disabled, so a selection
                // change while the fields are editable does not overwrite the data being typed.
                if (av != null && !txtDescricao.isEnabled()) {
                    setCurrentObject(av);
                    callCurrentObjectToScreen();
                    // Keeps the panel's current index in step with the selected row.
                    setCurrentIndex(tblItensAvaliacao.getSelectedRow());
                }
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlTabelaPrecoBase = new SearchEntityFrame();
        pnlRegiao = new SearchEntityFrame();
        pnlPessoa = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        cmbAvaliador = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        btnCadastrar = new ContatoButton();
        btnEditar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        cmbAvaliadorComissao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        btnCadastrarAvComissao = new ContatoButton();
        btnEditarAvComissao = new ContatoButton();
        chcAtivo = new ContatoCheckBox();
        jScrollPane3 = new JScrollPane();
        tblItensAvaliacao = new ContatoTable();
        pnlGrupoPessoas = new SearchEntityFrame();
        pnlClassificacaoCliente = new SearchEntityFrame();
        pnlCategoriaPessoa = new SearchEntityFrame();

        // Every field uses GridBagLayout in columns 0 to 22, and the record table sits to their
        // right from column 23.
        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Rows are set by gridy, not by the order of the add calls. The search panels stack at
        // gridy 9, 11, 12, 14, 15 and 16, so on screen they read Pessoas, Classificação Cliente,
        // Categoria Pessoas, Grupo Pessoas, Tabela Preços Base, Região.
        pnlTabelaPrecoBase.setBorder(BorderFactory.createTitledBorder("Tabela Preços Base"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlTabelaPrecoBase, gridBagConstraints);

        pnlRegiao.setBorder(BorderFactory.createTitledBorder("Região"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this bottom panel has a vertical weight, so spare height collects under the last
        // row instead of spreading between the fields.
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlRegiao, gridBagConstraints);

        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Each evaluator combo sits in its own inner panel, with its label on the row above and
        // the Cadastrar and Editar buttons to its right at gridx 9 and 10.
        contatoPanel1.add(cmbAvaliador, gridBagConstraints);

        contatoLabel3.setText("Avaliador Preço Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        btnCadastrar.setText("Cadastrar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 8;
        contatoPanel1.add(btnCadastrar, gridBagConstraints);

        btnEditar.setText("Editar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 8;
        contatoPanel1.add(btnEditar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbAvaliadorComissao, gridBagConstraints);

        contatoLabel4.setText("Avaliador Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        btnCadastrarAvComissao.setText("Cadastrar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 8;
        contatoPanel2.add(btnCadastrarAvComissao, gridBagConstraints);

        btnEditarAvComissao.setText("Editar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 8;
        contatoPanel2.add(btnEditarAvComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        add(chcAtivo, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(552, 402));
        jScrollPane3.setPreferredSize(new Dimension(552, 402));

        // Placeholder model; initFields runs afterwards and swaps in the real model and column
        // model.
        tblItensAvaliacao.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblItensAvaliacao);

        // The table spans 15 rows and has weightx 1.0, so it takes all extra horizontal space
        // while the form column keeps its preferred width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        pnlGrupoPessoas.setBorder(BorderFactory.createTitledBorder("Grupo Pessoas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlGrupoPessoas, gridBagConstraints);

        pnlClassificacaoCliente.setBorder(BorderFactory.createTitledBorder("Classificação Cliente"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlClassificacaoCliente, gridBagConstraints);

        pnlCategoriaPessoa.setBorder(BorderFactory.createTitledBorder("Categoria Pessoas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlCategoriaPessoa, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the widgets untouched.
        TabelaPrecosDinamicaCond vo = (TabelaPrecosDinamicaCond) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The combos hold the list loaded by reloadAvaliadores, so these selections are made
            // against that list.
            cmbAvaliador.setSelectedItem(vo.getAvaliadorExpressoes());
            cmbAvaliadorComissao.setSelectedItem(vo.getAvaliadorExpressoesComissao());
            pnlTabelaPrecoBase.setCurrentObject(vo.getTabelaPrecoBase());
            pnlTabelaPrecoBase.currentObjectToScreen();
            pnlRegiao.setCurrentObject(vo.getRegiaoTabPrecoDinamica());
            pnlRegiao.currentObjectToScreen();
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            pnlClassificacaoCliente.setAndShowCurrentObject(vo.getClassificacaoClientes());
            pnlCategoriaPessoa.setAndShowCurrentObject(vo.getCategoriaPessoa());
            pnlGrupoPessoas.setCurrentObject(vo.getGrupoPessoas());
            pnlGrupoPessoas.currentObjectToScreen();
            // Stored in a field because no widget shows it; see screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built rather than the loaded one being updated, so every property kept
        // across a save must be copied here. The identifier from the text field links it to the
        // stored record.
        TabelaPrecosDinamicaCond vo = new TabelaPrecosDinamicaCond();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDescricao(txtDescricao.getText());
        vo.setRegiaoTabPrecoDinamica((RegiaoTabPrecoDinamica) pnlRegiao.getCurrentObject());
        vo.setAvaliadorExpressoes((AvaliadorExpressoes) cmbAvaliador.getSelectedItem());
        vo.setAvaliadorExpressoesComissao((AvaliadorExpressoes) cmbAvaliadorComissao.getSelectedItem());
        vo.setTabelaPrecoBase((TabelaPrecoBase) pnlTabelaPrecoBase.getCurrentObject());
        vo.setGrupoPessoas((GrupoPessoas) pnlGrupoPessoas.getCurrentObject());
        vo.setClassificacaoClientes((ClassificacaoClientes) pnlClassificacaoCliente.getCurrentObject());
        vo.setCategoriaPessoa((CategoriaPessoa) pnlCategoriaPessoa.getCurrentObject());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // Puts the timestamp captured in currentObjectToScreen back, since the form has no field
        // for it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // The built entity replaces currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start with the active box checked, after the superclass has reset the form.
        super.newAction();
        chcAtivo.setSelected(true);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resets the hidden timestamp and refills the side table after the base clearing.
        dataAtualizacao = null;
        addItens();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamicaCond();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure with a message, so only one
        // problem is reported per save attempt.
        TabelaPrecosDinamicaCond vo = (TabelaPrecosDinamicaCond) currentObject;
        boolean ret = TextValidation.validateRequired(vo.getTabelaPrecoBase());
        if (!ret) {
            DialogsHelper.showInfo("Tabela de preços base é obrigatorio.");
            pnlTabelaPrecoBase.requestFocus();
            return false;
        }
        // A base table whose tabelaUsoInterno is 1 is rejected. A null value or any other value
        // passes.
        if (vo.getTabelaPrecoBase().getTabelaUsoInterno() != null && vo.getTabelaPrecoBase().getTabelaUsoInterno().shortValue() == (short) 1) {
            DialogsHelper.showInfo("Tabela de preços base informada é para uso interno. Informe outra tabela ou desmarque esta opção em seu cadastro.");
            pnlTabelaPrecoBase.requestFocus();
            return false;
        }
        // Both evaluators are required, but unlike the base table no focus is moved to their
        // combos.
        ret = TextValidation.validateRequired(vo.getAvaliadorExpressoes());
        if (!ret) {
            DialogsHelper.showInfo("Avaliador de expressões é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getAvaliadorExpressoesComissao());
        if (!ret) {
            DialogsHelper.showInfo("Avaliador de expressões de comissão é obrigatório.");
            return false;
        }

        // Group and region are mutually exclusive. For example, a group with no region passes, a
        // region with no group passes, both empty passes, and both filled fails.
        if (vo.getGrupoPessoas() != null && vo.getRegiaoTabPrecoDinamica() != null) {
            DialogsHelper.showInfo("Ao informar um Grupo de Pessoas deixe o campo região em branco!");
            return false;
        }

        // Reaching here means every check passed, so ret is true from the last required check.
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Create and edit share two helpers; the combo argument decides which selector gets the
        // result.
        if (e.getSource().equals(btnCadastrar)) {
            cadastrarNovoAvaliador(cmbAvaliador);
        } else if (e.getSource().equals(btnEditar)) {
            editarAvaliador(cmbAvaliador);
        } else if (e.getSource().equals(btnCadastrarAvComissao)) {
            cadastrarNovoAvaliador(cmbAvaliadorComissao);
        } else if (e.getSource().equals(btnEditarAvComissao)) {
            editarAvaliador(cmbAvaliadorComissao);
        }
    }

    /**
     * Opens the evaluator form as a dialog that returns the saved entity, or null if nothing was
     * returned, in which case the combos are left as they were.
     */
    private void cadastrarNovoAvaliador(ContatoComboBox cmb) {
        try {
            Object res = ContatoGetEntityFrame.getEntity(new AvaliadorExpressoesFrame());
            if (res != null) {
                // Reloads before selecting, because the new evaluator is not yet in the old combo
                // models. Both combos are rebuilt, and only the one passed in is pointed at the
                // result.
                reloadAvaliadores();
                cmb.setSelectedItem(res);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as avaliações cadastradas.");
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Rebuilds both combos from one query ordered by descricao, then restores each previous
     * selection. The restore matches by identificador, because the query returns new instances
     * that may not be the same objects as those selected before.
     */
    private void reloadAvaliadores() throws ExceptionService {
        AvaliadorExpressoes avaliadador = (AvaliadorExpressoes) cmbAvaliador.getSelectedItem();
        AvaliadorExpressoes avaliadadorComissao = (AvaliadorExpressoes) cmbAvaliadorComissao.getSelectedItem();
        // One list feeds both combos, and each model gets its own array from toArray.
        List<AvaliadorExpressoes> lista = (List<AvaliadorExpressoes>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOAvaliadorExpressoes(), "descricao");
        cmbAvaliador.setModel(new DefaultComboBoxModel(lista.toArray()));
        cmbAvaliadorComissao.setModel(new DefaultComboBoxModel(lista.toArray()));
        for (AvaliadorExpressoes avaliadorExpressoes : lista) {
            // Example: if the price combo had the evaluator with identifier 5 selected, the
            // reloaded item with identifier 5 is selected again. An item that is no longer
            // returned leaves the combo on whatever its new model selects by default.
            if (avaliadador != null && avaliadador.getIdentificador().equals(avaliadorExpressoes.getIdentificador())) {
                cmbAvaliador.setSelectedItem(avaliadorExpressoes);
            }
            if (avaliadadorComissao != null && avaliadadorComissao.getIdentificador().equals(avaliadorExpressoes.getIdentificador())) {
                cmbAvaliadorComissao.setSelectedItem(avaliadorExpressoes);
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // The superclass step runs first, then the combos are loaded. A load failure becomes a
            // FrameDependenceException with a user message.
            super.afterShow();
            reloadAvaliadores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as avaliações cadastradas.");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only refreshes the side table from getList() and does not call the superclass version.
        addItens();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Like confirmAction, only refreshes the side table from getList().
        addItens();
    }

    private void editarAvaliador(ContatoComboBox cmb) {
        AvaliadorExpressoes aval = (AvaliadorExpressoes) cmb.getSelectedItem();
        // With no evaluator selected there is nothing to edit, so the click is ignored.
        if (aval == null) {
            return;
        }
        try {
            // Opens the evaluator form on the selected entity. A non-null result is reloaded and
            // reselected in the same combo as in cadastrarNovoAvaliador.
            Object res = ContatoGetEntityFrame.getEntity(new AvaliadorExpressoesFrame(), aval);
            if (res != null) {
                reloadAvaliadores();
                cmb.setSelectedItem(res);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as avaliações cadastradas.");
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void addItens() {
        // The side table always mirrors the panel's current list from getList().
        tblItensAvaliacao.addRows(getList(), false);
    }

    @Override
    public void setList(List list) {
        // Stores the list in the superclass first so that addItens reads the new one.
        super.setList(list);
        addItens();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            TabelaPrecosDinamicaCond vo = (TabelaPrecosDinamicaCond) toClone;
            // Copies the entity through ToolClone. A reflection failure is wrapped in
            // ExceptionService, so callers deal with a single exception type.
            vo = (TabelaPrecosDinamicaCond) ToolClone.cloneEntity(vo);
            return vo;
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCadastrar;
    private ContatoButton btnCadastrarAvComissao;
    private ContatoButton btnEditar;
    private ContatoButton btnEditarAvComissao;
    private ContatoCheckBox chcAtivo;
    /**
     * Holds AvaliadorExpressoes items for the sale-price evaluator; its model is replaced on every
     * reloadAvaliadores.
     */
    private ContatoComboBox cmbAvaliador;
    /**
     * Holds AvaliadorExpressoes items for the commission evaluator, loaded from the same list as
     * cmbAvaliador.
     */
    private ContatoComboBox cmbAvaliadorComissao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlCategoriaPessoa;
    private SearchEntityFrame pnlClassificacaoCliente;
    private SearchEntityFrame pnlGrupoPessoas;
    private SearchEntityFrame pnlPessoa;

    private SearchEntityFrame pnlRegiao;
    private SearchEntityFrame pnlTabelaPrecoBase;
    /**
     * Lists the records from getList(); selecting a row loads it into the form when the fields are
     * not editable.
     */
    private ContatoTable tblItensAvaliacao;
    /**
     * Besides holding the description, its enabled state decides whether a table selection may
     * load a record.
     */
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
