/*
 * A Swing panel that edits one CteNf record: its note number and series, issue date, tax and total
 * values, weight, CFOP, document model, pickup party and a table of ItemProdNFCTeInf rows.
 * currentObjectToScreen copies an entity into the widgets. screenToCurrentObject builds a fresh
 * CteNf from them and replaces currentObject, which isValidBeforeSave then checks field by field
 * and against the item rows. afterShow loads the CFOP and document-model combo boxes and throws
 * FrameDependenceException when either list is empty. The pickup party lives in the pessoaRetirada
 * field, set by a lookup, and every cell edit in the item table recomputes the total quantity
 * field.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.cfop.CfopFrame;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteColumnModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own ActionListener and FocusListener, but both callbacks react only to the
 * pickup-party search button and ID field. Any other source registered on this instance is
 * ignored.
 */
public class CteNfFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener, AfterShow {

    /**
     * Shared by afterShow and findPessoaRetirada to record service failures before they become a
     * FrameDependenceException or an error dialog.
     */
    private static final TLogger logger = TLogger.get(CteNfFrame.class);
    /**
     * A CteFrame handed in by the caller through setCteFrameNotas. This class only stores it and
     * returns it from getCteFrameNotas.
     */
    private CteFrame cteFrameNotas;
    /**
     * The UnidadeFatTransporte chosen as pickup party. It is the only value screenToCurrentObject
     * passes to setRemetenteRetirada. The two text fields only display it, so typing an ID has no
     * effect until focus leaves the field and the lookup replaces this value.
     */
    private UnidadeFatTransporte pessoaRetirada;
    private ContatoButton btnAdicionar;
    private ContatoButton btnPessoaRetirada;
    private ContatoButton btnRemover;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbModeloDocFiscal;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblPesoTotalNf;
    private ContatoLabel lblQtdTotalItensNf;
    private ContatoLabel lblQtdTotalVolumesNf;
    /**
     * After initFields runs, each row of this table is an ItemProdNFCTeInf. screenToCurrentObject
     * and calcularQuantidadeTotal read these rows back through getObjects.
     */
    private ContatoTable tblItensNF;
    private ContatoDateTextField txtDataEmissao;
    private ContatoLongTextField txtIdPessoaRetirada;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNrPedido;
    private ContatoTextField txtNrRomaneio;
    private ContatoLongTextField txtNumeroNota;
    private ContatoDoubleTextField txtPeso;
    private ContatoDoubleTextField txtPesoTotalNf;
    private ContatoTextField txtPessoaRetirada;
    private ContatoTextField txtPinSuframa;
    /**
     * Holds the note's total item quantity. calcularQuantidadeTotal overwrites it after every cell
     * edit, and validarItensNF requires it to equal the sum of the rows exactly.
     */
    private ContatoDoubleTextField txtQtdTotalNF;
    private ContatoDoubleTextField txtQtdTotalVolumesNf;
    private ContatoTextField txtSerieNota;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtVrBcIcms;
    private ContatoDoubleTextField txtVrBcIcmsSt;
    private ContatoDoubleTextField txtVrIcms;
    private ContatoDoubleTextField txtVrIcmsSt;
    private ContatoDoubleTextField txtVrProdutos;

    /**
     * initComponents must run first because initFields registers listeners on, and swaps the model
     * of, components that only exist after it. The toolbar is then bound to this panel so its
     * actions operate on this panel.
     */
    public CteNfFrame() {
        initComponents();
        initFields();
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Wires the pickup-party lookup to the search button and to focus loss on the ID field. It
     * also replaces the placeholder table model from initComponents with the real item model,
     * column model and search-button column.
     */
    private void initFields() {
        btnPessoaRetirada.addActionListener(this);
        txtIdPessoaRetirada.addFocusListener(this);

        // The null argument is passed to the model constructor as is. The anonymous subclass
        // exists only to hook setValueAt, so the quantity total follows every cell edit the user
        // makes.
        tblItensNF.setModel(new ItemProdNFCteTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // This runs after super.setValueAt, so the new cell value is already in the row
                // when the sum is taken. Adding or removing rows goes through other methods and
                // does not trigger this recalculation.
                CteNfFrame.this.calcularQuantidadeTotal();
            }
        });

