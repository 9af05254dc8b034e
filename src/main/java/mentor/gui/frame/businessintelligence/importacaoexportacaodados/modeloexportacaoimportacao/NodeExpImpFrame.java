/*
 * Edits which attributes of an entity an export/import model carries, using a lazily built tree
 * beside a form for the selected node. A node counts as checked only when every ancestor up to the
 * root is checked and holds its item in its itemExpImp list, so the root item owns the whole
 * selection. setCheckNodes builds the root and its first level, montarArvore then opens the saved
 * entity branches, and deeper levels are built by montarFilhos just before a node expands. All
 * nodes share one form: itemToScreen loads the selected item and screenToItem writes it back.
 * Every selection change and every getter runs screenToItem first, so typed values reach the item
 * they were typed for. Search conditions are WhereExpImp objects added to the selected entity's
 * whereExpImp list, with the operations offered for the chosen attribute's type.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.modeloexportacaoimportacao;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.RestrictionOption;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOClassFieldInfo;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Arvore dos atributos da entidade de um modelo de exportacao/importacao. Cada no guarda um
 * ItemExportacaoImportacao; um item marcado esta na lista itemExpImp do item pai, de modo que o item
 * raiz leva a arvore dos campos escolhidos. Ao lado, os dados do item selecionado: tag XML, coluna
 * Excel, acao do registro, salto e as condicoes de pesquisa.
 */
public class NodeExpImpFrame extends ContatoPanel {

    /**
     * The combo's selected index is what gets stored as tipoAcaoRegistro, so index 0 is
     * "Pesquisar" and index 4 is "Planilha com salto"; reordering this array changes the meaning
     * of values already saved.
     */
    private static final String[] TIPOS_ACAO = {"Pesquisar", "Novo registro", "Não importar/exportar",
        "Pesquisar ou criar novo", "Planilha com salto"};
    /**
     * Stored as opcao on every condition that adicionarCondicao creates.
     */
    private static final short CONDICAO_SIMPLES = 99;

    private JTree treeCampos;
    private ContatoLabel lblCampo;
    private ContatoCheckBox chcSelecionado;
    private ContatoTextField txtXmlTag;
    private ContatoIntegerTextField txtNrColunaExcel;
    private ContatoComboBox cmbTipoAcao;
    private ContatoDoubleTextField txtSalto;
    private ContatoComboBox cmbAtributoCondicao;
    private ContatoComboBox cmbOperacao;
    private ContatoTextField txtValorFixo;
    private ContatoIntegerTextField txtColunaCondicao;
    private ContatoList listCondicoes;
    private ContatoButton btnAdicionarCondicao;
    private ContatoButton btnRemoverCondicao;

    /**
     * Node whose item the form shows. It is null when nothing is selected or when a String node
     * (placeholder root or "...") is selected, and then screenToItem writes nothing.
     */
    private DefaultMutableTreeNode selecionado;
    /**
     * Plain (non-entity) attributes of the selected entity, mapped to their type class names in
     * field order; they fill the attribute combo and give the type used to pick operations and to
     * set a condition's class.
     */
    private final Map<String, String> tiposAtributos = new LinkedHashMap<>();

    public NodeExpImpFrame() {
        initComponents();
        // Runs after initComponents because it uses the tree and the form fields created there.
        limparArvore();
    }

