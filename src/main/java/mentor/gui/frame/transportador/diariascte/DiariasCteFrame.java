/*
 * Edits one DiariasCte record on a Swing form built on BasePanel. currentObjectToScreen and
 * screenToCurrentObject copy data between the record and the widgets, while the chosen Cte and the
 * record's dataAtualizacao are held in fields outside any widget. afterShow fills both model
 * combos from the stored ModeloDiariasCte list and refuses to open the form when that list is
 * empty. Leaving any real loading or unloading date field fills its corrected twin through
 * DiariasCteUtilities, using the main model. Saving reads the object built by
 * screenToCurrentObject, checks it in isValidBeforeSave, and then confirmAction hands it to the
 * "salvarCalcularDiaria" service operation and keeps what that operation returns.
 */
package mentor.gui.frame.transportador.diariascte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DiariasCte;
import com.touchcomp.basementor.model.vo.ModeloDiariasCte;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.modelodiarias.ModeloDiariasCteFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.cte.PesquisarCteNumeroNotaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.diariascte.DiariasCteUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Two values live outside the widgets because no widget holds them: ctrcCte, the Cte the record
 * points to, and dataAtualizacao, which is only carried from the loaded record back into the saved
 * one. clearScreen resets both, and clearCtrcCte also resets ctrcCte, so a record started after
 * clearing begins with neither.
 */
public class DiariasCteFrame extends BasePanel {

    /**
     * Null means no CTe is chosen. It is filled from the loaded record, from the Cte finder
     * button, or from a single result of the note-number search. screenToCurrentObject copies it
     * into the record unchanged, and that copy is what the required-CTe check in isValidBeforeSave
     * looks at.
     */
    private Cte ctrcCte;
    /**
     * No field on screen shows this value. currentObjectToScreen stores the record's value and
     * screenToCurrentObject writes it back, so an edited record leaves with the value it arrived
     * with, and a new record leaves with null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Opens the generic finder over the CTe DAO; the work is done in the no-argument
     * btnFindCtrcCTeActionPerformed.
     */
    private ContatoSearchButton btnFindCtrcCTe;
    /**
     * Searches CTe by note number; its event handler forwards to btnNotaTerceirosActionPerformed.
     */
    private ContatoSearchButton btnNFs;
    /**
     * Mapped through setSelectedFlag and isSelectedFlag to the record's descPernoiteCarregamento.
     * No listener is attached, so ticking it changes nothing else on this form until the save.
     */
    private ContatoCheckBox chcDescPernoiteCar;
    /**
     * Same mapping for descPernoiteDescarregamento. It sits in the unloading tab at row 0 across
     * both columns.
     */
    private ContatoCheckBox chcDescPernoiteDesc;
    /**
     * The main model. Its selection is saved as modeloDiarias and is required on save. It is also
     * the model that all four focus handlers pass when they compute corrected dates.
     */
    private ContatoComboBox cmbModeloDiarias;
    /**
     * Filled with the same list as cmbModeloDiarias, but through its own combo model, so the two
     * selections stay independent. Its selection is only saved; nothing on this form computes with
     * it.
     */
    private ContatoComboBox cmbModeloDiariasComparativo;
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
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblModeloDiariasComparativo;
    private ContatoLabel lblNumeroAR;
    private ContatoLabel lblNumeroHorasCompCarregamento;
    private ContatoLabel lblNumeroHorasCompDescarregamento;
    private ContatoLabel lblValorDiariaComparativo;
    private ContatoLabel lblValorHoraComparativo;
    private ContatoPanel pnlPesquisas;
    /**
     * Creation date, copied both ways between the record and the screen. Unlike the other dates,
     * it has no check in isValidBeforeSave.
     */
    private DataCadastroTextField txtDataCadastro;
    /**
     * newAction sets this to today, and it is the first field isValidBeforeSave requires.
     */
    private ContatoDateTextField txtDataDiaria;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataFimCorCarregamento;
    private ContatoDateTimeTextField txtDataFimCorDescarregamento;
    private ContatoDateTimeTextField txtDataFimRealCarregamento;
    private ContatoDateTimeTextField txtDataFimRealDescarregamento;
    private ContatoDateTimeTextField txtDataInCorCarregamento;
    private ContatoDateTimeTextField txtDataInCorDescarregamento;
    private ContatoDateTimeTextField txtDataInRealCarregamento;
    private ContatoDateTimeTextField txtDataInRealDescarregamento;
    private IdentificadorTextField txtIdentificador;
    /**
     * Shows the identifier of the ClienteTomDiariasCte that this record's item belongs to. It is
     * filled only when the record has such an item, and screenToCurrentObject does not read it
     * back.
     */
    private IdentificadorTextField txtIdentificadorDiariaGerada;
    private IdentificadorTextField txtIdentificadorTomador;
    /**
     * Read and written as a long. isValidBeforeSave does not check it.
     */
    private ContatoLongTextField txtNumeroAR;
    /**
     * Read-only and filled from the chosen Cte's number. It still receives the first focus, and
     * focus also moves here when the CTe check fails.
     */
    private ContatoIntegerTextField txtNumeroCTRCCTe;
    /**
     * The four hour fields are read-only and filled from the record. screenToCurrentObject does
     * not copy any of them into the object it builds.
     */
    private ContatoDoubleTextField txtNumeroHorasCarregamento;
    private ContatoDoubleTextField txtNumeroHorasCompCarregamento;
    private ContatoDoubleTextField txtNumeroHorasCompDescarregamento;
    private ContatoDoubleTextField txtNumeroHorasDescarregamento;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtSerie;
    private ContatoTextField txtTomadorCliente;
    /**
     * Read-only values shown from the record. screenToCurrentObject still copies them, so a loaded
     * record goes back with the figures it came with, and a new record sends whatever the empty
     * fields return.
     */
    private ContatoDoubleTextField txtValorDiaria;
    private ContatoDoubleTextField txtValorDiariaComparativo;
    private ContatoDoubleTextField txtValorHora;
    private ContatoDoubleTextField txtValorHoraComparativo;

