/*
 * Swing panel for editing a model that describes how entity data is imported or exported, built on
 * the BasePanel life cycle around currentObject. newAction fills the "Origem" list with every
 * mapped Hibernate class. Picking a class builds a tree of its attributes in the "Dados" tab,
 * which is held by pnlDados. Radio buttons pick the file type (XML saved as 0, Excel as 1) and the
 * entity kind (entity 0, mapping 1). screenToCurrentObject builds a fresh model from the screen,
 * and isValidBeforeSave checks it and its item tree recursively. The option menu writes
 * currentObject to a ".bi" file or reads one back through CompExpImpEntityXML.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.modeloexportacaoimportacao;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.entityxml.CompExpImpEntityXML;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.utilities.CoreUtilityFactory;

public class ExportarImportarBIFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Has no field on screen: it is copied from the loaded model in currentObjectToScreen, written
     * back in screenToCurrentObject and set to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(ExportarImportarBIFrame.class);
    /**
     * Used in three places: the suggested file name on export, the chooser filter on import (a
     * plain endsWith, so any name ending in these letters passes, with or without a dot) and the
     * call to entityToFile.
     */
    private final String EXTENSION = "bi";
    /**
     * Hidden by initFields and shown or hidden by actionPerformed when one of the file-type radio
     * buttons is clicked.
     */
    private ContatoButton btnSetarIndices;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoArquivo;
    private ContatoButtonGroup groupTipoEntidade;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoList listClasses;
    private ContatoPanel pnlCabecalho;
    /**
     * Tree of checkable attribute nodes for the chosen class; it supplies the item tree on save
     * and the root node for Excel column numbering.
     */
    private NodeExpImpFrame pnlDados;
    private ContatoPanel pnlDadosGeral;
    private ContatoRadioButton rdbEntidade;
    private ContatoRadioButton rdbExcel;
    private ContatoRadioButton rdbMapeamento;
    private ContatoRadioButton rdbXML;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Widgets must exist before initFields and initListeners touch them, so the order of these
     * three calls matters.
     */
    public ExportarImportarBIFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Builds and lays out every widget. rdbExcel ends up with two action listeners: the anonymous
     * one added here, which offers column numbering, and this panel, added later in initListeners,
     * which shows the numbering button.
     */
    private void initComponents() {

        groupTipoArquivo = new ContatoButtonGroup();
        groupTipoEntidade = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listClasses = new ContatoList();
        pnlDados = new NodeExpImpFrame();
        pnlCabecalho = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlDadosGeral = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbXML = new ContatoRadioButton();
        rdbExcel = new ContatoRadioButton();
        btnSetarIndices = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        rdbEntidade = new ContatoRadioButton();
        rdbMapeamento = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(350, 130));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(350, 130));

        // The selection listener is the only link from the class list to the attribute tree.
        listClasses.setReadWrite();
        listClasses.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listClassesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listClasses);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 12;
        gridBagConstraints.ipady = 365;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The first tab lists the source classes and the second shows the attribute tree of the
        // chosen one.
        contatoTabbedPane1.addTab("Origem", contatoPanel3);
        contatoTabbedPane1.addTab("Dados", pnlDados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCabecalho.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 200, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlDadosGeral.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        pnlDadosGeral.add(txtDescricao, gridBagConstraints);

        // Holds the file-type choice that screenToCurrentObject saves as tipoArquivo.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Arquivo"));

        groupTipoArquivo.add(rdbXML);
        rdbXML.setText("XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbXML, gridBagConstraints);

        groupTipoArquivo.add(rdbExcel);
        rdbExcel.setText("Excel");
        // Clicking Excel runs rdbExcelActionPerformed, which asks whether to number every field
        // now.
        rdbExcel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbExcelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbExcel, gridBagConstraints);

        btnSetarIndices.setText("Setar Indices");
        btnSetarIndices.setMaximumSize(new java.awt.Dimension(140, 20));
        btnSetarIndices.setMinimumSize(new java.awt.Dimension(140, 20));
        btnSetarIndices.setPreferredSize(new java.awt.Dimension(140, 20));
        btnSetarIndices.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSetarIndicesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        contatoPanel1.add(btnSetarIndices, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDadosGeral.add(contatoPanel1, gridBagConstraints);

        // Holds the entity-or-mapping choice that screenToCurrentObject saves as tipoEntidade,
        // even though its border carries the file-type title.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Arquivo"));

        groupTipoEntidade.add(rdbEntidade);
        rdbEntidade.setText("Entidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(rdbEntidade, gridBagConstraints);

        groupTipoEntidade.add(rdbMapeamento);
        rdbMapeamento.setText("Mapeamento - Array de objetos");
        rdbMapeamento.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbMapeamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.9;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(rdbMapeamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDadosGeral.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(20, 5, 0, 0);
        add(pnlDadosGeral, gridBagConstraints);

    }

    /**
     * A null selection, as when the list model is replaced or cleared, is ignored so
     * showAttributes never gets a null item.
     */
    private void listClassesValueChanged(ListSelectionEvent evt) {
        ItemExportacaoImportacao sel = (ItemExportacaoImportacao) listClasses.getSelectedValue();
        if (sel == null) {
            return;
        }
        showAttributes();
    }

    /**
     * Forwards to the no-argument overload, which asks before numbering the columns.
     */
    private void rdbExcelActionPerformed(java.awt.event.ActionEvent evt) {
        rdbExcelActionPerformed();
    }

    /**
     * Forwards to the no-argument overload, which numbers only when Excel is selected.
     */
    private void btnSetarIndicesActionPerformed(java.awt.event.ActionEvent evt) {
        btnSetarIndicesActionPerformed();
    }

    private void rdbMapeamentoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * XML is the default, which matches the hidden numbering button, since that button is meant
     * for Excel only.
     */
    private void initFields() {
        btnSetarIndices.setVisible(false);
        rdbXML.setSelected(true);
    }

    /**
     * This panel listens to both file-type buttons so actionPerformed can switch the numbering
     * button.
     */
    private void initListeners() {
        rdbExcel.addActionListener(this);
        rdbXML.addActionListener(this);
    }

    /**
     * Reads the name of each class mapped in Hibernate and hands the names to transformerClass to
     * build the list model. If any class cannot be loaded, the error is logged and shown and the
     * list keeps its previous model.
     */
    private void findHibernateCfg() {
        try {
            List<ClassInfo> dados = Context.get(ServiceHibernateImpl.class).getMappedClassInfo();
            List list = new ArrayList<String>();
            for (ClassInfo o : dados) {
                String model = o.getName();
                list.add(model);
            }
            DefaultListModel classes = transformerClass(list);
            listClasses.setModel(classes);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Turns class names into a list model sorted by description. The HashSet drops items that
     * ItemExportacaoImportacao equality treats as the same, and the comparator calls compareTo on
     * each description, so every item needs a non-null description.
     */
    private DefaultListModel transformerClass(List dados) throws ClassNotFoundException {
        DefaultListModel d = new DefaultListModel();
        HashSet h = new HashSet(getListaClasses(dados));
        ArrayList a = new ArrayList(h);
        Collections.sort(a, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((ItemExportacaoImportacao) o1).getDescricao().compareTo(((ItemExportacaoImportacao) o2).getDescricao());
            }
        });
        for (Object o : a) {
            d.addElement(o);
        }
        return d;
    }

    /**
     * Loads each name with Class.forName; one name that cannot be loaded aborts the whole list
     * with ClassNotFoundException. Each item keeps the canonical class name and the description
     * given by ToolReflections.getDescName.
     */
    private List getListaClasses(List dados) throws ClassNotFoundException {
        List lista = new ArrayList();
        for (Object o : dados) {
            String model = (String) o;
            Class c = Class.forName(model);
            ItemExportacaoImportacao vo = new ItemExportacaoImportacao();
            vo.setClasse(c.getCanonicalName());
            String descricao = ToolReflections.getDescName(c);
            vo.setDescricao(descricao);
            lista.add(vo);
        }
        return lista;
    }

    /**
     * Rebuilds the attribute tree in pnlDados for the selected class; a load failure only shows a
     * generic error.
     */
    private void showAttributes() {
        try {
            ItemExportacaoImportacao cl = (ItemExportacaoImportacao) listClasses.getSelectedValue();
            pnlDados.setCheckNodes(cl);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar a entidade.");
        }
    }

    /**
     * Numbers the columns only when the question dialog returns 0; any other answer leaves the
     * current numbers.
     */
    private void rdbExcelActionPerformed() {
        int op = DialogsHelper.showQuestion("Deseja setar a coluna excel para todos os campos?");
        if (op == 0) {
            setarNrColunaExcel();
        }
    }

    /**
     * Numbers conditions in list order starting at initial and returns the next free number. A
     * condition whose opcao is 0 or 1 gets no column; its children from getFilhos are numbered in
     * its place instead. Example: starting at 1 with [opcao 2, opcao 0 holding (opcao 3, opcao 4),
     * opcao 5], the first gets 1, the two children get 2 and 3, the last gets 4, and 5 is
     * returned.
     */
    private int setNrColunaExcelWhere(int initial, List<WhereExpImp> whereExpImp) {
        for (WhereExpImp w : whereExpImp) {
            if ((w.getOpcao().shortValue() != 0) && (w.getOpcao().shortValue() != 1)) {
                w.setNrColunaExcel(initial);
                initial++;
            } else {
                initial = setNrColunaExcelWhere(initial, w.getFilhos());
            }
        }
        return initial;
    }

    /**
     * Numbers fields in list order and returns the next free number. A field whose isEntity is not
     * 1 gets the next column, and its own conditions continue the count right after it; an entity
     * field gets no column, and its child items are numbered in its place. Example: starting at 3,
     * a plain field with two conditions gets 3, its conditions get 4 and 5, and the next field
     * gets 6.
     */
    private int setNrColunaExcelField(int initial, List<ItemExportacaoImportacao> whereExpImp) {
        for (ItemExportacaoImportacao w : whereExpImp) {
            if (w.getIsEntity().shortValue() != 1) {
                w.setNrColunaExcel(initial);
                initial++;
                initial = setNrColunaExcelWhere(initial, w.getWhereExpImp());
            } else {
                initial = setNrColunaExcelField(initial, w.getItemExpImp());
            }
        }
        return initial;
    }

    /**
     * Rechecks the selection because the click handler does not check it.
     */
    private void btnSetarIndicesActionPerformed() {
        if (rdbExcel.isSelected()) {
            setarNrColunaExcel();
        } else {
            DialogsHelper.showInfo("Selecione o tipo de arquivo excel.");
        }
    }

    /**
     * The root item of the tree gets no column itself: its conditions are numbered first from 1,
     * then its fields continue from the number returned. The final return value is not used.
     */
    private void setarNrColunaExcel() {
        // The root node's user object must be an ItemExportacaoImportacao, or the cast fails.
        DefaultMutableTreeNode df = pnlDados.getChecksNodes();
        ItemExportacaoImportacao i = (ItemExportacaoImportacao) df.getUserObject();
        int initial = 1;
        initial = setNrColunaExcelWhere(initial, i.getWhereExpImp());
        setNrColunaExcelField(initial, i.getItemExpImp());
    }

    /**
     * For each top-level item, checks its whole item subtree first and then only its own
     * conditions; conditions of deeper items are not checked here. It stops at the first failure
     * and returns false after an error dialog, and an empty list returns true.
     */
    private boolean validarItens(List<ItemExportacaoImportacao> itemExportacaoImportacao, short tpArquivo) {
        boolean value = false;
        for (ItemExportacaoImportacao it : itemExportacaoImportacao) {
            value = validarItensExportacaoImportacao(it, tpArquivo);
            if (!value) {
                // On an item failure the user sees two dialogs: the info naming the item from
                // validarItemExportacaoImportacao, then this general error.
                DialogsHelper.showError("De acordo com a opção do arquivo: \n(Excel - Informe para todos os campos o número das colunas)\n(XML - Informe para todos os campos o nome da Tag XML)\n" +
                        "Foi informado para um campo ser como pesquisa, mas não foi informado nenhum critério de pesquisa.");
                return false;
            }
            // A null condition list is skipped instead of iterated.
            if (it.getWhereExpImp() != null) {
                for (WhereExpImp w : it.getWhereExpImp()) {
                    value = validarWhere(w, tpArquivo);
                    if (!value) {
                        DialogsHelper.showError("De acordo com a opção do arquivo: \n(Excel - Informe para todos os campos o número das colunas nas condicoes)\n");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Depth-first over the item and its getItemExpImp children; it stops at the first failing
     * node, so only that node's info dialog is shown.
     */
    private boolean validarItensExportacaoImportacao(ItemExportacaoImportacao itemExportacaoImportacao, short tpArquivo) {
        boolean value = true;
        value = validarItemExportacaoImportacao(itemExportacaoImportacao, tpArquivo);
        if (!value) {
            return value;
        }
        for (ItemExportacaoImportacao itemExportacaoImportacaoFilho : itemExportacaoImportacao.getItemExpImp()) {
            value = validarItensExportacaoImportacao(itemExportacaoImportacaoFilho, tpArquivo);
            if (!value) {
                return value;
            }
        }
        return value;
    }

    /**
     * Checks one item against the file type. Excel (1): items with action type 2 and entity items
     * pass, and any other item needs a column above zero. XML (0): every item, entity or not,
     * needs an XML tag. Any other file type skips both checks.
     */
    private boolean validarItemExportacaoImportacao(ItemExportacaoImportacao itemExportacaoImportacao, short tpArquivo) {
        boolean value = true;

        if (tpArquivo == 1) {
            if (itemExportacaoImportacao.getTipoAcaoRegistro().shortValue() == 2) {
                /**
                 * Para esse tipo de ação de registro não é exigido número de coluna excel.
                 */
                value = true;
            } else {
                if (itemExportacaoImportacao.getIsEntity().shortValue() != 1) {
                    // A null column or 0 both fail, so a field never numbered is caught here; for
                    // example a column of 3 passes.
                    value = (itemExportacaoImportacao.getNrColunaExcel() != null) && (itemExportacaoImportacao.getNrColunaExcel() > 0);
                    if (!value) {
                        DialogsHelper.showInfo("Verifique o item " + itemExportacaoImportacao.getDescricao());
                    }
                }
            }
        } else if (tpArquivo == 0) {
            value = TextValidation.validateRequired(itemExportacaoImportacao.getXmlTag());
            if (!value) {
                DialogsHelper.showInfo("Verifique o item " + itemExportacaoImportacao.getDescricao());
            }
        }
        // Action types 0 and 3 need at least one condition. This check runs only when the earlier
        // checks passed, so an earlier failure is kept.
        if (value && ((itemExportacaoImportacao.getTipoAcaoRegistro().shortValue() == 0)
                || (itemExportacaoImportacao.getTipoAcaoRegistro().shortValue() == 3))) {
            if (itemExportacaoImportacao.getWhereExpImp().isEmpty()) {
                value = false;
                DialogsHelper.showInfo("Verifique o item " + itemExportacaoImportacao.getDescricao());
            } else {
                value = true;
            }
        }
        return value;
    }

    /**
     * Conditions always pass for XML, for entity conditions and for conditions with a fixed value;
     * others need an Excel column above zero. Example: an Excel condition with no fixed value and
     * column 0 fails.
     */
    private boolean validarWhere(WhereExpImp itemExportacaoImportacao, short tpArquivo) {
        boolean value = true;
        // Only an Excel condition that takes its value from the sheet needs a column.
        if (tpArquivo == 1 && itemExportacaoImportacao.getIsEntity().shortValue() != 1 && itemExportacaoImportacao.getValorFixo() == null) {
            value = (itemExportacaoImportacao.getNrColunaExcel() != null) && (itemExportacaoImportacao.getNrColunaExcel() > 0);
        }
        return value;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left unchanged.
        ModeloExportacaoImportacao vo = (ModeloExportacaoImportacao) currentObject;
        if (vo != null) {
            try {
                txtIdentificador.setLong(vo.getIdentificador());
                txtDataCadastro.setCurrentDate(vo.getDataCadastro());
                dataAtualizacao = vo.getDataAtualizacao();
                // Any file type other than 1 shows as XML, and any entity kind other than 0 shows
                // as mapping.
                if (vo.getTipoArquivo().shortValue() == 1) {
                    rdbExcel.setSelected(true);
                } else {
                    rdbXML.setSelected(true);
                }

                if (vo.getTipoEntidade().equals((short) 0)) {
                    rdbEntidade.setSelected(true);
                } else {
                    rdbMapeamento.setSelected(true);
                }

                // Both tree calls get the same root item, in this order; a ClassNotFoundException
                // stops here, after the header fields above are already filled in.
                pnlDados.setCheckNodes(vo.getItemExportacaoImportacao());
                pnlDados.montarArvore(vo.getItemExportacaoImportacao());
                txtDescricao.setText(vo.getDescricao());
            } catch (ClassNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao processar a entidade.");
            }
        }
    }

    /**
     * Always builds a new model instead of updating the current one, so only the fields set here
     * and the kept update timestamp are carried into the object to be saved.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloExportacaoImportacao vo = new ModeloExportacaoImportacao();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setIdentificador(txtIdentificador.getLong());
        if (rdbExcel.isSelected()) {
            vo.setTipoArquivo((short) 1);
        } else {
            vo.setTipoArquivo((short) 0);
        }

        if (rdbEntidade.isSelected()) {
            vo.setTipoEntidade((short) 0);
        } else {
            vo.setTipoEntidade((short) 1);
        }
        // The item tree comes straight from the tree panel, including checked nodes and their
        // numbers.
        vo.setItemExportacaoImportacao(pnlDados.getItemExportacaoImportacao());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO that BasePanel uses to save and load these models.
        return DAOFactory.getInstance().getDAOExportarImportarDadosBI();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description, the first field that is checked on save.
        txtDescricao.requestFocus();
    }

    /**
     * Checks run in order: description, file type, and, for entity models only, the items. Then
     * action type 4 on the root needs a value above zero in getSalto. This last check is skipped
     * when there is no root item.
     */
    @Override
    public boolean isValidBeforeSave() {
        ModeloExportacaoImportacao vo = (ModeloExportacaoImportacao) currentObject;
        boolean retValue = false;
        // Each check below returns at its first failure after a dialog and moving focus.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoArquivo());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo de arquivo.");
            rdbXML.requestFocus();
            return false;
        }
        // Mapping models (tipoEntidade not 0) skip the required-root check and the item tree
        // checks.
        if (vo.getTipoEntidade().shortValue() == 0) {
            retValue = TextValidation.validateRequired(vo.getItemExportacaoImportacao());
            if (!retValue) {
                DialogsHelper.showError("Informe a entidade a ser importada/exportada é obrigatório.");
                txtDescricao.requestFocus();
                return false;
            }
            // Only the root's children are passed, so the root item itself is not checked by
            // validarItemExportacaoImportacao.
            retValue = validarItens(vo.getItemExportacaoImportacao().getItemExpImp(), vo.getTipoArquivo());
            if (!retValue) {
                return false;
            }
        }
        // The boxed Short is compared with 4 by equals, so a null action type simply fails this
        // test; getSalto is then unboxed and must not be null.
        if (vo.getItemExportacaoImportacao() != null && vo.getItemExportacaoImportacao().getTipoAcaoRegistro().equals((short) 4)) {
            if (vo.getItemExportacaoImportacao().getSalto().intValue() <= 0) {
                DialogsHelper.showError("Primeiro, informe o saldo da Planilha.");
                return false;
            }
        }
        // Every earlier false has already returned, so true is returned here.
        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears the update timestamp as well, so a later save does not carry the previous
        // record's value.
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The class list is reloaded from Hibernate each time a new record is started.
        findHibernateCfg();
    }

    /**
     * Shared by both file-type buttons: Excel shows the numbering button and XML hides it. Other
     * sources are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbExcel)) {
            btnSetarIndices.setVisible(true);
        } else if (e.getSource().equals(rdbXML)) {
            btnSetarIndices.setVisible(false);
        }
    }

    @Override
    public List getOptions() {
        // The ids 1 and 2 must match the ids that processOption checks.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Exportar Modelo"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar Modelo"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 and 2 do nothing.
        if (option.getIdOption() == 1) {
            exportarBI();
        } else if (option.getIdOption() == 2) {
            importarBI();
        }
    }

    /**
     * Writes currentObject as it stands, without reading the screen first, so unsaved edits are
     * not exported. The stamp passed on is the two version strings joined and then parsed; for
     * example "3" and "12" give 312. A non-numeric result throws, which the catch reports as an
     * export error.
     */
    private void exportarBI() {
        try {
            String version = LocalProperties.getInstance().getCodigoVersao();
            String subVersion = LocalProperties.getInstance().getSubCodigoVersao();
            ModeloExportacaoImportacao b = (ModeloExportacaoImportacao) currentObject;
            if (b == null) {
                DialogsHelper.showInfo("Primeiro selecione um BI.");
                return;
            }
            String arquivo = b.getDescricao();
            // The description with the extension added is offered as the default name; the chosen
            // file then gets the extension again through getFileName.
            File file = ContatoFileChooserUtilities.getDirectoryAndFileToSave(
                    CoreUtilityFactory.getUtilityFile().getFileName(arquivo, EXTENSION));
            file = CoreUtilityFactory.getUtilityFile().getFileName(file, EXTENSION);
            if (file == null) {
                DialogsHelper.showInfo("Primeiro selecione um arquivo.");
                return;
            }
            Context.get(CompExpImpEntityXML.class).entityToFile(file, currentObject, EXTENSION, Long.valueOf(version + subVersion));
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o BI.");
        }
    }

    /**
     * The filter also accepts directories so the user can move through folders. The loaded model
     * becomes currentObject, is shown on screen, and the component state is set to 1 through
     * ManageComponents.
     */
    private void importarBI() {
        try {
            String version = LocalProperties.getInstance().getCodigoVersao();
            String subVersion = LocalProperties.getInstance().getSubCodigoVersao();
            File file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return f.getName().endsWith(EXTENSION) || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "Modelos Importacao/Exportacao Mentor";
                }
            });
            if (file == null) {
                DialogsHelper.showInfo("Primeiro selecione um arquivo.");
                return;
            }
            // The file is read with the same joined version stamp as on export and with model
            // classes taken from the given package. A file that holds another type fails the cast,
            // and the catch shows an import error.
            ModeloExportacaoImportacao b = (ModeloExportacaoImportacao) Context.get(CompExpImpEntityXML.class).fileToEntity(file, Long.valueOf(version + subVersion), false, "com.touchcomp.basementor.model.vo");
            setCurrentObject(b);
            callCurrentObjectToScreen();
            ManageComponents.manageComponentsState(this, 1);
            DialogsHelper.showInfo("BI carregado com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o BI.");
        }
    }
}
