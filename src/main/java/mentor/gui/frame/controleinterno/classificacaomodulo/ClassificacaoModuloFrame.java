/*
 * Edits a ClassificacaoModulo record made of a description, an identifier, a required management
 * chart-of-accounts entry and a table of Nodo rows linked to it. The base panel's hooks move data
 * between the record and the screen: currentObjectToScreen fills the fields and table,
 * screenToCurrentObject builds a fresh record from them, and isValidBeforeSave checks that record.
 * Nodo rows arrive by two routes, a modal menu-tree picker or an id typed into the Id. Nodo field.
 * Both routes add the chosen node plus its whole subtree through addFilhos and addToTable, which
 * skips rows already listed.
 */
package mentor.gui.frame.controleinterno.classificacaomodulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.classificacaomodulo.model.ClassificacaoBINodoTableModel;
import mentor.gui.frame.controleinterno.classificacaomodulo.model.ClassificacaoNodoColumnModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.modulos.MenuTreeFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class ClassificacaoModuloFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(MenuTreeFrame.class);
    private ContatoSearchButton btnPesquisarNodos;
    private ContatoDeleteButton btnRemoverNodos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoTable tblNodos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdNodo;
    private IdentificadorTextField txtIdentificador;

    public ClassificacaoModuloFrame() {
        initComponents();
        // Limits the management account search to records whose ativo field equals SIM, so
        // inactive accounts are left out of the search.
        pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())
        ));
        // Replaces the placeholder DefaultTableModel installed by initComponents, so it has to run
        // after initComponents, where tblNodos is created; the model is given null rather than a
        // list.
        tblNodos.setModel(new ClassificacaoBINodoTableModel(null));
        tblNodos.setColumnModel(new ClassificacaoNodoColumnModel());
        tblNodos.setReadWrite();
    }

    /**
     * Lays the widgets out on a GridBagLayout. Identifier, date and company sit on row 1, the
     * description on row 3, the account search on row 4, the node id bar on row 5, the notice on
     * row 6 and the node table on row 7. The table is the only cell given weight, so it takes all
     * spare space.
     */
    private void initComponents() {

        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblNodos = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        txtIdNodo = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        btnRemoverNodos = new ContatoDeleteButton();
        btnPesquisarNodos = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 46, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        add(contatoPanel1, new GridBagConstraints());

        // Placeholder model with four empty rows; the constructor swaps it for the real table and
        // column models.
        tblNodos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNodos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Um nodo/recurso deve estar sempre vinculado a uma classificação. Se vincular errado, ao vincular a nova classificação, será automaticamente desvinculado da anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        add(contatoLabel3, gridBagConstraints);

        // Leaving the Id. Nodo field triggers the lookup, so typing an id and tabbing out adds
        // that node and its subtree without pressing a button.
        txtIdNodo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdNodoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtIdNodo, gridBagConstraints);

        contatoLabel4.setText("Id. Nodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        btnRemoverNodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnRemoverNodos, gridBagConstraints);

        btnPesquisarNodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnPesquisarNodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        add(contatoPanel2, gridBagConstraints);
    }

    private void btnPesquisarNodosActionPerformed(ActionEvent evt) {
        pesquisarNodos();
    }

    private void btnRemoverNodosActionPerformed(ActionEvent evt) {
        removerNodos();
    }

    private void txtIdNodoFocusLost(FocusEvent evt) {
        pesquisarNodo();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. Rows are appended through addRows with false as
        // the second argument, and this method does not clear the table first.
        ClassificacaoModulo vo = (ClassificacaoModulo) currentObject;
        if (vo != null) {
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerManut());
            pnlPlanoContaGerencial.currentObjectToScreen();
            tblNodos.addRows(vo.getNodos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new ClassificacaoModulo rather than updating the loaded one, so the new
        // object holds only the fields set below.
        ClassificacaoModulo vo = new ClassificacaoModulo();
        if (txtDescricao.getText() != null) {
            // The description is stored in upper case; null text leaves it unset, which the
            // required check in isValidBeforeSave then rejects.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPlanoContaGerManut((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setNodos(tblNodos.getObjects());
        // Points every Nodo taken from the table at this new record, tying each node to this
        // classification.
        vo.getNodos().forEach(i -> i.setClassificacaoModulo(vo));
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOClassificacaoModulo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. The description is
        // checked before the management account. The first empty field stops the check, shows an
        // error and moves focus to that field, and true is returned only when both are filled.
        ClassificacaoModulo vo = (ClassificacaoModulo) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Campo descriçã o é obrigatório.");
            txtDescricao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerManut());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta gerencial é obrigatório.");
            pnlPlanoContaGerencial.requestFocus();
            return retValue;
        }

        return retValue;
    }

    /**
     * Opens the full menu tree in a modal dialog sized to the main frame. Only the last selected
     * node is used, together with all its descendants.
     */
    private void pesquisarNodos() {
        ContatoDialog cd = new ContatoDialog();
        cd.setTitle("Selecione o recurso pai, ou os filhos e clique em fechar para adicionar.");
        ContatoTree tree = getTree();
        ContatoScrollPane s = new ContatoScrollPane(tree);
        s.setViewportView(tree);
        cd.setContentPane(s);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setModal(true);
        cd.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until the user closes it; only then is the
        // tree's selection read, and closing with nothing selected adds nothing.
        cd.setVisible(true);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        if (node != null) {
            List data = new LinkedList();
            // Tree nodes must carry Nodo instances as their user objects, as the cast requires.
            Nodo n = (Nodo) node.getUserObject();
            data.add(n);
            addFilhos(data, n.getChildrens());
            addToTable(data);
        }
    }

    /**
     * Asks the menu service's inicializarMenuTreeNodo action for the root node and shows it
     * read-only with dragging enabled. On ExceptionService it logs the error and shows a message,
     * but still returns the tree, left with whatever model a new ContatoTree starts with.
     */
    private ContatoTree getTree() {
        ContatoTree treeMenu = new ContatoTree();
        try {
            TreeNode root = (TreeNode) ServiceFactory.getMenuService().execute(
                    new CoreRequestContext(), "inicializarMenuTreeNodo");
            DefaultTreeModel model = new DefaultTreeModel(root);
            treeMenu.setModel(model);
            treeMenu.setEditable(false);
            treeMenu.setDragEnabled(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao construir o Menu.");
        }
        return treeMenu;
    }

    /**
     * Appends a whole level of children before descending, so the order is not strictly
     * depth-first: for A with children B and C, where B has child D, the list becomes A, B, C, D.
     * childrens must not be null at any level, because addAll and the loop read it directly.
     */
    private void addFilhos(List data, List<Nodo> childrens) {
        data.addAll(childrens);
        for (Nodo c : childrens) {
            addFilhos(data, c.getChildrens());
        }
    }

    /**
     * Skips any object equal to one already in the table, so picking an overlapping subtree twice
     * does not duplicate rows.
     */
    private void addToTable(List data) {
        List dataTable = tblNodos.getObjects();
        for (Object object : data) {
            if (!dataTable.contains(object)) {
                tblNodos.addRow(object);
            }
        }
    }

    private void removerNodos() {
        // The notice is shown before deleting. Only the selected rows leave the table, and nothing
        // is written to storage here.
        DialogsHelper.showInfo("A remoção só tem efeito caso não tenha sido salvo. Se tiver salvo, adicione o nodo ao recurso correto e será automaticamente desvinculado.");
        tblNodos.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarNodo() {
        // Does nothing for an empty, zero or negative id. For example, an id of 15 whose node has
        // two children yields three candidate rows, minus any already in the table.
        Long idNodo = txtIdNodo.getLong();
        if (idNodo != null && idNodo > 0) {
            try {
                List data = new LinkedList();
                Nodo n = (Nodo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAONodo(), idNodo);
                if (n != null) {
                    data.add(n);
                    addFilhos(data, n.getChildrens());
                    addToTable(data);
                    // The field is cleared only after a node is found; when no node matches or the
                    // service fails, the typed id stays so it can be corrected.
                    txtIdNodo.clear();
                } else {
                    DialogsHelper.showError("Nenhum nodo encontrado com o código informado!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
}
