/*
 * Edits one filled-in survey response: a survey edition picked from a combo, the company,
 * respondent, user and reference person, the survey date, and one answer row per question of the
 * edition's survey, with a read-only average score. afterShow fills the combo, and choosing an
 * edition or pressing the load button turns each question of that edition's survey into a blank
 * answer row. Every cell commit in the table recomputes the average. screenToCurrentObject builds
 * a new record from the widgets and links every answer row back to it, and isValidBeforeSave then
 * checks that record. The inner table model, column model, renderer and editors decide per row
 * whether the answer is typed in or picked from a list of preset values.
 */
package mentor.gui.frame.marketing.pesquisaefetuada;

import com.touchcomp.basementor.constants.enums.tipopergunta.EnumConstTipoPergunta;
import com.touchcomp.basementor.model.vo.EdicaoPesquisa;
import com.touchcomp.basementor.model.vo.Pesquisa;
import com.touchcomp.basementor.model.vo.PesquisaEfetuada;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.QuestaoPesquisa;
import com.touchcomp.basementor.model.vo.QuestaoPesquisaEfetuada;
import com.touchcomp.basementor.model.vo.QuestaoPesquisaVlrPadrao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoFormattedTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.DynamicFieldTableEditor;
import mentor.gui.components.table.DynamicFieldTableRenderer;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class PesquisaEfetuadaFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, which no widget shows. currentObjectToScreen fills it
     * and screenToCurrentObject copies it back, so the value survives a round trip through the
     * screen. clearScreen resets it so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used by the inner renderer and editors, which log exceptions and fall back to defaults
     * instead of rethrowing.
     */
    protected final TLogger logger = TLogger.get(getClass());

    /**
     * initComponents must run first: it creates tblQuestoes with a placeholder model, and
     * initTableQuestoes replaces that model and column model right after.
     */
    public PesquisaEfetuadaFrame() {
        initComponents();
        initTableQuestoes();
        // The average is computed by calcularMedia after every cell edit and is never typed by the
        // user.
        txtNotaMedia.setReadOnly();
        pnlUsuario.putClientProperty("ACCESS", 0);
        // The company, respondent and reference panels all search people through the same Pessoa
        // DAO, and only the user panel searches users.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaReferencia.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
    }

    /**
     * Creates every widget and places it on a GridBagLayout. The gridy values set the rows:
     * identifier, date and company at 1, edition combo at 3, date, average and load button at 4
     * and 5, company and respondent panels at 6 and 8, and the tabbed pane at 12.
     */
    private void initComponents() {

        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblQuestoes = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlPessoaReferencia = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlEmpresa = new mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame();
        pnlPessoa = new mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame();
        cmbEdicaoPesquisa = new contato.swing.ContatoComboBox();
        txtDataPesquisa = new contato.swing.ContatoDateTimeTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        btnCarregarPerguntas = new contato.swing.ContatoButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtNotaMedia = new contato.swing.ContatoDoubleTextField();
        pnlUsuario = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        // Placeholder text. currentObjectToScreen replaces it through setLong when a record is
        // shown.
        txtIdentificador.setText("identificadorTextField1");

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 39, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Pesquisa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Throwaway four-column model. The constructor calls initTableQuestoes right after
        // initComponents, and that method installs the real five-column model.
        tblQuestoes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblQuestoes);

        // The fill and weights make the scroll pane take all the free space of its tab.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // First tab holds the answer table, and the second holds only the reference-person search
        // panel.
        contatoTabbedPane1.addTab("Questões", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 6, 0, 0);
        contatoPanel1.add(pnlPessoaReferencia, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros/Referência", contatoPanel1);

        // Spans 30 columns and fills both ways with nonzero weights, so the tabbed pane absorbs
        // any extra size of the panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder("Empresa"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlPessoa.setBorder(javax.swing.BorderFactory.createTitledBorder("Pessoa"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        cmbEdicaoPesquisa.setMinimumSize(new java.awt.Dimension(400, 25));
        cmbEdicaoPesquisa.setPreferredSize(new java.awt.Dimension(400, 25));
        // Runs on every item event, including selection changes made by code such as
        // setSelectedItem in currentObjectToScreen, and each run can reload the question rows.
        cmbEdicaoPesquisa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbEdicaoPesquisaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(cmbEdicaoPesquisa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataPesquisa, gridBagConstraints);

        contatoLabel3.setText("Data Pesquisa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        btnCarregarPerguntas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCarregarPerguntas.setMinimumSize(new java.awt.Dimension(51, 20));
        btnCarregarPerguntas.setPreferredSize(new java.awt.Dimension(51, 20));
        // The button gives an explicit reload of the questions, with a confirmation, for the
        // edition already selected.
        btnCarregarPerguntas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarPerguntasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(btnCarregarPerguntas, gridBagConstraints);

        contatoLabel4.setText("Nota média");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtNotaMedia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 6, 0, 0);
        add(pnlUsuario, gridBagConstraints);
    }

    /**
     * Forwards to the no-argument handler so the logic does not depend on the event object.
     */
    private void btnCarregarPerguntasActionPerformed(java.awt.event.ActionEvent evt) {
        btnCarregarPerguntasActionPerformed();
    }

    /**
     * Forwards to cmbPesquisaItemStateChanged, which ignores the event details and reads the
     * combo's current selection.
     */
    private void cmbEdicaoPesquisaItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbPesquisaItemStateChanged();
    }

    /**
     * Copies the current record into the widgets and does nothing when there is no current record.
     */
    @Override
    public void currentObjectToScreen() {
        PesquisaEfetuada vo = (PesquisaEfetuada) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            cmbEdicaoPesquisa.setSelectedItem(vo.getEdicaoPesquisa());
            // The combo lists only the editions queried in afterShow, so the edition of a loaded
            // record may be missing. setSelectedItem then leaves the index at -1, and the edition
            // is appended to the model and selected. The cast relies on afterShow having installed
            // a DefaultComboBoxModel.
            if (cmbEdicaoPesquisa.getSelectedIndex() < 0) {
                DefaultComboBoxModel d = (DefaultComboBoxModel) cmbEdicaoPesquisa.getModel();
                d.addElement(vo.getEdicaoPesquisa());
                cmbEdicaoPesquisa.setSelectedItem(vo.getEdicaoPesquisa());
            }
            pnlEmpresa.setCurrentObject(vo.getPessoaEmpresa());
            pnlEmpresa.currentObjectToScreen();

            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();

            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataPesquisa.setCurrentDate(vo.getDataPesquisa());
            // Fills the table after the combo selection above, because the combo's item listener
            // can also write the chosen edition's blank questions into this same table.
            tblQuestoes.addRows(vo.getQuestoesPesquisa(), false);
            txtNotaMedia.setDouble(vo.getNotaMedia());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPessoaReferencia.setAndShowCurrentObject(vo.getPessoaReferencia());

        }
    }

    /**
     * Builds a brand-new record from the widgets instead of mutating currentObject. The identifier
     * and the kept dataAtualizacao carry the identity of an existing record into the new object.
     */
    @Override
    public void screenToCurrentObject() {
        PesquisaEfetuada vo = new PesquisaEfetuada();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataPesquisa(txtDataPesquisa.getCurrentDate());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPessoaEmpresa((Pessoa) pnlEmpresa.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setEdicaoPesquisa((EdicaoPesquisa) cmbEdicaoPesquisa.getSelectedItem());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Needs vo to exist already, because every answer row gets its back-reference to it.
        vo.setQuestoesPesquisa(getQuestoesPesquisa(vo));
        // Takes the average shown on screen, which each table edit keeps current, rather than
        // recomputing it here.
        vo.setNotaMedia(txtNotaMedia.getDouble());
        vo.setPessoaReferencia((Pessoa) pnlPessoaReferencia.getCurrentObject());
        currentObject = vo;
    }

    /**
     * Also used by loadPerguntas as the DAO for initializing the survey before its questions are
     * read.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPesquisaEfetuada();
    }

    @Override
    public void getFirstFocus() {
        cmbEdicaoPesquisa.requestFocus();
    }

    /**
     * Sets each row's parent to the record being built, then returns the table's object list for
     * the record to hold.
     */
    private List<QuestaoPesquisaEfetuada> getQuestoesPesquisa(PesquisaEfetuada vo) {
        for (Object o : tblQuestoes.getObjects()) {
            ((QuestaoPesquisaEfetuada) o).setPesquisaEfetuada(vo);
        }
        return tblQuestoes.getObjects();
    }

    /**
     * Validates the record built by screenToCurrentObject. The checks run in order: edition,
     * company, respondent, then each answer row, and the first failure shows a message and returns
     * false. Only the first three also move the focus. Rows whose question type is null or is not
     * AVALIATIVA are skipped. Reaching the end means every check passed, so retValue is true
     * there.
     */
    @Override
    public boolean isValidBeforeSave() {
        PesquisaEfetuada vo = (PesquisaEfetuada) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getEdicaoPesquisa());
        if (!retValue) {
            DialogsHelper.showError("Campo pesquisa é obrigatório.");
            cmbEdicaoPesquisa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Campo pessoa empresa é obrigatório.");
            pnlEmpresa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Campo pessoa é obrigatório.");
            pnlPessoa.requestFocus();
            return false;
        }
        for (QuestaoPesquisaEfetuada q : vo.getQuestoesPesquisa()) {
            // An evaluative question with no preset values needs a typed valor, and one with
            // presets needs a chosen preset.
            if (q.getQuestaoPesquisa().getTipoPergunta() != null && q.getQuestaoPesquisa().getTipoPergunta().getIdentificador().longValue() == EnumConstTipoPergunta.AVALIATIVA.value) {
                if (q.getQuestaoPesquisa().getValoresPadroes().isEmpty()) {
                    retValue = TextValidation.validateRequired(q.getValor());
                    if (!retValue) {
                        // The message shows the question's string form so the user can find the
                        // row.
                        DialogsHelper.showError("Informe uma nota para a questão " + q.getQuestaoPesquisa());
                        return false;
                    }
                } else {
                    retValue = TextValidation.validateRequired(q.getQuestaoPesquisaVlrPadrao());
                    if (!retValue) {
                        DialogsHelper.showError("Informe um valor para a questão " + q.getQuestaoPesquisa());
                        return false;
                    }
                }
            }
        }
        return retValue;
    }

    /**
     * Installs the real model with an empty list. The anonymous subclass lets the inner model
     * store the value first and then recomputes the average, so every committed cell updates
     * txtNotaMedia. setReadWrite turns editing on, and the model's isCellEditable still decides
     * cell by cell.
     */
    private void initTableQuestoes() {
        tblQuestoes.setModel(new QuestaoPesquisaTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                txtNotaMedia.setDouble(calcularMedia());
            }
        });
        tblQuestoes.setColumnModel(new QuestaoPesquisaColumnModel(true));
        tblQuestoes.setReadWrite();
    }

    /**
     * Fills the edition combo after the panel is shown. The DAO is queried by the finalizado
     * attribute with value 0 and ordered by descricao. A service failure becomes a
     * FrameDependenceException carrying the message and cause. A DefaultComboBoxModel built from a
     * non-empty array starts with its first element selected.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List l = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOEdicaoPesquisa(), "finalizado", (short) 0, 0, "descricao", true);
            cmbEdicaoPesquisa.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as pesquisas disponíveis.", ex);
        }
    }

    /**
     * Needs an edition to be selected and asks for confirmation before reloading, because
     * reloading rebuilds every row and blank rows replace any answers typed so far.
     */
    private void btnCarregarPerguntasActionPerformed() {
        EdicaoPesquisa p = (EdicaoPesquisa) cmbEdicaoPesquisa.getSelectedItem();
        if (p != null) {
            if (DialogsHelper.showQuestion("Deseja recarregar todas as perguntas?") == JOptionPane.YES_OPTION) {
                loadPerguntas(p.getPesquisa());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione uma pesquisa.");
        }
    }

    /**
     * Initializes the survey through the DAO before its question list is read, then makes one
     * answer row per question. Each row has only its question set, so valor, preset and
     * observation start empty. With a survey of three questions, the table gets three blank rows
     * in the survey's order.
     */
    private void loadPerguntas(Pesquisa p) {
        List toAdd = new ArrayList();
        initializeObject(getDAO(), p, 1);
        for (QuestaoPesquisa q : p.getQuestoesPesquisa()) {
            QuestaoPesquisaEfetuada qs = new QuestaoPesquisaEfetuada();
            qs.setQuestaoPesquisa(q);
            toAdd.add(qs);
        }
        tblQuestoes.addRows(toAdd, false);
    }

    /**
     * Treats any row with a non-blank valor as already answered. A chosen preset also counts,
     * because column 3 copies the preset's valor into the row. If such a row exists, the user must
     * confirm before the rows are rebuilt, and answering anything but Yes returns with the current
     * rows untouched. A null selection loads nothing.
     */
    private void cmbPesquisaItemStateChanged() {
        EdicaoPesquisa p = (EdicaoPesquisa) cmbEdicaoPesquisa.getSelectedItem();
        Boolean b = false;
        for (QuestaoPesquisaEfetuada qs : (List<QuestaoPesquisaEfetuada>) tblQuestoes.getObjects()) {
            if (isStrWithData(qs.getValor())) {
                b = true;
            }
        }
        if (b) {
            int op = DialogsHelper.showQuestion("Já foram informados valores para as questões, deseja realmente trocar as questões?");
            if (!isEquals(op, JOptionPane.YES_OPTION)) {
                return;
            }
        }
        if (p == null) {
            return;
        }
        loadPerguntas(p.getPesquisa());
    }

    /**
     * Called after every cell commit. Each counted valor is parsed as a Double, and it comes
     * either from column 2, which is checked against the question's range, or from a chosen
     * preset's valor.
     */
    private Double calcularMedia() {
        double vlr = 0.0;
        int qtd = 0;
        for (Object o : tblQuestoes.getObjects()) {
            QuestaoPesquisaEfetuada q = (QuestaoPesquisaEfetuada) o;
            if (q.getValor() != null && q.getValor().trim().length() > 0) {
                // only question types that count towards the average add to the sum
                if (isEquals(q.getQuestaoPesquisa().getTipoPergunta().getContabiliza(), (short) 1)) {
                    vlr += new Double(q.getValor());
                    qtd++;
                }
            }
        }
        // Divides by the rows that were added, so blank or non-counting rows leave the average as
        // it is. With three rows, two of them counting with values 8 and 6, the result is
        // 14 / 2 = 7. With no such row the average is 0.0.
        return qtd > 0 ? vlr / qtd : 0.0;
    }

    /**
     * The base class clears the widgets. The timestamp lives only in this field, so it must be
     * reset here.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * A new record starts with today's survey date and with the logged-in user from StaticObjects
     * in the user panel.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataPesquisa.setCurrentDate(new Date());
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();

    }

    /**
     * Maps each answer row to five columns: 0 question id, 1 question text, 2 typed value, 3
     * chosen preset value, 4 observation. Columns 3 and 4 report Object, and column 4 through the
     * default branch.
     */
    public class QuestaoPesquisaTableModel extends StandardTableModel {

        public QuestaoPesquisaTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return Long.class;
                case 1:
                    return String.class;
                case 2:
                    return String.class;
                case 3:
                    return Object.class;
                default:
                    return Object.class;
            }
        }

        /**
         * Exactly one of the two value columns is editable per row. Column 2 is editable when the
         * question has no preset values, and column 3 when it has at least one. The observation
         * column is always editable, and the id and text columns never are.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            QuestaoPesquisaEfetuada item = (QuestaoPesquisaEfetuada) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return false;
                case 1:
                    return false;
                case 2:
                    return item.getQuestaoPesquisa().getValoresPadroes().size() <= 0;
                case 3:
                    return item.getQuestaoPesquisa().getValoresPadroes().size() > 0;
                case 4:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Column 2 parses the text as a Double and keeps it only within the question's inclusive
         * range. With a minimum of 0 and a maximum of 10, "7.5" is stored, while "11" shows an
         * error and stores "", which calcularMedia then skips. Column 3 stores the preset and
         * copies its valor into the row, and a null preset keeps the previous valor. Columns 0 and
         * 1 ignore writes.
         */
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            QuestaoPesquisaEfetuada item = (QuestaoPesquisaEfetuada) getObject(rowIndex);
            switch (columnIndex) {
                case 2:
                    String valor = (String) aValue;
                    Double vr = new Double(valor);
                    if (vr >= item.getQuestaoPesquisa().getNotaMinima() && vr <= item.getQuestaoPesquisa().getNotaMaxima()) {
                        item.setValor((String) aValue);
                    } else {
                        DialogsHelper.showError("Deverá ser informador um valor entre " + item.getQuestaoPesquisa().getNotaMinima() + " e " + item.getQuestaoPesquisa().getNotaMaxima() + "!");
                        item.setValor("");
                    }
                    break;
                case 3:
                    item.setQuestaoPesquisaVlrPadrao((QuestaoPesquisaVlrPadrao) aValue);
                    if (ToolMethods.isNotNull(item.getQuestaoPesquisaVlrPadrao())) {
                        item.setValor((item.getQuestaoPesquisaVlrPadrao()).getValor());
                    }
                    break;
                case 4:
                    item.setObservacao((String) aValue);
                    break;
                default:
                    break;
            }
        }

        /**
         * Reads straight from the row object, so the table shows whatever setValueAt or
         * loadPerguntas stored.
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            QuestaoPesquisaEfetuada item = (QuestaoPesquisaEfetuada) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getQuestaoPesquisa().getIdentificador();
                case 1:
                    return item.getQuestaoPesquisa().getPergunta();
                case 2:
                    return item.getValor();
                case 3:
                    return item.getQuestaoPesquisaVlrPadrao();
                case 4:
                    return item.getObservacao();
                default:
                    return null;
            }
        }
    }

    /**
     * Adds the five columns in model order. Only the two value columns get custom editors, built
     * by the helpers below.
     */
    public class QuestaoPesquisaColumnModel extends StandardColumnModel {

        public QuestaoPesquisaColumnModel(boolean exibirMinMax) {
            addColumn(criaColuna(0, 5, true, "Id"));
            addColumn(criaColuna(1, 10, true, "Questão"));
            addColumn(criaColuna());
            addColumn(criaColunaVlrPad());
            addColumn(criaColuna(4, 30, true, "Observação"));
        }

        /**
         * Typed-value column. Its editor and renderer pick the field type per row from the
         * question's tipoItem.
         */
        private TableColumn criaColuna() {
            TableColumn t = criaColuna(2, 20, true, "Valor");
            t.setCellEditor(new CustomCellEditor(new ContatoFormattedTextField()));
            t.setCellRenderer(new CustomCellRenderer());
            return t;
        }

        /**
         * Preset column. Its editor builds a fresh combo of the row's own preset values every time
         * editing starts.
         */
        private TableColumn criaColunaVlrPad() {
            TableColumn t = criaColuna(3, 20, true, "Valor Pre-definido");
            t.setCellEditor((new CustomComboCellEditor(new ContatoComboBox())));
            return t;
        }
    }

    /**
     * Renders the value column with a field type chosen per row. getClazz returns the class name
     * from the question's tipoItem and falls back to String's canonical name when sel is null or
     * the lookup throws, which is logged.
     */
    class CustomCellRenderer extends DynamicFieldTableRenderer {

        @Override
        public String getClazz(Object sel) {
            try {
                if (sel == null) {
                    return String.class.getCanonicalName();
                }
                QuestaoPesquisaEfetuada item = (QuestaoPesquisaEfetuada) sel;
                if (item == null) {
                    return String.class.getCanonicalName();
                }
                return item.getQuestaoPesquisa().getTipoItem().getClazz();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
            return String.class.getCanonicalName();
        }

        @Override
        public boolean useDateTime(Object sel) {
            return useDateTimeInternal(sel);
        }
    }

    /**
     * Shared by the renderer and both editors. sel only gates the null case, and the answer comes
     * from the table's selected row: true when its question's tipoItem codigo equals 8. A null
     * selection or any exception, which is logged, gives false.
     */
    private boolean useDateTimeInternal(Object sel) {
        try {
            if (sel == null) {
                return false;
            }
            QuestaoPesquisaEfetuada item = (QuestaoPesquisaEfetuada) tblQuestoes.getSelectedObject();
            if (item == null) {
                return false;
            }
            return item.getQuestaoPesquisa().getTipoItem().getCodigo().equals((short) 8);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        return false;
    }

    /**
     * Editor for the preset column. Rows whose question has presets get a combo of those presets,
     * and any other row or any exception, which is logged, falls back to the base editor
     * component.
     */
    class CustomComboCellEditor extends DynamicFieldTableEditor {

        public CustomComboCellEditor(JComboBox textField) {
            super(textField);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            JComponent temp = null;
            try {
                Object ob = ((ContatoTable) table).getObject(rowIndex);
                if (ob != null) {

                    QuestaoPesquisaEfetuada item = (QuestaoPesquisaEfetuada) ((ContatoTable) table).getObject(rowIndex);
                    if (item != null && item.getQuestaoPesquisa().getValoresPadroes().size() > 0) {
                        temp = (JComponent) setComboEditorComp(value, item.getQuestaoPesquisa());
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
            if (temp == null) {
                temp = (JComponent) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
            }
            // Storing the component in editorComponent makes the base class work with the
            // component built for this row, not the one passed to the constructor.
            super.editorComponent = temp;
            return temp;
        }

        /**
         * Takes the class name from the table's selected object's tipoItem. It falls back to
         * String's canonical name when sel or the selection is null or the lookup throws.
         */
        @Override
        public String getClazz(Object sel) {
            try {
                if (sel == null) {
                    return String.class.getCanonicalName();
                }
                QuestaoPesquisa item = (QuestaoPesquisa) tblQuestoes.getSelectedObject();
                if (item == null) {
                    return String.class.getCanonicalName();
                }
                return item.getTipoItem().getClazz();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
            return String.class.getCanonicalName();
        }

        @Override
        public boolean useDateTime(Object sel) {
            return useDateTimeInternal(sel);
        }

        /**
         * Builds a combo from this question's presets and preselects the cell's current value. It
         * replaces the delegate so the editor reads and writes its value through this combo.
         * Registering the delegate as the combo's action and item listener means picking an item
         * ends the edit in the usual DefaultCellEditor way. That commit reaches setValueAt for
         * column 3.
         */
        private Component setComboEditorComp(Object value, final QuestaoPesquisa item) {
            DefaultComboBoxModel d = new DefaultComboBoxModel(item.getValoresPadroes().toArray());
            final ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(d);
            comboBox.setSelectedItem(value);
            super.delegate = new DefaultCellEditor.EditorDelegate() {

                @Override
                public void setValue(Object value) {
                    comboBox.setSelectedItem(value);
                }

                @Override
                public Object getCellEditorValue() {
                    return comboBox.getSelectedItem();
                }

                // Drag events do not select the cell, and every other event does.
                @Override
                public boolean shouldSelectCell(EventObject anEvent) {
                    if (anEvent instanceof MouseEvent) {
                        MouseEvent e = (MouseEvent) anEvent;
                        return e.getID() != MouseEvent.MOUSE_DRAGGED;
                    }
                    return true;
                }

                // For an editable combo, firing an action first commits any typed text as the
                // selection before editing stops.
                @Override
                public boolean stopCellEditing() {
                    if (comboBox.isEditable()) {
                        comboBox.actionPerformed(new ActionEvent(this, 0, ""));
                    }
                    return super.stopCellEditing();
                }
            };
            comboBox.setName("denis");
            // The Swing combo UI reads this client property and adjusts its key handling for use
            // inside a table.
            comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
            comboBox.addActionListener(delegate);
            comboBox.addItemListener(delegate);
            return comboBox;
        }
    }

    /**
     * Text-field editor for the typed-value column. It picks the field type per row the same way
     * the renderer does, so editing and display agree.
     */
    class CustomCellEditor extends DynamicFieldTableEditor {

        public CustomCellEditor(JTextField textField) {
            super(textField);
        }

        @Override
        public String getClazz(Object sel) {
            try {
                if (sel == null) {
                    return String.class.getCanonicalName();
                }
                QuestaoPesquisaEfetuada item = (QuestaoPesquisaEfetuada) sel;
                if (item == null) {
                    return String.class.getCanonicalName();
                }
                return item.getQuestaoPesquisa().getTipoItem().getClazz();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
            return String.class.getCanonicalName();
        }

        @Override
        public boolean useDateTime(Object sel) {
            return useDateTimeInternal(sel);
        }
    }


    /**
     * Widgets created and laid out in initComponents. The record is moved in and out of them by
     * currentObjectToScreen and screenToCurrentObject.
     */
    private contato.swing.ContatoButton btnCarregarPerguntas;
    private contato.swing.ContatoComboBox cmbEdicaoPesquisa;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame pnlEmpresa;
    private mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame pnlPessoa;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPessoaReferencia;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlUsuario;
    private contato.swing.ContatoTable tblQuestoes;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTimeTextField txtDataPesquisa;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtNotaMedia;
}
