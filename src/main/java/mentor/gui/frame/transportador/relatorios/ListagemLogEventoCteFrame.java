/*
 * Swing panel that gathers optional filters for a CTe event log report, checks them, and exports
 * the report with them as parameters. The optional filters are a date range by event date or by
 * CTe emission date, a company code range and a service taker code range; a report closing text is
 * always included. The constructor builds the components, hides every optional panel, ties the
 * company and taker check boxes to their range finders, and gives each finder its DAO. The date
 * check box drives the radio buttons, and those decide which date panel shows and which date
 * fields are cleared. As the print panel's listener, isValidBeforePrint checks the inputs and
 * print turns them into the parameter map.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

public class ListagemLogEventoCteFrame extends javax.swing.JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Button group that holds the event-date and emission-date radio buttons together.
     */
    private ContatoButtonGroup TipoData;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarTomadorServico;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel pnlDataEmissaoCte;
    private ContatoPanel pnlDataEvento;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlTipoData;
    private RangeEntityFinderFrame pnlTomarServico;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissaoCte;
    private ContatoRadioButton rdbDataEvento;
    private ContatoDateTextField txtDataEmissaoCteFinal;
    private ContatoDateTextField txtDataEmissaoCteInicial;
    private ContatoDateTextField txtDataEventoFinal;
    private ContatoDateTextField txtDataEventoInicial;

    /**
     * initComponents must run first, because every later step uses the fields it creates;
     * registering this panel as the listener lets the print panel call print and
     * isValidBeforePrint.
     */
    public ListagemLogEventoCteFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);

        // Every optional panel starts hidden to match the unchecked check boxes; the check boxes
        // are then wired, and the finders get their DAOs.
        initVisiblePanel();
        initEventCheckBox();
        initEventPainel();
    }

    /**
     * The type panel and the two date panels are later shown by habilitarDesabilitarData and the
     * radio handlers; the company and taker panels are shown through the check-box links set up in
     * initEventCheckBox.
     */
    private void initVisiblePanel() {
        pnlTipoData.setVisible(false);
        pnlDataEvento.setVisible(false);
        pnlDataEmissaoCte.setVisible(false);
        pnlEmpresa.setVisible(false);
        pnlTomarServico.setVisible(false);
    }

    /**
     * Only the company and taker finders are registered here; the date panels are driven by item
     * listeners instead, because picking a date type must also switch panels and clear fields.
     */
    private void initEventCheckBox() {
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarTomadorServico.addComponentToControlVisibility(pnlTomarServico, true);
    }

    /**
     * The company finder searches companies and the taker finder searches clients; their
     * identifier codes are later cast to Long in print and isValidBeforePrint.
     */
    private void initEventPainel() {
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlTomarServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        TipoData = new ContatoButtonGroup();
        pnlTipoData = new ContatoPanel();
        rdbDataEvento = new ContatoRadioButton();
        rdbDataEmissaoCte = new ContatoRadioButton();
        chcFiltrarData = new ContatoCheckBox();
        pnlDataEvento = new ContatoPanel();
        txtDataEventoInicial = new ContatoDateTextField();
        txtDataEventoFinal = new ContatoDateTextField();
        pnlDataEmissaoCte = new ContatoPanel();
        txtDataEmissaoCteInicial = new ContatoDateTextField();
        txtDataEmissaoCteFinal = new ContatoDateTextField();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        chcFiltrarTomadorServico = new ContatoCheckBox();
        pnlTomarServico = new RangeEntityFinderFrame();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        // Single-column grid: date check box in row 0, date type in row 1, the two date panels in
        // rows 2 and 3, company in rows 4 and 5, taker in rows 6 and 7, closing text in row 8 and
        // print panel in row 9.
        setLayout(new GridBagLayout());

        pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoData.setMinimumSize(new Dimension(330, 70));
        pnlTipoData.setName(""); // NOI18N
        pnlTipoData.setPreferredSize(new Dimension(330, 70));

        TipoData.add(rdbDataEvento);
        rdbDataEvento.setText("Data de Evento");
        // Listener is called on every item event of this button, deselection included, because the
        // handler does not look at the event's state.
        rdbDataEvento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbDataEventoItemStateChanged(evt);
            }
        });
        pnlTipoData.add(rdbDataEvento, new GridBagConstraints());

        TipoData.add(rdbDataEmissaoCte);
        rdbDataEmissaoCte.setText("Data de Emissão CTe");
        rdbDataEmissaoCte.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbDataEmissaoCteItemStateChanged(evt);
            }
        });
        pnlTipoData.add(rdbDataEmissaoCte, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoData, gridBagConstraints);

        chcFiltrarData.setText("Filtrar por Data");
        // Each toggle of the check box shows or resets the whole date section through
        // habilitarDesabilitarData.
        chcFiltrarData.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDataItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcFiltrarData, gridBagConstraints);

        pnlDataEvento.setBorder(BorderFactory.createTitledBorder(null, "Data de Evento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataEvento.setMinimumSize(new Dimension(330, 70));
        pnlDataEvento.setPreferredSize(new Dimension(330, 70));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlDataEvento.add(txtDataEventoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataEvento.add(txtDataEventoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataEvento, gridBagConstraints);

        pnlDataEmissaoCte.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão do CTe", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataEmissaoCte.setMinimumSize(new Dimension(330, 70));
        pnlDataEmissaoCte.setPreferredSize(new Dimension(330, 70));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlDataEmissaoCte.add(txtDataEmissaoCteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataEmissaoCte.add(txtDataEmissaoCteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataEmissaoCte, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        chcFiltrarTomadorServico.setText("Filtrar por Tomador de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcFiltrarTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTomarServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the bottom row takes extra vertical space, which keeps the filter rows packed at
        // the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Added after the print panel but placed in row 8, so it shows above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void chcFiltrarDataItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarData();
    }

    /**
     * When checked, the type panel appears and event date becomes the default choice; selecting it
     * fires its listener, which also hides the emission panel and clears its fields. When
     * unchecked, both radio buttons are deselected, both date panels are hidden, and all four date
     * fields are cleared, so no old range reaches the report.
     */
    private void habilitarDesabilitarData() {
        if (chcFiltrarData.isSelected()) {
            pnlTipoData.setVisible(true);
            // The event panel is also shown directly below, so it appears even if the selection
            // fires no item event.
            rdbDataEvento.setSelected(true);
            pnlDataEvento.setVisible(true);
        } else {
            pnlTipoData.setVisible(false);
            rdbDataEvento.setSelected(false);
            rdbDataEmissaoCte.setSelected(false);
            pnlDataEvento.setVisible(false);
            pnlDataEmissaoCte.setVisible(false);
            txtDataEventoInicial.clear();
            txtDataEventoFinal.clear();
            txtDataEmissaoCteInicial.clear();
            txtDataEmissaoCteFinal.clear();
        }
    }

    /**
     * Because the event's state is ignored, this also runs when the button is deselected.
     */
    private void rdbDataEventoItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarDataEvento();
    }

    /**
     * Clearing the emission fields when switching means only the active date type ever holds
     * values.
     */
    private void habilitarDesabilitarDataEvento() {
        pnlDataEvento.setVisible(true);
        pnlDataEmissaoCte.setVisible(false);
        txtDataEmissaoCteInicial.clear();
        txtDataEmissaoCteFinal.clear();
    }

    private void rdbDataEmissaoCteItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarDataEmissaoCte();
    }

    /**
     * Mirror of habilitarDesabilitarDataEvento: shows the emission panel, hides the event panel
     * and clears the event-date fields.
     */
    private void habilitarDesabilitarDataEmissaoCte() {
        pnlDataEmissaoCte.setVisible(true);
        pnlDataEvento.setVisible(false);
        txtDataEventoInicial.clear();
        txtDataEventoFinal.clear();
    }

    /**
     * Builds the report parameters from the current widgets and exports the compiled report; val
     * is passed through unchanged to RelatorioService.exportHibernate.
     */
    @Override
    public void print(String name, int val) {

        try {
            HashMap param = new HashMap();

            // All four range codes are read whatever the check boxes say, but they go into the map
            // only when their filter is checked.
            Long empresaInicial = (Long) pnlEmpresa.getIdentificadorCodigoInicial();
            Long empresaFinal = (Long) pnlEmpresa.getIdentificadorCodigoFinal();
            Long tomadorServicoInicial = (Long) pnlTomarServico.getIdentificadorCodigoInicial();
            Long tomadorServicoFinal = (Long) pnlTomarServico.getIdentificadorCodigoFinal();

            // Each filter's flag is always put in the map; its values are added only when the flag
            // is set.
            param.put("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());

            if (chcFiltrarData.isSelected()) {

                // DATAS tells the report which range applies: 0 for event date, 1 for emission
                // date, 2 when neither radio is selected, in which case no date values are sent.
                if (rdbDataEvento.isSelected()) {
                    param.put("DATAS", Short.valueOf("0"));
                    param.put("DATA_EVENTO_INICIAL", txtDataEventoInicial.getCurrentDate());
                    // Only the event-date upper bound goes through formatarData, which moves it to
                    // 23:59:59 of that day; the emission-date bounds are sent as entered.
                    param.put("DATA_EVENTO_FINAL", formatarData(txtDataEventoFinal.getCurrentDate()));
                } else if (rdbDataEmissaoCte.isSelected()) {
                    param.put("DATAS", Short.valueOf("1"));
                    param.put("DATA_EMISSAO_CTE_INICIAL", txtDataEmissaoCteInicial.getCurrentDate());
                    param.put("DATA_EMISSAO_CTE_FINAL", txtDataEmissaoCteFinal.getCurrentDate());
                } else {
                    param.put("DATAS", Short.valueOf("2"));
                }
            }
            param.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            if (chcFiltrarEmpresa.isSelected()) {
                param.put("EMPRESA_INICIAL", empresaInicial);
                param.put("EMPRESA_FINAL", empresaFinal);
            }
            param.put("FILTRAR_TOMADOR_SERVICO", chcFiltrarTomadorServico.isSelectedFlag());
            if (chcFiltrarTomadorServico.isSelected()) {
                param.put("TOMADOR_SERVICO_INICIAL", tomadorServicoInicial);
                param.put("TOMADOR_SERVICO_FINAL", tomadorServicoFinal);
            }
            // Closing text is added in every case, whatever filters are set.
            param.put("FECHO", completaFechoRelatorioFrame1.getResult());
            
            // The report utility is set up with the logged-in company before getPathReports is
            // read, so the path is resolved for that company. The file is <reports
            // path>/transportes/listagens/logeventocte/LISTAGEM_LOG_EVENTO_CTE.jasper.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportHibernate(CoreReportUtil.getPathReports() + "transportes" 
                    + File.separator + "listagens" + File.separator + "logeventocte" 
                    + File.separator + "LISTAGEM_LOG_EVENTO_CTE" + ".jasper", param, val);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here; it is logged and shown as a generic error,
            // while other exceptions leave the method.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório!");
        }

    }

    /**
     * Checks the date, company and taker filters in that order and stops at the first error,
     * showing one dialog and returning false; unchecked filters are not checked at all.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        
        if (chcFiltrarData.isSelected()) {

            Date dataInicial = null;
            Date dataFinal = null;

            // Any state other than event date selected reads the emission fields, including the
            // case where neither radio button is selected.
            if (rdbDataEvento.isSelected()) {
                dataInicial = txtDataEventoInicial.getCurrentDate();
                dataFinal = txtDataEventoFinal.getCurrentDate();
            } else {
                dataInicial = txtDataEmissaoCteInicial.getCurrentDate();
                dataFinal = txtDataEmissaoCteFinal.getCurrentDate();
            }

            // verificarDatas returns true on an error, so true here means block printing.
            if (verificarDatas(dataInicial, dataFinal)) {
                return false;
            }

        }
        
        // A range is accepted only when both ends are set and start is not greater than end; for
        // example, initial code 10 with final code 5 is rejected, and 5 with 5 is accepted.
        if (chcFiltrarEmpresa.isSelected()) {
            Long empresaInicial = (Long) pnlEmpresa.getIdentificadorCodigoInicial();
            Long empresaFinal = (Long) pnlEmpresa.getIdentificadorCodigoFinal();
            if (empresaInicial == null) {
                DialogsHelper.showError("Informe a Empresa Inicial!");
                return false;
            } else if (empresaFinal == null) {
                DialogsHelper.showError("Informe a Empresa Final!");
                return false;
            } else if (empresaInicial > empresaFinal) {
                DialogsHelper.showError("Empresa Inicial não pode ser maior que o Cliente Final!");
                return false;
            }
        }
        
        // Same three checks as the company range, applied to the taker codes.
        if (chcFiltrarTomadorServico.isSelected()) {
            Long tomadorServicoInicial = (Long) pnlTomarServico.getIdentificadorCodigoInicial();
            Long tomadorServicoFinal = (Long) pnlTomarServico.getIdentificadorCodigoFinal();
            if (tomadorServicoInicial == null) {
                DialogsHelper.showError("Informe o Tomador de Serviço Inicial!");
                return false;
            } else if (tomadorServicoFinal == null) {
                DialogsHelper.showError("Informe o Tomador de Serviço Final!");
                return false;
            } else if (tomadorServicoInicial > tomadorServicoFinal) {
                DialogsHelper.showError("Tomador de Serviço Inicial não pode ser maior que o Tomador de Serviço Final!");
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Returns true when the range is invalid, after showing the matching dialog; a null start is
     * reported before a null end. The check uses after, which is strict, so equal start and end
     * dates pass.
     */
    private boolean verificarDatas(Date dataInicial, Date dataFinal) {
        

        if (dataInicial == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return true;
        } else if (dataFinal == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return true;
        } else if (dataInicial.after(dataFinal)) {
            DialogsHelper.showError(" Data Inicial não pode ser maior que a Data Final!");
            return true;
        }
        return false;
    }
    
    /**
     * Moves a date to the last second of its day by writing it as dd/MM/yyyy, appending 23:59:59
     * and parsing again; for example, a date at 14:30 becomes the same day at 23:59:59, so events
     * later that day still fall inside the range.
     */
    private Date formatarData(Date date) {

        try {
            // Formatting to day precision drops the time, so whatever time the field held is
            // replaced.
            String data = DateUtil.dateToStr(date, "dd/MM/yyyy");
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            date = df.parse(data + " 23:59:59");
        } catch (ParseException ex) {
            // If parsing fails, the stack trace is printed and the input date is returned
            // unchanged, so the report gets the original time and not the end of the day.
            ex.printStackTrace();
        }
        return date;
    }

}
