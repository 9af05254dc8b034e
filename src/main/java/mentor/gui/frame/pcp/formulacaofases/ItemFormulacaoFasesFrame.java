/*
 * A Swing panel for editing one ItemFormulacaoFases: a production phase with its formulation rows
 * (grade/colour items with quantity, dimensions and observation) and its loss rows.
 * currentObjectToScreen loads the entity into the two tables and text fields. The user then adds
 * rows through the finder, by cloning the selected row, or by Excel import, and
 * screenToCurrentObject builds a new entity from the screen, linking every row back to it.
 * newAction needs the parent FormulacaoFasesFrame set beforehand, and offers only the phases of
 * its production route that no record uses yet. The faseProdutiva field carries the phase between
 * object and screen, and two listeners keep the observation area in step with the selected item
 * row.
 */
package mentor.gui.frame.pcp.formulacaofases;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.gradecor.ServiceGradeCorImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.string.TString;
import com.touchcomp.basementorvalidator.entities.impl.formulacaofases.ValidFormulacaoFasesItemImpl;

import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.formulacaofases.model.ItemFormFasesProdColumnModel;
import mentor.gui.frame.pcp.formulacaofases.model.ItemFormFasesProdTableModel;
import mentor.gui.frame.pcp.formulacaofases.model.ItemPerdaFormFasesProdColumnModel;
import mentor.gui.frame.pcp.formulacaofases.model.ItemPerdaFormFasesProdTableModel;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the ActionListener for the add, remove and clone buttons that initEvents registers, and
 * dispatches on the event source in actionPerformed.
 */
public class ItemFormulacaoFasesFrame extends BasePanel implements ActionListener, ContatoControllerSubResourceInterface, ContatoNew{

    /**
     * The phase of the record on screen, set by currentObjectToScreen; txtFaseProdutiva only shows
     * its text, so screenToCurrentObject takes the phase from this field.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * The parent frame; newAction reads its production route and fails with a NullPointerException
     * if this was never set through setFormulacaoFasesFrame.
     */
    private FormulacaoFasesFrame formulacaoFasesFrame;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Finder filter shared by both add actions that keeps only grades whose product has ativo
     * equal to 1; the add methods still re-check ativo on each grade the finder returns.
     */
    private static final List<BaseFilter> filtroProdutoGradeAtivo = Arrays.asList(new BaseFilter("produtoGrade.produto.ativo", EnumConstantsCriteria.EQUAL, (short) 1));

    /**
     * initTables must run after initComponents, because it replaces the models of tables created
     * there; initEvents then attaches this panel as the listener of the buttons.
     */
    public ItemFormulacaoFasesFrame() {
        initComponents();
        initTables();
        initEvents();
        toolbarItensBasicButtons1.setBasePanel(this);
        // The toolbar's own clone button is hidden; rows are cloned only through btnClonar, which
        // duplicates the selected item row.
        toolbarItensBasicButtons1.getBtnClone().setVisible(false);
    }

    /**
     * Builds the form layout: toolbar, identifier, phase and description on top, then the Itens,
     * Perda and Observações tabs. The tables get empty placeholder models that initTables swaps
     * for the real ones.
     */
    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        toolbarItensBasicButtons1 = new contato.swing.ContatoToolbarItens(this);
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtFaseProdutiva = new contato.swing.ContatoTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnRemover = new contato.swing.ContatoDeleteButton();
        btnAdicionar = new contato.swing.ContatoSearchButton();
        btnClonar = new contato.swing.ContatoSearchButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        btnClonar1 = new contato.swing.ContatoSearchButton();
        btnImportar = new contato.swing.ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblGradeItemSelcionado = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacoes = new contato.swing.ContatoTextArea();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnRemoverItens = new contato.swing.ContatoDeleteButton();
        btnAdicionarItens = new contato.swing.ContatoSearchButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblItensPerda = new contato.swing.ContatoTable();
        contatoPanel8 = new contato.swing.ContatoPanel();
        jScrollPane4 = new JScrollPane();
        txtObservacoesFase = new contato.swing.ContatoTextArea();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel7.setText("Fase Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        txtFaseProdutiva.setToolTipText("Fase Produtiva");
        txtFaseProdutiva.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 4, 0);
        add(txtFaseProdutiva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Vertical split: the item table with its buttons on top, and below it the observation of
        // the selected item row.
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoPanel3.setMinimumSize(new java.awt.Dimension(380, 25));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(380, 25));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel3.add(btnAdicionar, gridBagConstraints);