    private void initComponents() {
        treeCampos = new JTree();
        treeCampos.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeCampos.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                // The user object may be a String, such as the placeholder root or a "..." child,
                // so only items get the [X] or [  ] prefix. isMarcado is evaluated again on every
                // paint.
                Object obj = ((DefaultMutableTreeNode) value).getUserObject();
                String texto = obj instanceof ItemExportacaoImportacao
                        ? (isMarcado((DefaultMutableTreeNode) value) ? "[X] " : "[  ] ") + obj : String.valueOf(obj);
                return super.getTreeCellRendererComponent(tree, texto, sel, expanded, leaf, row, hasFocus);
            }
        });
        treeCampos.addTreeSelectionListener(evt -> treeCamposValueChanged());
        treeCampos.addTreeWillExpandListener(new TreeWillExpandListener() {
            @Override
            public void treeWillExpand(TreeExpansionEvent evt) {
                // Builds the real children before the node opens, replacing its "..." placeholder.
                montarFilhos((DefaultMutableTreeNode) evt.getPath().getLastPathComponent());
            }

            @Override
            public void treeWillCollapse(TreeExpansionEvent evt) {
            }
        });

        lblCampo = new ContatoLabel();
        chcSelecionado = new ContatoCheckBox();
        chcSelecionado.setText("Exportar/Importar este campo");
        chcSelecionado.addActionListener(evt -> chcSelecionadoActionPerformed());
        txtXmlTag = new ContatoTextField();
        txtNrColunaExcel = new ContatoIntegerTextField();
        cmbTipoAcao = new ContatoComboBox(TIPOS_ACAO);
        txtSalto = new ContatoDoubleTextField();
        cmbAtributoCondicao = new ContatoComboBox();
        // Choosing an attribute reloads the operation combo for that attribute's type.
        cmbAtributoCondicao.addActionListener(evt -> cmbAtributoCondicaoActionPerformed());
        cmbOperacao = new ContatoComboBox();
        txtValorFixo = new ContatoTextField();
        txtColunaCondicao = new ContatoIntegerTextField();
        listCondicoes = new ContatoList();
        listCondicoes.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean sel, boolean focus) {
                // Shows the text from descricaoCondicao instead of the object's own toString.
                return super.getListCellRendererComponent(list, descricaoCondicao((WhereExpImp) value), index, sel, focus);
            }
        });
        btnAdicionarCondicao = new ContatoButton();
        btnAdicionarCondicao.setText("Adicionar Condição");
        btnAdicionarCondicao.addActionListener(evt -> adicionarCondicao());
        btnRemoverCondicao = new ContatoButton();
        btnRemoverCondicao.setText("Remover Condição");
        btnRemoverCondicao.addActionListener(evt -> removerCondicao());

        setLayout(new GridBagLayout());
        ContatoPanel pnlItem = new ContatoPanel(new GridBagLayout());
        // y advances only after the right-hand column, so each label pair and each field pair
        // shares a row.
        int y = 0;
        add(pnlItem, lblCampo, 0, y++, 2);
        add(pnlItem, chcSelecionado, 0, y++, 2);
        add(pnlItem, new ContatoLabel("Tag XML"), 0, y, 1);
        add(pnlItem, new ContatoLabel("Coluna Excel"), 1, y++, 1);
        add(pnlItem, txtXmlTag, 0, y, 1);
        add(pnlItem, txtNrColunaExcel, 1, y++, 1);
        add(pnlItem, new ContatoLabel("Ação do Registro"), 0, y, 1);
        add(pnlItem, new ContatoLabel("Salto"), 1, y++, 1);
        add(pnlItem, cmbTipoAcao, 0, y, 1);
        add(pnlItem, txtSalto, 1, y++, 1);

        ContatoPanel pnlCondicoes = new ContatoPanel(new GridBagLayout());
        pnlCondicoes.setBorder(javax.swing.BorderFactory.createTitledBorder("Condições de Pesquisa"));
        int c = 0;
        add(pnlCondicoes, new ContatoLabel("Atributo"), 0, c, 1);
        add(pnlCondicoes, new ContatoLabel("Operação"), 1, c++, 1);
        add(pnlCondicoes, cmbAtributoCondicao, 0, c, 1);
        add(pnlCondicoes, cmbOperacao, 1, c++, 1);
        add(pnlCondicoes, new ContatoLabel("Valor Fixo"), 0, c, 1);
        add(pnlCondicoes, new ContatoLabel("Coluna Excel"), 1, c++, 1);
        add(pnlCondicoes, txtValorFixo, 0, c, 1);
        add(pnlCondicoes, txtColunaCondicao, 1, c++, 1);
        add(pnlCondicoes, btnAdicionarCondicao, 0, c, 1);
        add(pnlCondicoes, btnRemoverCondicao, 1, c++, 1);
        JScrollPane scrollCondicoes = new JScrollPane(listCondicoes);
        scrollCondicoes.setPreferredSize(new java.awt.Dimension(350, 120));
        add(pnlCondicoes, scrollCondicoes, 0, c, 2);
        // The conditions panel takes the last row and spans both columns of the item form.
        add(pnlItem, pnlCondicoes, 0, y, 2);

        JScrollPane scrollArvore = new JScrollPane(treeCampos);
        scrollArvore.setPreferredSize(new java.awt.Dimension(300, 350));
        // Tree on the left, item form on the right.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollArvore, pnlItem);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        add(split, gbc);
    }

    /**
     * Places a component in a grid cell, anchored top-left and filling its cell horizontally, with
     * 3 px above and 5 px at each side.
     */
    private void add(ContatoPanel panel, Component comp, int x, int y, int width) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 0, 5);
        panel.add(comp, gbc);
    }

    /**
     * Limpar a tela tambem esvazia a arvore, sem levar os campos limpos ao item que estava
     * selecionado.
     */
    @Override
    public void clear() {
        limparArvore();
        super.clear();
    }

    private void limparArvore() {
        // Cleared before the model is swapped, so any selection event fired by the swap finds no
        // item to write the form into.
        selecionado = null;
        // A String root makes getItemExportacaoImportacao return null and makes getChecksNodes
        // show its notice.
        treeCampos.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Selecione a entidade na aba Origem")));
        // Empties the form and disables the checkbox.
        itemToScreen(null);
    }

    /**
     * Monta a arvore com o item como raiz e os atributos da sua classe no primeiro nivel; os
     * atributos que o item ja tem em itemExpImp aparecem marcados com os seus dados.
     */
    public void setCheckNodes(ItemExportacaoImportacao item) throws ClassNotFoundException {
        // Saves pending edits into the previously selected item before the tree is replaced.
        screenToItem();
        if (item == null) {
            limparArvore();
            return;
        }
        // Throws ClassNotFoundException for a class that cannot be loaded, before the item or the
        // tree has been changed.
        Class.forName(item.getClasse());
        // The root is always treated as an entity, so montarFilhos lists its attributes and
        // conditions can be added to it. It defaults to action index 1 and to an empty path, so
        // its children get the path "".
        item.setIsEntity((short) 1);
        if (item.getTipoAcaoRegistro() == null) {
            item.setTipoAcaoRegistro((short) 1);
        }
        if (item.getFullPathAtributo() == null) {
            item.setFullPathAtributo("");
        }
        DefaultMutableTreeNode raiz = new DefaultMutableTreeNode(item);
        // Cleared before setModel for the same reason as in limparArvore.
        selecionado = null;
        // Children are built before the new model is set. montarFilhos therefore skips
        // nodeStructureChanged, because the node is not yet part of the tree on display.
        montarFilhos(raiz);
        treeCampos.setModel(new DefaultTreeModel(raiz));
        // Selecting the root fires the selection listener, which loads the root item into the
        // form.
        treeCampos.setSelectionPath(new TreePath(raiz));
    }

    /**
     * Abre, a partir da raiz ja montada, os ramos das entidades marcadas no item salvo.
     */
    public void montarArvore(ItemExportacaoImportacao item) throws ClassNotFoundException {
        Object raiz = treeCampos.getModel().getRoot();
        // Acts only when the root holds this same instance, compared by identity, as it does after
        // setCheckNodes with this item; otherwise nothing happens.
        if (item == null || !(raiz instanceof DefaultMutableTreeNode) || ((DefaultMutableTreeNode) raiz).getUserObject() != item) {
            return;
        }
        expandirMarcados((DefaultMutableTreeNode) raiz);
    }

    /**
     * Builds and expands the node, then recurses into its checked entity children. Unchecked
     * branches stay collapsed and are built only when opened. The expansion also fires
     * treeWillExpand, whose montarFilhos call returns early because the children already exist.
     */
    private void expandirMarcados(DefaultMutableTreeNode no) {
        montarFilhos(no);
        treeCampos.expandPath(new TreePath(no.getPath()));
        for (int i = 0; i < no.getChildCount(); i++) {
            DefaultMutableTreeNode filho = (DefaultMutableTreeNode) no.getChildAt(i);
            if (isMarcado(filho) && isEntidade(item(filho))) {
                expandirMarcados(filho);
            }
        }
    }

    public DefaultMutableTreeNode getChecksNodes() {
        screenToItem();
        Object raiz = treeCampos.getModel().getRoot();
        if (raiz instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) raiz).getUserObject() instanceof ItemExportacaoImportacao) {
            return (DefaultMutableTreeNode) raiz;
        }
        // Without an entity, the user is told to choose one and a node holding a new empty item is
        // returned, so callers never get null.
        DialogsHelper.showInfo("Selecione a entidade na aba Origem.");
        return new DefaultMutableTreeNode(new ItemExportacaoImportacao());
    }

    public ItemExportacaoImportacao getItemExportacaoImportacao() {
        screenToItem();
        // Every model set in this class has a DefaultMutableTreeNode root, so the cast holds. A
        // String root yields null.
        Object raiz = ((DefaultMutableTreeNode) treeCampos.getModel().getRoot()).getUserObject();
        return raiz instanceof ItemExportacaoImportacao ? (ItemExportacaoImportacao) raiz : null;
    }

    private static ItemExportacaoImportacao item(DefaultMutableTreeNode no) {
        // Call only on nodes known to hold an item, never on the placeholder root or on "...".
        return (ItemExportacaoImportacao) no.getUserObject();
    }

    private static boolean isEntidade(ItemExportacaoImportacao item) {
        // A null isEntity counts as not an entity.
        return item.getIsEntity() != null && item.getIsEntity() == 1;
    }

    /**
     * A raiz esta sempre marcada; os demais nos, quando o item pai (marcado) tem o item na lista.
     */
    private boolean isMarcado(DefaultMutableTreeNode no) {
        if (!(no.getUserObject() instanceof ItemExportacaoImportacao)) {
            return false;
        }
        DefaultMutableTreeNode pai = (DefaultMutableTreeNode) no.getParent();
        if (pai == null) {
            return true;
        }
        // The chain is checked upward to the root. For example, a field under an entity counts as
        // checked only if the entity is in the root's list and the field is in the entity's list.
        return isMarcado(pai) && contem(item(pai).getItemExpImp(), item(no));
    }

    /**
     * Compares by identity (==), not equals. It matches because montarFilhos puts the saved
     * instances themselves into the tree.
     */
    private static boolean contem(List<ItemExportacaoImportacao> itens, ItemExportacaoImportacao item) {
        for (ItemExportacaoImportacao i : itens) {
            if (i == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filhos de uma entidade, montados na primeira vez que ela abre: um no por atributo mapeado
     * que nao e colecao, usando o item ja salvo com o mesmo atributo quando houver.
     */
    private void montarFilhos(DefaultMutableTreeNode no) {
        // Children already built if the first child holds an item; a "..." placeholder, or no
        // child at all, means they still have to be built.
        if (no.getChildCount() > 0 && ((DefaultMutableTreeNode) no.getChildAt(0)).getUserObject() instanceof ItemExportacaoImportacao) {
            return;
        }
        no.removeAllChildren();
        ItemExportacaoImportacao pai = item(no);
        // Root children get "". A child of root attribute "pessoa" (path "") gets "pessoa", and a
        // child of its attribute "endereco" gets "pessoa.endereco".
        String caminho = no.getParent() == null ? "" : (pai.getFullPathAtributo() == null || pai.getFullPathAtributo().isEmpty()
                ? pai.getAtributo() : pai.getFullPathAtributo() + "." + pai.getAtributo());
        for (DTOClassFieldInfo campo : getCampos(pai.getClasse())) {
            ItemExportacaoImportacao filho = null;
            // A saved item with the same attribute name is reused as the node's object, which
            // keeps its data and checked state, since isMarcado matches instances.
            for (ItemExportacaoImportacao salvo : pai.getItemExpImp()) {
                if (campo.getField().equals(salvo.getAtributo())) {
                    filho = salvo;
                }
            }
            if (filho == null) {
                filho = new ItemExportacaoImportacao();
                filho.setAtributo(campo.getField());
                filho.setDescricao(campo.getDescricao());
                filho.setClasse(campo.getTipoClass());
                filho.setFullPathAtributo(caminho);
                filho.setIsEntity(campo.getIsEntity());
                // New entity children default to action index 0, other fields to index 1.
                filho.setTipoAcaoRegistro(isEntidade(filho) ? (short) 0 : (short) 1);
            }
            DefaultMutableTreeNode noFilho = new DefaultMutableTreeNode(filho);
            if (isEntidade(filho)) {
                // A placeholder child gives the entity an expand handle; it is replaced on the
                // first expansion.
                noFilho.add(new DefaultMutableTreeNode("..."));
            }
            no.add(noFilho);
        }
        // Notifies the model only when the node belongs to the tree on display.
        if (treeCampos.getModel().getRoot() == no.getRoot()) {
            ((DefaultTreeModel) treeCampos.getModel()).nodeStructureChanged(no);
        }
    }

    /**
     * Atributos mapeados da classe, sem as colecoes (cujo tipo de elemento a arvore nao percorre).
     */
    private List<DTOClassFieldInfo> getCampos(String classe) {
        // The list from the service is filtered in place and returned.
        List<DTOClassFieldInfo> campos = Context.get(ServiceHibernateImpl.class).getDTOMappedFieldClassInfo(classe);
        campos.removeIf(c -> {
            try {
                // Attributes whose type is a Collection are dropped.
                return Collection.class.isAssignableFrom(Class.forName(c.getTipoClass()));
            } catch (ClassNotFoundException ex) {
                // A type that cannot be loaded is dropped only when its name has no dot, as with a
                // primitive name such as int; dotted names that cannot be loaded are kept.
                return !c.getTipoClass().contains(".");
            }
        });
        return campos;
    }

    private void treeCamposValueChanged() {
        // Writes the form into the previously selected item before switching.
        screenToItem();
        TreePath path = treeCampos.getSelectionPath();
        DefaultMutableTreeNode no = path != null ? (DefaultMutableTreeNode) path.getLastPathComponent() : null;
        selecionado = no != null && no.getUserObject() instanceof ItemExportacaoImportacao ? no : null;
        itemToScreen(selecionado);
    }

    private void itemToScreen(DefaultMutableTreeNode no) {
        ItemExportacaoImportacao item = no != null ? item(no) : null;
        lblCampo.setText(item != null ? "Campo: " + item.getDescricao() + (item.getAtributo() != null ? " (" + item.getAtributo() + ")" : "") : " ");
        // The checkbox shows the checked state. It is disabled for the root, which is always
        // checked, and when nothing is selected.
        chcSelecionado.setSelected(no != null && isMarcado(no));
        chcSelecionado.setEnabled(no != null && no.getParent() != null);
        txtXmlTag.setText(item != null ? item.getXmlTag() : null);
        txtNrColunaExcel.setInteger(item != null ? item.getNrColunaExcel() : null);
        // Index -1 clears the combo when no item or no action is set.
        cmbTipoAcao.setSelectedIndex(item != null && item.getTipoAcaoRegistro() != null ? item.getTipoAcaoRegistro() : -1);
        txtSalto.setDouble(item != null ? item.getSalto() : null);
        boolean entidade = item != null && isEntidade(item);
        // Rebuilt on every selection, and only for entities. Nested entity attributes are left
        // out, so conditions apply only to plain attributes.
        tiposAtributos.clear();
        if (entidade) {
            for (DTOClassFieldInfo campo : getCampos(item.getClasse())) {
                if (campo.getIsEntity() == null || campo.getIsEntity() == 0) {
                    tiposAtributos.put(campo.getField(), campo.getTipoClass());
                }
            }
        }
        cmbAtributoCondicao.setObjects(new java.util.ArrayList(tiposAtributos.keySet()));
        // Operations stay empty until an attribute is chosen.
        cmbOperacao.setObjects(null);
        listCondicoes.addObjects(entidade ? item.getWhereExpImp() : new java.util.ArrayList(), false);
    }

    private void screenToItem() {
        if (selecionado == null) {
            return;
        }
        ItemExportacaoImportacao item = item(selecionado);
        // Blank tags are stored as null; others are trimmed.
        item.setXmlTag(txtXmlTag.getText() != null && !txtXmlTag.getText().trim().isEmpty() ? txtXmlTag.getText().trim() : null);
        item.setNrColunaExcel(txtNrColunaExcel.getInteger());
        // With nothing selected in the combo, the stored action is kept.
        if (cmbTipoAcao.getSelectedIndex() >= 0) {
            item.setTipoAcaoRegistro((short) cmbTipoAcao.getSelectedIndex());
        }
        item.setSalto(txtSalto.getDouble());
    }

    /**
     * Marcar um campo marca tambem as entidades acima dele; desmarcar tira o campo (e o que ha
     * abaixo dele) da lista do pai.
     */
    private void chcSelecionadoActionPerformed() {
        // The root cannot be unchecked or toggled.
        if (selecionado == null || selecionado.getParent() == null) {
            return;
        }
        if (chcSelecionado.isSelected()) {
            // Walks up to the root, adding each item to its parent's list. contem stops the same
            // instance from being added twice.
            for (DefaultMutableTreeNode no = selecionado; no.getParent() != null; no = (DefaultMutableTreeNode) no.getParent()) {
                List<ItemExportacaoImportacao> irmaos = item((DefaultMutableTreeNode) no.getParent()).getItemExpImp();
                if (!contem(irmaos, item(no))) {
                    irmaos.add(item(no));
                }
            }
        } else {
            // Removes only from the direct parent's list. Descendants keep their own lists but
            // show unchecked because the chain is broken, and checking the node again brings them
            // back.
            item((DefaultMutableTreeNode) selecionado.getParent()).getItemExpImp().remove(item(selecionado));
        }
        // Repaint refreshes the [X] markers of the node and its ancestors.
        treeCampos.repaint();
    }

    private void cmbAtributoCondicaoActionPerformed() {
        String atributo = (String) cmbAtributoCondicao.getSelectedItem();
        if (atributo == null) {
            cmbOperacao.setObjects(null);
            return;
        }
        // Operations depend on the attribute's type class name; the first one is preselected.
        cmbOperacao.setObjects(CompRestrictionsFactory.getRestrictions(tiposAtributos.get(atributo)).getRestrictions());
        cmbOperacao.setSelectedIndex(0);
    }

    private void adicionarCondicao() {
        // Conditions belong only to entity items.
        if (selecionado == null || !isEntidade(item(selecionado))) {
            DialogsHelper.showInfo("Selecione uma entidade na árvore para informar as condições de pesquisa.");
            return;
        }
        String atributo = (String) cmbAtributoCondicao.getSelectedItem();
        RestrictionOption operacao = (RestrictionOption) cmbOperacao.getSelectedItem();
        if (atributo == null || operacao == null) {
            DialogsHelper.showInfo("Informe o atributo e a operação da condição.");
            return;
        }
        WhereExpImp w = new WhereExpImp();
        w.setAtributo(atributo);
        w.setClasse(tiposAtributos.get(atributo));
        // The condition targets a plain attribute of the entity itself, so its path is empty and
        // it is not an entity.
        w.setFullPathAtributo("");
        w.setIsEntity((short) 0);
        w.setOpcao(CONDICAO_SIMPLES);
        // Stores the restriction's numeric value, which descricaoCondicao turns back into a name
        // through valueOfByValue.
        w.setOperacao((short) operacao.getRestriction().getValue());
        // A blank fixed value is stored as null, and the description then shows the Excel column
        // instead.
        w.setValorFixo(txtValorFixo.getText() != null && !txtValorFixo.getText().trim().isEmpty() ? txtValorFixo.getText().trim() : null);
        w.setNrColunaExcel(txtColunaCondicao.getInteger());
        item(selecionado).getWhereExpImp().add(w);
        listCondicoes.addObject(w);
        // Clears only the value inputs, keeping the attribute and operation for the next
        // condition.
        txtValorFixo.setText(null);
        txtColunaCondicao.setInteger(null);
    }

    private void removerCondicao() {
        WhereExpImp w = (WhereExpImp) listCondicoes.getSelectedValue();
        if (w == null || selecionado == null) {
            DialogsHelper.showInfo("Selecione a condição a remover.");
            return;
        }
        item(selecionado).getWhereExpImp().remove(w);
        // Reloads the list from the item's own list after the removal.
        listCondicoes.addObjects(item(selecionado).getWhereExpImp(), false);
    }

    private static String descricaoCondicao(WhereExpImp w) {
        if (w == null) {
            return "";
        }
        // An operation value with no matching constant leaves the name empty, giving text such as
        // "attr  'x'" or "attr op (coluna 3)".
        EnumConstantsCriteria op = EnumConstantsCriteria.valueOfByValue(w.getOperacao());
        return w.getAtributo() + " " + (op != null ? op.name() : "") + " "
                + (w.getValorFixo() != null ? "'" + w.getValorFixo() + "'" : "(coluna " + w.getNrColunaExcel() + ")");
    }
}
