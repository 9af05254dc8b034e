/*
 * Provides a Swing editing panel for an expression-evaluator record: a description, constants and
 * variables, a list of formulas, optional predefined expressions and "pre-formulas", each with its
 * own text. The panel sits on BasePanel's record cycle: currentObjectToScreen fills the widgets
 * from the loaded record, screenToCurrentObject builds a new record from them, isValidBeforeSave
 * checks that record, and confirmAction saves it and reloads it. Button, combo-box and caret
 * events change the tables in place, and the loaded update timestamp is kept in a field between
 * loading and saving. Choosing a predefined expression fills a second, read-only-by-purpose table
 * and removes the user's variables (type 1) from the constants/variables table, keeping the
 * constants (type 0).
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes;

import com.touchcomp.basementor.model.vo.AvaliadorExpConstVar;
import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.AvaliadorExpPreFormulas;
import com.touchcomp.basementor.model.vo.AvaliadorExpTabExp;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.avaliadorexpressoes.ServiceAvaliadorExpressoesImpl;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalExpConstVarColumnModel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalExpConstVarTableModel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalExprPreFormulasColumnModel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalExprPreFormulasTableModel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalPrecosExpDefCollumnModel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalPrecosExpDefTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registers itself as the action listener for the table buttons, the item listener for the
 * predefined-expression combo box and the caret listener for the pre-formula text area, so each of
 * those event methods dispatches on the event source.
 */
public class AvaliadorExpressoesFrame extends BasePanel implements ActionListener, ItemListener, CaretListener {