        btnClonar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnClonar.setText("Clonar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel3.add(btnClonar, gridBagConstraints);

        contatoLabel1.setText("Formulação Fase Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        btnClonar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnClonar1.setText("Clonar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel3.add(btnClonar1, gridBagConstraints);

        btnImportar.setText("Importar");
        btnImportar.setMinimumSize(new java.awt.Dimension(100, 25));
        btnImportar.setPreferredSize(new java.awt.Dimension(100, 25));
        // Importar gets its own listener here, so it is not handled by actionPerformed and
        // initEvents does not register it.
        btnImportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnImportar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel6.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(350, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(350, 200));

        // Empty placeholder model; initTables sets ItemFormFasesProdTableModel and its column
        // model in its place.
        tblGradeItemSelcionado.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(tblGradeItemSelcionado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel6);

        contatoLabel2.setText("Observações do Item");
        contatoPanel7.add(contatoLabel2, new java.awt.GridBagConstraints());

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        // Every caret move copies the whole text into the selected item, so edits are stored in
        // the row without a separate save step.
        txtObservacoes.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtObservacoesCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane1, gridBagConstraints);

        // The Itens tab holds the formulation rows, Perda the loss rows, and Observações the
        // phase-level text saved as the entity's observacao.
        contatoTabbedPane1.addTab("Itens", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel4.add(btnRemoverItens, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel4.add(btnAdicionarItens, gridBagConstraints);

        contatoLabel4.setText("Itens referentes a perda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel5.add(contatoPanel4, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(350, 200));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(350, 200));

        // Placeholder as well; initTables installs ItemPerdaFormFasesProdTableModel here.
        tblItensPerda.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane3.setViewportView(tblItensPerda);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Perda", contatoPanel5);

        txtObservacoesFase.setColumns(20);
        txtObservacoesFase.setRows(5);
        jScrollPane4.setViewportView(txtObservacoesFase);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(450, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }//GEN-END:initComponents

    private void txtObservacoesCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtObservacoesCaretUpdate
       // If no row is selected, typed text is kept only in the text area and is lost on the next
       // selection, since showObs overwrites it.
       ItemFormFasesProdutivas item = (ItemFormFasesProdutivas)tblGradeItemSelcionado.getSelectedObject();
       if(item != null){
           item.setObservacao(txtObservacoes.getText());
       }
    }//GEN-LAST:event_txtObservacoesCaretUpdate

    private void btnImportarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImportarActionPerformed
        importFromExcel();
    }//GEN-LAST:event_btnImportarActionPerformed

    /**
     * Copies the current ItemFormulacaoFases into the screen: identifier only when present, the
     * phase into both the field and the label, both row lists into their tables, and description
     * and phase observation into the text fields.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ItemFormulacaoFases vo = (ItemFormulacaoFases) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // The phase must not be null; toString is called on it directly and a null phase
            // throws here.
            faseProdutiva = vo.getFaseProdutiva();
            txtFaseProdutiva.setText(faseProdutiva.toString());
            tblGradeItemSelcionado.addRows(vo.getItensFormFasesProdutivas(), false);
            tblItensPerda.addRows(vo.getItemPerdaFormFaseProd(), false);
            txtDescricao.setText(vo.getDescricao());
            txtObservacoesFase.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ItemFormulacaoFases vo;
        vo = new ItemFormulacaoFases();

        // An empty field or a value of zero or less leaves the identifier unset, so the entity is
        // treated as not yet having one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Each row is pointed back at the new entity before the list is attached, so both sides of
        // the relation name the same object.
        for (Object o : tblGradeItemSelcionado.getObjects()) {
            ItemFormFasesProdutivas i = (ItemFormFasesProdutivas) o;
            i.setItemFormulacaoFase(vo);
        }
        vo.setItensFormFasesProdutivas(tblGradeItemSelcionado.getObjects());

        // Same back-reference step for the loss rows, which use setItemFormulacaoFases.
        for (Object o : tblItensPerda.getObjects()) {
            ItemPerdaFormFasesProd i = (ItemPerdaFormFasesProd) o;
            i.setItemFormulacaoFases(vo);
        }
        vo.setItemPerdaFormFaseProd(tblItensPerda.getObjects());
        vo.setFaseProdutiva(faseProdutiva);
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacao(txtObservacoesFase.getText());
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemFormulacaoFasesDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the item table, as the main editing area.
        tblGradeItemSelcionado.requestFocus();
    }

    /**
     * Installs the real models on both tables, makes them editable, and links row selection to the
     * observation area.
     */
    private void initTables(){
        ItemFormFasesProdTableModel model = new ItemFormFasesProdTableModel(null);
        tblGradeItemSelcionado.setModel(model);
        tblGradeItemSelcionado.setColumnModel(new ItemFormFasesProdColumnModel());
        // Column 11 of the item table is drawn as a "Converter" button, and its clicks go to the
        // same table model instance.
        ContatoButtonColumn b = new ContatoButtonColumn(tblGradeItemSelcionado, 11, "Converter");
        b.setButtonColumnListener(model);
        tblGradeItemSelcionado.setReadWrite();
        // These two flags control how the table handles focus and its last cell; the loss table
        // sets them the same way below.
        tblGradeItemSelcionado.setGetOutTableLastCell(false);
        tblGradeItemSelcionado.setProcessFocusFirstCell(false);
        // Together with the caret listener on txtObservacoes this keeps the item observation and
        // the text area in step: selecting a row loads its text, and typing writes it back.
        tblGradeItemSelcionado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showObs();
            }

            // With no row selected the area keeps whatever it showed before; it is not cleared.
            private void showObs() {
                ItemFormFasesProdutivas item = (ItemFormFasesProdutivas) tblGradeItemSelcionado.getSelectedObject();
                if(item != null){
                    txtObservacoes.setText(item.getObservacao());
                }
            }

        });

