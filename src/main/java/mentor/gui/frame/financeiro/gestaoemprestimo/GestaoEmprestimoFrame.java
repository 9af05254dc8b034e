/*
 * Provides a Swing editing panel for loan management records (GestaoEmprestimo), covering
 * description, borrower, financial agency, document type, amount, monthly rate, term, grace
 * months, first due date, two either/or options and a table of generated titles. The constructor
 * builds the widgets, then wires listeners and DAOs, then replaces the table's placeholder model.
 * The inherited BasePanel cycle moves data both ways: currentObjectToScreen fills the widgets from
 * currentObject, and screenToCurrentObject builds a fresh GestaoEmprestimo from them and stores it
 * back in currentObject, which isValidBeforeSave then checks. Beside the widgets, the only state
 * kept is dataAtualizacao, which carries the update timestamp through that round trip. afterShow
 * fills both combo boxes from their DAOs.
 */
package mentor.gui.frame.financeiro.gestaoemprestimo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.GestaoEmprestimo;
import com.touchcomp.basementor.model.vo.GestaoEmprestimoTitulo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own ItemListener for the four radio buttons and as its own ActionListener for the
 * simulate button, so the handlers below receive events from several sources and must tell them
 * apart by event source.
 */
public class GestaoEmprestimoFrame extends BasePanel implements ItemListener, ActionListener {

    /**
     * Holds the loaded record's update timestamp, which has no widget; screenToCurrentObject
     * builds a brand-new object and would otherwise lose it. It is null for a new record and after
     * clearScreen.
     */
    private Timestamp dataAtualizacao = null;
    private ContatoButton btnSimularEmprestimo;
    private MentorComboBox cmbAgenciaValores;
    private MentorComboBox cmbTipoDoc;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    /**
     * Groups Price and SAC so at most one is selected; screenToCurrentObject treats "Price not
     * selected" as SAC.
     */
    private ContatoButtonGroup groupMetodoEmprestimo;
    /**
     * Groups the two interest-incidence options the same way; "charged each month not selected" is
     * saved as the incorporate-into-balance choice.
     */
    private ContatoButtonGroup groupTipoIncidenciaJuros;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblAgenciaValores;
    private ContatoLabel lblDataVencimentoPrimeiraParcela;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblNrMeses;
    private ContatoLabel lblNrMesesCarencia;
    private ContatoLabel lblTaxaMensalJuros;
    private ContatoLabel lblTipoDoc;
    private ContatoLabel lblValorEmprestimo;
    private ContatoPanel pnlDadosCadastrais;
    private ContatoPanel pnlMetodoEmprestimo;
    /**
     * Borrower lookup; configured in initFields with the person DAO, and its current object
     * becomes the record's Pessoa.
     */
    private AutoCompleteSearchEntityFrame pnlPessoa;
    private ContatoPanel pnlTipoIncidenciaJuros;
    private ContatoRadioButton rdbJurosCobradosCadaMes;
    private ContatoRadioButton rdbJurosIncorporamSaldoDevedor;
    private ContatoRadioButton rdbPrice;
    private ContatoRadioButton rdbSAC;
    /**
     * Titles grid; the model set in initComponents is a placeholder that iniTable replaces with
     * the titles model.
     */
    private ContatoTable tblTitulos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataVencimentoPrimeiraParcela;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtNrMeses;
    private ContatoIntegerTextField txtNrMesesCarencia;
    private ContatoDoubleTextField txtTaxaMensalJuros;
    private ContatoDoubleTextField txtValorEmprestimo;

    /**
     * The call order matters: initFields and iniTable both use widgets that only exist once
     * initComponents has created them.
     */
    public GestaoEmprestimoFrame() {
        initComponents();
        initFields();
        iniTable();
    }