    /**
     * Update timestamp of the loaded record. It is read in currentObjectToScreen, copied unchanged
     * into the freshly built record in screenToCurrentObject and set to null in clearScreen, so a
     * save carries the value that was loaded rather than a new one.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(AvaliadorExpressoesFrame.class);

    /**
     * initComponents must run first because initFields registers listeners on, and replaces the
     * table models of, components that initComponents creates.
     */
    public AvaliadorExpressoesFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wires the five buttons, the caret listener and the combo listener, then swaps the
     * placeholder DefaultTableModels set in initComponents for the typed models and column models.
     * The code field is read-only, so its value only changes through loading, newAction,
     * clearScreen or screenToCurrentObject.
     */
    private void initFields() {
        txtCodigo.setReadOnly();
        btnAdicionarPreFormula.addActionListener(this);
        btnRemoverPreFormula.addActionListener(this);
        btnConstante.addActionListener(this);
        btnRemover.addActionListener(this);
        btnVariavel.addActionListener(this);
        txtFormula.addCaretListener(this);
        tblVariaveisConstantes.setModel(new AvalExpConstVarTableModel(null));
        tblVariaveisConstantes.setColumnModel(new AvalExpConstVarColumnModel());
        tblVariaveisConstantes.setReadWrite();

        tblVarConstPreDef.setModel(new AvalPrecosExpDefTableModel(null));
        tblVarConstPreDef.setColumnModel(new AvalPrecosExpDefCollumnModel());
        tblVarConstPreDef.setReadWrite();

        // The formulas panel is given both the user's constants/variables table and the
        // predefined-values table.
        pnlFormulas.setTblConstVariaveis(tblVariaveisConstantes);
        pnlFormulas.setTblVariaveisPreDef(tblVarConstPreDef);

        cmbExpressoesPreDefinidas.addItemListener(this);
        tblPreFormulas.setModel(new AvalExprPreFormulasTableModel(null));
        tblPreFormulas.setColumnModel(new AvalExprPreFormulasColumnModel());
        tblPreFormulas.setReadWrite();
        // Selecting a pre-formula row copies its formula text into txtFormula. Because caretUpdate
        // writes txtFormula back into the selected row, together the two listeners keep the text
        // area and the selected pre-formula in step in both directions.
        tblPreFormulas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // No selection (null) leaves the text area unchanged, so it still shows the last
                // formula that was selected.
                AvaliadorExpPreFormulas pre = (AvaliadorExpPreFormulas) tblPreFormulas.getSelectedObject();
                if ( pre != null ) {
                    txtFormula.setText(pre.getFormula());
                }
            }
        });
    }

    /**
     * Builds the form with GridBagLayout: identifier and code in the first rows, description
     * below, the predefined-expression combo at rows 4–5, and a tabbed pane at row 7 with four
     * tabs: formulas, constants/variables, observation and pre-formulas. The table models set here
     * are replaced in initFields.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlFormulas = new AvaliadorExpFormFrame();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnConstante = new ContatoButton();
        btnRemover = new ContatoDeleteButton();
        btnVariavel = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblVariaveisConstantes = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblVarConstPreDef = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnRemoverPreFormula = new ContatoDeleteButton();
        btnAdicionarPreFormula = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblPreFormulas = new ContatoTable();
        jScrollPane4 = new JScrollPane();
        txtFormula = new ContatoTextArea();
        contatoPanel6 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbCondicaoApllicacao = new ContatoComboBox();
        btnRecarregarCondAplicacao = new ContatoButton();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        cmbExpressoesPreDefinidas = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        txtCodigo = new ContatoIntegerTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // The formulas tab is the separate AvaliadorExpFormFrame panel, which later receives the
        // record's formula list in currentObjectToScreen.
        contatoTabbedPane1.addTab("Formulas", pnlFormulas);

        btnConstante.setText("Constante");
        btnConstante.setMinimumSize(new Dimension(120, 25));
        btnConstante.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(btnConstante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        btnVariavel.setText("Variavel");
        btnVariavel.setMinimumSize(new Dimension(120, 25));
        btnVariavel.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(btnVariavel, gridBagConstraints);

        // The button column (constant, variable, remove) sits in grid column 1, beside the
        // constants/variables table, which is in column 0 of the same row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        tblVariaveisConstantes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblVariaveisConstantes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        tblVarConstPreDef.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblVarConstPreDef);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Variaveis/Constantes", contatoPanel1);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(btnRemoverPreFormula, gridBagConstraints);

        btnAdicionarPreFormula.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarPreFormula.setText("Adicionar");
        btnAdicionarPreFormula.setMinimumSize(new Dimension(120, 25));
        btnAdicionarPreFormula.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(btnAdicionarPreFormula, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        // Minimum height 402 with preferred height 60 lets the pre-formula list shrink to its
        // preferred size but not below the larger minimum when space is short.
        jScrollPane5.setMinimumSize(new Dimension(60, 402));
        jScrollPane5.setPreferredSize(new Dimension(100, 60));

        tblPreFormulas.setModel(new DefaultTableModel(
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
        tblPreFormulas.setPreferredSize(new Dimension(60, 120));
        jScrollPane5.setViewportView(tblPreFormulas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane5, gridBagConstraints);

        txtFormula.setColumns(20);
        txtFormula.setRows(5);
        jScrollPane4.setViewportView(txtFormula);

        // gridwidth 2 makes the formula text area span both the pre-formula table column and the
        // button column beneath them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        contatoLabel5.setText("Condição de Aplicação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(cmbCondicaoApllicacao, gridBagConstraints);

        btnRecarregarCondAplicacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(btnRecarregarCondAplicacao, gridBagConstraints);

        // The condition-of-application row spans seven columns of the pre-formulas tab, above the
        // formula text area at row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Pré Fórmulas", contatoPanel4);

        // The tab pane is the only top-level component with weighty, so it takes all extra
        // vertical space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Expressões pre-definidas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbExpressoesPreDefinidas, gridBagConstraints);

        contatoLabel4.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtCodigo.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(txtCodigo, gridBagConstraints);
    }

    /**
     * Fills the widgets from the loaded record; a null currentObject leaves the screen untouched.
     * Constants and variables are added before exibirExpressoes(false) runs, so if the record has
     * a predefined expression, its type-1 entries are dropped from the table without a prompt. For
     * example, constant X (type 0) and variable Y (type 1) with an expression selected show only
     * X, while the expression's values fill the predefined table.
     */
    @Override
    public void currentObjectToScreen() {
        AvaliadorExpressoes vo = (AvaliadorExpressoes) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtObservacao.setText(vo.getObservacao());
            tblVariaveisConstantes.addRows(vo.getConstVariaveis(), false);
            // first() moves the formulas panel to the first formula of the list just set.
            pnlFormulas.setList(vo.getFormulas());
            pnlFormulas.first();
            dataAtualizacao = vo.getDataAtualizacao();
            // The predefined expression must be selected before exibirExpressoes reads the combo
            // box's selected item.
            cmbExpressoesPreDefinidas.setSelectedItem(vo.getAvaliadorExpTabExp());
            exibirExpressoes(false);
            txtCodigo.setInteger(vo.getCodigo());
            tblPreFormulas.addRows(vo.getPreFormulas(), false);
        }
    }

    /**
     * Always builds a new AvaliadorExpressoes instead of changing the loaded one, and the base
     * class works with the result through currentObject. Every child collection gets its
     * back-reference to this new record so the parent–child link points at the object that will be
     * saved.
     */
    @Override
    public void screenToCurrentObject() {
        AvaliadorExpressoes vo = new AvaliadorExpressoes();
        // The timestamp loaded earlier is put back so the update date is not lost when the record
        // is rebuilt.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacao(txtObservacao.getText());
        vo.setConstVariaveis(getConstVariaveis(vo));
        vo.setFormulas(getFormulas(vo));
        vo.setAvaliadorExpTabExp((AvaliadorExpTabExp) cmbExpressoesPreDefinidas.getSelectedItem());
        vo.setCodigo(txtCodigo.getInteger());
        // A code of zero or below is cleared from the field after it has been copied into the
        // record.
        if ( (txtCodigo.getInteger() != null) && (txtCodigo.getInteger() <= 0) ) {
            txtCodigo.setInteger(null);
        }
        vo.setPreFormulas(tblPreFormulas.getObjects());
        // Each pre-formula row is linked to the new parent, including rows added empty through
        // adicionarPreFormula.
        vo.getPreFormulas().forEach((i) -> {
            i.setAvaliadorExpressoes(vo);
        });
        // The last-modification date is set to the current time on every rebuild, unlike
        // dataAtualizacao, which is carried over.
        vo.setDataUltModificacao(new Date());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The base clear runs first. The timestamp and the read-only code field are then reset
        // here explicitly.
        super.clearScreen();
        dataAtualizacao = null;
        txtCodigo.setText(null);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAvaliadorExpressoes();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Only the five buttons registered in initFields reach this method. Each one maps to a single
     * table operation.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConstante)) {
            addConstante();
        } else if (e.getSource().equals(btnVariavel)) {
            addVariavel();
        } else if (e.getSource().equals(btnRemover)) {
            deleteData();
        } else if (e.getSource().equals(btnRemoverPreFormula)) {
            removerPreFormula();
        } else if (e.getSource().equals(btnAdicionarPreFormula)) {
            adicionarPreFormula();
        }
    }

    /**
     * Removes the selected rows from the constants/variables table; both constants and variables
     * can be removed this way.
     */
    private void deleteData() {
        tblVariaveisConstantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a constant by name only; a blank or cancelled name stops the method without adding a
     * row. Type 0 marks it as a constant, which exibirExpressoes keeps when a predefined
     * expression is chosen.
     */
    private void addConstante() {
        String nome = DialogsHelper.showInputDialog("Informe o nome da constante", "");
        if (!TextValidation.validateRequired(nome)) {
            return;
        }
        AvaliadorExpConstVar a = new AvaliadorExpConstVar();
        a.setNome(nome);
        a.setTipo((short) 0);
        tblVariaveisConstantes.addRow(a);
    }

    /**
     * Asks for a name, then for a field through the path-selection dialog. If either step yields
     * nothing, no row is added. The row gets type 1 plus the field path, class and their
     * descriptions. Type 1 rows are the ones exibirExpressoes removes.
     */
    private void addVariavel() {
        String nome = DialogsHelper.showInputDialog("Informe o nome da variavel", "");
        if (!TextValidation.validateRequired(nome)) {
            return;
        }
        SelectPathFieldFrame.CheckNodeResult variavel = getVariavel();
        if (!TextValidation.validateRequired(variavel)) {
            return;
        }
        AvaliadorExpConstVar a = new AvaliadorExpConstVar();
        a.setNome(nome);
        a.setField(variavel.getPathField());
        a.setDescField(variavel.getDescField());
        a.setClazz(variavel.getClazz());
        a.setDescClazz(variavel.getDescClazz());
        a.setTipo((short) 1);
        tblVariaveisConstantes.addRow(a);
    }

    /**
     * The dialog is modal and sized to the main window, so setVisible(true) blocks until the user
     * closes it, and getResult is read only afterwards.
     */
    private SelectPathFieldFrame.CheckNodeResult getVariavel() {
        SelectPathFieldFrame sf = new SelectPathFieldFrame(MainFrame.getInstance(), "Selecione um campo");
        sf.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        sf.setModal(true);
        sf.setVisible(true);
        return sf.getResult();
    }

    /**
     * Validates the record built by screenToCurrentObject, not the widgets, so the base class must
     * call that method first. The checks run in order: a description is required, then at least
     * one formula, then unique constant/variable names. The first failure shows a message and
     * returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        AvaliadorExpressoes vo = (AvaliadorExpressoes) currentObject;
        boolean ret = TextValidation.validateRequired(vo.getDescricao());
        if (!ret) {
            DialogsHelper.showInfo("Campo descricao e obrigatorio.");
            txtDescricao.requestFocus();
            return false;
        }
        ret = vo.getFormulas().size() > 0;
        if (!ret) {
            DialogsHelper.showInfo("Informe ao menos uma formula.");
            return false;
        }
        ret = validarFormulas(vo);
        if (!ret) {
            return false;
        }
        return ret;
    }

    /**
     * Sets the parent on every row and returns the table's own list. The record therefore holds
     * the list that getObjects returns, not a copy made here.
     */
    private List<AvaliadorExpConstVar> getConstVariaveis(AvaliadorExpressoes vo) {
        for (Object object : tblVariaveisConstantes.getObjects()) {
            ((AvaliadorExpConstVar) object).setAvaliadorExpressoes(vo);
        }
        return tblVariaveisConstantes.getObjects();
    }

    /**
     * Same pattern as getConstVariaveis, for the formulas panel's list.
     */
    private List<AvaliadorExpFormulas> getFormulas(AvaliadorExpressoes vo) {
        for (Object object : pnlFormulas.getList()) {
            ((AvaliadorExpFormulas) object).setAvaliadorExpressoes(vo);
        }
        return pnlFormulas.getList();
    }

    /**
     * Counts how often each constant/variable name occurs and stops at the first repeat. For
     * example, the names A, B, A give counts A=1, B=1, then A=2, which shows the message for A and
     * returns false. The formulas themselves are not checked here.
     */
    private boolean validarFormulas(final AvaliadorExpressoes vo) {
        Map counter = new HashMap();
        for (AvaliadorExpConstVar constVariavei : vo.getConstVariaveis()) {
            Integer count = (Integer) counter.get(constVariavei.getNome());
            if (count == null) {
                count = 1;
            } else {
                count++;
            }
            counter.put(constVariavei.getNome(), count);
            if (count > 1) {
                DialogsHelper.showInfo("Existe duas contantes/variaveis com o mesmo nome: " + constVariavei.getNome());
                return false;
            }
        }
        return true;
    }

    /**
     * After the base setup, loads every predefined expression into the combo box and then calls
     * clear on it. If the lookup fails, the error is logged and the combo box keeps its earlier
     * model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List data = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOAvaliadorExpTabExp());
            cmbExpressoesPreDefinidas.setModel(new DefaultComboBoxModel(data.toArray()));
            cmbExpressoesPreDefinidas.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Combo changes go through the confirmation path (showMessage true), unlike loading a record,
     * which uses false.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbExpressoesPreDefinidas)) {
            exibirExpressoes(true);
        }
    }

    /**
     * Reacts to the selected predefined expression. With no selection, the predefined-values table
     * is emptied and nothing else changes. Otherwise, when showMessage is true and the combo box
     * is enabled, the user must confirm; any answer other than 0 leaves both tables as they were.
     * After confirmation, the variable button is enabled only when the expression allows added
     * variables (permitirAdVar equal to 1), the expression's values are added to the predefined
     * table, and every type-1 row is removed.
     */
    private void exibirExpressoes(boolean showMessage) {
        AvaliadorExpTabExp av = (AvaliadorExpTabExp) cmbExpressoesPreDefinidas.getSelectedItem();
        if (av == null) {
            tblVarConstPreDef.clear();
            return;
        }

        if (showMessage && cmbExpressoesPreDefinidas.isEnabled()) {
            int op = DialogsHelper.showQuestion("Ao selecionar condicoes pre-definidas, as variaveis definidas por voce serão excluidas. Continuar?");
            if (op != 0) {
                return;
            }
        }

        // Any permitirAdVar value other than 1, including 0 or 2, disables adding new variables.
        boolean enable = true;
        if (av.getPermitirAdVar() != 1) {
            enable = false;
        }
        btnVariavel.setEnabled(enable);
        // addRows is called with false, the same flag used when loading a record's own rows.
        tblVarConstPreDef.addRows(av.getValores(), false);
        // Iterates a copy of the list from getObjects() while removing from the live list; this
        // relies on ContatoTable returning its backing list, since the removal must change the
        // table's rows. Any change to this loop must keep removals reaching the table without
        // iterating and structurally modifying the same list at once.
        for (Object object : new ArrayList<Object>(tblVariaveisConstantes.getObjects())) {
            AvaliadorExpConstVar exp = (AvaliadorExpConstVar) object;
            if (exp.getTipo().shortValue() == (short) 1) {
                tblVariaveisConstantes.getObjects().remove(exp);
            }
        }
    }

    /**
     * Single-record delete is allowed only for records that have a code. Multiple delete is
     * refused outright below.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        AvaliadorExpressoes vo = (AvaliadorExpressoes) currentObject;
        // only records with a positive code may be deleted
        if ( (vo.getCodigo() != null) && (vo.getCodigo() > 0) ) {
            super.deleteAction();
            return;
        }
        // A record with no code, or with code 0 or below (for example -1), is refused with this
        // exception instead of being deleted.
        throw new ExceptionService("Operacao nao permitida.");
    }

    /**
     * Bulk deletion is always refused, whatever the selection.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operacao nao permitida.");
    }

    /**
     * After the base class prepares a new record, the code field is emptied so the new record does
     * not show the previous record's code.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtCodigo.setValue(null);
    }

    /**
     * Each caret move, including typing, writes the whole text area into the selected pre-formula.
     * With no row selected the text is not stored anywhere. When the selection listener calls
     * setText, this may fire too and write the same text back into the newly selected row.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        AvaliadorExpPreFormulas pre = (AvaliadorExpPreFormulas) tblPreFormulas.getSelectedObject();
        if ( pre != null ) {
            pre.setFormula(txtFormula.getText());
        }
    }

    /**
     * Removes the selected pre-formula rows; the text area keeps showing the last formula loaded.
     */
    private void removerPreFormula() {
        tblPreFormulas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an empty pre-formula; its text is filled only by selecting the row and typing into
     * txtFormula.
     */
    private void adicionarPreFormula() {
        tblPreFormulas.addRow(new AvaliadorExpPreFormulas());
    }

    /**
     * Saves through the service and then fetches the record again by the identifier the save
     * returned. The screen is then refreshed from the stored state, including any values the save
     * assigned, rather than from the object that was sent.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        AvaliadorExpressoes vo = (AvaliadorExpressoes) currentObject;
        vo = getBean(ServiceAvaliadorExpressoesImpl.class).saveOrUpdate(vo);
        currentObject = getBean(ServiceAvaliadorExpressoesImpl.class).get(vo.getIdentificador());
    }

    private ContatoButton btnAdicionarPreFormula;
    private ContatoButton btnConstante;
    private ContatoButton btnRecarregarCondAplicacao;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverPreFormula;
    private ContatoButton btnVariavel;
    private ContatoComboBox cmbCondicaoApllicacao;
    private ContatoComboBox cmbExpressoesPreDefinidas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Formulas tab panel; it also receives both constants/variables tables in initFields.
     */
    private AvaliadorExpFormFrame pnlFormulas;
    private ContatoTable tblPreFormulas;
    /**
     * Holds the values of the selected predefined expression; emptied when no expression is
     * selected.
     */
    private ContatoTable tblVarConstPreDef;
    /**
     * Holds the user's constants (type 0) and variables (type 1); its list is the one returned by
     * getConstVariaveis.
     */
    private ContatoTable tblVariaveisConstantes;
    private ContatoIntegerTextField txtCodigo;
    private ContatoTextField txtDescricao;
    /**
     * Editing area for the selected pre-formula; kept in step with tblPreFormulas by the selection
     * and caret listeners.
     */
    private ContatoTextArea txtFormula;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
}
