/*
 * Swing form for creating and editing ProcedenciaSolicitacao records. It copies field values
 * between the widgets and the entity held in the inherited currentObject field:
 * currentObjectToScreen fills the widgets, and screenToCurrentObject builds a new entity from
 * them. Before saving, the description is required, and a unique-constraint failure on save is
 * turned into a readable message. afterShow loads both combo boxes. Four buttons, all routed
 * through actionPerformed, manage two child lists of link entities (user sectors and marketing
 * classifications) and skip entries already present. The update timestamp is kept in a field so
 * that it survives the round trip between entity and screen.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacao;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoSetorUsuario;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import datechooser.beans.DateChooserDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class ProcedenciaSolicitacaoFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here:
     * currentObjectToScreen stores it and screenToCurrentObject copies it unchanged onto the
     * rebuilt entity. clearScreen resets it to null so a new record does not inherit the previous
     * one's value.
     */
    private Timestamp dataAtualizacao;
    
    /**
     * Used only in afterShow, to log failures while loading the combo boxes.
     */
    private static final TLogger logger = TLogger.get(ProcedenciaSolicitacaoFrame.class);

    /**
     * The four buttons below all share this panel as their single ActionListener; actionPerformed
     * tells them apart by event source.
     */
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarClassificacao;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverClassificacao;
    private ContatoCheckBox chcAssistenciaTecnica;
    private ContatoCheckBox chcMarcarSolucionado;
    private MentorComboBox cmbClassificacao;
    private MentorComboBox cmbPrioridade;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private DateChooserDialog dateChooserDialog1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Holds ProcedenciaSolicitacaoClassificacaoMarketing link objects, not ClassificacaoMarketing
     * values directly; each link wraps one classification.
     */
    private ContatoList listClassificacao;
    /**
     * Holds ProcedenciaSolicitacaoSetorUsuario link objects, each wrapping one SetorUsuario.
     */
    private ContatoList listSetores;
    private ContatoTextArea txtAssunto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtSolucao;

    /**
     * initComponents must run first, because every widget field is null until it has been created
     * there.
     */
    public ProcedenciaSolicitacaoFrame() {
        initComponents();
        // Identifier, company and registration date are filled from the entity, not typed by the
        // user, so these three widgets are made read-only.
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDescricao.setColuns(40);
        txtDataCadastro.setReadOnly();
        // Each combo box gets the DAO it loads from here, before afterShow later calls
        // updateComboBox on both of them.
        cmbClassificacao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing());

        cmbPrioridade.setCoreBaseDAO(DAOFactory.getInstance().getDAOPrioridadeMarketing());

        // Registers this panel as the listener for all four buttons, so each click ends up in
        // actionPerformed.
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAdicionarClassificacao.addActionListener(this);
        btnRemoverClassificacao.addActionListener(this);

    }

    /**
     * Builds the whole form on one GridBagLayout. Top to bottom the rows are: 0 identifier label;
     * 1 identifier, date and company; 2–3 description; 4–5 priority; 6–7 classification combo; 8
     * the mark-as-solved checkbox; 9–10 subject; 11–12 solution; 13 technical assistance; 14
     * sectors panel; 15 classifications panel. The row numbers do not follow the order in which
     * the components are added.
     */
    private void initComponents() {

        dateChooserDialog1 = new DateChooserDialog();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        chcAssistenciaTecnica = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtSolucao = new ContatoTextArea();
        contatoLabel4 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtAssunto = new ContatoTextArea();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbClassificacao = new MentorComboBox();
        cmbPrioridade = new MentorComboBox();
        chcMarcarSolucionado = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        listSetores = new ContatoList();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarClassificacao = new ContatoButton();
        btnRemoverClassificacao = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        listClassificacao = new ContatoList();

        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Indentificador da Procedência de Solicitação");
        // A fresh GridBagConstraints is created for each component, so settings such as gridwidth
        // or weights from the previous component cannot carry over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Procedência da Solicitação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large left inset shifts the date field 150 pixels to the right inside column 1,
        // leaving room for the identifier field beside it.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        chcAssistenciaTecnica.setText("Assistência técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcAssistenciaTecnica, gridBagConstraints);

        contatoLabel3.setText("Solução (Sugestão)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Minimum and preferred sizes are equal so the scroll pane keeps its 350x96 size instead
        // of shrinking to its minimum when space is tight.
        jScrollPane1.setMinimumSize(new Dimension(350, 96));
        jScrollPane1.setPreferredSize(new Dimension(350, 96));

        txtSolucao.setColumns(20);
        txtSolucao.setRows(5);
        jScrollPane1.setViewportView(txtSolucao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel4.setText("Assunto (Sugestão)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(350, 96));
        jScrollPane2.setPreferredSize(new Dimension(350, 96));

        txtAssunto.setColumns(20);
        txtAssunto.setRows(5);
        jScrollPane2.setViewportView(txtAssunto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel5.setText("Classificação Marketing (Sugestão)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Prioridade(Sugestão)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        // A fixed 400-pixel width keeps both combo boxes aligned whatever the length of their
        // items.
        cmbClassificacao.setMinimumSize(new Dimension(400, 30));
        cmbClassificacao.setPreferredSize(new Dimension(400, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbClassificacao, gridBagConstraints);

        cmbPrioridade.setMinimumSize(new Dimension(400, 30));
        cmbPrioridade.setPreferredSize(new Dimension(400, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbPrioridade, gridBagConstraints);

        chcMarcarSolucionado.setText("Marcar como solucionado, ao selecionar esta procedencia.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcMarcarSolucionado, gridBagConstraints);

        // Titled panel that groups the sector list with its Adicionar and Remover buttons.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Setores que poderão utilizar essa classficação"));
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnRemover, gridBagConstraints);

        // The preferred height is 130, but the minimum is only 23, so the list can collapse when
        // the window is short.
        jScrollPane3.setMinimumSize(new Dimension(450, 23));
        jScrollPane3.setPreferredSize(new Dimension(450, 130));

        jScrollPane3.setViewportView(listSetores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // Same structure as the sectors panel, for the marketing-classification links.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Classificação Marketing"));
        btnAdicionarClassificacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarClassificacao.setText("Adicionar");
        btnAdicionarClassificacao.setMinimumSize(new Dimension(120, 20));
        btnAdicionarClassificacao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(btnAdicionarClassificacao, gridBagConstraints);

        btnRemoverClassificacao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverClassificacao.setText("Remover");
        btnRemoverClassificacao.setMinimumSize(new Dimension(120, 20));
        btnRemoverClassificacao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(btnRemoverClassificacao, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(450, 23));
        jScrollPane4.setPreferredSize(new Dimension(450, 130));

        jScrollPane4.setViewportView(listClassificacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only constraint on the main panel with non-zero weights, so this last panel
        // takes all extra space. The fields above it stay packed against the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Fills the widgets from currentObject. When it is null, nothing is touched and the widgets
     * keep whatever they held. The child collections are handed to the lists with addObjects and a
     * false second argument.
     */
    @Override
    public void currentObjectToScreen() {
        ProcedenciaSolicitacao vo = (ProcedenciaSolicitacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Stored in a field rather than a widget so screenToCurrentObject can write it back
            // onto the rebuilt entity.
            dataAtualizacao = vo.getDataAtualizacao();
            chcAssistenciaTecnica.setSelectedFlag(vo.getAssistenciaTecnica());
            txtAssunto.setText(vo.getAssuntoSugerido());
            txtSolucao.setText(vo.getSolucaoSugerido());
            cmbPrioridade.setSelectedItem(vo.getPrioridadeMarketing());
            cmbClassificacao.setSelectedItem(vo.getClassificacaoMarketing());
            chcMarcarSolucionado.setSelectedFlag(vo.getSolucionarAtend());
            listSetores.addObjects(vo.getProcedenciaSolicitacaoSetorUsuario(), false);
            listClassificacao.addObjects(vo.getProcedenciaSolicitacaoClassificacaoMarketing(), false);
        }
    }

    /**
     * Builds a brand-new ProcedenciaSolicitacao on every call instead of changing the loaded one,
     * then replaces currentObject with it. Every value, including the child links, must therefore
     * be copied from the widgets or fields here.
     */
    @Override
    public void screenToCurrentObject() {
        ProcedenciaSolicitacao vo = new ProcedenciaSolicitacao();
        // An identifier is set only when it is positive. A blank or zero field leaves it unset, so
        // the entity is treated as a new record rather than one with id 0.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is stored in upper case, so typing "Telefone" saves "TELEFONE".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAssistenciaTecnica(chcAssistenciaTecnica.isSelectedFlag());
        vo.setAssuntoSugerido(txtAssunto.getText());
        vo.setSolucaoSugerido(txtSolucao.getText());
        vo.setClassificacaoMarketing((ClassificacaoMarketing) cmbClassificacao.getSelectedItem());
        vo.setPrioridadeMarketing((PrioridadeMarketing) cmbPrioridade.getSelectedItem());
        vo.setSolucionarAtend(chcMarcarSolucionado.isSelectedFlag());
        // The link objects may still point at the entity they were loaded with. Because vo is a
        // new instance, each link's back-reference is reset to vo before the list is attached, so
        // parent and children refer to the same object.
        for (ProcedenciaSolicitacaoSetorUsuario p : (List<ProcedenciaSolicitacaoSetorUsuario>) listSetores.getObjects()) {
            p.setProcedenciaSolicitacao(vo);
        }
        vo.setProcedenciaSolicitacaoSetorUsuario(listSetores.getObjects());
        // Same back-reference reset, for the classification links.
        for (ProcedenciaSolicitacaoClassificacaoMarketing p : (List<ProcedenciaSolicitacaoClassificacaoMarketing>) listClassificacao.getObjects()) {
            p.setProcedenciaSolicitacao(vo);
        }
        vo.setProcedenciaSolicitacaoClassificacaoMarketing(listClassificacao.getObjects());
        currentObject = vo;
    }

    /**
     * DAO that the inherited save and load logic uses for this entity type.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao();
    }

    /**
     * No report exists for this record type. An error dialog is shown and nothing is thrown, so
     * the caller continues normally.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Delegates the save to the superclass. When ExceptionUtilities.findMessage finds the
     * constraint name UNQ1_PROCEDENCIA_SOLICITACAO in the failure, the raw database error is
     * replaced by a message saying the description already exists. Any other ExceptionService is
     * rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PROCEDENCIA_SOLICITACAO")) {
                throw new ExceptionService("Já existe uma Procedência de Solicitação cadastrada com esta descrição.");
            }
            throw ex;
        }
    }

    /**
     * Puts the cursor in the description field, the only field this form requires.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * The superclass clears the widgets. dataAtualizacao is not a widget, so it has to be reset
     * here explicitly.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }
    
    /**
     * Reads currentObject instead of the widgets, so screenToCurrentObject must already have run.
     * A failure shows a dialog, moves focus to the description field and returns false. A
     * description that TextValidation.validateRequired accepts returns true.
     */
    @Override
    public boolean isValidBeforeSave() {
        ProcedenciaSolicitacao vo = (ProcedenciaSolicitacao) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Loads both combo boxes after the superclass has done its part. Each load has its own try
     * block. An ExceptionService aborts opening the frame with a FrameDependenceException; if that
     * happens on the classification combo, the priority combo is not loaded at all. An
     * ExceptionNotFound is only logged, so the frame still opens with that combo box empty.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbClassificacao.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a classificação marketing");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
        }
        try {
            cmbPrioridade.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a prioridade");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
        }

    }

    /**
     * Dispatches by event source across the four buttons. The Remover buttons call
     * removeSelectedObject on their own list. Any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            adicionarSetores();
        } else if (e.getSource().equals(btnRemover)) {
            listSetores.removeSelectedObject();
        } else if (e.getSource().equals(btnAdicionarClassificacao)) {
            adicionarClassificacoes();
        } else if (e.getSource().equals(btnRemoverClassificacao)) {
            listClassificacao.removeSelectedObject();
        }
    }

    /**
     * Lets the user pick sectors through finderLista and adds a link only for sectors not already
     * in listSetores. The flag starts true for each picked sector; it is cleared and the inner
     * scan stops at the first existing link whose sector isEquals the picked one. For example, if
     * the list holds A and B and the user picks B and C, only a link for C is added. New links
     * have no parent yet; screenToCurrentObject sets it.
     */
    private void adicionarSetores() {
        List<SetorUsuario> listSetorUsuario = finderLista(DAOFactory.getInstance().getDAOSetorUsuario());
        for (SetorUsuario setorUsuario : listSetorUsuario) {
            boolean achou = true;
            for (ProcedenciaSolicitacaoSetorUsuario p : (List<ProcedenciaSolicitacaoSetorUsuario>) listSetores.getObjects()) {
                if (isEquals(p.getSetorUsuario(), setorUsuario)) {
                    achou = false;
                    break;
                }
            }
            if (achou) {
                // A new link wrapping the picked sector, added to the list shown on screen.
                ProcedenciaSolicitacaoSetorUsuario p = new ProcedenciaSolicitacaoSetorUsuario();
                p.setSetorUsuario(setorUsuario);
                listSetores.addObject(p);
            }
        }
    }

    /**
     * Same duplicate-skipping logic as adicionarSetores, applied to marketing classifications
     * picked through finderLista. Already listed classifications are compared with isEquals and
     * skipped, and each new one is wrapped in a fresh
     * ProcedenciaSolicitacaoClassificacaoMarketing. The picker uses DAOFactory's classification
     * DAO, while cmbClassificacao was given CoreDAOFactory's.
     */
    private void adicionarClassificacoes() {
        List<ClassificacaoMarketing> listClassificacoes = finderLista(DAOFactory.getInstance().getDAOClassificacaoMarketing());
        for (ClassificacaoMarketing classificacoes : listClassificacoes) {
            boolean achou = true;
            for (ProcedenciaSolicitacaoClassificacaoMarketing p : (List<ProcedenciaSolicitacaoClassificacaoMarketing>) listClassificacao.getObjects()) {
                if (isEquals(p.getClassificacaoMarketing(), classificacoes)) {
                    achou = false;
                    break;
                }
            }
            if (achou) {
                // The link's parent is left unset here; screenToCurrentObject points it at the
                // rebuilt entity.
                ProcedenciaSolicitacaoClassificacaoMarketing p = new ProcedenciaSolicitacaoClassificacaoMarketing();
                p.setClassificacaoMarketing(classificacoes);
                listClassificacao.addObject(p);
            }
        }
    }
}
