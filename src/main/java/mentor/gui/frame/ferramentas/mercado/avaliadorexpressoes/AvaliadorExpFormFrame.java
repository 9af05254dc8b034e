/*
 * Edits one avaliador expression formula (description, identifier, code, active flag, application
 * condition and formula text) and lists every formula of the current list in a table beside the
 * form. Choosing a table row while txtDescricao is disabled loads that formula into the fields.
 * Two combo boxes offer the entries of two tables that are injected from outside:
 * constants/variables and predefined values. Picking an entry wraps the text area's current
 * selection in "@key ... @" markers. The save, new, edit, confirm and delete hooks of BasePanel
 * reload the combos or refresh the table from getList(), and the setters for both tables must run
 * before any combo reload.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes;

import com.touchcomp.basementor.model.vo.AvaliadorExpConstVar;
import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.AvaliadorExpTabExpValor;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalExpItemColumnModel;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model.AvalExpItemTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class AvaliadorExpFormFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, ItemListener {

    /**
     * Table of AvaliadorExpConstVar rows, set through setTblConstVariaveis; its rows become combo
     * entries whose key is the entry's nome.
     */
    private ContatoTable tblVariaveisConstantes;
    /**
     * Table of AvaliadorExpTabExpValor rows, set through setTblVariaveisPreDef; its rows become
     * combo entries whose key is the entry's token.
     */
    private ContatoTable tblVariaveisPreDef;
    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no widget shows it and the rebuilt object would otherwise
     * lose it.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first: initFields replaces the placeholder table model that
     * initComponents installs and wires listeners to widgets that initComponents creates.
     */
    public AvaliadorExpFormFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wires the toolbar to this panel, registers this class as listener for both reload buttons
     * and both combos, and installs the real item table model and column model.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);

        btnRecarregarCondAplicacao.addActionListener(this);
        btnRecarregarFormula.addActionListener(this);

        cmbCondicaoApllicacao.addItemListener(this);
        cmbFormula.addItemListener(this);

        // The code is never typed by the user; it only comes from the loaded object or is cleared
        // in newAction.
        txtCodigo.setReadOnly();
        tblItensAvaliacao.setModel(new AvalExpItemTableModel(null));
        tblItensAvaliacao.setColumnModel(new AvalExpItemColumnModel());
        tblItensAvaliacao.setDontController();
        tblItensAvaliacao.setProcessFocusFirstCell(false);
        tblItensAvaliacao.setGetOutTableLastCell(false);

        // Keeps the form in step with the table: selecting a row shows that formula and records
        // its row as the current index.
        tblItensAvaliacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                AvaliadorExpFormulas av = (AvaliadorExpFormulas) tblItensAvaliacao.getSelectedObject();
                if(av != null){
                    // txtDescricao being disabled is taken as the sign that the form is not being
                    // edited, so moving through rows cannot overwrite values the user is typing.
                    if(!txtDescricao.isEnabled()){
                        setCurrentObject(av);
                        callCurrentObjectToScreen();    
                        // The index is set after the screen refresh so that it matches the row
                        // whose object is now displayed.
                        setCurrentIndex(tblItensAvaliacao.getSelectedRow());
                    }
                } 
            }
        });
        
        btnParaBaixo.setDontController();
        btnParaCima.setDontController();
    }

    /**
     * Builds the widgets and places them on a GridBagLayout: toolbar on row 0, identifier, code,
     * description and the two combo panels down the left, the item table spanning rows 0 to 7 at
     * column 16, and both text areas spanning 17 columns.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoLabel3 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbCondicaoApllicacao = new ContatoComboBox();
        btnRecarregarCondAplicacao = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel4 = new ContatoLabel();
        txtCodigo = new ContatoIntegerTextField();
        chcAtivo = new ContatoCheckBox();
        jScrollPane3 = new JScrollPane();
        tblItensAvaliacao = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        txtCalculo = new ContatoTextArea();
        jScrollPane1 = new JScrollPane();
        txtCondicaoAplicacao = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        cmbFormula = new ContatoComboBox();
        btnRecarregarFormula = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel5.setText("Condição de Aplicação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel1.add(cmbCondicaoApllicacao, gridBagConstraints);

        btnRecarregarCondAplicacao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(btnRecarregarCondAplicacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtCodigo, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        add(chcAtivo, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(452, 402));
        jScrollPane3.setPreferredSize(new Dimension(452, 150));

        // Placeholder four-column model; initFields swaps it for AvalExpItemTableModel right after
        // construction.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane3, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(166, 80));
        jScrollPane2.setPreferredSize(new Dimension(166, 80));

        txtCalculo.setColumns(20);
        txtCalculo.setRows(5);
        jScrollPane2.setViewportView(txtCalculo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(166, 80));
        jScrollPane1.setPreferredSize(new Dimension(166, 80));

        txtCondicaoAplicacao.setColumns(20);
        txtCondicaoAplicacao.setRows(5);
        // Starts with a single newline, so the condition area is not empty until a record is
        // loaded or the user edits it.
        txtCondicaoAplicacao.setText("\n");
        jScrollPane1.setViewportView(txtCondicaoAplicacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel6.setText("Formula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(cmbFormula, gridBagConstraints);

        btnRecarregarFormula.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(btnRecarregarFormula, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        btnParaCima.setText("Para Cima");
        btnParaCima.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel6.add(btnParaCima, gridBagConstraints);

        btnParaBaixo.setText("Para Baixo");
        btnParaBaixo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel6.add(btnParaBaixo, gridBagConstraints);

        add(contatoPanel6, new GridBagConstraints());
    }

    /**
     * Moves the selected formula one row up in the item table, changing the order in which the
     * list is shown.
     */
    private void btnParaCimaActionPerformed(ActionEvent evt) {
        tblItensAvaliacao.moveUpSelectedRow();
    }

    /**
     * Moves the selected formula one row down in the item table.
     */
    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        tblItensAvaliacao.moveDownSelectedRow();
    }

    /**
     * Copies every field of currentObject into the widgets and keeps its timestamp in
     * dataAtualizacao; on a null object the widgets keep their previous values.
     */
    @Override
    public void currentObjectToScreen() {
        AvaliadorExpFormulas vo = (AvaliadorExpFormulas) currentObject;
        if (vo != null) {
            txtCalculo.setText(vo.getFormula());
            txtCondicaoAplicacao.setText(vo.getCondAplicacao());
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtCodigo.setInteger(vo.getCodigo());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Always builds a fresh AvaliadorExpFormulas from the widgets and makes it currentObject, so
     * only the fields copied here and the kept timestamp reach the saved object.
     */
    @Override
    public void screenToCurrentObject() {
        AvaliadorExpFormulas vo = new AvaliadorExpFormulas();
        vo.setCondAplicacao(txtCondicaoAplicacao.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setFormula(txtCalculo.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodigo(txtCodigo.getInteger());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Returns no DAO; this panel only edits objects held in the list that setList supplies.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Package-private setter for the constants/variables table; getConstVar reads it on every
     * combo reload.
     */
    void setTblConstVariaveis(ContatoTable tblVariaveisConstantes) {
        this.tblVariaveisConstantes = tblVariaveisConstantes;
    }

    /**
     * Both reload buttons rebuild both combos, so either button refreshes the two lists from the
     * current contents of the injected tables.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRecarregarCondAplicacao)) {
            reloadCmb();
        }
        if (e.getSource().equals(btnRecarregarFormula)) {
            reloadCmb();
        }
    }

    /**
     * A selection in a combo inserts its key into the matching area: the condition combo into
     * txtCondicaoAplicacao and the formula combo into txtCalculo.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicaoApllicacao)) {
            putIn(cmbCondicaoApllicacao, txtCondicaoAplicacao);
        }
        if (e.getSource().equals(cmbFormula)) {
            putIn(cmbFormula, txtCalculo);
        }
    }

    /**
     * Replaces the condition combo's model with a fresh snapshot of both tables and leaves nothing
     * selected, so the user has to make an explicit pick.
     */
    private void recarregarCondAplicacao() {
        cmbCondicaoApllicacao.setModel(new DefaultComboBoxModel(getConstVar()));
        cmbCondicaoApllicacao.setSelectedIndex(-1);
    }

    /**
     * Same as recarregarCondAplicacao, but for the formula combo; each combo gets its own array
     * snapshot.
     */
    private void recarregarFormula() {
        cmbFormula.setModel(new DefaultComboBoxModel(getConstVar()));
        cmbFormula.setSelectedIndex(-1);
    }

    /**
     * Collects the constants/variables first and the predefined values after them, each as a
     * label/key pair, then sorts all of them by label. If the sort throws, the exception is
     * ignored and the list keeps that gathered order, since Collections.sort writes back only
     * after sorting succeeds.
     */
    private Object[] getConstVar() {
        List<VarConst> aux = new LinkedList<VarConst>();
        for (Object object : tblVariaveisConstantes.getObjects()) {
            AvaliadorExpConstVar constVar = (AvaliadorExpConstVar) object;
            aux.add(new VarConst(constVar.getDescField(), constVar.getNome()));
        }
        for (Object object : tblVariaveisPreDef.getObjects()) {
            AvaliadorExpTabExpValor tabValor = (AvaliadorExpTabExpValor) object;
            aux.add(new VarConst(tabValor.getDescricao(), tabValor.getToken()));
        }
        try {
            // Entries with a null label compare as equal to anything, so their place in the result
            // depends on the sort's input order.
            Collections.sort(aux, (Comparator<VarConst>) (VarConst t, VarConst t1) -> {
                return (t != null ? (t.descricao != null ? t.descricao.compareTo(t1.descricao) : 0) : 0);
            });
        } catch (Throwable ex) {
        }
        return aux.toArray();
    }

    /**
     * Wraps the current selection of the text area with "@" + key and "@".
     */
    private void putIn(ContatoComboBox cmbData, ContatoTextArea txtArea) {
        // Returns when nothing is selected. That also ends the nested item events fired by the two
        // setSelectedIndex(-1) calls below, because by then getSelectedItem is null.
        VarConst sel = (VarConst) cmbData.getSelectedItem();
        if (sel == null) {
            return;
        }
        // Clearing both combos lets the same entry be picked again right away, since reselecting
        // an item that is already selected fires no new selection event.
        cmbCondicaoApllicacao.setSelectedIndex(-1);
        cmbFormula.setSelectedIndex(-1);

        String formatStart = "@" + sel.chave;
        String formatEnd = "@";

        // With no selection, start equals end and the result is an empty "@key@" pair at the
        // caret.
        int start = txtArea.getSelectionStart();
        int end = txtArea.getSelectionEnd();

        // The end marker goes in after the start marker, so its offset is moved right by the start
        // marker's length. Example: text "a+b", "a" selected (start 0, end 1), key "X": "@X" at 0
        // gives "@Xa+b", then "@" at 1+2=3 gives "@Xa@+b".
        int formatStartLength = (formatStart != null) ? formatStart.length() : 0;

        txtArea.insert(formatStart, start);
        txtArea.insert(formatEnd, end + formatStartLength);
        txtArea.requestFocus();
    }

    /**
     * Along with the base clearing, drops the kept timestamp so a new record does not inherit the
     * previous one, and refreshes the table from the current list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        addItens();
    }

    /**
     * Combo entry: descricao is what the combo shows through toString, and chave is the text that
     * putIn writes after "@".
     */
    static class VarConst {

        private String descricao;
        private String chave;

        public VarConst(String descricao, String chave) {
            this.descricao = descricao;
            this.chave = chave;
        }

        @Override
        public String toString() {
            return descricao;
        }
    }

    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnRecarregarCondAplicacao;
    private ContatoButton btnRecarregarFormula;
    private ContatoCheckBox chcAtivo;
    private ContatoComboBox cmbCondicaoApllicacao;
    private ContatoComboBox cmbFormula;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoTable tblItensAvaliacao;
    private ContatoTextArea txtCalculo;
    private ContatoIntegerTextField txtCodigo;
    private ContatoTextArea txtCondicaoAplicacao;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * Returns the predefined-values table injected through setTblVariaveisPreDef; null until that
     * setter runs.
     */
    public ContatoTable getTblVariaveisPreDef() {
        return tblVariaveisPreDef;
    }

    /**
     * Must be called before the first combo reload, because getConstVar iterates this table.
     */
    public void setTblVariaveisPreDef(ContatoTable tblVariaveisPreDef) {
        this.tblVariaveisPreDef = tblVariaveisPreDef;
    }

    /**
     * Validates currentObject, not the widgets, so it sees whatever screenToCurrentObject last
     * copied. Checks run in a fixed order (description, condition, formula); the first empty one
     * shows its message and stops the save.
     */
    @Override
    public boolean isValidBeforeSave(){
         AvaliadorExpFormulas vo = (AvaliadorExpFormulas) currentObject;
         boolean ret = TextValidation.validateRequired(vo.getDescricao());
         if(!ret){
             DialogsHelper.showInfo("Campo descricao e obrigatorio");
             return false;
         }
         ret = TextValidation.validateRequired(vo.getCondAplicacao());
         if(!ret){
             DialogsHelper.showInfo("Campo condicao de aplicacao e obrigatorio");
             return false;
         }
         ret = TextValidation.validateRequired(vo.getFormula());
         if(!ret){
             DialogsHelper.showInfo("Campo formula e obrigatorio");
             return false;
         }
        return ret;
    }
    
    /**
     * Refreshes both combos for the new entry, clears the code and marks the new formula active by
     * default.
     */
    @Override
    public void newAction() throws ExceptionService {
        reloadCmb();
        txtCodigo.setValue(null);
        chcAtivo.setSelected(true);
    }

    /**
     * Refreshes the combos so that rows added to the injected tables since the last reload can be
     * picked while editing.
     */
    @Override
    public void editAction() throws ExceptionService {
        reloadCmb();
    }

    /**
     * Rebuilds the formula combo and then the condition combo; both read the same two tables.
     */
    private void reloadCmb(){
        recarregarFormula();
        recarregarCondAplicacao(); 
    }
    
    /**
     * After a confirm, the item table is filled again from getList() so it shows the saved list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        addItens();
    }

    /**
     * Refuses to delete any formula whose code is set and greater than zero; formulas with a null
     * or non-positive code are deleted, and the table is then filled again from the list.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        AvaliadorExpFormulas vo = (AvaliadorExpFormulas) currentObject;
        if(vo.getCodigo() != null && vo.getCodigo() > 0){
            throw new ExceptionService("Operacao nao permitida.");
        }
        addItens();
    }

    /**
     * Fills the item table from the panel's current list, so every operation that changes that
     * list calls this to keep the table matching it.
     */
    private void addItens(){
        tblItensAvaliacao.addRows(getList(), false);        
    }
    
    /**
     * Stores the list through the base class first, then fills the table from it, so addItens
     * reads the list just given.
     */
    @Override
    public void setList(List list) {
        super.setList(list); 
        addItens();
    }
    
    /**
     * Deleting several formulas at once is always rejected with the same message as a protected
     * single delete.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operacao nao permitida.");
    }
 
}