    /**
     * initComponents has to run first, because it creates every field that the following calls
     * touch. The CTe fields, the hour fields and the four value fields are then made read-only. As
     * a result, the CTe can change only through the two search buttons, and the figures that come
     * with the record cannot be typed over.
     */
    public DiariasCteFrame() {
        initComponents();
        txtSerie.setReadOnly();
        txtNumeroCTRCCTe.setReadOnly();
        txtTomadorCliente.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtNumeroHorasCarregamento.setReadOnly();
        txtNumeroHorasDescarregamento.setReadOnly();
        txtValorDiaria.setReadOnly();
        txtValorHora.setReadOnly();
        txtNumeroHorasCompCarregamento.setReadOnly();
        txtNumeroHorasCompDescarregamento.setReadOnly();
        txtValorDiariaComparativo.setReadOnly();
        txtValorHoraComparativo.setReadOnly();
        // Replaces the 20 columns set in initComponents. A JTextArea's preferred width follows its
        // column count, so this widens the notes area inside its scroll pane.
        txtObservacao.setColumns(1000);
    }

    /**
     * Builds the whole form on this panel with GridBagLayout. Rows of the main grid from top to
     * bottom: 1 for identifier and creation date, 2 and 3 for Data Diaria and the generated-daily
     * identifier, 4 and 5 for the AR number, 6 for the CTe panel, 7 and 8 for the main model, 9
     * and 10 for the comparative model, 11 and 12 for the four values, and 13 for the tabs.
     * Placement comes from each gridy, not from the order of the add calls.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtNumeroCTRCCTe = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        txtSerie = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtTomadorCliente = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtIdentificadorTomador = new IdentificadorTextField();
        contatoLabel19 = new ContatoLabel();
        pnlPesquisas = new ContatoPanel();
        btnFindCtrcCTe = new ContatoSearchButton();
        btnNFs = new ContatoSearchButton();
        contatoLabel6 = new ContatoLabel();
        cmbModeloDiarias = new ContatoComboBox();
        contatoLabel17 = new ContatoLabel();
        txtDataDiaria = new ContatoDateTextField();
        contatoLabel18 = new ContatoLabel();
        txtIdentificadorDiariaGerada = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataInRealCarregamento = new ContatoDateTimeTextField();
        txtDataInCorCarregamento = new ContatoDateTimeTextField();
        txtDataFimRealCarregamento = new ContatoDateTimeTextField();
        txtDataFimCorCarregamento = new ContatoDateTimeTextField();
        contatoLabel16 = new ContatoLabel();
        txtNumeroHorasCarregamento = new ContatoDoubleTextField();
        chcDescPernoiteCar = new ContatoCheckBox();
        txtNumeroHorasCompCarregamento = new ContatoDoubleTextField();
        lblNumeroHorasCompCarregamento = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtDataInRealDescarregamento = new ContatoDateTimeTextField();
        txtDataInCorDescarregamento = new ContatoDateTimeTextField();
        txtDataFimRealDescarregamento = new ContatoDateTimeTextField();
        txtDataFimCorDescarregamento = new ContatoDateTimeTextField();
        contatoLabel15 = new ContatoLabel();
        txtNumeroHorasDescarregamento = new ContatoDoubleTextField();
        chcDescPernoiteDesc = new ContatoCheckBox();
        lblNumeroHorasCompDescarregamento = new ContatoLabel();
        txtNumeroHorasCompDescarregamento = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel20 = new ContatoLabel();
        txtValorDiaria = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtValorHora = new ContatoDoubleTextField();
        lblNumeroAR = new ContatoLabel();
        txtNumeroAR = new ContatoLongTextField();
        lblModeloDiariasComparativo = new ContatoLabel();
        cmbModeloDiariasComparativo = new ContatoComboBox();
        lblValorHoraComparativo = new ContatoLabel();
        txtValorHoraComparativo = new ContatoDoubleTextField();
        lblValorDiariaComparativo = new ContatoLabel();
        txtValorDiariaComparativo = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        // Each component gets a new GridBagConstraints, so any setting not written here is back at
        // its default instead of carried over from the component before.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        // No gridx or gridy is set, so this label is placed by GridBagLayout's RELATIVE defaults
        // rather than by an explicit cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Minimum and preferred size are equal. GridBagLayout falls back to minimum sizes when the
        // container cannot fit the preferred ones, so equal values keep this CTe panel at 650 by
        // 80 either way.
        contatoPanel1.setMinimumSize(new Dimension(650, 80));
        contatoPanel1.setPreferredSize(new Dimension(650, 80));

        // Inside the CTe panel, row 1 holds the emission date, series and number in columns 0, 1
        // and 2. Rows 2 and 3 hold the taker's identifier in column 0 and the name from column 1.
        contatoLabel3.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtNumeroCTRCCTe, gridBagConstraints);

        contatoLabel2.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Fixed at 50 by 18 so the short series text does not stretch the column shared with the
        // taker label.
        txtSerie.setMinimumSize(new Dimension(50, 18));
        txtSerie.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtSerie, gridBagConstraints);

        contatoLabel4.setText("Nr. CTRC/CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // The taker name spans five columns and has weightx 1.0, so it takes whatever spare width
        // the CTe panel has.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(txtTomadorCliente, gridBagConstraints);

        contatoLabel5.setText("Tomador/cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtIdentificadorTomador, gridBagConstraints);

        contatoLabel19.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        // Groups the two ways to pick a CTe: the generic Cte finder and the search by note number.
        // Its fixed 300 by 43 size keeps the titled border from collapsing.
        pnlPesquisas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Formas de Pesquisa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlPesquisas.setMinimumSize(new Dimension(300, 43));
        pnlPesquisas.setPreferredSize(new Dimension(300, 43));

        btnFindCtrcCTe.setText("Cte");
        // The anonymous listeners only forward to the event handlers further down, which in turn
        // call the no-argument methods that do the work.
        btnFindCtrcCTe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindCtrcCTeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisas.add(btnFindCtrcCTe, gridBagConstraints);
        btnNFs.setText("NFs");
        btnNFs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNFsActionPerformed(evt);
            }
        });

        // Added with default constraints, so its cell is left to GridBagLayout's relative
        // placement inside the search panel.
        pnlPesquisas.add(btnNFs, new GridBagConstraints());

        // The search panel sits at column 3 of the CTe panel and spans three columns and three
        // rows. A 70-pixel left inset separates it from the fields on its left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(0, 70, 0, 0);
        contatoPanel1.add(pnlPesquisas, gridBagConstraints);

        // The whole CTe panel occupies row 6 of the main grid and spans 13 columns, so its width
        // does not force the narrow fields above and below into wider columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // The main model label and combo take rows 7 and 8. The combo spans seven columns so long
        // model descriptions fit.
        contatoLabel6.setText("Modelo Diárias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 3, 0);
        add(cmbModeloDiarias, gridBagConstraints);

        // Data Diaria takes columns 0 and 1 of rows 2 and 3, and the generated-daily identifier
        // starts at column 2 on the same rows.
        contatoLabel17.setText("Data Diaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        add(txtDataDiaria, gridBagConstraints);

        contatoLabel18.setText("Identificador Diaria gerada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdentificadorDiariaGerada, gridBagConstraints);

        // Fixed at 650 by 200 for the same reason as the CTe panel: equal minimum and preferred
        // sizes keep GridBagLayout from shrinking it.
        contatoTabbedPane1.setMinimumSize(new Dimension(650, 200));
        contatoTabbedPane1.setPreferredSize(new Dimension(650, 200));

        // Loading tab layout: checkbox in row 0, labels in rows 1 and 3, dates in rows 2 and 4,
        // hour labels in row 5 and hour fields in row 6. Column 0 is the real date or the
        // compensation hours; column 1 is the corrected date or the hour count.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Carregamento"));
        contatoPanel2.setMinimumSize(new Dimension(280, 140));
        contatoPanel2.setPreferredSize(new Dimension(280, 140));

        contatoLabel7.setText("Data Inicial Real");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Inicial Corrigido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Data Final Real");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Final Corrigido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        txtDataInRealCarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataInRealCarregamento.setPreferredSize(new Dimension(110, 18));
        // In each tab, only the two real-date fields have a focus listener. Leaving one overwrites
        // its corrected twin. The corrected fields have no listener, so a corrected date typed by
        // hand stays until its real field loses focus again.
        txtDataInRealCarregamento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInRealCarregamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtDataInRealCarregamento, gridBagConstraints);

        txtDataInCorCarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataInCorCarregamento.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataInCorCarregamento, gridBagConstraints);

        txtDataFimRealCarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataFimRealCarregamento.setPreferredSize(new Dimension(110, 18));
        // Leaving the real loading end overwrites Data Final Corrigido in this tab.
        txtDataFimRealCarregamento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFimRealCarregamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtDataFimRealCarregamento, gridBagConstraints);

        txtDataFimCorCarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataFimCorCarregamento.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFimCorCarregamento, gridBagConstraints);

        contatoLabel16.setText("Número de Horas Carregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(txtNumeroHorasCarregamento, gridBagConstraints);

        // Spans both columns of row 0, above the date pairs.
        chcDescPernoiteCar.setText("Descontar Pernoite Carregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(chcDescPernoiteCar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtNumeroHorasCompCarregamento, gridBagConstraints);

        lblNumeroHorasCompCarregamento.setText("Número de Horas Comp. Carregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(lblNumeroHorasCompCarregamento, gridBagConstraints);

        // The loading panel becomes the first tab; the unloading panel and the notes follow in
        // that order.
        contatoTabbedPane1.addTab("Carregamento", contatoPanel2);

        // The unloading tab mirrors the loading one cell for cell, with slightly smaller left
        // insets on the corrected column.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Descarregamento"));
        contatoPanel3.setMinimumSize(new Dimension(280, 140));
        contatoPanel3.setPreferredSize(new Dimension(280, 140));

        contatoLabel11.setText("Data Inicial Real");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Data Inicial Corrigido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel3.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Data Final Real");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Data Final Corrigido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel3.add(contatoLabel14, gridBagConstraints);

        txtDataInRealDescarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataInRealDescarregamento.setPreferredSize(new Dimension(110, 18));
        // Leaving the real unloading start overwrites its corrected start.
        txtDataInRealDescarregamento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInRealDescarregamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtDataInRealDescarregamento, gridBagConstraints);

        txtDataInCorDescarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataInCorDescarregamento.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataInCorDescarregamento, gridBagConstraints);

        txtDataFimRealDescarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataFimRealDescarregamento.setPreferredSize(new Dimension(110, 18));
        // Leaving the real unloading end overwrites its corrected end.
        txtDataFimRealDescarregamento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFimRealDescarregamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtDataFimRealDescarregamento, gridBagConstraints);

        txtDataFimCorDescarregamento.setMinimumSize(new Dimension(110, 18));
        txtDataFimCorDescarregamento.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataFimCorDescarregamento, gridBagConstraints);

        contatoLabel15.setText("Número Horas Descarregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        contatoPanel3.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroHorasDescarregamento, gridBagConstraints);

        chcDescPernoiteDesc.setText("Descontar Pernoite Descarregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(chcDescPernoiteDesc, gridBagConstraints);

        lblNumeroHorasCompDescarregamento.setText("Número Horas Comp. Descarregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(lblNumeroHorasCompDescarregamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtNumeroHorasCompDescarregamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Descarregamento", contatoPanel3);

        // The constructor later replaces these 20 columns with 1000.
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        // Fill BOTH with non-zero weights lets the scroll pane grow with the notes tab instead of
        // staying at the text area's preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel4);

        // The tabbed pane takes row 13 across 14 columns. Its weights of 1.0 in both directions
        // give it the spare space of the main panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        // The creation date sits beside the identifier in row 1, starting at column 1 with a
        // 19-pixel gap.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Row 11 holds the value labels and row 12 the fields: Valor Hora in column 0, Valor
        // Diária in 1, Valor Hora Comparativo in 2 and Valor Diária Comparativo in 3.
        contatoLabel20.setText("Valor Diária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtValorDiaria, gridBagConstraints);

        contatoLabel21.setText("Valor Hora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtValorHora, gridBagConstraints);

        // The AR number takes rows 4 and 5 in column 0, between the Data Diaria pair and the CTe
        // panel.
        lblNumeroAR.setText("Número da AR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroAR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroAR, gridBagConstraints);

        // The comparative model label and combo take rows 9 and 10, directly under the main model,
        // and the combo gets the same seven-column span.
        lblModeloDiariasComparativo.setText("Modelo Diárias Comparativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(lblModeloDiariasComparativo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 3, 0);
        add(cmbModeloDiariasComparativo, gridBagConstraints);

        lblValorHoraComparativo.setText("Valor Hora Comparativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(lblValorHoraComparativo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtValorHoraComparativo, gridBagConstraints);

        lblValorDiariaComparativo.setText("Valor Diária Comparativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(lblValorDiariaComparativo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtValorDiariaComparativo, gridBagConstraints);
    }

    /**
     * Each event handler here drops the event and calls a no-argument method of the same name,
     * except the NFs one, which calls btnNotaTerceirosActionPerformed.
     */
    private void btnFindCtrcCTeActionPerformed(ActionEvent evt) {
        btnFindCtrcCTeActionPerformed();
    }

