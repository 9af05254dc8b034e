/*
 * Modal dialog for editing the application-wide search options (automatic search flag, automatic
 * search time, records per search) while listing the normal-option fields of one SearchClass. The
 * constructor builds the widgets, fills the table with the filtered fields, then copies the values
 * of the OpcoesPesquisa held by StaticObjects into the widgets. Pressing Confirmar writes the
 * widget values back into that object, persists and reloads it, saves the SearchClass and closes
 * the dialog. A save failure is logged and reported, and the dialog stays open.
 */
package mentor.gui.frame.framework.finder;

import com.touchcomp.basementor.constants.enums.finder.BaseEnumFieldOption;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.searchclass.ServiceSearchClassImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.model.SearchFieldsColumnModel;
import mentor.gui.frame.framework.finder.model.SearchFieldsTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The dialog is its own listener but registers only on btnconfirmar, so every action event it
 * receives means "save and close".
 */
public class OpcoesPesquisaFrame extends javax.swing.JDialog implements ActionListener {

    private static final TLogger logger = TLogger.get(OpcoesPesquisaFrame.class);
    /**
     * Supplies the fields shown in the table and is the object saved through serviceSearchClass on
     * confirm.
     */
    private SearchClass searchClass;
    /**
     * Looked up from the Spring context once per dialog instance.
     */
    private final ServiceSearchClassImpl serviceSearchClass = Context.get(ServiceSearchClassImpl.class);

    public OpcoesPesquisaFrame(Frame parent, boolean modal, SearchClass searchClass) {
        super(parent, modal);
        this.searchClass = searchClass;
        // initComponents must run first because initFields and currentObjectToScreen write into
        // the components it creates; currentObjectToScreen also overwrites the text set on the
        // fields during layout.
        initComponents();
        initFields();
        currentObjectToScreen();
    }

    private void currentObjectToScreen() {
        OpcoesPesquisa op = StaticObjects.getOpcoesPesquisa();
        this.chcEfetuarPesquisaAuto.setSelectedFlag(op.getEfetuarPesquisaAuto());
        this.txtNrRegistrosPorPesquisa.setInteger(op.getNrRegistrosPorPesquisa());
        this.txtTempo.setShort(op.getTempoSegPesqAuto());
    }

    private void initFields() {
        this.btnconfirmar.addActionListener(this);
        // Only fields whose type option maps to NORMAL_FIELD_OPT appear, and the column model is
        // swapped in after the model so the custom columns match SearchFieldsTableModel.
        this.tblFields.setModel(new SearchFieldsTableModel(getSearchFieldsByOption(this.searchClass, BaseEnumFieldOption.NORMAL_FIELD_OPT)));
        this.tblFields.setColumnModel(new SearchFieldsColumnModel());
    }

    /**
     * Keeps the non-null fields whose fieldTypeOpt maps to the given option, in their original
     * order. For example, fields with options NORMAL, another option and a null entry yield a
     * one-element list. A class with no fields gives an empty list, so the table is empty.
     */
    private List getSearchFieldsByOption(SearchClass searchClass, BaseEnumFieldOption option) {
        List aux = new LinkedList();
        for (SearchClassField searchField : searchClass.getSearchFields()) {
            if (searchField != null) {
                BaseEnumFieldOption fieldOp = BaseEnumFieldOption.valueOfByValue(searchField.getFieldTypeOpt());
                // Identity comparison works here because enum constants are singletons.
                if (fieldOp == option) {
                    aux.add(searchField);
                }
            }
        }

        return aux;
    }

    private void initComponents() {

        chcEfetuarPesquisaAuto = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtTempo = new ContatoShortTextField();
        jScrollPane1 = new JScrollPane();
        tblFields = new ContatoTable();
        btnconfirmar = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtNrRegistrosPorPesquisa = new ContatoIntegerTextField();

        // Closing the window disposes it without saving, so edits are only kept through Confirmar.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        chcEfetuarPesquisaAuto.setText("Efetuar pesquisa automaticamente");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        getContentPane().add(chcEfetuarPesquisaAuto, gridBagConstraints);

        contatoLabel1.setText("Tempo máximo para pesquisa automática");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtTempo.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        getContentPane().add(txtTempo, gridBagConstraints);

        // This four-column model is replaced by initFields right after construction.
        tblFields.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblFields);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows are checkbox 1, time label 2, time field 3, count label 4, count field 5 and table
        // 6; the weights give the table all spare space.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnconfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnconfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        // No gridx/gridy is set, so GridBagLayout places the button relative to the scroll pane
        // added just before it; reordering the add calls moves the button.
        getContentPane().add(btnconfirmar, gridBagConstraints);

        contatoLabel2.setText("Nr Registros por Pesquisa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtNrRegistrosPorPesquisa.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        getContentPane().add(txtNrRegistrosPorPesquisa, gridBagConstraints);

        pack();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        salvarOpcoes();
    }

    private void salvarOpcoes() {
        try {
            OpcoesPesquisa op = StaticObjects.getOpcoesPesquisa();
            op.setEfetuarPesquisaAuto(this.chcEfetuarPesquisaAuto.isSelectedFlag());
            // A blank time field is saved as 1; typing 30 saves 30.
            op.setTempoSegPesqAuto((this.txtTempo.getShort() != null) ? this.txtTempo.getShort() : 1);
            // Same rule for the record count: blank becomes 1.
            op.setNrRegistrosPorPesquisa((this.txtNrRegistrosPorPesquisa.getInteger() != null ? this.txtNrRegistrosPorPesquisa.getInteger() : 1));
            // Saves the object fetched again from StaticObjects, which relies on it being the same
            // one modified above.
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOOpcoesPesquisa(), StaticObjects.getOpcoesPesquisa());
            // Reloads the shared options so other screens read the persisted values.
            StaticObjects.reloadOpcoesPesquisa();
            // Runs after the options are already saved, so if this call fails the options stay
            // persisted while the SearchClass does not.
            this.serviceSearchClass.saveOrUpdate(searchClass);
            // Reached only when every save succeeded; an ExceptionService skips it and keeps the
            // dialog open.
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as informações.");
        }
    }

    /**
     * Because the dialog is modal, setVisible blocks until it is disposed. The fixed 600 by 600
     * size overrides the size computed by pack, and passing null to setLocationRelativeTo centres
     * the dialog on the screen.
     */
    public static void showDialog(JFrame parent, SearchClass search) {
        OpcoesPesquisaFrame op = new OpcoesPesquisaFrame(parent, true, search);
        op.setSize(600, 600);
        op.setLocationRelativeTo(null);
        op.setVisible(true);
    }

    private ContatoButton btnconfirmar;
    private ContatoCheckBox chcEfetuarPesquisaAuto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblFields;
    private ContatoIntegerTextField txtNrRegistrosPorPesquisa;
    private ContatoShortTextField txtTempo;



}