        tblItensNF.setColumnModel(new ItemProdNFCteColumnModel());
        // Puts a "Pesquisar" button in column index 2. It is created after setColumnModel, so it
        // attaches to the column model installed on the line above.
        ContatoButtonColumn buttonColumn = new ContatoButtonColumn(tblItensNF, 2, "Pesquisar");
        // Cell-button clicks are routed to the table model itself. The cast requires
        // ItemProdNFCteTableModel to implement ContatoButtonColumnListener, otherwise construction
        // fails with a ClassCastException.
        buttonColumn.setButtonColumnListener((ContatoButtonColumnListener) tblItensNF.getModel());
        tblItensNF.setReadWrite();
    }

    /**
     * Builds every widget and places it on a GridBagLayout. Header fields sit in rows 1 to 23 of
     * the panel, the value fields sit in the nested contatoPanel1 at row 15, and the items tab
     * sits at row 31, below everything else.
     */
    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtSerieNota = new ContatoTextField();
        txtPinSuframa = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtNrRomaneio = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel7 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtVrBcIcmsSt = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtVrIcms = new ContatoDoubleTextField();
        txtVrProdutos = new ContatoDoubleTextField();
        txtVrIcmsSt = new ContatoDoubleTextField();
        txtVrBcIcms = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        txtPeso = new ContatoDoubleTextField();
        lblQtdTotalItensNf = new ContatoLabel();
        txtQtdTotalNF = new ContatoDoubleTextField(6);
        lblQtdTotalVolumesNf = new ContatoLabel();
        lblPesoTotalNf = new ContatoLabel();
        txtQtdTotalVolumesNf = new ContatoDoubleTextField();
        txtPesoTotalNf = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        cmbCfop = new ContatoComboBox();
        contatoLabel16 = new ContatoLabel();
        txtNrPedido = new ContatoTextField();
        contatoLabel17 = new ContatoLabel();
        txtIdPessoaRetirada = new ContatoLongTextField();
        txtPessoaRetirada = new ContatoTextField();
        btnPessoaRetirada = new ContatoButton();
        txtNumeroNota = new ContatoLongTextField();
        cmbModeloDocFiscal = new ContatoComboBox();
        contatoLabel18 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensNF = new ContatoTable();

        // GridBagLayout gives empty grid rows no height. The gaps in the gridy values used below,
        // such as 4 to 7 and 12 to 15, therefore leave no blank space on screen.
        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        // A gridwidth of 15 spans the toolbar across the header columns used by the fields below
        // it.
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is filled only from a loaded entity. Because the field is read-only, a
        // new record keeps it empty, and screenToCurrentObject then leaves the entity's identifier
        // unset.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Número Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(80, 18));
        txtSerieNota.setPreferredSize(new Dimension(80, 18));
        txtSerieNota.putClientProperty("ACCESS", 1);
        // The series field gets a FixedLengthDocument built with 3, replacing its default
        // document. Any later setDocument call would drop this bound.
        txtSerieNota.setDocument(new FixedLengthDocument(3));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtSerieNota, gridBagConstraints);

        // The PIN field is placed at row 21, with its label at row 20. This puts both below the
        // CFOP combo and the value panel, even though they are declared earlier in this method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPinSuframa, gridBagConstraints);

        contatoLabel4.setText("PIN Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel6.setText("Nr Romaneio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrRomaneio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        contatoLabel7.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // The value panel has a fixed minimum and preferred size of 860x85, so its two label/field
        // rows keep that footprint whatever the outer layout offers.
        contatoPanel1.setMinimumSize(new Dimension(860, 85));
        contatoPanel1.setPreferredSize(new Dimension(860, 85));

        // Row 1 of the value panel holds the four tax fields in columns 0 to 3. Their labels sit
        // in row 0 above them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVrBcIcmsSt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVrIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVrProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVrIcmsSt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtVrBcIcms, gridBagConstraints);

        contatoLabel10.setText("Vr BC Icms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        contatoLabel9.setText(" Vr Icms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        contatoLabel13.setText("Vr Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        contatoLabel12.setText("Vr Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        contatoLabel11.setText("Vr Icms St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        contatoLabel8.setText("Vr BC Icms St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        contatoLabel15.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // txtPeso is the only cell in the value panel with non-zero weights. It therefore absorbs
        // all extra space, which keeps the other cells packed toward the north-west corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtPeso, gridBagConstraints);

        lblQtdTotalItensNf.setText("Qtd Total Itens da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblQtdTotalItensNf, gridBagConstraints);

        // The quantity and volume totals span two columns with horizontal fill, so each stretches
        // to the combined width of the two tax fields above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtQtdTotalNF, gridBagConstraints);

        lblQtdTotalVolumesNf.setText("Qtd Total Volumes da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblQtdTotalVolumesNf, gridBagConstraints);

        lblPesoTotalNf.setText("Peso Total da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblPesoTotalNf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtQtdTotalVolumesNf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPesoTotalNf, gridBagConstraints);

        // Places the whole value panel at row 15 of the main layout, across 15 columns, between
        // the order number (rows 11 to 12) and the CFOP label (row 16).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel14.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCfop, gridBagConstraints);

        contatoLabel16.setText("Nr Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrPedido, gridBagConstraints);

        contatoLabel17.setText("Pessoa de Retirada da Mercadoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdPessoaRetirada, gridBagConstraints);

        // The name field is display-only. It is filled from pessoaRetirada by
        // pessoaRetiradaToScreen, and the ID field to its left drives the lookup.
        txtPessoaRetirada.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtPessoaRetirada, gridBagConstraints);

        // Clicking this button reaches actionPerformed through the listener added in initFields.
        // It starts a lookup without an ID.
        btnPessoaRetirada.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPessoaRetirada.setText("Pesquisar");
        btnPessoaRetirada.setMinimumSize(new Dimension(120, 20));
        btnPessoaRetirada.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPessoaRetirada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModeloDocFiscal, gridBagConstraints);

        contatoLabel18.setText("Modelo Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel18, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        // The add and remove buttons use their own anonymous listeners rather than this panel's
        // actionPerformed. That method only handles the pickup-party button.
        btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        // Default GridBagConstraints place the add and remove buttons side by side in the next
        // free columns of contatoPanel3.
        contatoPanel3.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        // A 4x4 placeholder model, replaced in initFields by ItemProdNFCteTableModel and its
        // column model. These titles and null rows are never shown once the constructor finishes.
        tblItensNF.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensNF);

        // The scroll pane fills its cell in both directions. Inside the tab, it therefore takes
        // the space left below the add and remove buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens da NF", contatoPanel2);

        // The items tab starts at row 31 and is the only main-layout cell with weights. All extra
        // window height and width go to it, and the header fields keep their preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 1, 0, 1);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Adapts the button event to the no-argument add method further down, which does the work.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    /**
     * Adapts the button event to the no-argument remove method further down.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Does nothing when currentObject is null, so the widgets keep their previous contents.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CteNf vo = (CteNf) currentObject;

            // A note that has not been saved yet has no identificador. In that case the read-only
            // ID field is cleared.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }

            txtNumeroNota.setLong(vo.getNumero());
            txtSerieNota.setText(vo.getSerie());
            txtNrRomaneio.setText(vo.getNrRomaneio());
            txtNrPedido.setText(vo.getNrPedido());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtVrBcIcms.setDouble(vo.getVrBcIcms());
            txtVrIcms.setDouble(vo.getVrIcms());
            txtVrBcIcmsSt.setDouble(vo.getVrBcIcmsSt());
            txtVrIcmsSt.setDouble(vo.getVrIcmsSt());
            txtValorTotal.setDouble(vo.getVrTotal());
            txtVrProdutos.setDouble(vo.getVrProdutos());
            // Selection depends on the combo model already holding an equal Cfop, which only
            // exists after afterShow has loaded the list. The same applies to the document-model
            // combo below.
            cmbCfop.setSelectedItem(vo.getCfop());
            txtPeso.setDouble(vo.getPeso());
            txtPinSuframa.setText(vo.getPinSuframa());
            // pessoaRetirada must be assigned before pessoaRetiradaToScreen runs, because that
            // method reads the field. With a null pickup party, the call clears both display
            // fields.
            pessoaRetirada = vo.getRemetenteRetirada();
            cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
            pessoaRetiradaToScreen();
            // The stored totals are written as saved. Nothing in this method recomputes the
            // quantity from the rows loaded just after.
            txtQtdTotalNF.setDouble(vo.getQtdTotalNF());
            txtQtdTotalVolumesNf.setDouble(vo.getQtdTotalVolumesNf());
            txtPesoTotalNf.setDouble(vo.getPesoTotalNf());
            tblItensNF.addRows(vo.getItemProdNFCteInf(), false);
        }
    }

    /**
     * Loads the CteNf to depth 1 through getDAO. When a pickup party is set, it also loads the
     * party, its pessoaTransporte and that person, the exact chain pessoaRetiradaToScreen walks to
     * read the identifier and name.
     */
    @Override
    public void initializeObject(Object o) {
        CteNf vo = (CteNf) o;
        initializeObject(getDAO(), vo, 1);

        // Without a pickup party, no further loading is done, and pessoaRetiradaToScreen takes its
        // clearing branch.
        if (vo.getRemetenteRetirada() != null) {
            initializeObject(getDAO(), vo.getRemetenteRetirada(), 1);
            initializeObject(getDAO(), vo.getRemetenteRetirada().getPessoaTransporte(), 1);
            initializeObject(getDAO(), vo.getRemetenteRetirada().getPessoaTransporte().getPessoa(), 1);
        }
    }

    /**
     * Builds a brand-new CteNf from the widgets and makes it currentObject. Any property of the
     * previous entity that is not copied below is absent from the result.
     */
    @Override
    public void screenToCurrentObject() {
        CteNf vo = new CteNf();

        // Only a positive identifier is copied. An empty field or a value of 0 leaves the
        // identifier null, so the entity is treated as not yet saved.
        if (txtIdentificador.getLong() != null
                && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setNumero(txtNumeroNota.getLong());
        vo.setSerie(txtSerieNota.getText());
        vo.setNrRomaneio(txtNrRomaneio.getText());
        vo.setNrPedido(txtNrPedido.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setVrBcIcms(txtVrBcIcms.getDouble());
        vo.setVrIcms(txtVrIcms.getDouble());
        vo.setVrBcIcmsSt(txtVrBcIcmsSt.getDouble());
        vo.setVrIcmsSt(txtVrIcmsSt.getDouble());
        vo.setVrProdutos(txtVrProdutos.getDouble());
        vo.setVrTotal(txtValorTotal.getDouble());
        // The casts require the combo boxes to contain only Cfop and ModeloDocFiscal objects, as
        // loaded by afterShow. An empty selection yields null, which isValidBeforeSave then
        // rejects.
        vo.setCfop((Cfop) cmbCfop.getSelectedItem());
        vo.setPeso(txtPeso.getDouble());
        vo.setPinSuframa(txtPinSuframa.getText());
        // The pickup party comes from the field, not from the text boxes. A party whose lookup
        // failed has already been cleared to null by clearPessoaRetiradaToScreen.
        vo.setRemetenteRetirada(pessoaRetirada);
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        vo.setQtdTotalNF(txtQtdTotalNF.getDouble());
        vo.setQtdTotalVolumesNf(txtQtdTotalVolumesNf.getDouble());
        vo.setPesoTotalNf(txtPesoTotalNf.getDouble());
        // The item rows are taken from the table as they stand, including blank rows added by the
        // Adicionar button. validarItensNF later checks them.
        vo.setItemProdNFCteInf(tblItensNF.getObjects());

        // currentObject is replaced only here, so isValidBeforeSave always sees the values from
        // the most recent copy of the screen.
        currentObject = vo;

    }

    /**
     * Supplies the DAO used by initializeObject above to load the CteNf and its pickup-party
     * chain.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCteNfDAO();
    }

    /**
     * Focus starts on the note number, which is also the first field isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtNumeroNota.requestFocus();
    }

    /**
     * Only the pickup-party button is handled. It passes a null ID, so what happens without an ID
     * is decided inside TransportadorUtilities.findUnidadeFatTransportador.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPessoaRetirada)) {
            findPessoaRetirada(null);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the ID field looks up the typed ID. Every focus loss triggers a lookup, even when
     * the ID did not change, and the result replaces pessoaRetirada.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdPessoaRetirada)) {
            findPessoaRetirada(txtIdPessoaRetirada.getLong());
        }
    }

    /**
     * Fills both combo boxes before the panel is used. Either a service error or an empty result
     * throws FrameDependenceException, and the CFOP step must succeed before the document models
     * are even queried.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List objects = null;
        try {
            CoreRequestContext request = new CoreRequestContext();
            // CFOPs come from the CFOP service action "findCfopCTe" with an empty request context.
            // The result is cast to a raw List.
            objects = (List) CoreServiceFactory.getServiceCFOP().execute(request, "findCfopCTe");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar CFOP." + ex.getMessage());
        }

        // A null or empty CFOP list skips the document-model query entirely and goes straight to
        // the exception at the end of this method.
        if (objects != null && !objects.isEmpty()) {
            cmbCfop.setModel(new DefaultComboBoxModel(objects.toArray()));
            try {
                // The two or() clauses combine into one criteria for models whose codigo is "01"
                // or "04". A model with any other code never appears in the combo.
                BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getModeloDocFiscalDAO().getVOClass());
                criteria.or().equal("codigo", "01");
                criteria.or().equal("codigo", "04");
                // The same objects variable is reused. From here on it holds the document models,
                // not the CFOPs already handed to cmbCfop.
                objects = Service.executeSearch(criteria);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar os Modelos documento Fiscal." + ex.getMessage());
            }
            if (objects != null && !objects.isEmpty()) {
                cmbModeloDocFiscal.setModel(new DefaultComboBoxModel(objects.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(CfopFrame.class).setTexto("Primeiro, cadastre os Modelos Fiscais utilizados nesse tipo de operação."));
            }
        } else {
            throw new FrameDependenceException(new LinkClass(CfopFrame.class).setTexto("Primeiro, cadastre os CFOP utilizado nesse tipo de operação."));
        }
    }

    /**
     * Validates currentObject, so screenToCurrentObject must have run first. Checks run in a fixed
     * order: number, series, weight, issue date, CFOP, document model, then items. The first
     * failure shows its message, focuses the matching widget and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        CteNf vo = (CteNf) currentObject;
        //Campo Número Nota.
        retValue = TextValidation.validateRequired(vo.getNumero()) && vo.getNumero() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo número da nota é obrigatório.");
            txtNumeroNota.requestFocus();
            return false;
        }
        //Campo Série Nota
        retValue = TextValidation.validateRequired(vo.getSerie());
        if (!retValue) {
            DialogsHelper.showError("Campo Série da Nota é obrigatório.");
            txtSerieNota.requestFocus();
            return false;
        }
        //Campo Peso
        retValue = TextValidation.validateRequired(vo.getPeso()) && vo.getPeso() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo Peso é obrigatório.");
            txtPeso.requestFocus();
            return false;
        }
        //Campo Data Emissão
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        //Campo CFOP
        retValue = TextValidation.validateRequired(vo.getCfop());
        if (!retValue) {
            DialogsHelper.showError("Campo CFOP é obrigatório.");
            cmbCfop.requestFocus();
            return false;
        }
        //Campo Modelo Doc Fiscal
        if (vo.getModeloDocFiscal() == null) {
            DialogsHelper.showError("Informe o Modelo Documento Fiscal.");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }

        // Item checks run last, after every header field has passed. A false result here means
        // validarItensNF has already shown its own message.
        if (!validarItensNF(vo)) {
            return false;
        }

        // When control reaches this point, retValue still holds the passing CFOP check, so the
        // method returns true.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    public CteFrame getCteFrameNotas() {
        return cteFrameNotas;
    }

    public void setCteFrameNotas(CteFrame cteFrameNotas) {
        this.cteFrameNotas = cteFrameNotas;
    }

    /**
     * Replaces pessoaRetirada with whatever the lookup returns for the given ID, or for null when
     * started from the button, and then shows it on screen.
     */
    private void findPessoaRetirada(Long idPessoaRetirada) {
        try {
            // If the lookup throws, the error is logged and shown, and pessoaRetirada and the
            // fields are cleared.
            pessoaRetirada = TransportadorUtilities.findUnidadeFatTransportador(idPessoaRetirada);
            pessoaRetiradaToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearPessoaRetiradaToScreen();
            DialogsHelper.showError("Erro ao pesquisar a Pessoa de Retirada da Mercadoria.");
        }

    }

    /**
     * Shows the party's pessoaTransporte identifier and that person's name. The ID field therefore
     * displays the pessoaTransporte identifier, not the UnidadeFatTransporte's own.
     */
    private void pessoaRetiradaToScreen() {
        if (pessoaRetirada != null) {
            txtIdPessoaRetirada.setLong(pessoaRetirada.getPessoaTransporte().getIdentificador());
            txtPessoaRetirada.setText(pessoaRetirada.getPessoaTransporte().getPessoa().getNome());
        } else {
            // A null party empties both text fields through the same path used when a lookup
            // fails.
            clearPessoaRetiradaToScreen();
        }
    }

    /**
     * Clears the two display fields and also resets pessoaRetirada. Clearing the text alone would
     * let screenToCurrentObject keep writing the old party.
     */
    private void clearPessoaRetiradaToScreen() {
        txtIdPessoaRetirada.clear();
        txtPessoaRetirada.clear();
        pessoaRetirada = null;
    }

    /**
     * Adds nothing beyond the base clearing. The pessoaRetirada field is not reset by this
     * override, so it keeps its value until the next lookup or currentObjectToScreen.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Exposes the toolbar that the constructor bound to this panel, so a containing frame can
     * place or drive it.
     */
    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens1;
    }

    /**
     * Removes the selected rows through the table's standard model. This does not recompute
     * txtQtdTotalNF, which updates only on the next cell edit.
     */
    private void btnRemoverActionPerformed() {
        tblItensNF.deleteSelectedRowsFromStandardTableModel();

    }

    /**
     * Appends an empty ItemProdNFCTeInf for the user to fill in. Its quantity counts toward the
     * total only once a cell edit triggers calcularQuantidadeTotal.
     */
    private void btnAdicionarActionPerformed() {
        ItemProdNFCTeInf item = new ItemProdNFCTeInf();
        tblItensNF.addRow(item);
    }

    /**
     * Returns true at once for a null or empty item list. Otherwise it checks each row's emitter
     * and product-code pairing, sums quantities and values, and compares both sums with the header
     * fields.
     */
    private boolean validarItensNF(CteNf vo) {
        if (vo.getItemProdNFCteInf() != null && !vo.getItemProdNFCteInf().isEmpty()) {
            double qtdTotal = 0;
            double vlrTotal = 0;
            for (ItemProdNFCTeInf item : vo.getItemProdNFCteInf()) {
                if (item.getItemProdNFCte() != null) {
                    // The emitter and the product code must be given together. A code that is
                    // empty or only whitespace counts as missing, so an emitter with code "  "
                    // fails the first test, and a code "A1" without an emitter fails the second.
                    if (item.getItemProdNFCte().getPessoa() != null && (item.getItemProdNFCte().getCodProduto() == null || item.getItemProdNFCte().getCodProduto().trim().length() == 0)) {
                        DialogsHelper.showError("Se você informar o emissor, deve também informar o código do produto.");
                        return false;
                    } else if (item.getItemProdNFCte().getPessoa() == null && (item.getItemProdNFCte().getCodProduto() != null && item.getItemProdNFCte().getCodProduto().trim().length() > 0)) {
                        DialogsHelper.showError("Se você informar o código do produto, deve também informar o emissor da NF.");
                        return false;
                    }

                }
                // Rows without an ItemProdNFCte skip the pairing checks but still add to both
                // sums.
                qtdTotal += item.getQuantidadeTotal();
                vlrTotal += item.getValorTotal();
            }

            if (txtQtdTotalNF.getDouble() != null) {
                // The Double from the field is unboxed and compared exactly with the sum, with no
                // tolerance. Rows of 1.5 and 2.5 give 4.0, so a field holding 4.0 passes and 4.1
                // blocks the save.
                if (txtQtdTotalNF.getDouble() != qtdTotal) {
                    DialogsHelper.showError("Quantidade total não confere com a quantidade dos produtos informados.");
                    txtQtdTotalNF.requestFocus();
                    return false;
                }
            }

            // A value mismatch only shows an information message and moves focus. The method still
            // returns true, so unlike the quantity check, this one never blocks saving.
            if (txtValorTotal.getDouble() != null) {
                if (txtValorTotal.getDouble() != vlrTotal) {
                    DialogsHelper.showInfo("Valor total não confere com o valor dos produtos informados.");
                    txtValorTotal.requestFocus();
                }
            }

        }
        return true;
    }

    /**
     * Sums getQuantidadeTotal over every row currently in the table and overwrites the quantity
     * field. Rows of 3 and 2 give 5.0, replacing anything typed there.
     */
    private void calcularQuantidadeTotal() {
        double qtd = 0;
        for (Object o : tblItensNF.getObjects()) {
            ItemProdNFCTeInf item = (ItemProdNFCTeInf) o;
            qtd += item.getQuantidadeTotal();
        }
        txtQtdTotalNF.setDouble(qtd);
    }
}