    private void txtDataInRealCarregamentoFocusLost(FocusEvent evt) {
        txtDataInRealCarregamentoFocusLost();
    }

    private void txtDataFimRealCarregamentoFocusLost(FocusEvent evt) {
        txtDataFimRealCarregamentoFocusLost();
    }

    private void txtDataInRealDescarregamentoFocusLost(FocusEvent evt) {
        txtDataInRealDescarregamentoFocusLost();
    }

    private void txtDataFimRealDescarregamentoFocusLost(FocusEvent evt) {
        txtDataFimRealDescarregamentoFocusLost();
    }

    /**
     * The NFs button is wired to the note-number search handler.
     */
    private void btnNFsActionPerformed(ActionEvent evt) {
        btnNotaTerceirosActionPerformed();
    }

    /**
     * Does nothing when there is no current object. The CTe is stored first and then shown by
     * ctrcCteToScreen, which clears the CTe fields when the record has none. Corrected dates are
     * taken straight from the record rather than recomputed, because in this class recomputation
     * happens only when a real-date field loses focus.
     */
    public void currentObjectToScreen() {
        DiariasCte vo = (DiariasCte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            ctrcCte = vo.getCteCtrc();
            ctrcCteToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInRealCarregamento.setCurrentDate(vo.getDataInRealCarregamento());
            txtDataFimRealCarregamento.setCurrentDate(vo.getDataFimRealCarregamento());
            txtDataInCorCarregamento.setCurrentDate(vo.getDataInCorCarregamento());
            txtDataFimCorCarregamento.setCurrentDate(vo.getDataFimCorCarregamento());
            txtDataInRealDescarregamento.setCurrentDate(vo.getDataInRealDescarregamento());
            txtDataFimRealDescarregamento.setCurrentDate(vo.getDataFimRealDescarregamento());
            txtDataInCorDescarregamento.setCurrentDate(vo.getDataInCorDescarregamento());
            txtDataFimCorDescarregamento.setCurrentDate(vo.getDataFimCorDescarregamento());
            chcDescPernoiteCar.setSelectedFlag(vo.getDescPernoiteCarregamento());
            chcDescPernoiteDesc.setSelectedFlag(vo.getDescPernoiteDescarregamento());
            txtNumeroHorasCarregamento.setDouble(vo.getNumeroHorasCarregamento());
            txtNumeroHorasDescarregamento.setDouble(vo.getNumeroHorasDescarregamento());
            // JComboBox looks for an equal item among the models loaded in afterShow, so the
            // record's model is shown selected only if it equals one of them.
            cmbModeloDiarias.setSelectedItem(vo.getModeloDiarias());
            txtDataDiaria.setCurrentDate(vo.getDataDiaria());
            // When the item is present, its ClienteTomDiariasCte is dereferenced directly, so that
            // link must be set as well.
            if (vo.getItemClienteTomDiariasCte() != null) {
                txtIdentificadorDiariaGerada.setLong(vo.getItemClienteTomDiariasCte().getClienteTomDiariasCte().getIdentificador());
            }
            txtNumeroAR.setLong(vo.getNumeroAR());
            txtObservacao.setText(vo.getObservacao());
            txtValorDiaria.setDouble(vo.getValorDiaria());
            txtValorHora.setDouble(vo.getValorHora());
            txtNumeroHorasCompCarregamento.setDouble(vo.getNumeroHorasCompCarregamento());
            txtNumeroHorasCompDescarregamento.setDouble(vo.getNumeroHorasCompDescarreg());
            // The comparative combo is matched against its own copy of the same model list.
            cmbModeloDiariasComparativo.setSelectedItem(vo.getModeloDiariasComparativo());
            txtValorDiariaComparativo.setDouble(vo.getValorDiarioComparativo());
            txtValorHoraComparativo.setDouble(vo.getValorHoraComparativo());
        }
    }

