/*
 * Edits a stock-accuracy record made of a read-only identifier, a date, a stock centre chosen in a
 * search panel, and a table of items. The table is given the DAO for GradeCor and one operations
 * object that builds, transforms and validates its rows. The chosen date and centre reach the
 * table as the attributes "data" and "CENTROESTOQUE". newAction sets the date, and each lookup in
 * the centre panel sets both values again. screenToCurrentObject builds the record from the
 * widgets, currentObjectToScreen shows a record in them, and isValidBeforeSave checks the record
 * that screenToCurrentObject left in currentObject.
 */
package mentor.gui.frame.estoque.apuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueTableOperations;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Stock accuracy: at one date and stock centre, the balance of each grade and lot against the
 * quantity counted, and the accuracy of each item. Grades added to the table come in with their
 * balance and a count of zero.
 */
public class ApuracidadeEstoqueFrame extends BasePanel implements EntityChangedListener {

    private ContatoButton btnAdicionarGrades;
    private ContatoDeleteButton btnRemoverItens;
    private ContatoLabel lblDataAcuracidade;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlCentroEstoque;
    private JScrollPane scrollItens;
    private MentorTable tblItens;
    private ContatoDateTextField txtDataAcuracidade;
    private IdentificadorTextField txtIdentificador;

    public ApuracidadeEstoqueFrame() {
        initComponents();
        initFields();
    }

    /**
     * Registers this frame with the centre search panel, so objectFindChanged runs after a lookup
     * there. The same operations instance is set as the table's initializer, transformer and
     * validation listener, and it is also given this frame. The insert and remove buttons are
     * bound to the table. The identifier field is made read-only, so its value only comes from a
     * loaded record.
     */
    private void initFields() {
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.addEntityChangedListener(this);
        ItemApuracidadeEstoqueTableOperations operacoes = new ItemApuracidadeEstoqueTableOperations(this);
        tblItens.setModel(new ItemApuracidadeEstoqueTableModel(null));
        tblItens.setColumnModel(new ItemApuracidadeEstoqueColumnModel());
        tblItens.setCoreBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        tblItens.setTableObjectInitializer(operacoes);
        tblItens.setTableObjectTransformer(operacoes);
        tblItens.setTableValidationListener(operacoes);
        tblItens.addInsertButton(btnAdicionarGrades);
        tblItens.addRemoveButton(btnRemoverItens);
        tblItens.setReadWrite();
        txtIdentificador.setReadOnly();
    }

    /**
     * The date is read from the field each time, not from the record, so callers see what is
     * currently typed on screen.
     */
    public Date getDataAcuracidade() {
        return txtDataAcuracidade.getCurrentDate();
    }

    public CentroEstoque getCentroEstoque() {
        return (CentroEstoque) pnlCentroEstoque.getCurrentObject();
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded, nothing on screen is touched.
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataAcuracidade.setCurrentDate(vo.getDataApuracidadeEstoque());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            setEmpresaCurrentObject(vo.getEmpresa());
            // The stored items are added to the table through the call without validation, so the
            // validation listener set in initFields does not check them.
            tblItens.addRowsWithoutValidation(vo.getItensApuracidadeEstoque(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // An existing record is reused, so its fields that have no widget, such as the company,
        // keep their values. A fresh record is created only when none is loaded.
        ApuracidadeEstoque vo = currentObject instanceof ApuracidadeEstoque ? (ApuracidadeEstoque) currentObject : new ApuracidadeEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataApuracidadeEstoque(getDataAcuracidade());
        vo.setCentroEstoque(getCentroEstoque());
        // The company is filled in only when the record has none yet. An edited record keeps its
        // own company, and a new one gets the company of the logged-in user.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The item list is rebuilt from the table rows on each call and replaces the record's
        // list, so rows removed in the table disappear from the record.
        List<ItemApuracidadeEstoque> itens = new ArrayList<ItemApuracidadeEstoque>();
        for (Object o : tblItens.getObjects()) {
            itens.add((ItemApuracidadeEstoque) o);
        }
        vo.setItensApuracidadeEstoque(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracidadeEstoque.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataAcuracidade.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataAcuracidade.setCurrentDate(new Date());
        // Only the date is pushed to the table here. The centre attribute is set later, when a
        // centre is looked up and objectFindChanged runs.
        tblItens.setTableAttribute("data", getDataAcuracidade());
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads the record built by screenToCurrentObject. A null record fails without any
        // message.
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getDataApuracidadeEstoque() == null) {
            ContatoDialogsHelper.showError("Informe a data da acuracidade.");
            txtDataAcuracidade.requestFocus();
            return false;
        }
        if (vo.getCentroEstoque() == null) {
            ContatoDialogsHelper.showError("Informe o centro de estoque.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        // screenToCurrentObject always sets a new list, so after it has run this check never meets
        // a null list.
        if (vo.getItensApuracidadeEstoque().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item.");
            return false;
        }
        return true;
    }

    @Override
    public void objectChanged(Object changeObject, Object clientProperty) {
    }

    @Override
    public void objectFindChanged(Object changeObject, Object clientProperty) {
        // The two table attributes are refreshed together on each lookup, so the table receives
        // the current date along with the new centre.
        tblItens.setTableAttribute("CENTROESTOQUE", getCentroEstoque());
        tblItens.setTableAttribute("data", getDataAcuracidade());
    }

    /**
     * Grid layout: labels in row 0, identifier and date in row 1, the centre panel across three
     * columns in row 2, buttons in row 3, and the item table in row 4. The table alone takes the
     * extra space in both directions.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataAcuracidade = new ContatoLabel();
        txtDataAcuracidade = new ContatoDateTextField();
        pnlCentroEstoque = new SearchEntityFrame();
        btnAdicionarGrades = new ContatoButton();
        btnRemoverItens = new ContatoDeleteButton();
        scrollItens = new JScrollPane();
        tblItens = new MentorTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        // Only the width is fixed at 80. The height keeps the field's preferred height.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataAcuracidade.setText("Data Acuracidade");
        add(lblDataAcuracidade, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataAcuracidade, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de Estoque"));
        add(pnlCentroEstoque, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        btnAdicionarGrades.setText("Adicionar Grades");
        add(btnAdicionarGrades, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        btnRemoverItens.setText("Remover Itens");
        add(btnRemoverItens, constraints(1, 3, 1, new Insets(3, 5, 0, 0)));

        scrollItens.setMinimumSize(new Dimension(600, 250));
        scrollItens.setPreferredSize(new Dimension(600, 250));
        scrollItens.setViewportView(tblItens);
        GridBagConstraints c = constraints(0, 4, 3, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollItens, c);
    }

    /**
     * Builds a constraint for cell (x, y) that spans width columns, is anchored NORTHWEST and uses
     * the given insets. Callers that need fill or weight change the returned object.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
