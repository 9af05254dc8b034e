/*
 * A Swing panel for building the object-based part of a BI query. The user picks a mapped entity
 * class as the data origin, then sets selected fields, conditions and ordering in three subpanels,
 * plus a distinct flag. afterShow loads the class list from the Hibernate mapping info and fills
 * the resource combo. Choosing a class in the list rebuilds all three subpanels. Typing a resource
 * id or picking a resource selects the class whose simple name matches. getBusinessObjetos gathers
 * the screen into a BusinessIntelligenceObjetos and setBIObjetos does the reverse, both through
 * the shared classeModeloBI and idClasseModeloBI fields.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntConsArq;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceObjetos;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorservice.service.impl.nodo.ServiceNodoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.AfterShow;

public class BusinessIntConsObjetosFrame extends JPanel implements AfterShow, ContatoClearComponent {

    private BusinessIntConsArq consultaArq;
    private CheckNodeFrame pnlCheckNodeFrame;
    private OrderNodeFrame pnlOrderNodeFrame;
    private WhereNodeFrame pnlWhereNodeFrame;
    /**
     * Class model currently being edited. It is replaced on every list selection and on load, set
     * to null by clear, and filled with the subpanels' node lists when saving.
     */
    private ClasseModeloBI classeModeloBI;
    /**
     * Identifier of the class model last loaded from a stored object. It is kept apart because
     * list entries are new objects without an identifier, so on save it is copied onto whichever
     * class model is then selected.
     */
    private Long idClasseModeloBI;
    private ContatoCheckBox chcDistinct;
    private ContatoComboBox cmbRecurso;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel9;
    private JScrollPane jScrollPane1;
    private ContatoList listClasses;
    private ContatoPanel pnlObjetos;
    private ContatoPanel pnlOrigem;
    private ContatoPanel pnlSQLConsultaInformada;
    private ContatoTabbedPane tabBI;
    private ContatoLongTextField txtIdRecurso;
    private IdentificadorTextField txtIdentificadorBusObjetos;

    public BusinessIntConsObjetosFrame() {

        // initComponents must run first, because initFields inserts tabs into tabBI, which is
        // created there.
        initComponents();
        initFields();
    }

    private void initFields() {

        pnlCheckNodeFrame = new CheckNodeFrame();
        pnlWhereNodeFrame = new WhereNodeFrame();
        pnlOrderNodeFrame = new OrderNodeFrame();
        // The where and order panels both get the same check panel, and the check panel gets this
        // panel back, so all three work on one set of selected fields.
        pnlWhereNodeFrame.setPnlCheckNode(pnlCheckNodeFrame);
        pnlOrderNodeFrame.setPnlCheckNode(pnlCheckNodeFrame);
        pnlCheckNodeFrame.setPnlObjetos(this);

        // Origem and Opções already sit at indexes 0 and 1. Inserting at 1, 2 and 3 gives the
        // order Origem, Campos, Condição, Ordenação, Opções.
        tabBI.insertTab("Campos", null, pnlCheckNodeFrame, "Campos de Seleção", 1);
        tabBI.insertTab("Condição", null, pnlWhereNodeFrame, "Condição", 2);
        tabBI.insertTab("Ordenação", null, pnlOrderNodeFrame, "Ordenação", 3);

    }

    private void initComponents() {

        pnlSQLConsultaInformada = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        pnlObjetos = new ContatoPanel();
        tabBI = new ContatoTabbedPane();
        pnlOrigem = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listClasses = new ContatoList();
        contatoPanel1 = new ContatoPanel();
        txtIdRecurso = new ContatoLongTextField();
        cmbRecurso = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        chcDistinct = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        txtIdentificadorBusObjetos = new IdentificadorTextField();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(350, 130));
        jScrollPane1.setPreferredSize(new Dimension(350, 130));

        listClasses.setReadWrite();
        listClasses.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listClassesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listClasses);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 12;
        gridBagConstraints.ipady = 365;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOrigem.add(jScrollPane1, gridBagConstraints);

        // Leaving the resource id field selects the matching combo entry, which in turn can select
        // a class through the combo's item listener.
        txtIdRecurso.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdRecursoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtIdRecurso, gridBagConstraints);

        cmbRecurso.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbRecursoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(cmbRecurso, gridBagConstraints);

        contatoLabel1.setText("Recurso");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        pnlOrigem.add(contatoPanel1, new GridBagConstraints());

        tabBI.addTab("Origem", pnlOrigem);

        chcDistinct.setText("Usar selecionador distinto(ignora resultados repetidos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(chcDistinct, gridBagConstraints);

        tabBI.addTab("Opções", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObjetos.add(tabBI, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlObjetos.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlObjetos.add(txtIdentificadorBusObjetos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(pnlObjetos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSQLConsultaInformada.add(contatoPanel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 540;
        gridBagConstraints.ipady = 687;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlSQLConsultaInformada, gridBagConstraints);
    }

    private void listClassesValueChanged(ListSelectionEvent evt) {

        ClasseModeloBI sel = (ClasseModeloBI) listClasses.getSelectedValue();
        // A selection change with nothing selected, as fired by clearSelection in clear, leaves
        // the current class model and subpanels untouched.
        if (sel == null) {
            return;
        }

        // The chosen entry becomes the class model, and each subpanel rebuilds its content from
        // it.
        setClasseModeloBI(sel);
        pnlCheckNodeFrame.montarArvorePrincipalSelecao(sel);
        pnlWhereNodeFrame.setWhereNodes(sel);
        pnlOrderNodeFrame.montarArvorePrincipalSelecao(sel);

    }

    private void cmbRecursoItemStateChanged(ItemEvent evt) {

        // With the combo disabled, selection changes do not move the class list.
        if (!cmbRecurso.isEnabled()) {
            return;
        }

        selecionarOrigem();

    }

    private void txtIdRecursoFocusLost(FocusEvent evt) {

        setSelCombo();

    }

    /**
     * Replaces the whole list model, so any previous selection is lost. Callers that need a
     * selection set it again afterwards.
     */
    private void iniciarOrigemDados(List classes) {

        ContatoListModel model = new ContatoListModel();

        model.addObjects(classes, false);

        listClasses.setModel(model);

    }

    public void afterShow() throws FrameDependenceException {

        // The class list is loaded before the resource combo gets its model, so resource-driven
        // class selection has entries to search.
        iniciarBIObjetos();
        pnlWhereNodeFrame.afterShow();
        pnlCheckNodeFrame.afterShow();

        ServiceNodoImpl service = ConfApplicationContext.getBean(ServiceNodoImpl.class);
        // The combo model is built from the resource nodes returned by the service.
        // selecionarOrigem and setSelCombo cast its items to Nodo.
        cmbRecurso.setModel(new DefaultComboBoxModel(service.getNodosRecurso().toArray()));

    }

    public BusinessIntConsArq getBusinessIntConsSQL() {
        return consultaArq;
    }

    public void clear() {

        listClasses.clearSelection();

        pnlCheckNodeFrame.clearScreen();
        pnlOrderNodeFrame.clearScreen();
        pnlWhereNodeFrame.clearScreen();

        // Without a stored identifier, the next save produces a class model with no identifier.
        idClasseModeloBI = null;
        txtIdentificadorBusObjetos.setLong(null);
        chcDistinct.setSelected(false);

        setClasseModeloBI(null);

    }

    /**
     * Queries the mapped class info on each call. It runs from afterShow and again on every load
     * of a stored object, so the list reflects the current mapping.
     */
    private void iniciarBIObjetos() {

        List classes = Context.get(ServiceHibernateImpl.class).getMappedClassInfo();
        classes = toClasseModeloBI(classes);

        iniciarOrigemDados(classes);

    }

    /**
     * Converts each ClassInfo into a new ClasseModeloBI holding the fully qualified class name and
     * description, in the input order. The identifier is left unset. An empty input gives an empty
     * list.
     */
    private List toClasseModeloBI(List<ClassInfo> classes) {

        List ret = new LinkedList();

        for (ClassInfo cl : classes) {

            ClasseModeloBI classe = new ClasseModeloBI();

            classe.setClasse(cl.getName());
            classe.setDescricao(cl.getDescricao());

            ret.add(classe);

        }

        return ret;

    }

    /**
     * Returns null when no class has been chosen. Otherwise it mutates the shared class model: it
     * links it to vo, attaches the current selection, condition and ordering nodes, and points
     * each node back at the class model so the saved graph is consistent.
     */
    private ClasseModeloBI getClasseModeloBI(BusinessIntelligenceObjetos vo) {

        if (getClasseModeloBI() != null) {

            getClasseModeloBI().setBusinessIntelligenceObjetos(vo);

            List<CheckNodeBI> checks = pnlCheckNodeFrame.getChecksNodes();
            for (CheckNodeBI b : checks) {
                b.setClasseModelo(getClasseModeloBI());
            }
            getClasseModeloBI().setNodosSelecao(checks);

            List<WhereNodeBI> where = pnlWhereNodeFrame.getWhereNodes();
            for (WhereNodeBI b : where) {
                b.setClasseModelo(getClasseModeloBI());
            }
            getClasseModeloBI().setNodosCondicao(where);

            List<OrderNodeBI> order = pnlOrderNodeFrame.getOrderNodes();
            for (OrderNodeBI b : order) {
                b.setClasseModelo(getClasseModeloBI());
            }

            getClasseModeloBI().setNodosOrdenacao(order);
        }

        return getClasseModeloBI();

    }

    /**
     * A null argument does nothing. The list is searched by fully qualified class name. Selecting
     * the match fires listClassesValueChanged, which installs the list entry and rebuilds the
     * subpanels. Only afterwards is the loaded object installed and its stored nodes pushed into
     * the subpanels, so this order must be kept or the listener would overwrite them. When no
     * entry matches, the loaded model is still installed.
     */
    private void classeModeloBIToScreen(ClasseModeloBI classe) {

        if (classe != null) {

            DefaultListModel d = (DefaultListModel) listClasses.getModel();

            for (int i = 0; i < d.getSize(); i++) {

                if (TMethods.isEquals(((ClasseModeloBI) d.get(i)).getClasse(), classe.getClasse())) {
                    listClasses.setSelectedIndex(i);
                    break;
                }

            }

            setClasseModeloBI(classe);

            pnlCheckNodeFrame.setCheckNodes(getClasseModeloBI());
            pnlWhereNodeFrame.setWhereNodes(getClasseModeloBI());
            pnlOrderNodeFrame.setOrderNodes(getClasseModeloBI());

        }

    }

    /**
     * Builds a new object on each call from the current screen state. When no class is chosen its
     * class model is null.
     */
    public BusinessIntelligenceObjetos getBusinessObjetos(BusinessIntelligence vo) {

        BusinessIntelligenceObjetos ob = new BusinessIntelligenceObjetos();

        ob.setIdentificador(txtIdentificadorBusObjetos.getIdentificador());
        ob.setClasseModeloBI(getClasseModeloBI(ob));

        // The loaded identifier is reapplied here. For example, after loading a stored object with
        // class model id 7 and then picking another class, the saved class model carries 7.
        if (ob.getClasseModeloBI() != null) {
            ob.getClasseModeloBI().setIdentificador(idClasseModeloBI);
        }

        ob.setUsarDistinct(chcDistinct.isSelectedFlag());
        ob.setBusinessIntelligence(vo);

        return ob;
    }

    /**
     * A null vo, or one without a class model, changes nothing on screen, including the distinct
     * flag and the identifier field.
     */
    private void businessIntelligenceObjetosToScreen(BusinessIntelligenceObjetos vo) {

        if (vo != null && vo.getClasseModeloBI() != null) {

            // The list is reloaded before the lookup, so loading works even if afterShow has not
            // filled it. idClasseModeloBI is set first so it is in place before the selection
            // events fire.
            iniciarBIObjetos();
            idClasseModeloBI = vo.getClasseModeloBI().getIdentificador();
            classeModeloBIToScreen(vo.getClasseModeloBI());

            chcDistinct.setSelectedFlag(vo.getUsarDistinct());
            txtIdentificadorBusObjetos.setLong(vo.getIdentificador());

        }

    }

    public ClasseModeloBI getClasseModeloBI() {
        return classeModeloBI;
    }

    public void setClasseModeloBI(ClasseModeloBI classeModeloBI) {
        this.classeModeloBI = classeModeloBI;
    }

    public void setBIObjetos(BusinessIntelligenceObjetos vo) {

        businessIntelligenceObjetosToScreen(vo);

    }

    /**
     * A selected field may be removed only if neither the condition panel nor the ordering panel
     * rejects it. The where panel is asked first, so the order panel is not consulted once the
     * where panel refuses.
     */
    boolean isPermittedToRemove(CheckNodeBI ch) {

        if (!(pnlWhereNodeFrame.isPermittedToRemove(ch))) {
            return false;
        }

        if (!(pnlOrderNodeFrame.isPermittedToRemove(ch))) {
            return false;
        }

        return true;
    }

    /**
     * Matches the resource node's VO class name against the simple name of each list entry. For
     * example, a node with voClasses "Cliente" selects the entry "a.b.Cliente". The first match
     * wins. A missing node, a blank name or no match leaves the selection as it was.
     */
    private void selecionarOrigem() {

        Nodo n = (Nodo) cmbRecurso.getSelectedItem();
        if (n == null) {
            return;
        }

        String voClass = n.getVoClasses();
        if (!TMethods.isStrWithData(voClass)) {
            return;
        }

        DefaultListModel d = (DefaultListModel) listClasses.getModel();

        for (int i = 0; i < d.getSize(); i++) {

            ClasseModeloBI aux = (ClasseModeloBI) d.get(i);
            String clazz = aux.getClasse();
            // compare only the simple class name
            if (clazz != null && clazz.lastIndexOf(".") > 0) {
                clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
            }

            if (TMethods.isEquals(clazz, voClass)) {
                listClasses.setSelectedIndex(i);
                break;
            }

        }

    }

    private void setSelCombo() {

        Long id = txtIdRecurso.getLong();
        // An empty or absent id leaves the combo unchanged.
        if (!TMethods.isWithData(id)) {
            return;
        }

        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbRecurso.getModel();

        for (int i = 0; i < d.getSize(); i++) {

            Nodo n = (Nodo) d.getElementAt(i);
            // The first node whose identifier equals the typed id is selected. That fires the
            // combo's item listener and, through selecionarOrigem, selects the matching class.
            // When no node matches, the combo keeps its selection.
            if (TMethods.isEquals(n.getIdentificador(), id)) {
                cmbRecurso.setSelectedIndex(i);
                break;
            }

        }

    }

}