    /**
     * Builds a new DiariasCte on every call and replaces currentObject with it. Only the
     * properties set below reach validation and confirmAction; the hour fields and the link to the
     * generated item are not among them.
     */
    public void screenToCurrentObject() {
        DiariasCte vo = new DiariasCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // ctrcCte may be null here; isValidBeforeSave then stops the save with the CTe message.
        vo.setCteCtrc(ctrcCte);
        vo.setDataInRealCarregamento(txtDataInRealCarregamento.getCurrentDate());
        vo.setDataFimRealCarregamento(txtDataFimRealCarregamento.getCurrentDate());
        vo.setDataInCorCarregamento(txtDataInCorCarregamento.getCurrentDate());
        vo.setDataFimCorCarregamento(txtDataFimCorCarregamento.getCurrentDate());
        vo.setDataInRealDescarregamento(txtDataInRealDescarregamento.getCurrentDate());
        vo.setDataFimRealDescarregamento(txtDataFimRealDescarregamento.getCurrentDate());
        vo.setDataInCorDescarregamento(txtDataInCorDescarregamento.getCurrentDate());
        vo.setDataFimCorDescarregamento(txtDataFimCorDescarregamento.getCurrentDate());
        vo.setDescPernoiteCarregamento(chcDescPernoiteCar.isSelectedFlag());
        vo.setDescPernoiteDescarregamento(chcDescPernoiteDesc.isSelectedFlag());
        // Carries the loaded record's value back, or null for a new record, since clearScreen
        // resets it.
        vo.setDataAtualizacao(dataAtualizacao);
        // getSelectedItem gives null when nothing is selected. isValidBeforeSave rejects a null
        // main model, but the comparative model below has no such check.
        vo.setModeloDiarias((ModeloDiariasCte) cmbModeloDiarias.getSelectedItem());
        vo.setDataDiaria(txtDataDiaria.getCurrentDate());
        vo.setNumeroAR(txtNumeroAR.getLong());
        vo.setObservacao(txtObservacao.getText());
        vo.setValorDiaria(txtValorDiaria.getDouble());
        vo.setValorHora(txtValorHora.getDouble());
        vo.setModeloDiariasComparativo((ModeloDiariasCte) cmbModeloDiariasComparativo.getSelectedItem());
        vo.setValorDiarioComparativo(txtValorDiariaComparativo.getDouble());
        vo.setValorHoraComparativo(txtValorHoraComparativo.getDouble());
        currentObject = vo;
    }