    /**
     * Creates every widget and lays them out with GridBagLayout. Grid coordinates are absolute,
     * and rows with no component collapse, so gaps in gridy values (for example 1, 5, 6, 9, 10 in
     * the outer panel) leave no empty space.
     */
    private void initComponents() {

        groupMetodoEmprestimo = new ContatoButtonGroup();
        groupTipoIncidenciaJuros = new ContatoButtonGroup();
        pnlDadosCadastrais = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblDataVencimentoPrimeiraParcela = new ContatoLabel();
        txtDataVencimentoPrimeiraParcela = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        lblNrMesesCarencia = new ContatoLabel();
        txtValorEmprestimo = new ContatoDoubleTextField();
        txtNrMesesCarencia = new ContatoIntegerTextField();
        lblNrMeses = new ContatoLabel();
        txtTaxaMensalJuros = new ContatoDoubleTextField();
        lblValorEmprestimo = new ContatoLabel();
        lblTaxaMensalJuros = new ContatoLabel();
        txtNrMeses = new ContatoIntegerTextField();
        contatoPanel2 = new ContatoPanel();
        pnlMetodoEmprestimo = new ContatoPanel();
        rdbPrice = new ContatoRadioButton();
        rdbSAC = new ContatoRadioButton();
        pnlTipoIncidenciaJuros = new ContatoPanel();
        rdbJurosCobradosCadaMes = new ContatoRadioButton();
        rdbJurosIncorporamSaldoDevedor = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        lblTipoDoc = new ContatoLabel();
        lblAgenciaValores = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlPessoa = new AutoCompleteSearchEntityFrame();
        cmbAgenciaValores = new MentorComboBox();
        cmbTipoDoc = new MentorComboBox();
        btnSimularEmprestimo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();

        // Outer layout, top to bottom: registration data in row 0,
        // description/person/agency/document panel in row 1, method and incidence options in row
        // 5, amounts in rows 6 and 7 beside the first due date, the button in row 9 and the table
        // in row 10.
        setLayout(new GridBagLayout());

        // Fixed 600x43 size so the header strip keeps its height whatever the outer grid gives it.
        pnlDadosCadastrais.setMinimumSize(new Dimension(600, 43));
        pnlDadosCadastrais.setPreferredSize(new Dimension(600, 43));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The company field is in column 7 with horizontal fill and weightx 1, so it takes any
        // extra width to the right of the identifier (column 0) and registration date (column 6).
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCadastrais.add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 50-pixel left inset separates the registration date from the identifier, because
        // columns 1 to 5 are empty and collapse to zero width.
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        pnlDadosCadastrais.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        // Spans both outer columns so the header is not squeezed into column 0 beside the due-date
        // column.
        add(pnlDadosCadastrais, gridBagConstraints);

        lblDataVencimentoPrimeiraParcela.setText("Vencimento 1ª Parcela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        add(lblDataVencimentoPrimeiraParcela, gridBagConstraints);

        // The first due date sits in column 1 beside the amounts panel, which occupies column 0
        // across rows 6 and 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        add(txtDataVencimentoPrimeiraParcela, gridBagConstraints);

        lblNrMesesCarencia.setText("Meses de Carência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        // In the amounts sub-panel, labels use row 2 and their fields row 3, in column order:
        // amount 0, monthly rate 1, number of months 2, grace months 3.
        contatoPanel1.add(lblNrMesesCarencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(txtValorEmprestimo, gridBagConstraints);

        // Starts at "0", so a new record shows zero grace months rather than an empty field.
        txtNrMesesCarencia.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(txtNrMesesCarencia, gridBagConstraints);

        lblNrMeses.setText("Número de Meses");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(lblNrMeses, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(txtTaxaMensalJuros, gridBagConstraints);

        lblValorEmprestimo.setText("Valor Empréstimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(lblValorEmprestimo, gridBagConstraints);

        lblTaxaMensalJuros.setText("Taxa Mensal de Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(lblTaxaMensalJuros, gridBagConstraints);

        // The term also starts at "0"; isValidBeforeSave does not check it, so a record can be
        // saved with zero months.
        txtNrMeses.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(txtNrMeses, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Two rows high so the amounts panel lines up with both the due-date label (row 6) and its
        // field (row 7).
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        // Fixed 150x46 so the titled border fits exactly around the two radio buttons side by
        // side.
        pnlMetodoEmprestimo.setBorder(BorderFactory.createTitledBorder("Método de Empréstimo"));
        pnlMetodoEmprestimo.setMinimumSize(new Dimension(150, 46));
        pnlMetodoEmprestimo.setPreferredSize(new Dimension(150, 46));
        groupMetodoEmprestimo.add(rdbPrice);
        rdbPrice.setText("Price");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMetodoEmprestimo.add(rdbPrice, gridBagConstraints);

        groupMetodoEmprestimo.add(rdbSAC);
        rdbSAC.setText("SAC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights on the second button push both buttons to the top-left corner of the bordered
        // panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlMetodoEmprestimo.add(rdbSAC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(pnlMetodoEmprestimo, gridBagConstraints);

        pnlTipoIncidenciaJuros.setBorder(BorderFactory.createTitledBorder("Tipo de Incidência de Juros"));
        // Wider fixed size (400x47) because these option labels are longer than Price/SAC.
        pnlTipoIncidenciaJuros.setMinimumSize(new Dimension(400, 47));
        pnlTipoIncidenciaJuros.setPreferredSize(new Dimension(400, 47));
        groupTipoIncidenciaJuros.add(rdbJurosCobradosCadaMes);
        rdbJurosCobradosCadaMes.setText("Juros cobrados a cada mês");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoIncidenciaJuros.add(rdbJurosCobradosCadaMes, gridBagConstraints);

        groupTipoIncidenciaJuros.add(rdbJurosIncorporamSaldoDevedor);
        rdbJurosIncorporamSaldoDevedor.setText("Juros incorporam saldo devedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlTipoIncidenciaJuros.add(rdbJurosIncorporamSaldoDevedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        // Weights on the incidence panel let it take the sub-panel's spare space, keeping the
        // method panel at its fixed width on the left.
        contatoPanel2.add(pnlTipoIncidenciaJuros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Spans both outer columns like the other full-width panels.
        add(contatoPanel2, gridBagConstraints);

        lblTipoDoc.setText("Tipo de Documento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        contatoPanel4.add(lblTipoDoc, gridBagConstraints);

        lblAgenciaValores.setText("Agência Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblAgenciaValores, gridBagConstraints);

        lblDescricao.setText("Descrição do Empréstimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Description spans both sub-panel columns and is fixed at 500 pixels so it is wider than
        // either combo below it.
        contatoPanel4.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        // The person search spans both columns between the description (rows 0 and 1) and the
        // agency/document combos (rows 4 and 5).
        contatoPanel4.add(pnlPessoa, gridBagConstraints);

        cmbAgenciaValores.setMinimumSize(new Dimension(250, 30));
        cmbAgenciaValores.setPreferredSize(new Dimension(250, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Agency combo in column 0 and document type in column 1, each fixed at 250x30 so neither
        // is sized by its contents.
        contatoPanel4.add(cmbAgenciaValores, gridBagConstraints);

        cmbTipoDoc.setMinimumSize(new Dimension(250, 30));
        cmbTipoDoc.setPreferredSize(new Dimension(250, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights on the last cell of the sub-panel push its content to the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel4.add(cmbTipoDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // FIRST_LINE_START anchors the sub-panel top-left, the same as NORTHWEST for left-to-right
        // layouts.
        add(contatoPanel4, gridBagConstraints);

        // The icon must be on the classpath: getResource returns null when it is missing, and the
        // ImageIcon URL constructor then fails, stopping construction of the panel.
        btnSimularEmprestimo.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnSimularEmprestimo.setText("Simular Empréstimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        // PAGE_START centres the button horizontally across both columns.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnSimularEmprestimo, gridBagConstraints);

        // This 4x4 model only gives the grid something to show while it is built; iniTable
        // replaces it before the panel is used.
        tblTitulos.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));jScrollPane1.setViewportView(tblTitulos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        // The table is the only outer cell with both weights and BOTH fill, so it takes all extra
        // height and width when the panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Runs after initComponents, because every widget it touches must already exist.
     */
    private void initFields() {
        // All four radio buttons report to this panel's itemStateChanged.
        rdbPrice.addItemListener(this);
        rdbSAC.addItemListener(this);

        rdbJurosCobradosCadaMes.addItemListener(this);
        rdbJurosIncorporamSaldoDevedor.addItemListener(this);

        // The combos get their DAOs here, but their contents are only loaded in afterShow through
        // updateComboBox.
        cmbAgenciaValores.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOAgenciaValores());
        cmbTipoDoc.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());

        // The button reports to actionPerformed, which checks the source before simulating.
        btnSimularEmprestimo.addActionListener(this);

        // The person DAO is set and then passed again to build, with "nome" as the searched field
        // and "identificador" as the other key argument.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.build(CoreDAOFactory.getInstance().getDAOPessoa(), new String[]{"nome"}, "identificador", 2);
    }

    // DEFININDO MODELOS DE TABELA
    private void iniTable() {
        // Starts with an empty list, so a new record shows no titles until some are added.
        tblTitulos.setModel(new GestaoEmprestimoTitulosTableModel(new ArrayList()));
        // The column model is set after the table model, so the grid's columns come from the
        // titles column model and not from the placeholder's four columns.
        tblTitulos.setColumnModel(new GestaoEmprestimoTitulosColumnModel());
        tblTitulos.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // The cast fails with ClassCastException if currentObject holds another type; a null
        // currentObject leaves every widget unchanged.
        GestaoEmprestimo vo = (GestaoEmprestimo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept in the field because no widget shows it; screenToCurrentObject writes it back
            // into the new object.
            dataAtualizacao = vo.getDataAtualizacao();

            txtDescricao.setText(vo.getDescricao());
            txtValorEmprestimo.setDouble(vo.getValorEmprestimo());
            txtTaxaMensalJuros.setDouble(vo.getTaxaMensalJuros());
            txtNrMeses.setInteger(vo.getNrMeses());
            txtNrMesesCarencia.setInteger(vo.getNrMesesCarencia());
            txtDataVencimentoPrimeiraParcela.setCurrentDate(vo.getDataVencimentoPrimeiraParcela());

            // The method flag uses the Sim/Nao constants: NAO selects Price, and any other value,
            // as judged by isEquals, selects SAC. For example, a stored SIM shows SAC.
            if (isEquals(vo.getMetodoEmprestimo(), EnumConstantsMentorSimNao.NAO.getValue())) {
                rdbPrice.setSelected(true);
            } else {
                rdbSAC.setSelected(true);
            }

            // Same rule for interest incidence: NAO selects "charged each month", and any other
            // value selects "incorporated into the outstanding balance".
            if (isEquals(vo.getTipoIncidenciaJuros(), EnumConstantsMentorSimNao.NAO.getValue())) {
                rdbJurosCobradosCadaMes.setSelected(true);
            } else {
                rdbJurosIncorporamSaldoDevedor.setSelected(true);
            }

            // The combos select the record's own objects; they must already hold their lists from
            // afterShow for the selection to show.
            cmbAgenciaValores.setSelectedItem(vo.getAgenciaFinanceira());
            cmbTipoDoc.setSelectedItem(vo.getTipoDocumento());
            // Loads the record's titles into the grid whose model iniTable set up;
            // screenToCurrentObject reads them back through getObjects.
            tblTitulos.addRows(vo.getListaTitulos(), false);
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
        }
    }

    /**
     * Builds a new GestaoEmprestimo on each call rather than updating the loaded one, so any field
     * not copied here is absent from the object that is saved.
     */
    @Override
    public void screenToCurrentObject() {
        GestaoEmprestimo vo = new GestaoEmprestimo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Restores the timestamp kept by currentObjectToScreen; for a new record after clearScreen
        // it is null.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setValorEmprestimo(txtValorEmprestimo.getDouble());
        vo.setTaxaMensalJuros(txtTaxaMensalJuros.getDouble());
        vo.setNrMeses(txtNrMeses.getInteger());
        vo.setNrMesesCarencia(txtNrMesesCarencia.getInteger());
        vo.setDataVencimentoPrimeiraParcela(txtDataVencimentoPrimeiraParcela.getCurrentDate());

        // Reverse of the mapping in currentObjectToScreen: Price is saved as NAO, otherwise SIM.
        // If neither button is selected, the else branch saves SIM, the same value as SAC.
        if (rdbPrice.isSelected()) {
            vo.setMetodoEmprestimo(EnumConstantsMentorSimNao.NAO.getValue());
        } else {
            vo.setMetodoEmprestimo(EnumConstantsMentorSimNao.SIM.getValue());
        }

        // Likewise, "charged each month" is saved as NAO, and anything else, including no
        // selection, as SIM.
        if (rdbJurosCobradosCadaMes.isSelected()) {
            vo.setTipoIncidenciaJuros(EnumConstantsMentorSimNao.NAO.getValue());
        } else {
            vo.setTipoIncidenciaJuros(EnumConstantsMentorSimNao.SIM.getValue());
        }

        // These casts assume the combos hold TipoDoc and AgenciaValores items, as set up by their
        // DAOs in initFields; with nothing selected the value is null, which isValidBeforeSave
        // then rejects.
        vo.setTipoDocumento((TipoDoc) cmbTipoDoc.getSelectedItem());
        vo.setAgenciaFinanceira((AgenciaValores) cmbAgenciaValores.getSelectedItem());

        // Each title is pointed at the new parent object before the list is attached, so every
        // child references the object being saved and not the one loaded earlier.
        for (GestaoEmprestimoTitulo titulo : (List<GestaoEmprestimoTitulo>) tblTitulos.getObjects()) {
            titulo.setGestaoEmprestimo(vo);
        }

        // Uses the same list the loop above just updated, so the back-references and the list
        // agree.
        vo.setListaTitulos(tblTitulos.getObjects());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // Replacing currentObject is what makes isValidBeforeSave and the inherited save path see
        // the screen's values.
        currentObject = vo;
    }

    /**
     * Supplies the DAO the inherited BasePanel operations use for GestaoEmprestimo records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGestaoEmprestimo();
    }

    /**
     * The description receives focus first; it is also the first field isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks the object in currentObject, not the widgets, so screenToCurrentObject must run first
     * or stale values are checked. Checks stop at the first failure, which shows an error, moves
     * focus to the matching widget and returns false. Amount, rate, months and grace months are
     * not checked, so zero values pass.
     */
    @Override
    public boolean isValidBeforeSave() {
        GestaoEmprestimo vo = (GestaoEmprestimo) currentObject;
        boolean valido = true;

        // Order of checks: description, person, agency, document type, first due date; a record
        // missing both person and agency reports only the person.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // An empty person search leaves getCurrentObject empty, and this check rejects that before
        // the Pessoa cast result reaches the save.
        if (!TextValidation.validateRequired(vo.getPessoa())) {
            DialogsHelper.showError("Pessoa é obrigatório!");
            pnlPessoa.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getAgenciaFinanceira())) {
            DialogsHelper.showError("Agência Financeira é obrigatório!");
            cmbAgenciaValores.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getTipoDocumento())) {
            DialogsHelper.showError("Tipo de Documento é obrigatório!");
            cmbTipoDoc.requestFocus();
            return false;
        }

        // The first due date is required; the grace months field has no check of its own.
        if (!TextValidation.validateRequired(vo.getDataVencimentoPrimeiraParcela())) {
            DialogsHelper.showError("Data de vencimento da 1ª parcela é obrigatório!");
            txtDataVencimentoPrimeiraParcela.requestFocus();
            return false;
        }

        return valido;
    }

    /**
     * Loads both combo lists when the panel is shown, translating lookup errors into
     * FrameDependenceException with a message specific to each failure.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the inherited behaviour first, so a combo failure below still happens after the
        // base panel has done its own work.
        super.afterShow();

        try {
            // ExceptionService means the lookup itself failed, while ExceptionNotFound means no
            // agency exists; each gets its own message.
            cmbAgenciaValores.updateComboBox();
        } catch (ExceptionService ex) {
            // Throwing here ends the method, so the document type combo is not loaded when the
            // agency lookup fails.
            throw new FrameDependenceException("Erro ao pesquisar Agência Financeira!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Agência Financeira não cadastrada. Entre em contato com o suporte técnico!");
        }

        try {
            // Same handling for document types, run only after the agency combo loaded without
            // error.
            cmbTipoDoc.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Documento!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Tipo de Documento não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Clears the timestamp along with the widgets, so a record entered after a clear does not
     * inherit the previous record's update time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    // ACAO PADRAO AO INSERIR UM NOVO EMPRESTIMO
    @Override
    public void newAction() throws ExceptionService {
        // Selects a default in each button group, Price and charged each month, which
        // screenToCurrentObject saves as NAO and NAO; without these, a new record would be saved
        // with SIM for both.
        rdbPrice.setSelected(true);
        rdbJurosCobradosCadaMes.setSelected(true);
    }

    /**
     * Receives events from every component this panel is registered on, so it dispatches by
     * comparing the event source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnSimularEmprestimo)) {
            simularEmprestimo();

        }

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    private void simularEmprestimo() {

    }

}
