/*
 * Edits one ModuloSistema record: its description, classification, notes and disabled flag, a tree
 * of NodoModulo resources, an ordered table of those resources and a table of submodules. The
 * resource tree is filled by double-clicking entries of a second tree, which newAction and
 * editAction load from the menu service. Every change to the resource tree is followed by
 * montarTabelaRecursos, which appends missing rows to the order table and drops rows whose node
 * has left the tree. Selecting a resource node sets nodoSelecionado; the caret listeners write
 * back into it, and the descriptor and question panels load and save their own records for it,
 * apart from the module save. On save, screenToCurrentObject builds a new ModuloSistema from the
 * widgets and walks the tree to set child lists and indices, and confirmAction stamps the module
 * id on every node before storing it.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.ModulosSistemaSub;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoDescriptor;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementor.model.vo.NodoModuloOrder;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.TMethods;

import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.NodoModOrderColumnModel;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.NodoModOrderTableModel;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.SubModuloColumnModel;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.SubModuloTableModel;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualAposTreinModSistFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualProvaModuloFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Panel for a ModuloSistema whose resource tree and order table must be kept in step by the
 * handlers below. It is also the CaretListener of the HTML notes editor, registered in initFields.
 */
public class ModuloSistemaFrame extends BasePanel implements CaretListener {

    private final TLogger logger = TLogger.get(ModuloSistemaFrame.class);
    /**
     * Update timestamp kept from the loaded record and written back by screenToCurrentObject,
     * since no widget shows it.
     */
    private Timestamp dataAtualizacao;
    /**
     * NodoModulo behind the selected node of the resource tree. updateDescricaoNodo writes edits
     * into it, and the descriptor and question panels look up their records by its Nodo. It is set
     * to null briefly while a new selection is loaded.
     */
    private NodoModulo nodoSelecionado;