    /**
     * Supplies the DiariasCte DAO from the shared DAOFactory instance.
     */
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDiariasCteDAO();
    }

    /**
     * super.clearScreen runs first. The two fields reset after it hold state that no widget
     * carries, so clearing the widgets alone would let a previous record's CTe or dataAtualizacao
     * reach the next save.
     */
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        ctrcCte = null;
    }

    /**
     * Focus starts on the CTe number, even though the constructor made that field read-only.
     */
    public void getFirstFocus() {
        txtNumeroCTRCCTe.requestFocus();
    }

    /**
     * For a non-null Cte, it expects a number and a taker whose cliente and pessoa are set, since
     * each is dereferenced in a chain. With null, it clears the CTe fields instead.
     */
    private void ctrcCteToScreen() {
        if (ctrcCte != null) {
            txtDataEmissao.setCurrentDate(ctrcCte.getDataEmissao());
            txtSerie.setText(ctrcCte.getSerie());
            txtNumeroCTRCCTe.setInteger(ctrcCte.getNumero().intValue());
            // Name and identifier both come from the cliente behind the CTe's clienteTomador.
            txtTomadorCliente.setText(ctrcCte.getClienteTomador().getCliente().getPessoa().getNome());
            txtIdentificadorTomador.setLong(ctrcCte.getClienteTomador().getCliente().getIdentificador());
        } else {
            // Reached from currentObjectToScreen for a record without a CTe, and from the Cte
            // finder when it returns null.
            clearCtrcCte();
        }
    }

    /**
     * Drops the selection as well as clearing the four fields. Callers that reject a CTe use this
     * rather than ctrcCteToScreen, because ctrcCte may already hold the rejected one.
     */
    private void clearCtrcCte() {
        ctrcCte = null;
        txtDataEmissao.clear();
        txtNumeroCTRCCTe.clear();
        txtSerie.clear();
        txtTomadorCliente.clear();
    }

    /**
     * A null result from FinderFrame.findOne goes through ctrcCteToScreen into clearCtrcCte, so
     * any CTe chosen before is dropped. A CTe without a conjunto transportador only triggers the
     * notice and is still kept and shown, whereas the note-number search drops it.
     */
    private void btnFindCtrcCTeActionPerformed() {
        ctrcCte = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
        if (ctrcCte != null && ctrcCte.getConjuntoTransportador() == null) {
            DialogsHelper.showInfo("CTe sem conjunto transportador.");
        }
        ctrcCteToScreen();
    }

    /**
     * Only the Data Diaria default is set for a new record; every other field is left as it is.
     */
    public void newAction() throws ExceptionService {
        txtDataDiaria.setCurrentDate(new Date());
    }

    /**
     * A record counts as processed once it has a ClienteTomDiariasCte item, the same item whose
     * parent identifier currentObjectToScreen shows. This method then throws to refuse the edit.
     */
    public void editAction() throws ExceptionService {
        DiariasCte vo = (DiariasCte) currentObject;
        if (vo.getItemClienteTomDiariasCte() != null) {
            throw new ExceptionService("Diaria já processada.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message, moves
     * focus to the failing field and returns false. Each before comparison comes right after both
     * of its dates have been required, so neither side can be null there. The comparison is
     * strict: start 08:00 with end 08:00 passes, and end 07:59 fails.
     */
    public boolean isValidBeforeSave() {
        DiariasCte vo = (DiariasCte) currentObject;
        boolean retValue = false;
        // Reads currentObject, so screenToCurrentObject must have built it from the screen
        // beforehand.
        retValue = TextValidation.validateRequired(vo.getDataDiaria());
        if (!retValue) {
            DialogsHelper.showError("Informe a data da Diaria.");
            txtDataDiaria.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloDiarias());
        if (!retValue) {
            DialogsHelper.showError("Informe o Modelo de diárias.");
            cmbModeloDiarias.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCteCtrc());
        if (!retValue) {
            DialogsHelper.showError("Informe o CTE/CTRC de diárias.");
            txtNumeroCTRCCTe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInRealCarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data inicial de carregamento.");
            txtDataInRealCarregamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFimRealCarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data final de carregamento.");
            txtDataFimRealCarregamento.requestFocus();
            return false;
        }
        // before is true only when the end is strictly earlier than the start, so equal dates
        // pass.
        retValue = vo.getDataFimRealCarregamento().before(vo.getDataInRealCarregamento());
        if (retValue) {
            DialogsHelper.showError("Data Final real de carregamento deve ser maior que a data inicial de carregamento.");
            txtDataFimRealCarregamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInCorCarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data inicial corrigida de carregamento.");
            txtDataInCorCarregamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFimCorCarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data final corrigida de carregamento.");
            txtDataFimCorCarregamento.requestFocus();
            return false;
        }
        // The same rule applies to the corrected loading pair, which the focus handlers normally
        // fill from the real pair.
        retValue = vo.getDataFimCorCarregamento().before(vo.getDataInCorCarregamento());
        if (retValue) {
            DialogsHelper.showError("Data Final corrigida de carregamento deve ser maior que a data inicial de carregamento.");
            txtDataFimCorCarregamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInRealDescarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data inicial de descarregamento.");
            txtDataInRealDescarregamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFimRealDescarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data final de descarregamento.");
            txtDataFimRealDescarregamento.requestFocus();
            return false;
        }
        // The same rule applies to the real unloading pair.
        retValue = vo.getDataFimRealDescarregamento().before(vo.getDataInRealDescarregamento());
        if (retValue) {
            DialogsHelper.showError("Data Final real de descarregamento deve ser maior que a data inicial de desccarregamento.");
            txtDataFimRealDescarregamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInCorDescarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data inicial corrigida de descarregamento.");
            txtDataInCorDescarregamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFimCorDescarregamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data final corrigida de descarregamento.");
            txtDataFimCorDescarregamento.requestFocus();
            return false;
        }
        // The same rule applies to the corrected unloading pair, the last check before acceptance.
        retValue = vo.getDataFimCorDescarregamento().before(vo.getDataInCorDescarregamento());
        if (retValue) {
            DialogsHelper.showError("Data Final corrigida de desccarregamento deve ser maior que a data inicial de desccarregamento.");
            txtDataFimCorDescarregamento.requestFocus();
            return false;
        }
        // Reached only when the date, main model and CTe are present and no end date in the four
        // pairs is earlier than its start.
        return true;
    }

    /**
     * Loads the models once the frame is shown. An empty list blocks the form with a dependence on
     * the model registration frame. Any ExceptionService from the lookup is turned into a
     * FrameDependenceException as well.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // Loads every model in identifier order (a model has no active flag).
            List founded = Service.simpleFindAll(DAOFactory.getInstance().getModeloDiariaCteDAO(), "identificador");
            // Null and an empty list are treated alike. The exception links to
            // ModeloDiariasCteFrame with a prompt to register a model first.
            if ((founded == null) || (founded.isEmpty())) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(ModeloDiariasCteFrame.class).setTexto("Primeiro, cadastre um Modelo de Diaria."));
            }
            // initializeObject runs over the loaded models before they are placed in the combos.
            initializeObject(DAOFactory.getInstance().getModeloDiariaCteDAO(), founded, Integer.valueOf(1));
            // Each combo gets its own DefaultComboBoxModel over its own array from toArray. Both
            // show the same models but keep separate selections.
            cmbModeloDiarias.setModel(new DefaultComboBoxModel(founded.toArray()));
            cmbModeloDiariasComparativo.setModel(new DefaultComboBoxModel(founded.toArray()));
        } catch (ExceptionService ex) {
            // The cause is appended to the message as text, through string concatenation.
            throw new FrameDependenceException("Erro ao pesquisar o Modelo diarias." + ex);
        }
    }

    /**
     * Computes the corrected loading start from the real one and the main model selected at this
     * moment. A later change of model does not redo corrected dates already filled until the real
     * field loses focus again.
     */
    private void txtDataInRealCarregamentoFocusLost() {
        txtDataInCorCarregamento.setCurrentDate(new DiariasCteUtilities().getDataCorrigida(txtDataInRealCarregamento.getCurrentDate(), (ModeloDiariasCte) cmbModeloDiarias.getSelectedItem()));
    }

    /**
     * Same computation for the loading end, written into Data Final Corrigido.
     */
    private void txtDataFimRealCarregamentoFocusLost() {
        txtDataFimCorCarregamento.setCurrentDate(new DiariasCteUtilities().getDataCorrigida(txtDataFimRealCarregamento.getCurrentDate(), (ModeloDiariasCte) cmbModeloDiarias.getSelectedItem()));
    }

    /**
     * Same computation for the unloading start, still using the main model, not the comparative
     * one.
     */
    private void txtDataInRealDescarregamentoFocusLost() {
        txtDataInCorDescarregamento.setCurrentDate(new DiariasCteUtilities().getDataCorrigida(txtDataInRealDescarregamento.getCurrentDate(), (ModeloDiariasCte) cmbModeloDiarias.getSelectedItem()));
    }

    /**
     * Same computation for the unloading end.
     */
    private void txtDataFimRealDescarregamentoFocusLost() {
        txtDataFimCorDescarregamento.setCurrentDate(new DiariasCteUtilities().getDataCorrigida(txtDataFimRealDescarregamento.getCurrentDate(), (ModeloDiariasCte) cmbModeloDiarias.getSelectedItem()));
    }

    /**
     * Sends the object built by screenToCurrentObject, under the key "vo", to the
     * "salvarCalcularDiaria" operation of the daily generation service. Whatever it returns
     * becomes currentObject, so a later currentObjectToScreen shows the service's result rather
     * than what was typed.
     */
    public void confirmAction() throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServiceGeracaoDiariasCte().execute(c, "salvarCalcularDiaria");
    }

    /**
     * Works like the Cte finder but is stricter: a single CTe without a conjunto transportador is
     * reported and then dropped.
     */
    private void btnNotaTerceirosActionPerformed() {
        // More than one CTe is rejected and the current selection is cleared. One CTe is taken;
        // none (the dialog closed without a choice) leaves the selection as it was.
        List ctes = PesquisarCteNumeroNotaFrame.showDialog();
        Integer numerosCtes = Integer.valueOf(ctes.size());
        if (numerosCtes.intValue() > 1) {
            DialogsHelper.showInfo("Selecione apenas um Cte");
            clearCtrcCte();
        } else if (numerosCtes.intValue() == 1) {
            // The single result is stored before the conjunto check, so rejecting it has to go
            // through clearCtrcCte to undo the assignment.
            ctrcCte = (Cte) ctes.get(0);
            if (ctrcCte.getConjuntoTransportador() == null) {
                DialogsHelper.showInfo("CTe sem conjunto transportador.");
                clearCtrcCte();
            } else {
                // Only an accepted CTe reaches the screen fields.
                ctrcCteToScreen();
            }
        }
    }
}