        // The loss table uses its own models and has no button column.
        tblItensPerda.setModel(new ItemPerdaFormFasesProdTableModel(null));
        tblItensPerda.setColumnModel(new ItemPerdaFormFasesProdColumnModel());
        tblItensPerda.setGetOutTableLastCell(false);
        tblItensPerda.setProcessFocusFirstCell(false);
        tblItensPerda.setReadWrite();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            adicionarItemFormulacaoFaseProdutiva();
        } else if (e.getSource().equals(btnRemover)) {
            removerFormula();
        } else if(e.getSource().equals(btnAdicionarItens)){
            adicionarItemPerda();
        } else if(e.getSource().equals(btnRemoverItens)){
            removerItemPerda();
        } else if(e.getSource().equals(btnClonar)){
            clonar();
        }
    }

    /**
     * Associar eventos aos botoes btnAdicionar, btnRemover, btnAdicionarItens, btnRemoverItens e btnClonar
     */
    private void initEvents(){
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAdicionarItens.addActionListener(this);
        btnRemoverItens.addActionListener(this);
        btnClonar.addActionListener(this);
    }


    /**
     * Lista de Grade de cores adicionados a tabela {@link ItemFormFasesProdTableModel} através de filtros para seleção
     *
     */
    private void adicionarItemFormulacaoFaseProdutiva(){
        // Lets the user pick grades in the finder and adds one item row per active grade, with
        // quantity 0.0 and the product's width, height and length.
        try {
            List grades = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), filtroProdutoGradeAtivo);
            for (Object o : grades) {
                GradeCor g = (GradeCor) o;
                // A null ativo counts as active; any other value than 1 shows a message for that
                // product and skips it.
                if (g.getProdutoGrade().getProduto().getAtivo() == null || g.getProdutoGrade().getProduto().getAtivo() == 1) {
                    ItemFormFasesProdutivas it = new ItemFormFasesProdutivas(g, 0.0);
                    it.setLargura(g.getProdutoGrade().getProduto().getLargura());
                    it.setAltura(g.getProdutoGrade().getProduto().getAltura());
                    it.setComprimento(g.getProdutoGrade().getProduto().getComprimento());
                    // getProducaoPropria gives 1 when a grade formulation exists for the grade,
                    // else 0; the requisition nature may end up null, see getNaturezaRequisicao.
                    it.setProducaoPropria(getProducaoPropria(g));
                    it.setNaturezaRequisicao(getNaturezaRequisicao(it));
                    // There is no duplicate check here, so the same grade can be added more than
                    // once.
                    tblGradeItemSelcionado.addRow(it);
                } else {
                    DialogsHelper.showInfo("Produto " + g.getProdutoGrade().getProduto() + " inativo.");
                }
            }
        } catch (ExceptionService ex) {
            // An ExceptionService from getProducaoPropria stops the loop; rows added before the
            // failing grade stay in the table.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se o item é produzido internamente.");
        }
    }

    private void removerFormula(){
        // Deletes the selected item rows through the table's standard model.
        tblGradeItemSelcionado.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removerItemPerda(){
        // Deletes the selected loss rows the same way.
        tblItensPerda.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarItemPerda(){
        // A selected item row is only a precondition; the new loss rows go into the one loss table
        // of the phase, not under that row.
        if (tblGradeItemSelcionado.getSelectedObject() != null) {
            List grades = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), filtroProdutoGradeAtivo);
            boolean show = false;

            for (Object o : grades) {
                GradeCor g = (GradeCor) o;
                boolean toAdd = true;
                // A grade already present in the loss table, compared with equals, is skipped and
                // sets show so one summary message appears after the loop.
                for (Object ob : tblItensPerda.getObjects()) {
                    ItemPerdaFormFasesProd it = (ItemPerdaFormFasesProd) ob;
                    if (g.equals(it.getGradeCor())) {
                        show = true;
                        toAdd = false;
                        break;
                    }
                }
                // The inactive check also runs for duplicates, so a duplicate inactive product
                // gets the inactive message as well as counting in the summary.
                if (g.getProdutoGrade().getProduto().getAtivo() != null && g.getProdutoGrade().getProduto().getAtivo() != 1) {
                    DialogsHelper.showInfo("Produto " + g.getProdutoGrade().getProduto() + " inativo.");
                    toAdd = false;
                }
                if (toAdd) {
                    // The new loss row carries only the grade; its other fields are filled in the
                    // table.
                    ItemPerdaFormFasesProd it = new ItemPerdaFormFasesProd();
                    it.setGradeCor(g);
                    tblItensPerda.addRow(it);
                }
            }
            if (show) {
                DialogsHelper.showInfo("Algumas grades não puderam ser adicionadas, pois já existem na tabela.");
            }
        } else {
            // Without a selected item row nothing is searched; focus moves to the loss table.
            DialogsHelper.showInfo("Primeiro, selecione uma grade de Formulação!");
            tblItensPerda.requestFocus();
        }
    }

    /**Obter o frame instanciado no formulario, para obter os valores setados nesse frame
     *
     * @return FormulacaoFasesFrame
     */
    public FormulacaoFasesFrame getFormulacaoFasesFrame() {
        return formulacaoFasesFrame;
    }

    public void setFormulacaoFasesFrame(FormulacaoFasesFrame formulacaoFasesFrame) {
        this.formulacaoFasesFrame = formulacaoFasesFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Delegates validation of the screen object to the ValidFormulacaoFasesItemImpl bean.
        return isValidBefore(getBean(ValidFormulacaoFasesItemImpl.class));
    }

    @Override
    public void initializeObject(Object o) {
        // The parameter is ignored; the method loads the associations of currentObject instead,
        // one level each: the entity and its phase, each item with its grade and product grade,
        // and each loss row with its production type, grade and product grade.
        ItemFormulacaoFases vo = (ItemFormulacaoFases) this.currentObject;
        if (vo != null) {
            initializeObject(BaseDAO.GENERIC_DAO, vo, 1);

            initializeObject(BaseDAO.GENERIC_DAO, vo.getFaseProdutiva(), 1);
            for (ItemFormFasesProdutivas i : vo.getItensFormFasesProdutivas()) {
                initializeObject(BaseDAO.GENERIC_DAO, i, 1);
                initializeObject(BaseDAO.GENERIC_DAO, i.getGradeCor(), 1);
                initializeObject(BaseDAO.GENERIC_DAO, i.getGradeCor().getProdutoGrade(), 1);
            }
            for (ItemPerdaFormFasesProd ip : vo.getItemPerdaFormFaseProd()) {
                initializeObject(BaseDAO.GENERIC_DAO, ip, 1);
                initializeObject(BaseDAO.GENERIC_DAO, ip.getTipoProducao(), 1);
                initializeObject(BaseDAO.GENERIC_DAO, ip.getGradeCor(), 1);
                initializeObject(BaseDAO.GENERIC_DAO, ip.getGradeCor().getProdutoGrade(), 1);
            }
        }
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Offers the phases of the parent's production route that no record in getList() uses yet;
        // the chosen phase becomes a new record on screen, and every other path throws with a
        // message.
        List dados = new ArrayList();
        if(formulacaoFasesFrame.getRoteiroProducao() != null){
            // Compares counts, not contents. Example: a route with phases A, B, C and records for
            // A only gives 1 versus 3, so the loop below offers B and C; with 3 records the "all
            // in use" error is thrown.
            if(getList().size() != formulacaoFasesFrame.getRoteiroProducao().getFasesProdutivas().size()){
                for(Object o : formulacaoFasesFrame.getRoteiroProducao().getFasesProdutivas()){
                    boolean exists = false;
                    FaseProdutiva f = (FaseProdutiva)o;
                    for(Object ob : getList()){
                        ItemFormulacaoFases i = (ItemFormulacaoFases)ob;
                        if(i.getFaseProdutiva().equals(f)){
                            exists =  true;
                            break;
                        }
                    }
                    if(!exists){
                        // Each unused phase is loaded one level through the phase DAO before it is
                        // listed in the dialog.
                        initializeObject(DAOFactory.getInstance().getFaseProdutivaDAO(), f, 1);
                        dados.add(f);
                    }
                }
                // Modal dialog, so getFaseProdutiva is read only after the user closes it.
                FasesProdutivasExcluidasFrame p = new FasesProdutivasExcluidasFrame(MainFrame.getInstance(), true, dados);
                p.setSize(400, 200);
                p.setLocationRelativeTo(null);
                p.setVisible(true);
                FaseProdutiva fase = p.getFaseProdutiva();
                if(fase != null){
                    setItemFormulacaoFase(fase);
                } else{
                    // Closing the dialog without a choice aborts the new action with this message.
                    throw new ExceptionService("Selecione uma fase produtiva que ainda não foi utilizada!");
                }
            } else {
                throw new ExceptionService("Todas as fases produtivas desse roteiro de produção já estão sendo utilizadas!");
            }
        } else {
            throw new ExceptionService("Primeiro, informe um Roteiro de Produção!");
        }
    }

    private void setItemFormulacaoFase(FaseProdutiva fase){
        // A fresh entity holding only the phase; currentObjectToScreen then shows it with its
        // empty lists.
        ItemFormulacaoFases vo = new ItemFormulacaoFases();
        vo.setFaseProdutiva(fase);
        currentObject = vo;
        currentObjectToScreen();
    }

    private NaturezaRequisicao getNaturezaRequisicao(ItemFormFasesProdutivas it) {
        try {
            ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            // getFirstOrThrow looks up the nature for the grade's product and the logged company.
            return service.getFirstOrThrow(it.getGradeCor().getProdutoGrade().getProduto(), getLoggedEmpresa());
        } catch (ExceptionParamCtbRequisicao ex) {
            // A missing accounting parameter is logged and gives a null nature, so the row is
            // still added.
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    private Short getProducaoPropria(GradeCor g) throws ExceptionService {
        // Asks the grade formula service, by the "existeFormulacaoProdutoGrade" command, for the
        // formulations of this grade; a non-empty result means own production (1), and null or
        // empty means 0.
        CoreRequestContext cr = new CoreRequestContext();
        cr.setAttribute("gradeCor", g);
        List aux = new ArrayList();
        aux = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(cr, "existeFormulacaoProdutoGrade");
        if (aux != null && !aux.isEmpty()) {
            return 1;
        }
        return 0;
    }

    private void clonar(){
        try {
            // With no selected row the method returns without a message.
            ItemFormFasesProdutivas item = (ItemFormFasesProdutivas) tblGradeItemSelcionado.getSelectedObject();
            if (item == null) {
                return;
            }
            // The clone is appended as a new row; the original row stays selected and unchanged.
            item = (ItemFormFasesProdutivas) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(item);
            tblGradeItemSelcionado.addRow(item);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao clonar.");
        }
    }

    private void importFromExcel() {
        try {
            // A cancelled chooser or a path that no longer exists ends the import silently.
            File f = ContatoFileChooserUtilities.getFileToLoad();
            if (f == null || !f.exists()) {
                return;
            }
            // When the answer is 0, the product cell is searched as the auxiliary code; otherwise
            // it is read as the product id.
            int op = ContatoDialogsHelper.showQuestion("Pesquisar pelo código auxiliar do Produto?");
            // startLine is 1-based while row indexes start at 0: the default 2 keeps rows with
            // index 1 and up, skipping a header in row 0.
            int startLine = ContatoDialogsHelper.showInputInt("Informe a linha inicial", 2);
            // An empty answer ends the import before the file is read.
            String colunas = ContatoDialogsHelper.showInputDialog("Informe as colunas(Id/Cod. Auxiliar Produto; Quantidade; Quantidade Referencia;Comprimento;Altura;Largura;) separados por ponto e virgula.", "");
            if (!TMethods.isStrWithData(colunas)) {
                return;
            }
            // The first entry must always be present: it names the product column, and an entry
            // that is not an integer makes Integer.parseInt throw NumberFormatException, which the
            // catch below reports as an import error.
            String[] columns = TString.splitString(colunas);
            ExcelSheet ex = ToolExcel.read(f);
            ServiceGradeCorImpl service = this.getBean(ServiceGradeCorImpl.class);
            // The rows are added to the table only after the whole sheet has been read, so an
            // import stopped by an error adds none.
            List novos = new ArrayList();
            for (ExcelSheet.Row row : ex.getRows()) {
                if (row.getIndex() >= startLine - 1) {
                    // Entries are used by position: 0 product, 1 quantity, 2 reference quantity, 3
                    // length, 4 height, 5 width; each value is a cell index in the row.
                    String codProd = row.getCell(Integer.parseInt(columns[0])).asString();
                    Double qtd = 0.0;
                    // A trailing entry left out gives 0.0. Example: "0;1" reads product and
                    // quantity only, so all dimensions and the volume are 0.0.
                    if (columns.length > 1) {
                        qtd = row.getCell(Integer.parseInt(columns[1])).asDouble();
                    }
                    Double qtdRef = 0.0;
                    if (columns.length > 2) {
                        qtdRef = row.getCell(Integer.parseInt(columns[2])).asDouble();
                    }
                    Double comp = 0.0;
                    if (columns.length > 3) {
                        comp = row.getCell(Integer.parseInt(columns[3])).asDouble();
                    }
                    Double alt = 0.0;
                    if (columns.length > 4) {
                        alt = row.getCell(Integer.parseInt(columns[4])).asDouble();
                    }
                    Double larg = 0.0;
                    if (columns.length > 5) {
                        larg = row.getCell(Integer.parseInt(columns[5])).asDouble();
                    }
                    GradeCor gc;
                    if (op == 0) {
                        gc = service.getFirstByCodAuxProduto(codProd);
                    } else {
                        // A product cell that is not a number makes Long.valueOf throw
                        // NumberFormatException, which ends the whole import.
                        gc = service.getFirtByIdProduto(Long.valueOf(codProd));
                    }
                    // A row whose product is not found is skipped with a message.
                    if (gc == null) {
                        DialogsHelper.showInfo("Produto " + codProd + " não encontrado.");
                        continue;
                    }
                    // Only quantity, reference quantity, dimensions and volume are set on imported
                    // rows.
                    ItemFormFasesProdutivas i = new ItemFormFasesProdutivas(gc, qtd);
                    i.setAltura(alt);
                    i.setComprimento(comp);
                    i.setLargura(larg);
                    i.setQuantidadeRef(qtdRef);
                    // Volume is the product of the three dimensions: height 2, length 3, width 0.5
                    // gives 3.0.
                    i.setVolume(i.getAltura() * i.getComprimento() * i.getLargura());
                    novos.add(i);
                }
            }
            // All found rows are added in one call once the sheet has been fully read.
            tblGradeItemSelcionado.addRows(novos, true);
        } catch (ExceptionIO | ExceptionParseObject e) {
            // Read or parse failures of the sheet are logged and shown with their message.
            logger.error(e);
            DialogsHelper.showError("Erro ao importar os dados: " + e.getMessage());
        } catch (NumberFormatException e) {
            // Non-integer column entries and non-numeric product ids end up here.
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao importar os dados: " + e.getMessage());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnAdicionar;
    private contato.swing.ContatoSearchButton btnAdicionarItens;
    private contato.swing.ContatoSearchButton btnClonar;
    private contato.swing.ContatoSearchButton btnClonar1;
    private contato.swing.ContatoButton btnImportar;
    private contato.swing.ContatoDeleteButton btnRemover;
    private contato.swing.ContatoDeleteButton btnRemoverItens;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Formulation rows of the phase, each an ItemFormFasesProdutivas; its selection drives the
     * observation area.
     */
    private contato.swing.ContatoTable tblGradeItemSelcionado;
    /**
     * Loss rows of the phase, each an ItemPerdaFormFasesProd.
     */
    private contato.swing.ContatoTable tblItensPerda;
    private contato.swing.ContatoToolbarItens toolbarItensBasicButtons1;
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoTextField txtFaseProdutiva;
    private contato.swing.ContatoLongTextField txtIdentificador;
    /**
     * Observation of the selected item row, written back on each caret move.
     */
    private contato.swing.ContatoTextArea txtObservacoes;
    /**
     * Observation of the phase itself, saved as the entity's observacao.
     */
    private contato.swing.ContatoTextArea txtObservacoesFase;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
}