    public ModuloSistemaFrame() {
        // initComponents must run first, because initFields replaces table models and adds
        // listeners on components that initComponents creates.
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoSplitPane2 = new contato.swing.ContatoSplitPane();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        treeMenuAcess = new contato.swing.ContatoTree();
        jScrollPane2 = new javax.swing.JScrollPane();
        treeMenuDisp = new contato.swing.ContatoTree();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        txtDescricaoAuxiliar = new contato.swing.ContatoTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtObservacaoNodoMod = new contato.swing.ContatoHtmlEditorPane();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnNovo = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        pnlDescricaoFuncional = new mentor.gui.frame.controleinterno.descricaonodo.DescricaoNodoFrame();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnSalvarDescricao = new contato.swing.ContatoButton();
        btnRemoverDescricao = new contato.swing.ContatoButton();
        lblNodoSelecionado = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblNodos = new contato.swing.ContatoTable();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnParaCima = new contato.swing.ContatoButton();
        btnParaBaixo = new contato.swing.ContatoButton();
        btnRecarregar = new contato.swing.ContatoButton();
        btnRemoverOrdem = new contato.swing.ContatoButton();
        btnRecarregar1 = new contato.swing.ContatoButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        pnlPerguntasRespostas = new mentor.gui.frame.controleinterno.conjpergrec.ConjPergRecFrame();
        contatoPanel3 = new contato.swing.ContatoPanel();
        lblNodoSelecionado1 = new contato.swing.ContatoLabel();
        btnSalvarPerguntas = new contato.swing.ContatoButton();
        btnRemoverPerguntas = new contato.swing.ContatoButton();
        contatoPanel10 = new contato.swing.ContatoPanel();
        contatoPanel11 = new contato.swing.ContatoPanel();
        btnPesquisarSubModulo = new contato.swing.ContatoSearchButton();
        btnRemoverSubModulo = new contato.swing.ContatoDeleteButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblSubModulos = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        cmbClassificacaoModulo = new contato.swing.ContatoComboBox();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtTempoTreinamento1 = new contato.swing.ContatoDoubleTextField();
        chkDesativado = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Descrição");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 23, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // With a vertical split the left component is drawn on top, so the available menu tree
        // sits above the module's resource tree.
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setAutoscrolls(true);
        contatoSplitPane1.setOneTouchExpandable(true);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(300, 277));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(300, 277));

        // Initial root holding a String. clearScreen and currentObjectToScreen replace this model.
        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("root");
        treeMenuAcess.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        treeMenuAcess.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeMenuAcessValueChanged(evt);
            }
        });
        treeMenuAcess.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                treeMenuAcessKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(treeMenuAcess);

        contatoSplitPane1.setRightComponent(jScrollPane1);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(300, 277));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(300, 277));

        // The tree has no model until newAction or editAction loads the menu through
        // inicializarArvore().
        treeMenuDisp.setModel(null);
        treeMenuDisp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                treeMenuDispMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(treeMenuDisp);

        contatoSplitPane1.setLeftComponent(jScrollPane2);

        contatoSplitPane2.setLeftComponent(contatoSplitPane1);

        // Every caret event in this field copies its text into the selected NodoModulo through
        // updateDescricaoNodo.
        txtDescricaoAuxiliar.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtDescricaoAuxiliarCaretUpdate(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel1.add(txtDescricaoAuxiliar, gridBagConstraints);

        contatoLabel8.setText("Descricao Auxiliar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(txtObservacaoNodoMod, gridBagConstraints);

        btnNovo.setText("Novo Nodo");
        btnNovo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnNovo, new java.awt.GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnRemover, new java.awt.GridBagConstraints());

        contatoPanel1.add(contatoPanel9, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("Descrição recurso(Modulo)", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlDescricaoFuncional, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Descrição Nodo"));

        btnSalvarDescricao.setText("Salvar");
        btnSalvarDescricao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarDescricaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel7.add(btnSalvarDescricao, gridBagConstraints);

        btnRemoverDescricao.setText("Remover");
        btnRemoverDescricao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverDescricaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel7.add(btnRemoverDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel2.add(contatoPanel7, gridBagConstraints);

        lblNodoSelecionado.setText("nenhum nodo selecionado");
        lblNodoSelecionado.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblNodoSelecionado, gridBagConstraints);

        contatoTabbedPane2.addTab("Descrição recurso(Global)", contatoPanel2);

        // Initial model only; initFields installs NodoModOrderTableModel and its column model.
        tblNodos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblNodos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        // The up and down buttons reorder rows, and the row order becomes each NodoModuloOrder's
        // indice when screenToCurrentObject runs.
        btnParaCima.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnParaCima.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        contatoPanel8.add(btnParaCima, new java.awt.GridBagConstraints());

        btnParaBaixo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnParaBaixo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(btnParaBaixo, gridBagConstraints);

        // Depending on the answer given, this button relinks rows to live tree nodes or rebuilds
        // the table from the tree.
        btnRecarregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecarregarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel8.add(btnRecarregar, gridBagConstraints);

        // Removes table rows only; the resource tree is not touched.
        btnRemoverOrdem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverOrdem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverOrdemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel8.add(btnRemoverOrdem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        btnRecarregar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecarregar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel5.add(btnRecarregar1, gridBagConstraints);

        contatoTabbedPane2.addTab("Ordem dos Recursos", contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(pnlPerguntasRespostas, gridBagConstraints);

        lblNodoSelecionado1.setText("Nodo Selecionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(lblNodoSelecionado1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        btnSalvarPerguntas.setText("Salvar");
        btnSalvarPerguntas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarPerguntasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        contatoPanel4.add(btnSalvarPerguntas, gridBagConstraints);

        btnRemoverPerguntas.setText("Remover");
        btnRemoverPerguntas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverPerguntasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(btnRemoverPerguntas, gridBagConstraints);

        contatoTabbedPane2.addTab("Perguntas e repostas - Avaliação", contatoPanel4);

        // The search button only appends a blank ModulosSistemaSub row, to be filled in inside the
        // table.
        btnPesquisarSubModulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarSubModuloActionPerformed(evt);
            }
        });
        contatoPanel11.add(btnPesquisarSubModulo, new java.awt.GridBagConstraints());

        btnRemoverSubModulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverSubModuloActionPerformed(evt);
            }
        });
        contatoPanel11.add(btnRemoverSubModulo, new java.awt.GridBagConstraints());

        contatoPanel10.add(contatoPanel11, new java.awt.GridBagConstraints());

        // Initial model only; initFields installs SubModuloTableModel and its column model.
        tblSubModulos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblSubModulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane2.addTab("Submódulos", contatoPanel10);

        contatoSplitPane2.setRightComponent(contatoTabbedPane2);

        contatoTabbedPane1.addTab("Recursos", contatoSplitPane2);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(500, 80));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(500, 80));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        contatoLabel6.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel3.setText("Classificação Módulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(cmbClassificacaoModulo, gridBagConstraints);

        contatoLabel5.setText("Tempo Treinamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtTempoTreinamento1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTempoTreinamento1FocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtTempoTreinamento1, gridBagConstraints);

        chkDesativado.setText("Desativado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chkDesativado, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Only a double click copies the selected available node into the resource tree; single clicks
     * just select.
     */
    private void treeMenuDispMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_treeMenuDispMouseClicked
        if (evt.getClickCount() == 2) {
            treeMenuDispMouseClicked();
        }
    }//GEN-LAST:event_treeMenuDispMouseClicked

    /**
     * Only the Delete key removes the selected resource node; other keys are ignored here.
     */
    private void treeMenuAcessKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_treeMenuAcessKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            treeMenuAcessKeyPressed();
        }
    }//GEN-LAST:event_treeMenuAcessKeyPressed

    /**
     * Each selection change reloads the text fields and side panels for the newly selected node.
     */
    private void treeMenuAcessValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_treeMenuAcessValueChanged
        setSelectNodoSelecionado();
    }//GEN-LAST:event_treeMenuAcessValueChanged

    private void btnSalvarDescricaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarDescricaoActionPerformed
        salvarNodoDescriptor();
    }//GEN-LAST:event_btnSalvarDescricaoActionPerformed

    private void btnRemoverDescricaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverDescricaoActionPerformed
        removerNodoDescriptor();
    }//GEN-LAST:event_btnRemoverDescricaoActionPerformed

    private void btnSalvarPerguntasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarPerguntasActionPerformed
        salvarNodoConjPerg();
    }//GEN-LAST:event_btnSalvarPerguntasActionPerformed

    private void btnRemoverPerguntasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverPerguntasActionPerformed
        removerConjPergDescriptor();
    }//GEN-LAST:event_btnRemoverPerguntasActionPerformed

    /**
     * Moves the selected row up. getNodoModuloOrder turns the new position into the saved indice.
     */
    private void btnParaCimaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnParaCimaActionPerformed
        tblNodos.moveUpSelectedRow();
    }//GEN-LAST:event_btnParaCimaActionPerformed

    private void btnParaBaixoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnParaBaixoActionPerformed
        tblNodos.moveDownSelectedRow();
    }//GEN-LAST:event_btnParaBaixoActionPerformed

    private void txtTempoTreinamento1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTempoTreinamento1FocusLost
    }//GEN-LAST:event_txtTempoTreinamento1FocusLost

    private void btnNovoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNovoActionPerformed
        btnNovoActionPerformed();
    }//GEN-LAST:event_btnNovoActionPerformed

    private void txtDescricaoAuxiliarCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtDescricaoAuxiliarCaretUpdate
        txtDescricaoAuxiliarCaretUpdate();
    }//GEN-LAST:event_txtDescricaoAuxiliarCaretUpdate

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnRecarregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecarregarActionPerformed
        btnRecarregarActionPerformed();
    }//GEN-LAST:event_btnRecarregarActionPerformed

    private void btnRemoverOrdemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverOrdemActionPerformed
        btnRemoverOrdemActionPerformed();
    }//GEN-LAST:event_btnRemoverOrdemActionPerformed

    private void btnRecarregar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecarregar1ActionPerformed

    }//GEN-LAST:event_btnRecarregar1ActionPerformed

    /**
     * Deletes the selected submodule rows from the table; screenToCurrentObject later saves
     * whatever rows remain.
     */
    private void btnRemoverSubModuloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverSubModuloActionPerformed
        tblSubModulos.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverSubModuloActionPerformed

    private void btnPesquisarSubModuloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarSubModuloActionPerformed
        btnPesquisarSubModuloActionPerformed();
    }//GEN-LAST:event_btnPesquisarSubModuloActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current record, the widgets are left as they are.
        ModuloSistema vo = (ModuloSistema) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtObservacao.setText(vo.getObservacao());
            cmbClassificacaoModulo.setSelectedItem(vo.getClassificacaoModulo());
            // The resource tree is rebuilt from the record through the module service before the
            // order table is filled, so later table syncs compare rows against this new tree.
            inicializarArvore(vo);
            tblNodos.addRows(vo.getNodoModuloOrder(), false);
            txtTempoTreinamento1.setDouble(vo.getTempoTreinamento());
            tblSubModulos.addRows(vo.getSubmodulos(), false);
            chkDesativado.setSelectedFlag(vo.getDesativado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh ModuloSistema instead of editing currentObject, so only the values copied
        // here reach the record that is validated and saved. The update timestamp comes from the
        // dataAtualizacao field.
        ModuloSistema vo = new ModuloSistema();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setClassificacaoModulo((ClassificacaoModulo) cmbClassificacaoModulo.getSelectedItem());
        // Reads the tree from the root. updateChilds then sets the root NodoModulo as the module's
        // NodoModChild. If the root is null, updateChilds is skipped and NodoModChild stays null.
        DefaultTreeModel d = (DefaultTreeModel) treeMenuAcess.getModel();
        DefaultMutableTreeNode dm = (DefaultMutableTreeNode) d.getRoot();
        if (dm != null) {
            updateChilds(dm, vo);
        }
        vo.setObservacao(txtObservacao.getText());
        // getNodoModuloOrder numbers the rows 0, 1, 2 and so on in their on-screen order and links
        // each row back to vo.
        vo.setNodoModuloOrder(getNodoModuloOrder(vo));
        vo.setTempoTreinamento(txtTempoTreinamento1.getDouble());
        vo.setSubmodulos(tblSubModulos.getObjects());
        // Each submodule row gets a back-reference to the module being built. Rows just added with
        // the search button get it here for the first time.
        vo.getSubmodulos().forEach((i) -> {
            i.setModuloSistema(vo);
        });
        vo.setDesativado(chkDesativado.isSelectedFlag());

        // Replaces currentObject, which isValidBeforeSave and confirmAction read next.
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject rather than the widgets, so it sees the object built by
        // screenToCurrentObject. Checks run in order and stop at the first failure, moving focus
        // to the field in question where there is one.
        ModuloSistema vo = (ModuloSistema) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoModulo());
        if (!retValue) {
            DialogsHelper.showError("Campo classificação do módulo é obrigatório.");
            cmbClassificacaoModulo.requestFocus();
            return false;
        }
        // NodoModChild is set only when the resource tree has a root, so an empty tree fails here.
        // This check has no field to focus.
        retValue = TextValidation.validateRequired(vo.getNodoModChild());
        if (!retValue) {
            DialogsHelper.showError("Informe os recursos deste módulo.");
            return false;
        }
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getModuloSistemaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // For a new record, only the available menu is loaded; the resource tree is left as it is.
        inicializarArvore();
    }

    private void inicializarArvore() throws ExceptionService {
        // Asks the menu service for a ready TreeNode and shows it as a non-editable tree with drag
        // enabled; initFields enables drop on the resource tree. On failure, the error is logged
        // and shown and not rethrown, so the caller goes on with the previous model of the
        // available tree.
        try {
            TreeNode root = (TreeNode) ServiceFactory.getMenuService().execute(
                    new CoreRequestContext(), "inicializarMenuTreeNodo");
            DefaultTreeModel model = new DefaultTreeModel(root);
            treeMenuDisp.setModel(model);
            treeMenuDisp.setEditable(false);
            treeMenuDisp.setDragEnabled(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao construir o Menu.");
        }
    }

    private void treeMenuDispMouseClicked() {
        // Copies the selected available node, together with its ancestors, into the resource tree.
        // For a node with children, the user is asked whether to copy the whole subtree; a
        // showQuestion answer of 0 counts as yes, the same reading the delete confirmations use.
        // After the copy, the tree is redrawn and the order table is resynced.
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) treeMenuDisp.getLastSelectedPathComponent();
        boolean addAllChilds = false;
        if (d != null) {
            if (d.getChildCount() > 0) {
                addAllChilds = 0
                        == DialogsHelper.showQuestion("Deseja adicionar todos os filhos também?");
            }
            DefaultMutableTreeNode root = addFatherChilds(d);
            if (addAllChilds) {
                addAllChildrensChilds(root, d);
            }
            treeMenuAcess.updateUI();
            montarTabelaRecursos();
        }
    }

    private DefaultMutableTreeNode addFatherChilds(DefaultMutableTreeNode d) {
        // Returns the resource-tree node that mirrors d, creating any missing nodes on the path.
        // The loop walks from d up to its root and puts each node at the head of l, so l runs root
        // first: for root > A > B with d = B, l is [root, A, B].
        LinkedList<DefaultMutableTreeNode> l = new LinkedList<>();
        DefaultMutableTreeNode aux;
        for (aux = d; aux != null; aux = (DefaultMutableTreeNode) aux.getParent()) {
            l.offerFirst(aux);
        }
        DefaultTreeModel model = (DefaultTreeModel) treeMenuAcess.getModel();
        DefaultMutableTreeNode rootAcess = (DefaultMutableTreeNode) model.getRoot();
        // The first element is the available tree's root. It only seeds a new NodoModulo root when
        // the resource tree has none, as after clearScreen. Otherwise it is dropped, and matching
        // starts with A below the existing root.
        aux = l.poll();
        if (rootAcess == null) {
            NodoModulo n = new NodoModulo();
            n.setNodo((Nodo) aux.getUserObject());
            rootAcess = new DefaultMutableTreeNode(n);
            treeMenuAcess.setModel(new DefaultTreeModel(rootAcess));
        }
        // Descends one level per element. A child whose user object equals the element's user
        // object is reused; otherwise a new NodoModulo for that Nodo is appended both to the Swing
        // node and to the parent NodoModulo's list, so the two structures keep the same children.
        // The casts require available nodes to carry Nodo objects and resource nodes to carry
        // NodoModulo objects.
        for (aux = l.poll(); aux != null; aux = l.poll()) {
            Enumeration e = rootAcess.children();
            DefaultMutableTreeNode found = null;
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode dm = (DefaultMutableTreeNode) e.nextElement();
                if (dm.getUserObject().equals(aux.getUserObject())) {
                    found = dm;
                    break;
                }
            }
            if (found == null) {
                NodoModulo n = null;
                n = new NodoModulo();
                n.setNodo((Nodo) aux.getUserObject());
                found = new DefaultMutableTreeNode(n);
                ((NodoModulo) rootAcess.getUserObject()).getNodoModulo().add(n);
                rootAcess.add(found);
            }
            // The found or new node becomes the parent for the next element; after the last
            // element (B in the example) it is the return value.
            rootAcess = found;
        }
        return rootAcess;
    }

    @Override
    public void clearScreen() {
        // After the base reset, both trees get models with a null root. addFatherChilds reads that
        // null root as an absent resource tree and builds a new one. The available tree stays
        // empty until newAction or editAction loads it again.
        super.clearScreen();
        treeMenuAcess.setModel(new DefaultTreeModel(null));
        treeMenuDisp.setModel(new DefaultTreeModel(null));
    }

    private void addAllChildrensChilds(DefaultMutableTreeNode root, DefaultMutableTreeNode toAdd) {
        // Recursively mirrors the subtree under toAdd into root, child by child in order. A
        // resource child whose user object equals the available child's user object is reused, and
        // resource children with a null user object are passed over in the search. New NodoModulo
        // objects go into root's NodoModulo list as well as into the Swing tree. Example: copying
        // A with child B (which has child C) under A' that already has a matching B' adds only C
        // under B'.
        Enumeration e = toAdd.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode disp = (DefaultMutableTreeNode) e.nextElement();
            Enumeration e1 = root.children();
            DefaultMutableTreeNode found = null;
            while (e1.hasMoreElements()) {
                DefaultMutableTreeNode acess = (DefaultMutableTreeNode) e1.nextElement();
                if (acess.getUserObject() != null) {
                    if (acess.getUserObject().equals(disp.getUserObject())) {
                        found = acess;
                        break;
                    }
                }
            }
            if (found == null) {
                NodoModulo n = null;
                n = new NodoModulo();
                n.setNodo((Nodo) disp.getUserObject());
                ((NodoModulo) root.getUserObject()).getNodoModulo().add(n);
                found = new DefaultMutableTreeNode(n);
                root.add(found);
            }
            if (disp.getChildCount() > 0) {
                addAllChildrensChilds(found, disp);
            }
            // Redraws after each child, so a large subtree is redrawn once per child at every
            // level.
            treeMenuAcess.updateUI();
        }
    }

    private void inicializarArvore(ModuloSistema grupo) {
        // Rebuilds the resource tree for a loaded record. An empty root node and the record are
        // passed to the module service under the attributes "grupo" and "root", and the tree then
        // shows whatever sits under that root node after the call. On failure, the error is logged
        // and shown, and the tree keeps its previous model because setModel is reached only on
        // success.
        try {
            DefaultMutableTreeNode df = new DefaultMutableTreeNode();
            DefaultTreeModel d = new DefaultTreeModel(df);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupo", grupo);
            r.setAttribute("root", df);
            ServiceFactory.getModuloSistemaService().execute(r, "inicializarMenuModUsuarios");
            treeMenuAcess.setModel(d);
            treeMenuAcess.repaint();
            treeMenuAcess.updateUI();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o Modulo Sistema.");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing also loads the available menu, so nodes can be copied into the loaded record's
        // tree.
        inicializarArvore();
    }

    private void treeMenuAcessKeyPressed() {
        // Removes the selected node from its parent's NodoModulo list and from the Swing model.
        // removeNodeFromParent notifies the tree, so no manual reload is needed. A parent without
        // a user object only loses the Swing child. The table is resynced even when nothing was
        // selected.
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) treeMenuAcess.getLastSelectedPathComponent();
        if (d != null) {
            DefaultMutableTreeNode father = (DefaultMutableTreeNode) d.getParent();
            // If the root is selected, getParent returns null and nothing is removed.
            if (father == null) {
                return;
            }
            NodoModulo n = (NodoModulo) d.getUserObject();
            NodoModulo nFather = (NodoModulo) father.getUserObject();
            if (nFather != null) {
                nFather.getNodoModulo().remove(n);
            }
            ((DefaultTreeModel) treeMenuAcess.getModel()).removeNodeFromParent(d);
        }
        montarTabelaRecursos();
    }

    private void updateChilds(DefaultMutableTreeNode node, ModuloSistema m) {
        // Recursively rewrites each NodoModulo's child list from the Swing tree, so the saved
        // structure follows the one on screen. Each child's subtree is handled before the child's
        // index is set, and indices count only children with a user object: children X, one
        // without an object, then Y get indice 0 and 1. Every recursive call also sets
        // NodoModChild, but the outermost call finishes last, so the node passed in by
        // screenToCurrentObject is the final value.
        NodoModulo aux = (NodoModulo) node.getUserObject();
        List childs = new ArrayList<NodoModulo>();
        if (node.getChildCount() > 0) {
            int i = 0;
            Enumeration e = node.children();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode d = (DefaultMutableTreeNode) e.nextElement();
                NodoModulo internal = (NodoModulo) d.getUserObject();
                if (internal != null) {
                    updateChilds(d, m);
                    internal.setIndice(i);
                    i++;
                    childs.add(internal);
                }
            }
        }
        // A new list replaces the old one. Nodes removed only from the Swing tree, as
        // removerNodoDescriptor does with removeFromParent, are therefore also dropped from the
        // parent's list here.
        aux.setNodoModulo(childs);
        m.setNodoModChild(aux);
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with two report panels; nothing from this record is passed
        // to them here.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Apostila Treinamento", new IndividualAposTreinModSistFrame());
        relatorio.putPanel("Prova Treinamento", new IndividualProvaModuloFrame());
        relatorio.setVisible(true);
    }

    private void setSelectNodoSelecionado() {
        // Loads the side panels for the selected resource node. nodoSelecionado is cleared before
        // the text fields are filled, because setText can fire caret events and
        // updateDescricaoNodo would otherwise copy the new node's text into the previously
        // selected node. Once the fields hold the new text, the node becomes nodoSelecionado, both
        // labels show its toString, and the descriptor and question records are looked up for it.
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) treeMenuAcess.getLastSelectedPathComponent();
        if (d != null) {
            NodoModulo nodo = (NodoModulo) d.getUserObject();
            setNodoSelecionado(null);
            txtDescricaoAuxiliar.setText(nodo.getDescricaoAuxiliar());
            txtObservacaoNodoMod.getWysEditor().setText(nodo.getObservacao());
            setNodoSelecionado(nodo);
            lblNodoSelecionado.setText(getNodoSelecionado().toString());
            lblNodoSelecionado1.setText(getNodoSelecionado().toString());
            changeNodoDescriptor();
            changeNodoPerguntasRespostas();
        }
    }

    private void changeNodoDescriptor() {
        // Looks up a single NodoDescriptor whose "nodo" matches the selected node's Nodo. A record
        // that is found is shown. Otherwise the panel is cleared and preset with the Nodo, so a
        // later save creates a descriptor for this node. Errors are logged and reported with an
        // information dialog.
        if (getNodoSelecionado() != null) {
            try {
                NodoDescriptor desc = (NodoDescriptor) Service.simpleFindByCriteriaUniqueResult(
                        DAOFactory.getInstance().getDAONodoDescriptor(),
                        "nodo", getNodoSelecionado().getNodo(), 0);
                if (desc != null) {
                    pnlDescricaoFuncional.setCurrentObject(desc);
                    pnlDescricaoFuncional.currentObjectToScreen();
                } else {
                    pnlDescricaoFuncional.setCurrentObject(null);
                    pnlDescricaoFuncional.clearScreen();
                    pnlDescricaoFuncional.setNodo(getNodoSelecionado().getNodo());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao pesquisar a descrição do nodo.");
            }
        }
    }

    private void changeNodoPerguntasRespostas() {
        // Does the same lookup for the ConjPergRec question set: an existing record is shown,
        // otherwise the panel is cleared and preset with the selected Nodo so that the next save
        // creates one.
        if (getNodoSelecionado() != null) {
            try {
                ConjPergRec conjPergRec = (ConjPergRec) Service.simpleFindByCriteriaUniqueResult(
                        DAOFactory.getInstance().getDAOConjPergRec(), "nodo", getNodoSelecionado().getNodo(), 0);
                if (conjPergRec != null) {
                    pnlPerguntasRespostas.setCurrentObject(conjPergRec);
                    pnlPerguntasRespostas.callCurrentObjectToScreen();
                } else {
                    pnlPerguntasRespostas.setCurrentObject(null);
                    pnlPerguntasRespostas.clearScreen();
                    pnlPerguntasRespostas.setNodo(getNodoSelecionado().getNodo());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Descrição do Nodo.");
            }
        }
    }

    private void salvarNodoDescriptor() {
        // Saves the descriptor panel's record on its own, outside the module save. The panel
        // copies its widgets into its object, validates it, stores it and redisplays the stored
        // record. Without a selected node, it only shows an error.
        try {
            if (getNodoSelecionado() == null) {
                DialogsHelper.showError("Primeiro, selecione um nodo.");
                return;
            }
            pnlDescricaoFuncional.screenToCurrentObject();
            if (pnlDescricaoFuncional.isValidBeforeSave()) {
                pnlDescricaoFuncional.confirmAction();
                pnlDescricaoFuncional.callCurrentObjectToScreen();
                DialogsHelper.showInfo("Salvo");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o nodo descriptor.");
        }
    }

    private void salvarNodoConjPerg() {
        // Runs the same save sequence for the question panel. It needs a selected node and does
        // not touch the module record.
        try {
            if (getNodoSelecionado() == null) {
                DialogsHelper.showError("Primeiro, selecione um nodo.");
                return;
            }
            pnlPerguntasRespostas.screenToCurrentObject();
            if (pnlPerguntasRespostas.isValidBeforeSave()) {
                pnlPerguntasRespostas.confirmAction();
                pnlPerguntasRespostas.callCurrentObjectToScreen();
                DialogsHelper.showInfo("Salvo");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o nodo conjunto e respostas.");
        }
    }

    private void removerNodoDescriptor() {
        // Deletes the descriptor of the selected node after confirmation. A node without a Nodo,
        // such as one made with "Novo Nodo", makes the method return without a message. Before
        // deleting, the selection and its descriptor are reloaded so the panel holds the stored
        // record. The selected node is then detached from the Swing tree only; updateChilds
        // rebuilds its parent's NodoModulo list at the next screenToCurrentObject.
        try {
            if (getNodoSelecionado() == null) {
                DialogsHelper.showError("Primeiro, selecione um nodo.");
                return;
            }
            if (getNodoSelecionado().getNodo() == null) {
                return;
            }
            int op = DialogsHelper.showQuestion("Deseja realmente excluir?");
            if (op != 0) {
                return;
            }
            setSelectNodoSelecionado();
            changeNodoDescriptor();
            ((DefaultMutableTreeNode) treeMenuAcess.getSelectionPath().getLastPathComponent()).removeFromParent();
            treeMenuAcess.updateUI();
            pnlDescricaoFuncional.deleteAction();
            DialogsHelper.showInfo("Deletado");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao deletar o nodo descriptor.");
        }
    }

    private void removerConjPergDescriptor() {
        // Deletes the selected node's question set after confirmation. It then reloads the
        // selection so the panel shows the stored state, which is the cleared panel preset with
        // the Nodo when no record remains. Unlike the descriptor removal, this leaves the tree
        // node in place.
        try {
            if (getNodoSelecionado() == null) {
                DialogsHelper.showError("Primeiro, selecione um nodo.");
                return;
            }
            int op = DialogsHelper.showQuestion("Deseja realmente excluir?");
            if (op != 0) {
                return;
            }
            pnlPerguntasRespostas.deleteAction();
            setSelectNodoSelecionado();
            changeNodoPerguntasRespostas();
            DialogsHelper.showInfo("Deletado");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao deletar.");
        }
    }

    public NodoModulo getNodoSelecionado() {
        return nodoSelecionado;
    }

    /**
     * Setting null stops updateDescricaoNodo from writing into any node.
     */
    public void setNodoSelecionado(NodoModulo nodoSelecionado) {
        this.nodoSelecionado = nodoSelecionado;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs when the panel is shown. It fills the classification combo with every stored
        // ClassificacaoModulo, then lets both embedded panels run their own afterShow. An empty
        // list stops with FrameDependenceException, and a service error is logged and turned into
        // the same exception type.
        try {
            List classificacao = Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoModulo());
            if (classificacao.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre as classificações dos módulos do sistema.");
            }
            cmbClassificacaoModulo.setModel(new DefaultComboBoxModel(classificacao.toArray()));
            pnlDescricaoFuncional.afterShow();
            pnlPerguntasRespostas.afterShow();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as classificações dos módulos do sistema.");
        }
    }

    private void montarTabelaRecursos() {
        // Resyncs the order table with the resource tree: nodes that qualify are collected,
        // missing ones are appended as new rows, and rows with no matching node are removed. The
        // root is never collected, because getNodos starts with its children. Rows that stay keep
        // their position and their edited values.
        DefaultTreeModel d = (DefaultTreeModel) treeMenuAcess.getModel();
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) d.getRoot();
        List nodos = new ArrayList<NodoModulo>();
        getNodos(df, nodos);
        addNodosToTable(nodos);
        deletaNodosTable(nodos);
    }

    private void getNodos(DefaultMutableTreeNode df, List arrayList) {
        // Walks depth-first, parent before children, so the list follows tree order. A node is
        // listed when it has no Nodo (made with "Novo Nodo") or when TMethods.isStrWithData is
        // true for its Nodo's frameClass or pathWeb. Other nodes are left out, but their children
        // are still visited. Example: a node F with neither value that has listed children S1 and
        // S2 yields [S1, S2].
        Enumeration e = df.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode aux = (DefaultMutableTreeNode) e.nextElement();
            NodoModulo n = (NodoModulo) aux.getUserObject();
            if (n != null) {
                if (n.getNodo() == null || TMethods.isStrWithData(n.getNodo().getFrameClass()) || TMethods.isStrWithData(n.getNodo().getPathWeb())) {
                    arrayList.add(n);
                }
            }
            if (!aux.isLeaf()) {
                getNodos(aux, arrayList);
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        ModuloSistema vo = (ModuloSistema) currentObject;
        vo.getNodoModChild().setIdModuloSistema(vo.getIdentificador());
        setIDModulo(vo.getNodoModChild().getNodoModulo(), vo);
        // simpleSave returns the stored object, which replaces currentObject so later edits and
        // saves start from it.
        vo = (ModuloSistema) Service.simpleSave(getDAO(), vo);
        currentObject = vo;
        currentObjectToScreen();
    }

    private void initFields() {
        // Runs once, after initComponents. The resource tree accepts drops, and the total training
        // time is read-only because calcularTempoTotal fills it. The notes editor reports caret
        // events to this panel's caretUpdate.
        treeMenuAcess.setEnableAndDrop(true);
        treeMenuAcess.setDragEnabled(true);
        treeMenuAcess.setDontController();
        txtTempoTreinamento1.setReadOnly();
        txtObservacaoNodoMod.getWysEditor().addCaretListener(this);
        // The table model is subclassed so that every cell edit recomputes the module's total
        // training time from all rows.
        tblNodos.setModel(new NodoModOrderTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularTempoTotal();
            }
        });
        tblNodos.setColumnModel(new NodoModOrderColumnModel());
        tblNodos.setReadWrite();
        tblNodos.setGetOutTableLastCell(false);
        tblNodos.setProcessFocusFirstCell(false);
        tblSubModulos.setModel(new SubModuloTableModel(null));
        tblSubModulos.setColumnModel(new SubModuloColumnModel());
        tblSubModulos.setReadWrite();
    }

    private void addNodosToTable(List nodos) {
        // Appends a NodoModuloOrder for each tree node that no row's NodoModulo equals. New rows
        // go after the existing ones in tree order, so any manual order already in the table is
        // kept. The work grows with rows times nodes.
        for (Object o : nodos) {
            boolean achou = false;
            NodoModulo n1 = (NodoModulo) o;
            for (Object ob : (List<Object>) tblNodos.getObjects()) {
                NodoModuloOrder n2 = (NodoModuloOrder) ob;
                if (n1.equals(n2.getNodoModulo())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                NodoModuloOrder naux = new NodoModuloOrder();
                naux.setNodoModulo(n1);
                tblNodos.addRow(naux);
                tblNodos.getObjects();
            }
        }
    }

    private void deletaNodosTable(List nodos) {
        // Removes rows whose node has left the tree. A row is kept when its NodoModulo's Nodo
        // equals a tree node's Nodo, which also matches a different NodoModulo instance for the
        // same Nodo. When the row's own getNodo() is null, the second test keeps the row if its
        // NodoModulo equals a tree node. Removals are collected first and applied after the scan.
        List aux = new ArrayList<>();
        List<Object> objects = tblNodos.getObjects();
        for (Object o : objects) {
            boolean achou = false;
            NodoModuloOrder n1 = (NodoModuloOrder) o;
            for (Object ob : nodos) {
                NodoModulo n2 = (NodoModulo) ob;
                if (n1.getNodoModulo() != null && n1.getNodoModulo().getNodo() != null
                        && n1.getNodoModulo().getNodo().equals(n2.getNodo())) {
                    achou = true;
                    break;
                }
                if (n1.getNodo() == null && n1.getNodoModulo().equals(n2)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                aux.add(n1);

            }
        }
        for (Object o : aux) {
            tblNodos.removeRow(o);
        }
    }

    private List<NodoModuloOrder> getNodoModuloOrder(ModuloSistema vo) {
        // Writes each row's position as its indice and links the row to vo, so moves made with the
        // arrow buttons decide the saved order: rows R, S, T get 0, 1, 2.
        int i = 0;
        for (Object o : (List<Object>) tblNodos.getObjects()) {
            ((NodoModuloOrder) o).setIndice(i);
            ((NodoModuloOrder) o).setModuloSistema(vo);
            i++;
        }
        return tblNodos.getObjects();
    }

    private void calcularTempoTotal() {
        // Sums tempoTreinamento over all rows into the read-only total field; null rows and null
        // times add 0. Example: 1.5, no value and 2.0 give 3.5. The table model set up in
        // initFields calls this after every cell edit.
        double d = 0;
        for (Object o : (List<Object>) tblNodos.getObjects()) {
            NodoModuloOrder nd = (NodoModuloOrder) o;
            d = d + ((nd != null) ? ((nd.getTempoTreinamento() != null) ? nd.getTempoTreinamento() : 0) : 0);
        }
        txtTempoTreinamento1.setDouble(d);
    }

    private void btnNovoActionPerformed() {
        // Adds a child without a Nodo under the selected resource node, both in the Swing tree and
        // in the parent's NodoModulo list. reload(df) redraws only that subtree. Because the child
        // has no Nodo, getNodos lists it and the table gets a row for it.
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeMenuAcess.getLastSelectedPathComponent();
        if (df == null) {
            return;
        }
        NodoModulo nd = (NodoModulo) df.getUserObject();
        NodoModulo nd1 = new NodoModulo();
        // The "Novo" label is written to the new child's NodoModulo.
        nd1.setDescricaoAuxiliar("Novo");
        DefaultMutableTreeNode df1 = new DefaultMutableTreeNode(nd1);
        df.add(df1);
        nd.getNodoModulo().add(nd1);
        ((DefaultTreeModel) treeMenuAcess.getModel()).reload(df);
        montarTabelaRecursos();
    }

    private void txtDescricaoAuxiliarCaretUpdate() {
        updateDescricaoNodo();
    }

    private void btnRemoverActionPerformed() {
        // Performs the same removal as the Delete key, but through removeFromParent and
        // reload(father). The root has no parent and is ignored. Unlike the Delete key path,
        // nothing happens without a selection, not even a table resync.
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeMenuAcess.getLastSelectedPathComponent();
        if (df == null) {
            return;
        }
        DefaultMutableTreeNode father = (DefaultMutableTreeNode) df.getParent();
        if (father == null) {
            return;
        }
        NodoModulo nd = (NodoModulo) father.getUserObject();
        nd.getNodoModulo().remove((NodoModulo) df.getUserObject());
        df.removeFromParent();
        ((DefaultTreeModel) treeMenuAcess.getModel()).reload(father);
        montarTabelaRecursos();
    }

    private void btnRecarregarActionPerformed() {
        // An answer of 0 keeps the rows and their order and relinks each row's NodoModulo to the
        // instance with the same Nodo in the current tree, so the saved rows point at the tree's
        // objects. Any other answer empties the table and rebuilds it from the tree in tree order,
        // which drops the manual order and any values typed into rows.
        int op = DialogsHelper.showQuestion("Recarregar(sim)/Limpar-carregar(não)?");
        if (op == 0) {
            for (Object ob : (List<Object>) tblNodos.getObjects()) {
                NodoModuloOrder no = (NodoModuloOrder) ob;
                // If no tree node has this Nodo, the row keeps its current NodoModulo. Rows
                // created from "Novo Nodo" have no Nodo, so no match is possible for them.
                NodoModulo naux = getNodoModulo(no.getNodoModulo().getNodo(), (DefaultMutableTreeNode) treeMenuAcess.getModel().getRoot());
                if (naux != null) {
                    no.setNodoModulo(naux);
                }
            }
        } else {
            tblNodos.clear();
            montarTabelaRecursos();
        }
    }

    private NodoModulo getNodoModulo(Nodo nodo, DefaultMutableTreeNode root) {
        // Searches depth-first for the first NodoModulo whose Nodo equals nodo. Each node is
        // checked before its subtree, and the subtree before the next sibling. The node passed as
        // root is not checked itself, and a null nodo never matches because equals(null) is false.
        Enumeration en = root.children();
        while (en.hasMoreElements()) {
            DefaultMutableTreeNode df = (DefaultMutableTreeNode) en.nextElement();
            NodoModulo n = (NodoModulo) df.getUserObject();
            if (n != null) {
                if (n.getNodo() != null) {
                    if (n.getNodo().equals(nodo)) {
                        return n;
                    }
                }
            }
            NodoModulo f = getNodoModulo(nodo, df);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private void btnRemoverOrdemActionPerformed() {
        // Rows removed here come back at the next tree change, since montarTabelaRecursos re-adds
        // any qualifying node that has no row.
        tblNodos.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        updateDescricaoNodo();
    }

    private void updateDescricaoNodo() {
        // Copies both text fields into the selected NodoModulo on every caret event, including
        // caret moves without edits, then reloads the selected tree node so the tree redraws it.
        // Nothing is written while nodoSelecionado is null.
        NodoModulo n = getNodoSelecionado();
        if (n == null) {
            return;
        }
        n.setDescricaoAuxiliar(txtDescricaoAuxiliar.getText());
        n.setObservacao(txtObservacaoNodoMod.getText());
        ((DefaultTreeModel) treeMenuAcess.getModel()).reload((DefaultMutableTreeNode) treeMenuAcess.getLastSelectedPathComponent());
    }

    private void btnPesquisarSubModuloActionPerformed() {
        // Adds an empty submodule row to be filled in the table. It is linked to this module only
        // when screenToCurrentObject runs.
        tblSubModulos.addRow(new ModulosSistemaSub());
    }

    private void setIDModulo(List<NodoModulo> nodoModulo, ModuloSistema vo) {
        // Walks the NodoModulo lists depth-first and sets the module id on every non-null node.
        // Null entries are skipped, and so is their subtree.
        for (NodoModulo nm : nodoModulo) {
            if (nm != null) {
                nm.setIdModuloSistema(vo.getIdentificador());
                setIDModulo(nm.getNodoModulo(), vo);
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnNovo;
    private contato.swing.ContatoButton btnParaBaixo;
    private contato.swing.ContatoButton btnParaCima;
    private contato.swing.ContatoSearchButton btnPesquisarSubModulo;
    private contato.swing.ContatoButton btnRecarregar;
    private contato.swing.ContatoButton btnRecarregar1;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoButton btnRemoverDescricao;
    private contato.swing.ContatoButton btnRemoverOrdem;
    private contato.swing.ContatoButton btnRemoverPerguntas;
    private contato.swing.ContatoDeleteButton btnRemoverSubModulo;
    private contato.swing.ContatoButton btnSalvarDescricao;
    private contato.swing.ContatoButton btnSalvarPerguntas;
    private contato.swing.ContatoCheckBox chkDesativado;
    private contato.swing.ContatoComboBox cmbClassificacaoModulo;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private contato.swing.ContatoLabel lblNodoSelecionado;
    private contato.swing.ContatoLabel lblNodoSelecionado1;
    private mentor.gui.frame.controleinterno.descricaonodo.DescricaoNodoFrame pnlDescricaoFuncional;
    private mentor.gui.frame.controleinterno.conjpergrec.ConjPergRecFrame pnlPerguntasRespostas;
    private contato.swing.ContatoTable tblNodos;
    private contato.swing.ContatoTable tblSubModulos;
    private contato.swing.ContatoTree treeMenuAcess;
    private contato.swing.ContatoTree treeMenuDisp;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoTextField txtDescricaoAuxiliar;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtObservacao;
    private contato.swing.ContatoHtmlEditorPane txtObservacaoNodoMod;
    private contato.swing.ContatoDoubleTextField txtTempoTreinamento1;
    // End of variables declaration//GEN-END:variables
}
