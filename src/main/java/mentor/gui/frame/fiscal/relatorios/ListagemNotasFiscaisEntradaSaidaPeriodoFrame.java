/*
 * Builds a Swing filter form for a listing of fiscal documents (entries or exits) over a period,
 * checks the chosen filters and hands them to the fiscal listings service to render a Jasper
 * report. The constructor first creates and lays out every widget, then wires the print listener
 * and the carrier finder, then sets defaults and ties each filter checkbox to the panel holding
 * its inputs. afterShow must fill the document-model combo before printing, because print reads
 * its selected item. isValidBeforePrint rejects incomplete or inverted filters; print copies every
 * widget value into one CoreRequestContext, calls the service operation and either exports the
 * returned JasperPrint or reports an empty result.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemNotasFiscaisEntradaSaidaPeriodoFrame extends javax.swing.JPanel implements PrintReportListener, AfterShow {

    /**
     * Shared by print and afterShow to log service failures before the user sees a dialog.
     */
    private TLogger logger = TLogger.get(ListagemNotasFiscaisEntradaSaidaPeriodoFrame.class);
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chkCompoeFluxo;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkFiltrarModeloDocFiscal;
    private ContatoCheckBox chkFiltrarSerie;
    private ContatoCheckBox chkFiltrarTransportador;
    private ContatoCheckBox chkNotaServico;
    private ContatoCheckBox chkPessoa;
    private ContatoCheckBox chkRPS;
    private ContatoComboBox cmbModDocFiscal;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Holds rdbEntrada and rdbSaidas so that selecting one clears the other; print and
     * isValidBeforePrint rely on at most one of them being selected.
     */
    private ContatoButtonGroup groupCompensados;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoPanel pnlCompoeFluxo;
    private ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlEntradaSaida;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarModDocFiscal;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlFiltrarSerie;
    private ContatoPanel pnlFiltrarTransportador;
    private ContatoPanel pnlModDocFiscal;
    private ContatoPanel pnlNotaServico;
    private ContatoPanel pnlNotaServico1;
    private RangeEntityFinderFrame pnlPessoa;
    private ContatoPanel pnlSerie;
    private ContatoPanel pnlTransportador;
    private PrintReportPanel printReportPanel1;
    /**
     * Its initial and final identifiers are cast to Long both in validation and in print, so the
     * finder must yield Long ids or null.
     */
    private RangeEntityFinderFrame rangeTransportador;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaidas;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoTextField txtSerie;

    /**
     * The order matters: both init methods dereference widgets that stay null until initComponents
     * has created them.
     */
    public ListagemNotasFiscaisEntradaSaidaPeriodoFrame() {
        initComponents();
        initProperties();
        initFields();
    }

    /**
     * Lays the form out as one GridBagLayout column with gridx 0 and gridy rows 0 to 18: type of
     * document, date filter, carrier, series, document model, person, company, service-note and
     * RPS flags, sales-flow flag, report closing text and the print panel. Rows 12 and 16 are
     * unused, so moving a panel means picking a free gridy value, or it will share a cell with
     * another panel.
     */
    private void initComponents() {

        groupCompensados = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        pnlData = new ContatoPanel();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlCompoeFluxo = new ContatoPanel();
        chkCompoeFluxo = new ContatoCheckBox();
        pnlEntradaSaida = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlSerie = new ContatoPanel();
        txtSerie = new ContatoTextField();
        pnlFiltrarSerie = new ContatoPanel();
        chkFiltrarSerie = new ContatoCheckBox();
        pnlFiltrarPessoa = new ContatoPanel();
        chkPessoa = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlNotaServico = new ContatoPanel();
        chkNotaServico = new ContatoCheckBox();
        pnlNotaServico1 = new ContatoPanel();
        chkRPS = new ContatoCheckBox();
        pnlPessoa = new RangeEntityFinderFrame();
        pnlFiltrarModDocFiscal = new ContatoPanel();
        chkFiltrarModeloDocFiscal = new ContatoCheckBox();
        pnlModDocFiscal = new ContatoPanel();
        cmbModDocFiscal = new ContatoComboBox();
        pnlTransportador = new ContatoPanel();
        rangeTransportador = new RangeEntityFinderFrame();
        pnlFiltrarTransportador = new ContatoPanel();
        chkFiltrarTransportador = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Entrada/Saída", TitledBorder.CENTER, TitledBorder.TOP));

        lblCodFinal2.setText("Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The 19 pixel left inset keeps the Final column apart from the Inicial column; the same
        // inset is repeated for the final date field below so label and field line up.
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        pnlData.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        pnlData.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The print panel sits in the last row and is the only child with weighty 1.0, so it takes
        // all spare height and keeps the rows above packed against the top.
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This panel starts visible here but initFields hides it, because the default selection is
        // Entradas and habiliarFluxo shows it only for Saídas.
        pnlCompoeFluxo.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.TOP));
        pnlCompoeFluxo.setMinimumSize(new Dimension(290, 28));
        pnlCompoeFluxo.setPreferredSize(new Dimension(290, 28));

        chkCompoeFluxo.setText("Somente Notas que Compõe Fluxo de Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCompoeFluxo.add(chkCompoeFluxo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCompoeFluxo, gridBagConstraints);

        pnlEntradaSaida.setBorder(BorderFactory.createTitledBorder(null, "Listar", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEntradaSaida.setMinimumSize(new Dimension(290, 28));
        pnlEntradaSaida.setPreferredSize(new Dimension(290, 50));

        // Both radio buttons route to the same habiliarFluxo call, so the sales-flow panel always
        // follows whichever type is currently chosen.
        groupCompensados.add(rdbEntrada);
        rdbEntrada.setText("Entradas");
        rdbEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbEntradaActionPerformed(evt);
            }
        });
        pnlEntradaSaida.add(rdbEntrada, new GridBagConstraints());

        groupCompensados.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        rdbSaidas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSaidasActionPerformed(evt);
            }
        });
        pnlEntradaSaida.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(pnlEntradaSaida, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarData.setPreferredSize(new Dimension(290, 28));

        chkData.setText("Filtrar por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        // Shown or hidden by chkFiltrarSerie through the link made in initFields.
        pnlSerie.setBorder(BorderFactory.createTitledBorder(null, "Serie", TitledBorder.CENTER, TitledBorder.TOP));
        pnlSerie.setMinimumSize(new Dimension(260, 28));
        pnlSerie.setPreferredSize(new Dimension(171, 50));

        txtSerie.setMinimumSize(new Dimension(70, 18));
        txtSerie.setPreferredSize(new Dimension(70, 18));
        // Uppercasing runs on both key press and focus loss: keyPressed fires before the pressed
        // character is inserted, so the last typed character is only uppercased by the next key or
        // by leaving the field.
        txtSerie.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSerieFocusLost(evt);
            }
        });
        txtSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        pnlSerie.add(txtSerie, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlSerie, gridBagConstraints);

        pnlFiltrarSerie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSerie.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarSerie.setPreferredSize(new Dimension(290, 28));

        chkFiltrarSerie.setText("Filtrar por Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSerie.add(chkFiltrarSerie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSerie, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(290, 28));

        chkPessoa.setText("Filtrar Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarPessoa.add(chkPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(290, 28));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlNotaServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlNotaServico.setMinimumSize(new Dimension(290, 28));
        pnlNotaServico.setPreferredSize(new Dimension(290, 28));

        // The service-note and RPS checkboxes get their own empty titled border inside an already
        // bordered panel, which draws a second frame around the box.
        chkNotaServico.setBorder(BorderFactory.createTitledBorder(""));
        chkNotaServico.setText("Imprimir Notas Fiscais de Serviço (Mod. 99)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNotaServico.add(chkNotaServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlNotaServico, gridBagConstraints);

        pnlNotaServico1.setBorder(BorderFactory.createTitledBorder(""));
        pnlNotaServico1.setMinimumSize(new Dimension(290, 28));
        pnlNotaServico1.setPreferredSize(new Dimension(290, 28));

        chkRPS.setBorder(BorderFactory.createTitledBorder(""));
        chkRPS.setText("Imprimir RPS");
        chkRPS.setMinimumSize(new Dimension(239, 23));
        chkRPS.setPreferredSize(new Dimension(239, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNotaServico1.add(chkRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlNotaServico1, gridBagConstraints);

        pnlPessoa.setBorder(BorderFactory.createTitledBorder(null, "Pessoa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlPessoa, gridBagConstraints);

        pnlFiltrarModDocFiscal.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarModDocFiscal.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarModDocFiscal.setPreferredSize(new Dimension(290, 28));

        chkFiltrarModeloDocFiscal.setText("Filtrar por Modelo de Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarModDocFiscal.add(chkFiltrarModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarModDocFiscal, gridBagConstraints);

        pnlModDocFiscal.setBorder(BorderFactory.createTitledBorder(null, "Modelo Documento Fiscal", TitledBorder.CENTER, TitledBorder.TOP));
        pnlModDocFiscal.setMinimumSize(new Dimension(350, 28));
        pnlModDocFiscal.setPreferredSize(new Dimension(350, 50));

        // The combo has no items until afterShow installs a model built from the stored document
        // models.
        cmbModDocFiscal.setMinimumSize(new Dimension(290, 20));
        cmbModDocFiscal.setPreferredSize(new Dimension(290, 20));
        pnlModDocFiscal.add(cmbModDocFiscal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlModDocFiscal, gridBagConstraints);

        // The carrier finder is fixed at 710 by 138, much wider than the 290 pixel filter panels,
        // so it sets the width of the whole column.
        rangeTransportador.setMinimumSize(new Dimension(710, 138));
        rangeTransportador.setPreferredSize(new Dimension(710, 138));
        // A separate constraints object is used for the nested pnlTransportador grid: checkbox
        // panel in its row 0, finder in its row 1, and the whole group placed in row 3 of the main
        // form.
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 1;
        pnlTransportador.add(rangeTransportador, gridBagConstraints_1);

        pnlFiltrarTransportador.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTransportador.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarTransportador.setPreferredSize(new Dimension(290, 28));

        chkFiltrarTransportador.setText("Filtrar Transportador");
        chkFiltrarTransportador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.weighty = 1.0;
        pnlFiltrarTransportador.add(chkFiltrarTransportador, gridBagConstraints_1);

        gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.insets = new Insets(5, 0, 0, 0);
        pnlTransportador.add(pnlFiltrarTransportador, gridBagConstraints_1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 3 places the carrier group between the date panel and the series filter.
        gridBagConstraints.gridy = 3;
        add(pnlTransportador, gridBagConstraints);
    }

    /**
     * Exit selected: habiliarFluxo ticks and shows the sales-flow flag.
     */
    private void rdbSaidasActionPerformed(ActionEvent evt) {
        habiliarFluxo();
    }

    /**
     * Entry selected: habiliarFluxo clears and hides the sales-flow flag.
     */
    private void rdbEntradaActionPerformed(ActionEvent evt) {
        habiliarFluxo();
    }

    /**
     * Runs before the new character lands in the field, so the text converted here excludes it.
     */
    private void txtSerieKeyPressed(KeyEvent evt) {
        upperCaseSerie();
    }

    /**
     * Catches the character that keyPressed missed, so the text is fully uppercase once the field
     * is left.
     */
    private void txtSerieFocusLost(FocusEvent evt) {
        upperCaseSerie();
    }

    private void chkFiltrarTransportadorActionPerformed(ActionEvent evt) {
    }

    /**
     * Every filter value is put in the context whether or not its checkbox is ticked, and each
     * matching filtrar flag goes alongside it. The name argument is not read; op is passed
     * straight to RelatorioService.export to choose how the finished report is output.
     */
    @Override
    public void print(final String name, final int op) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("filtrarData", chkData.isSelectedFlag());
            // getCurrentDate can give null when the field is empty; that is accepted here because
            // isValidBeforePrint only demands dates when chkData is ticked.
            requestContext.setAttribute("dataInicial", txtDataEmissaoInicial.getCurrentDate());
            requestContext.setAttribute("dataFinal", txtDataEmissaoFinal.getCurrentDate());
            requestContext.setAttribute("filtrarSerie", chkFiltrarSerie.isSelectedFlag());
            // Sent as typed after uppercasing; with the series filter off the text may be empty.
            requestContext.setAttribute("serie", txtSerie.getText());
            requestContext.setAttribute("filtrarModeloDocFiscal", chkFiltrarModeloDocFiscal.isSelectedFlag());
            // The cast assumes the combo holds ModeloDocFiscal objects, which afterShow
            // guarantees; with no model installed the selected item is null and null is sent.
            requestContext.setAttribute("modeloDocFiscal", (ModeloDocFiscal) cmbModDocFiscal.getSelectedItem());
            requestContext.setAttribute("filtrarPessoa", chkPessoa.isSelectedFlag());
            // The casts to Long pass null through unchanged, so an empty person range sends null
            // ids; any non-Long identifier would throw ClassCastException, which the catch below
            // does not handle.
            requestContext.setAttribute("idPessoaInicial", (Long) pnlPessoa.getIdentificadorCodigoInicial());
            requestContext.setAttribute("idPessoaFinal", (Long) pnlPessoa.getIdentificadorCodigoFinal());
            requestContext.setAttribute("filtrarEmpresa", chcFiltrarEmpresa.isSelectedFlag());
            requestContext.setAttribute("idEmpresaInicial", (Long) pnlEmpresa.getIdentificadorCodigoInicial());
            requestContext.setAttribute("idEmpresaFinal", (Long) pnlEmpresa.getIdentificadorCodigoFinal());
            // 0 = entrada, 1 = saida
            requestContext.setAttribute("tipoDocumento", (rdbEntrada.isSelected()) ? (short) 0 : (short) 1);
            requestContext.setAttribute("imprimirRps", chkRPS.isSelectedFlag());
            requestContext.setAttribute("imprimirNotasServico", chkNotaServico.isSelectedFlag());
            // For entries habiliarFluxo has already cleared this box, so it is always false when
            // tipoDocumento is 0.
            requestContext.setAttribute("compoeFluxoVenda", chkCompoeFluxo.isSelectedFlag());
            // Closing text chosen in the report closing panel, passed to the service with the
            // filters.
            requestContext.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            // The menu node currently selected; isSupported requires it to carry a non-blank
            // report list.
            requestContext.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
            requestContext.setAttribute("parametros", RelatorioService.getDefaultParams(null));
            requestContext.setAttribute("filtrarTransportador", chkFiltrarTransportador.isSelectedFlag());
            // The attribute keys are plain strings the service looks up, so each must stay spelled
            // exactly as written, including this one.
            requestContext.setAttribute("transportadorIncial", (Long) rangeTransportador.getIdentificadorCodigoInicial());
            requestContext.setAttribute("transportadorFinal", (Long) rangeTransportador.getIdentificadorCodigoFinal());

            // The operation is chosen by name on the fiscal listings service; a null result is
            // treated as a report with no pages rather than an error.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFiscal().execute(requestContext, "gerarListagemDocFiscaisPorPeriodo");
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                ContatoDialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message, moves
     * focus to the offending input and returns false; true means every ticked filter has usable
     * values.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        Date dataEI = txtDataEmissaoInicial.getCurrentDate();
        Date dataEF = txtDataEmissaoFinal.getCurrentDate();

        // Dates are required only when the date filter is ticked. The final date is checked first,
        // so when both are empty the user is asked for the final date.
        if (this.chkData.isSelected()) {
            if (dataEF == null) {
                DialogsHelper.showError("Informe a Data Final.");
                this.txtDataEmissaoFinal.requestFocus();
                return false;
            }
            if (dataEI == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                this.txtDataEmissaoInicial.requestFocus();
                return false;
            }
            // before is strict, so equal dates pass. Example: inicial 10/05 and final 01/05 makes
            // dataEF.before(dataEI) true, so the final date is cleared and focused; inicial and
            // final both 10/05 passes.
            if (dataEF.before(dataEI)) {
                DialogsHelper.showError("Data Inicial não pode ser maior que data Final.");
                this.txtDataEmissaoFinal.requestFocus();
                this.txtDataEmissaoFinal.clear();
                return false;
            }
        }
        // Guards the tipoDocumento choice in print, which otherwise would send 1 when neither
        // button is selected.
        if (!this.rdbEntrada.isSelected() && (!this.rdbSaidas.isSelected())) {
            DialogsHelper.showError("Escolha qual Tipo de Documento Fiscal deseja visualizar!");
            this.rdbEntrada.requestFocus();
            return false;
        }
        // This tests the text for null and for emptiness. An empty series field is rejected here.
        if (this.chkFiltrarSerie.isSelected() && !ToolMethods.isStrWithData(this.txtSerie.getText())) {
            DialogsHelper.showError("Informe a serie");
            this.txtSerie.requestFocus();
            return false;
        }
        // Before afterShow installs a model the selected item is null, so ticking this filter then
        // fails here.
        if (this.chkFiltrarModeloDocFiscal.isSelected() && this.cmbModDocFiscal.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Modelo de Documento Fiscal");
            this.cmbModDocFiscal.requestFocus();
            return false;
        }
        // With the carrier filter ticked, both ends are required, then compared after unboxing:
        // initial 5 and final 3 is rejected, while 3 and 3 or 3 and 5 pass. These two messages use
        // showInfo instead of showError.
        if (chkFiltrarTransportador.isSelected()) {
            if (rangeTransportador.getIdentificadorCodigoInicial() == null || rangeTransportador.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Transportador Inicial e Final.");
                rangeTransportador.requestFocus();
                return false;
            }
            if ((Long) rangeTransportador.getIdentificadorCodigoInicial() > (Long) rangeTransportador.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Transportador Inicial não deve ser Maior que Transportador Final.");
                rangeTransportador.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * True only when a menu node is selected and its report list has non-blank text after
     * trimming; the node is fetched again for each test, so the three calls must see the same
     * selection.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Ties the sales-flow flag to the document type: entries clear and hide it, exits tick and
     * show it, and with neither selected nothing changes. Switching back to exits re-ticks the box
     * even if the user had cleared it.
     */
    private void habiliarFluxo() {
        if (rdbEntrada.isSelected()) {
            chkCompoeFluxo.setSelected(false);
            pnlCompoeFluxo.setVisible(false);
        } else if (rdbSaidas.isSelected()) {
            chkCompoeFluxo.setSelected(true);
            pnlCompoeFluxo.setVisible(true);
        }
    }

    /**
     * Programmatic setSelected on a radio button fires no ActionEvent, so habiliarFluxo does not
     * run here and the sales-flow panel is hidden by hand to match the Entradas default.
     */
    private void initFields() {
        rdbEntrada.setSelected(true);
        pnlCompoeFluxo.setVisible(false);

        // Each filter checkbox is linked to the panel holding its inputs; the carrier finder gets
        // the same link in initProperties.
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        chkPessoa.addComponentToControlVisibility(pnlPessoa);
        chkFiltrarSerie.addComponentToControlVisibility(pnlSerie);
        chkFiltrarModeloDocFiscal.addComponentToControlVisibility(pnlModDocFiscal);
        chkData.addComponentToControlVisibility(pnlData);

        // The person and company finders need a DAO before they can look up records; without it
        // their initial and final ids stay unset and print sends nulls.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());

    }

    private void initProperties() {
        // Applies setFixedSize(3) to the series field, the only input given a size rule here.
        txtSerie.setFixedSize(3);
        // Registers this panel as the print panel's listener, which is how isValidBeforePrint and
        // print are reached.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        chkFiltrarTransportador.addComponentToControlVisibility(rangeTransportador);
        // Carrier lookups use the core DAO factory, while person and company finders use the
        // application DAO factory in initFields.
        rangeTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador());

    }

    /**
     * Replaces the whole field text with its uppercase form, so the caret position may move after
     * each call.
     */
    private void upperCaseSerie() {
        this.txtSerie.setText(this.txtSerie.getText().toUpperCase());
    }

    /**
     * Loads every stored ModeloDocFiscal into the combo. A lookup failure is logged and wrapped in
     * a FrameDependenceException carrying the service message; an empty or null result throws one
     * that links to TipoFreteFrame with a prompt to register document models first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        try {
            objects = (List<ModeloDocFiscal>) Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Documento Fiscal." + e.getMessage());
        }
        if (objects == null || objects.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro cadastre os Modelos de Documentos Fiscais"));
        }
        // DefaultComboBoxModel built from a non-empty array selects its first element, so after
        // this the combo never returns null unless the user or code clears the selection.
        DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
        cmbModDocFiscal.setModel(model);
    }
}
