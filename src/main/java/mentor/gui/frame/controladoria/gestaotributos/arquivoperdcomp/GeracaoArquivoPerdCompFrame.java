/*
 * Builds a Swing form that gathers the inputs for writing a "perdcomp" text file and hands them to
 * a core service. The user either picks a monthly IPI apuração in a search panel or types a year
 * and picks a quarter, ticks which R11, R12, R13, R15 and R21 records to emit, may give a
 * successor CNPJ, and sets a generation date. actionPerformed and focusLost send events to helpers
 * that switch the visible panel, fill the start and end dates from the year and quarter, and mask
 * and check the CNPJ. On the button, gerarArquivo validates, asks for a target file, fills a
 * CoreRequestContext and runs the service operation "gerarArquivoPerdComp". The constructor must
 * build components first, then wire listeners and defaults, then show the panel for the default
 * mode.
 */
package mentor.gui.frame.controladoria.gestaotributos.arquivoperdcomp;

import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The panel is its own ActionListener and FocusListener, so every component registered in
 * initFields reports to this one instance, and the handlers tell them apart by event source.
 */
public class GeracaoArquivoPerdCompFrame extends JPanel implements ActionListener, FocusListener {

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoConfirmButton btnGerarArquivo;
    private ContatoCheckBox chcInformarCnpjSucedida;
    private ContatoCheckBox chcRegistroR11;
    private ContatoCheckBox chcRegistroR12;
    private ContatoCheckBox chcRegistroR13;
    private ContatoCheckBox chcRegistroR15;
    private ContatoCheckBox chcRegistroR21;
    /**
     * Groups the two mode radio buttons, monthly apuração and quarterly period, so that only one
     * of them can be selected.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Groups the four quarter radio buttons so that exactly one quarter drives setarDatas at a
     * time.
     */
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    protected ContatoLabel lblCGC;
    /**
     * Search panel tied to the ApuracaoIPI DAO in initFields. Its current object is the single
     * source of dates and empresa in monthly mode.
     */
    private SearchEntityFrame pnlApuracaoIpi;
    private ContatoPanel pnlPeriodo;
    private ContatoRadioButton rdbApuracaoIpiMensal;
    private ContatoRadioButton rdbPeriodoTrimestral;
    private ContatoRadioButton rdbTrimestre1;
    private ContatoRadioButton rdbTrimestre2;
    private ContatoRadioButton rdbTrimestre3;
    private ContatoRadioButton rdbTrimestre4;
    /**
     * Year for quarterly mode. Losing focus recomputes the period dates, and
     * habilitaDesabilitaPanels clears it when monthly mode is chosen.
     */
    private ContatoIntegerTextField txtAno;
    protected ContatoMaskTextField txtCnpjSucedida;
    /**
     * Disabled in initFields, so the user cannot edit the dates. They change only through
     * setarDatas or the clear in habilitaDesabilitaPanels.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataGeracaoArquivo;
    private ContatoDateTextField txtDataInicial;

    public GeracaoArquivoPerdCompFrame() {
        initComponents();
        initFields();
        habilitaDesabilitaPanels();
        
        // A client property has effect only where other code reads the "ACCESS" key from this
        // panel.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Lays out the form on a GridBagLayout. The record checkboxes sit in row 0, the mode panel in
     * rows 1 to 2 with the generation date beside it in column 19, the quarter panel in rows 3 to
     * 4, the apuração search in row 5, the CNPJ panel in row 6 and the button in row 7.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        pnlApuracaoIpi = new SearchEntityFrame();
        btnGerarArquivo = new ContatoConfirmButton();
        contatoPanel1 = new ContatoPanel();
        rdbPeriodoTrimestral = new ContatoRadioButton();
        rdbApuracaoIpiMensal = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        chcInformarCnpjSucedida = new ContatoCheckBox();
        txtCnpjSucedida = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        chcRegistroR11 = new ContatoCheckBox();
        chcRegistroR12 = new ContatoCheckBox();
        chcRegistroR13 = new ContatoCheckBox();
        chcRegistroR21 = new ContatoCheckBox();
        chcRegistroR15 = new ContatoCheckBox();
        pnlPeriodo = new ContatoPanel();
        rdbTrimestre1 = new ContatoRadioButton();
        rdbTrimestre2 = new ContatoRadioButton();
        rdbTrimestre3 = new ContatoRadioButton();
        rdbTrimestre4 = new ContatoRadioButton();
        txtAno = new ContatoIntegerTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        txtDataGeracaoArquivo = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlApuracaoIpi, gridBagConstraints);

        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setMaximumSize(new Dimension(130, 30));
        btnGerarArquivo.setMinimumSize(new Dimension(130, 30));
        btnGerarArquivo.setPreferredSize(new Dimension(130, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Giving only the last row vertical weight pushes all spare height below the button, so
        // the form stays packed against the top edge.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(btnGerarArquivo, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Filtrar dados por:"));

        contatoButtonGroup1.add(rdbPeriodoTrimestral);
        rdbPeriodoTrimestral.setText("Período (Serão listados os dados referentes ao trimestre selecionado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbPeriodoTrimestral, gridBagConstraints);

        contatoButtonGroup1.add(rdbApuracaoIpiMensal);
        rdbApuracaoIpiMensal.setText("Apuração IPI (Serão listados os dados referentes ao mês/decêndio da apuração)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbApuracaoIpiMensal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcInformarCnpjSucedida.setText("Informar Crédito Sucedida");
        contatoPanel2.add(chcInformarCnpjSucedida, new GridBagConstraints());

        txtCnpjSucedida.setMinimumSize(new Dimension(300, 18));
        txtCnpjSucedida.setPreferredSize(new Dimension(300, 18));
        txtCnpjSucedida.putClientProperty("ACCESS", 1);
        // Eighteen characters is the length of a masked CNPJ such as "12.345.678/0001-95":
        // fourteen digits plus two dots, one slash and one dash.
        txtCnpjSucedida.setDocument(new FixedLengthDocument(18));
        // Leaving the CNPJ field reformats and checks it through cgcFocus, so a bad value is
        // cleared before the button is pressed.
        txtCnpjSucedida.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtCnpjSucedidaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel2.add(txtCnpjSucedida, gridBagConstraints);

        lblCGC.setText("CNPJ Sucedida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblCGC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Registros Gerados"));

        chcRegistroR11.setText("R11 - Livro Registro de Apuração do IPI no Período do Ressarcimento - Entradas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcRegistroR11, gridBagConstraints);

        chcRegistroR12.setText("R12 - Livro Registro de Apuração do IPI no Período do Ressarcimento - Saídas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcRegistroR12, gridBagConstraints);

        chcRegistroR13.setText("R13 - Notas Fiscais de Entrada/Aquisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcRegistroR13, gridBagConstraints);

        chcRegistroR21.setText("R21 - Livro Registro de Apuração do IPI Após o Período do Ressarcimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcRegistroR21, gridBagConstraints);

        chcRegistroR15.setText("R15 - Notas Fiscais de Créditos Extemporâneos e Demais Créditos (ajustes da apuração)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcRegistroR15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Row 0 is the only component with horizontal weight, so column 0 takes the extra width
        // when the panel is wider than needed.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlPeriodo.setBorder(javax.swing.BorderFactory.createTitledBorder("Período"));

        contatoButtonGroup2.add(rdbTrimestre1);
        rdbTrimestre1.setText("1º Trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Each quarter button spans two rows, so it stands level with the "Ano" label and the year
        // field stacked in column 0.
        gridBagConstraints.gridheight = 2;
        pnlPeriodo.add(rdbTrimestre1, gridBagConstraints);

        contatoButtonGroup2.add(rdbTrimestre2);
        rdbTrimestre2.setText("2º Trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        pnlPeriodo.add(rdbTrimestre2, gridBagConstraints);

        contatoButtonGroup2.add(rdbTrimestre3);
        rdbTrimestre3.setText("3º Trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        pnlPeriodo.add(rdbTrimestre3, gridBagConstraints);

        contatoButtonGroup2.add(rdbTrimestre4);
        rdbTrimestre4.setText("4º Trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        pnlPeriodo.add(rdbTrimestre4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPeriodo.add(txtAno, gridBagConstraints);

        contatoLabel1.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlPeriodo.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        pnlPeriodo.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        pnlPeriodo.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        pnlPeriodo.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(pnlPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Column 19 is the first column to the right of the mode panel, which spans columns 0 to
        // 18, so the generation date appears beside it.
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(txtDataGeracaoArquivo, gridBagConstraints);

        contatoLabel4.setText("Data Geração Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    /**
     * Handler for the anonymous FocusAdapter attached in initComponents. It only delegates to the
     * public cgcFocus.
     */
    private void txtCnpjSucedidaFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources are compared by identity with the fields. An event from any component not listed
        // in these branches is ignored.
        if (e.getSource().equals(btnGerarArquivo)) {
            gerarArquivo();
        } else if (e.getSource().equals(chcInformarCnpjSucedida)) {
            habilitaDesabilitaCnpjSucedida();
        } else if (e.getSource().equals(rdbApuracaoIpiMensal) || e.getSource().equals(rdbPeriodoTrimestral)) {
            habilitaDesabilitaPanels();
        } else if (e.getSource().equals(rdbTrimestre1) || e.getSource().equals(rdbTrimestre2) || e.getSource().equals(rdbTrimestre3) || e.getSource().equals(rdbTrimestre4)) {
            // Changing the quarter recomputes the dates at once, but only when a positive year is
            // already present.
            setarDatas();
        }
    }

    /**
     * Runs the whole generation: validation, request building, file choice and the service call.
     * Each failure path shows a dialog and returns without calling the service.
     */
    private void gerarArquivo() {
        try {
            if (!isValidBefore()) {
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            String arquivo = "";
            // Dados de entrada
            if (rdbApuracaoIpiMensal.isSelected()) {
                // isValidBefore has already rejected a null apuração in this mode, so the cast
                // result is safe to dereference here.
                ApuracaoIPI apuracaoIpi = (ApuracaoIPI) pnlApuracaoIpi.getCurrentObject();
                r.setAttribute("apuracaoIpi", apuracaoIpi);
                r.setAttribute("dataInicial", apuracaoIpi.getDataInicial());
                r.setAttribute("dataFinal", apuracaoIpi.getDataFinal());
                r.setAttribute("empresa", apuracaoIpi.getEmpresa());
                // Tells the service which kind of period it gets: 0 for a monthly apuração, 1 for
                // a quarter. The same short type is used in both branches.
                r.setAttribute("periodoNotasFiscais", (short) 0);
                // The default file name comes from the apuração month, for example an anoMes in
                // March 2024 gives "perdcomp_03_2024". The later getFileName call adds the "txt"
                // extension.
                arquivo = "perdcomp_" + DateUtil.dateToStr(((ApuracaoIPI) pnlApuracaoIpi.getCurrentObject()).getAnoMes(), "MM_yyyy");
            } else {
                // Recomputes the dates from the current year and quarter, so the request does not
                // depend on an earlier focus-lost event having filled them.
                setarDatas();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                // In quarterly mode the company is the logged-in empresa, whereas monthly mode
                // takes the company stored on the chosen apuração.
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("periodoNotasFiscais", (short) 1);
                // The quarterly name joins both bounds, for example
                // "perdcomp_01_01_2024_31_03_2024".
                arquivo = "perdcomp_" + DateUtil.dateToStr(txtDataInicial.getCurrentDate(), "dd_MM_yyyy") + "_" + DateUtil.dateToStr(txtDataFinal.getCurrentDate(), "dd_MM_yyyy");
            }
            // The chooser is offered the suggested name already carrying the txt extension. The
            // second getFileName applies the same extension to whatever file the user chose.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
            // A null file ends the generation with an error dialog, and nothing has been sent to
            // the service at this point.
            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
                return;
            }
            r.setAttribute("file", f);
            // The record switches are passed as the numeric flags returned by isSelectedFlag. The
            // ternary on cnpjSucedida treats 1 as checked.
            r.setAttribute("gerarRegistroR11", chcRegistroR11.isSelectedFlag());
            r.setAttribute("gerarRegistroR12", chcRegistroR12.isSelectedFlag());
            r.setAttribute("gerarRegistroR13", chcRegistroR13.isSelectedFlag());
            r.setAttribute("gerarRegistroR15", chcRegistroR15.isSelectedFlag());
            r.setAttribute("gerarRegistroR21", chcRegistroR21.isSelectedFlag());
            r.setAttribute("informarCnpjSucedida", chcInformarCnpjSucedida.isSelectedFlag());
            // The CNPJ is sent in the masked text form the field shows. It is null when the
            // checkbox is unchecked, whatever the field contains.
            r.setAttribute("cnpjSucedida", chcInformarCnpjSucedida.isSelectedFlag() == 1 ? txtCnpjSucedida.getText() : null);
            r.setAttribute("dataGeracaoArquivo", txtDataGeracaoArquivo.getCurrentDate());
            // The success dialog is reached only if execute returns without throwing
            // ExceptionService.
            CoreServiceFactory.getServiceGeracaoArquivoPerdComp().execute(r, "gerarArquivoPerdComp");
            DialogsHelper.showInfo("Arquivo gerado com sucesso!");
        } catch (ExceptionService ex) {            
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo!");
        }
    }

    /**
     * Binds the search panel to its DAO, registers this panel as listener on the interactive
     * components and sets the defaults: monthly mode, first quarter, every record type checked and
     * today as generation date.
     */
    private void initFields() {
        pnlApuracaoIpi.setBaseDAO(DAOFactory.getInstance().getApuracaoIPIDAO());
        // Only the year field gets this panel as FocusListener. The CNPJ field uses its own
        // FocusAdapter instead.
        txtAno.addFocusListener(this);
        // Listeners
        btnGerarArquivo.addActionListener(this);
        chcInformarCnpjSucedida.addActionListener(this);
        rdbApuracaoIpiMensal.addActionListener(this);
        rdbPeriodoTrimestral.addActionListener(this);
        rdbTrimestre1.addActionListener(this);
        rdbTrimestre2.addActionListener(this);
        rdbTrimestre3.addActionListener(this);
        rdbTrimestre4.addActionListener(this);
        // Habilitar e desabilitar componentes
        txtCnpjSucedida.setEnabled(false);
        txtDataInicial.setEnabled(false);
        txtDataFinal.setEnabled(false);
        // setSelected on a radio button fires no ActionEvent, so these defaults do not reach
        // actionPerformed. That is why the constructor calls habilitaDesabilitaPanels itself
        // afterwards.
        rdbTrimestre1.setSelected(true);
        rdbApuracaoIpiMensal.setSelected(true);
        chcRegistroR11.setSelected(true);
        chcRegistroR12.setSelected(true);
        chcRegistroR13.setSelected(true);
        chcRegistroR15.setSelected(true);
        chcRegistroR21.setSelected(true);
        txtDataGeracaoArquivo.setCurrentDate(new Date());
    }

    /**
     * Enables the CNPJ field while the checkbox is ticked. Unticking disables the field and clears
     * it.
     */
    private void habilitaDesabilitaCnpjSucedida() {
        if (chcInformarCnpjSucedida.isSelected()) {
            txtCnpjSucedida.setEnabled(true);
        } else {
            txtCnpjSucedida.setEnabled(false);
            txtCnpjSucedida.clear();
        }
    }

    /**
     * commitEdit throws ParseException when the text does not fit the field's formatter. The error
     * is then only logged, and masking and validation are skipped for that focus loss.
     */
    public void cgcFocus() {
        try {
            txtCnpjSucedida.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {            
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Takes the field text after ToolString.refina. A non-blank result is reformatted with
     * formatCNPJCPF and then checked by validarMascaraCgc, while a blank one empties the field.
     */
    public void mascaraCgcCPF() {
        String cgc = ToolString.refina(txtCnpjSucedida.getText());
        if ((cgc != null) && (cgc.trim().length() > 0)) {
            txtCnpjSucedida.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtCnpjSucedida.setText(null);
        }
    }

    /**
     * Returns true and reformats the field when the refined string is the fourteen-zero literal or
     * passes ValidadeCPFCNPJ.isValid. A rejected value clears both the value and the text and
     * shows an error, and blank input returns false without any message.
     */
    public boolean validarMascaraCgc() {
        String cgc = ToolString.refina(txtCnpjSucedida.getString());

        if ((cgc != null) && (cgc.trim().length() > 0)) {
            if ((cgc.equalsIgnoreCase("00000000000000")) || (ValidadeCPFCNPJ.isValid(cgc))) {
                txtCnpjSucedida.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            }
            txtCnpjSucedida.setValue(null);
            txtCnpjSucedida.setText(null);
            ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
        }
        return false;
    }

    /**
     * Shows only the panel for the selected mode and discards the other mode's input. Quarterly
     * mode clears the chosen apuração, and monthly mode clears the year and both dates, so no
     * stale value carries over.
     */
    private void habilitaDesabilitaPanels() {
        if (rdbPeriodoTrimestral.isSelected()) {
            pnlApuracaoIpi.setAndShowCurrentObject(null);
            pnlApuracaoIpi.setVisible(false);
            pnlPeriodo.setVisible(true);
            txtAno.requestFocus();
        } else {
            txtDataInicial.clear();
            txtDataFinal.clear();
            txtAno.clear();
            pnlPeriodo.setVisible(false);
            pnlApuracaoIpi.setVisible(true);
            pnlApuracaoIpi.requestFocus();
        }
    }

    /**
     * Does nothing unless the year is positive, so the dates keep their previous values. For
     * example, year 2024 with the second quarter gives "01/04/2024" and "30/06/2024", which
     * DateUtil.strToDate turns into the field dates.
     */
    private void setarDatas() {
        if ((txtAno.getInteger() != null) && (txtAno.getInteger() > 0)) {
            String ano = txtAno.getInteger().toString();
            String dataInicial = "";
            String dataFinal = "";
            if (rdbTrimestre1.isSelected()) {
                dataInicial = "01/01/" + ano;
                dataFinal = "31/03/" + ano;
            } else if (rdbTrimestre2.isSelected()) {
                dataInicial = "01/04/" + ano;
                dataFinal = "30/06/" + ano;
            } else if (rdbTrimestre3.isSelected()) {
                dataInicial = "01/07/" + ano;
                dataFinal = "30/09/" + ano;
            } else if (rdbTrimestre4.isSelected()) {
                dataInicial = "01/10/" + ano;
                dataFinal = "31/12/" + ano;
            }
            txtDataInicial.setCurrentDate(DateUtil.strToDate(dataInicial));
            txtDataFinal.setCurrentDate(DateUtil.strToDate(dataFinal));
        }
    }

    /**
     * Required by FocusListener. Gaining focus needs no action.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // This panel is registered only on txtAno, but the source check keeps other focus events
        // from recomputing the dates.
        if (e.getSource().equals(txtAno)) {
            setarDatas();
        }
    }

    /**
     * Checks the inputs in order: apuração or year depending on the mode, then the successor CNPJ
     * if it is requested, then the generation date. The first failure shows its message and
     * returns false.
     */
    private boolean isValidBefore() {
        CoreRequestContext r = new CoreRequestContext();
        // Verificando se a apuração ou o ano foi informado
        if (rdbApuracaoIpiMensal.isSelected()) {
            ApuracaoIPI apuracao = (ApuracaoIPI) pnlApuracaoIpi.getCurrentObject();
            if (apuracao == null) {
                DialogsHelper.showError("Primeiro, informe a Apuração de IPI!");
                return false;
            }
            r.setAttribute("apuracaoIpi", (ApuracaoIPI) pnlApuracaoIpi.getCurrentObject());
        } else {
            // A null or zero year is rejected. setarDatas additionally needs a positive year
            // before it fills any dates.
            if ((txtAno.getInteger() == null) || (txtAno.getInteger() == 0)) {
                DialogsHelper.showError("Primeiro, informe o Ano!");
                return false;
            }
        }
        // Verificando se o CNPJ da sucedida foi informado, caso seja necessário
        if ((chcInformarCnpjSucedida.isSelected()) && ((txtCnpjSucedida.getText() == null) || (txtCnpjSucedida.getText().trim().length() == 0))) {
            DialogsHelper.showError("Primeiro, informe o CNPJ da Sucedida");
            return false;
        }
        // Verificando se a data da geração do arquivo foi informada
        if (txtDataGeracaoArquivo.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data de geração do arquivo!");
            return false;
        }
        return true;
    }
}
