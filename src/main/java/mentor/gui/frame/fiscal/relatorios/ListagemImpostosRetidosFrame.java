/*
 * Builds a report-filter panel where the user chooses a retained-tax type, an entry or exit note
 * direction, an optional date range and date type, a sort order and an optional fiscal document
 * model range, then sends them to the fiscal book service operation "imprimirImpostosRetidos". The
 * constructor lays out the widgets and sets defaults, and the radio and checkbox listeners keep
 * the dependent panels shown, hidden or enabled to match. The class registers itself as the print
 * panel's listener. isValidBeforePrint checks the inputs and stores the chosen tax code in the
 * shared imposto field, and print then reads that field, so validation must run before print for
 * the code to be current.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Panel that also acts as the PrintReportListener of its own PrintReportPanel, so the print panel
 * calls back into isValidBeforePrint and print.
 */
public class ListagemImpostosRetidosFrame extends ContatoPanel implements PrintReportListener
   {

   /**
    * Used only in print, to log an ExceptionService raised by the fiscal book service.
    */
   private final TLogger logger = TLogger.get(ListagemImpostosRetidosFrame.class);
   /**
    * Menu node that was selected when this panel was built, read from MenuDispatcher in the
    * constructor.
    */
   private Nodo nodo;
   /**
    * Integer tax code chosen in isValidBeforePrint, from 0 to 16. It is reset to null at the start
    * of every validation and stays null when no tax radio is selected. It is package-private and
    * shared with print.
    */
   Integer imposto = null;
   private ContatoCheckBox chkData;
   private ContatoCheckBox chkFiltrarModeloDocFiscal;
   private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
   private ContatoPanel contatoPanel1;
   private ContatoPanel contatoPanel2;
   private ContatoButtonGroup groupImposto;
   private ContatoButtonGroup groupOrdenacao;
   private ContatoButtonGroup groupTipoData;
   private ContatoButtonGroup groupTipoNota;
   private ContatoLabel lblDataAgendamento;
   private ContatoLabel lblDataEmissao;
   private ContatoPanel pnlData;
   private ContatoPanel pnlFiltrarData;
   private ContatoPanel pnlFiltrarModeloDocFiscal;
   private RangeEntityFinderFrame pnlModeloDocFiscal;
   private ContatoPanel pnlOrdenacao;
   private ContatoPanel pnlTipoData;
   private PrintReportPanel printReportPanel1;
   private ContatoRadioButton rdbConfins;
   private ContatoRadioButton rdbContribSocial;
   private ContatoRadioButton rdbDataCompetencia;
   private ContatoRadioButton rdbDataEmissao;
   private ContatoRadioButton rdbDataEntrada;
   private ContatoRadioButton rdbDataEntradaSaida;
   private ContatoRadioButton rdbDifAliquota;
   private ContatoRadioButton rdbEntrada;
   private ContatoRadioButton rdbFunrural;
   private ContatoRadioButton rdbINSS;
   private ContatoRadioButton rdbIPIComercio;
   private ContatoRadioButton rdbIPIIndustria;
   private ContatoRadioButton rdbIPIObserv;
   private ContatoRadioButton rdbIRRF;
   private ContatoRadioButton rdbISS;
   private ContatoRadioButton rdbIcms;
   private ContatoRadioButton rdbIcmsDifal;
   private ContatoRadioButton rdbIdentificadorPessoa;
   private ContatoRadioButton rdbLei;
   private ContatoRadioButton rdbNomePessoa;
   private ContatoRadioButton rdbNumeroNota;
   private ContatoRadioButton rdbOutros;
   private ContatoRadioButton rdbPis;
   private ContatoRadioButton rdbSaida;
   private ContatoRadioButton rdbSemAproveitamento;
   private ContatoRadioButton rdbSestSenat;
   private ContatoDateTextField txtDataFinal;
   private ContatoDateTextField txtDataInicial;

   /**
    * initComponents must run first, because every widget field is null until it creates them. The
    * date panel starts hidden until "Filtrar por Data" is ticked. The defaults are the entry
    * direction, sort by person identifier and the entry date type. exibirTipoData runs after
    * rdbEntrada is selected, so the date-type panel starts visible.
    */
   public ListagemImpostosRetidosFrame() {
      initComponents();
      pnlData.setVisible(false);
      rdbEntrada.setSelected(true);
      printReportPanel1.setListener(this);
      rdbIdentificadorPessoa.setSelected(true);
      rdbDataEntrada.setSelected(true);
      nodo = MenuDispatcher.getSelectedNodo();
      // Sets the "ACCESS" client property on the panel itself. The date fields in initComponents
      // get the same property with a different value.
      putClientProperty("ACCESS", -10);
      exibirTipoData();
      chkFiltrarModeloDocFiscal.setSelected(false);
      // Gives the model range finder the DAO it uses to look up fiscal document models. This is
      // set before the checkbox is linked to the finder below.
      pnlModeloDocFiscal.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloDocFiscal());
      // Links the finder panel to the checkbox, which is explicitly unticked just above, so the
      // range inputs start out tied to an off filter.
      chkFiltrarModeloDocFiscal.addComponentToControlVisibility(pnlModeloDocFiscal);
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {
      // Lays the panel out as one column of the outer grid, by gridy: 0 note direction, 1 date
      // type, 3 date filter checkbox, 4 date range, 5 model filter checkbox, 6 model range, 7
      // taxes, 8 sort order, 9 report footer, 10 print buttons. Row 2 is left empty.
      GridBagConstraints gridBagConstraints;

      groupImposto = new ContatoButtonGroup();
      groupTipoNota = new ContatoButtonGroup();
      groupOrdenacao = new ContatoButtonGroup();
      groupTipoData = new ContatoButtonGroup();
      printReportPanel1 = new PrintReportPanel();
      completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
      contatoPanel1 = new ContatoPanel();
      rdbIcms = new ContatoRadioButton();
      rdbSemAproveitamento = new ContatoRadioButton();
      rdbDifAliquota = new ContatoRadioButton();
      rdbIPIIndustria = new ContatoRadioButton();
      rdbIPIComercio = new ContatoRadioButton();
      rdbSestSenat = new ContatoRadioButton();
      rdbIRRF = new ContatoRadioButton();
      rdbIPIObserv = new ContatoRadioButton();
      rdbLei = new ContatoRadioButton();
      rdbConfins = new ContatoRadioButton();
      rdbINSS = new ContatoRadioButton();
      rdbFunrural = new ContatoRadioButton();
      rdbOutros = new ContatoRadioButton();
      rdbISS = new ContatoRadioButton();
      rdbPis = new ContatoRadioButton();
      rdbContribSocial = new ContatoRadioButton();
      rdbIcmsDifal = new ContatoRadioButton();
      pnlData = new ContatoPanel();
      lblDataEmissao = new ContatoLabel();
      txtDataInicial = new ContatoDateTextField();
      lblDataAgendamento = new ContatoLabel();
      txtDataFinal = new ContatoDateTextField();
      contatoPanel2 = new ContatoPanel();
      rdbEntrada = new ContatoRadioButton();
      rdbSaida = new ContatoRadioButton();
      pnlFiltrarData = new ContatoPanel();
      chkData = new ContatoCheckBox();
      pnlOrdenacao = new ContatoPanel();
      rdbDataEmissao = new ContatoRadioButton();
      rdbDataEntradaSaida = new ContatoRadioButton();
      rdbNomePessoa = new ContatoRadioButton();
      rdbIdentificadorPessoa = new ContatoRadioButton();
      rdbNumeroNota = new ContatoRadioButton();
      pnlTipoData = new ContatoPanel();
      rdbDataEntrada = new ContatoRadioButton();
      rdbDataCompetencia = new ContatoRadioButton();
      pnlFiltrarModeloDocFiscal = new ContatoPanel();
      chkFiltrarModeloDocFiscal = new ContatoCheckBox();
      pnlModeloDocFiscal = new RangeEntityFinderFrame();

      // The print panel, the last row, is the only component with weighty 1.0, so it takes all
      // spare vertical space. Its NORTH anchor keeps the rows above packed at the top.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.anchor = GridBagConstraints.NORTH;
      gridBagConstraints.weighty = 1.0;
      add(printReportPanel1, gridBagConstraints);

      // The report footer filler gets the same minimum and preferred size so it keeps its height
      // of 42 when the layout shrinks.
      completaFechoRelatorioFrame1.setMinimumSize(new Dimension(50, 42));
      completaFechoRelatorioFrame1.setPreferredSize(new Dimension(50, 42));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(10, 0, 0, 0);
      add(completaFechoRelatorioFrame1, gridBagConstraints);

      // The tax panel is a 3-column grid of rows 0 to 5. Every tax radio joins groupImposto, so at
      // most one can be selected at a time.
      contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Impostos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
      contatoPanel1.setMinimumSize(new Dimension(650, 200));
      contatoPanel1.setPreferredSize(new Dimension(650, 200));

      // rdbIcms takes the default gridx and gridy, which is RELATIVE. It lands in the first cell
      // because it is the first component added.
      groupImposto.add(rdbIcms);
      rdbIcms.setText("Icms");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbIcms, gridBagConstraints);

      groupImposto.add(rdbSemAproveitamento);
      rdbSemAproveitamento.setText("Icms Sem Aprov.");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbSemAproveitamento, gridBagConstraints);

      groupImposto.add(rdbDifAliquota);
      rdbDifAliquota.setText("Diferença de Alíquota");
      // The difference-in-rate radio is the only tax option with an ActionListener, and its
      // handler has no body.
      rdbDifAliquota.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbDifAliquotaActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbDifAliquota, gridBagConstraints);

      groupImposto.add(rdbIPIIndustria);
      rdbIPIIndustria.setText("Ipi Industria");
      // GridBagLayout places cells by gridx and gridy, not by the order of add calls. That is why
      // this radio, added fourth, appears at column 0, row 4.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbIPIIndustria, gridBagConstraints);

      groupImposto.add(rdbIPIComercio);
      rdbIPIComercio.setText("Ipi Comercio");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbIPIComercio, gridBagConstraints);

      groupImposto.add(rdbSestSenat);
      rdbSestSenat.setText("Sest / Senat");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbSestSenat, gridBagConstraints);

      groupImposto.add(rdbIRRF);
      rdbIRRF.setText("IRRF");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbIRRF, gridBagConstraints);

      groupImposto.add(rdbIPIObserv);
      rdbIPIObserv.setText("Ipi Sem Aprov. (Obs.)");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbIPIObserv, gridBagConstraints);

      groupImposto.add(rdbLei);
      rdbLei.setText("Lei 10833");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbLei, gridBagConstraints);

      groupImposto.add(rdbConfins);
      rdbConfins.setText("Cofins");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbConfins, gridBagConstraints);

      groupImposto.add(rdbINSS);
      rdbINSS.setText("Inss");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbINSS, gridBagConstraints);

      groupImposto.add(rdbFunrural);
      rdbFunrural.setText("Funrural");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbFunrural, gridBagConstraints);

      groupImposto.add(rdbOutros);
      rdbOutros.setText("Outros");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbOutros, gridBagConstraints);

      groupImposto.add(rdbISS);
      rdbISS.setText("Iss");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbISS, gridBagConstraints);

      groupImposto.add(rdbPis);
      rdbPis.setText("Pis");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbPis, gridBagConstraints);

      groupImposto.add(rdbContribSocial);
      rdbContribSocial.setText("Contribuição Social");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbContribSocial, gridBagConstraints);

      groupImposto.add(rdbIcmsDifal);
      rdbIcmsDifal.setText("Icms Difal");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      contatoPanel1.add(rdbIcmsDifal, gridBagConstraints);

      // The tax grid sits in row 7 of the outer grid, below the model range and above the sort
      // panel.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      add(contatoPanel1, gridBagConstraints);

      // The date panel keeps a fixed size of 240x50, with labels on the first grid row and the two
      // date fields on row 1.
      pnlData.setBorder(BorderFactory.createTitledBorder(""));
      pnlData.setMinimumSize(new Dimension(240, 50));
      pnlData.setPreferredSize(new Dimension(240, 50));

      lblDataEmissao.setText("Data Inicial");
      lblDataEmissao.setMinimumSize(new Dimension(70, 14));
      lblDataEmissao.setPreferredSize(new Dimension(70, 14));
      pnlData.add(lblDataEmissao, new GridBagConstraints());

      txtDataInicial.setToolTipText("Informe a Data de Emissão");
      txtDataInicial.putClientProperty("ACCESS", 1);
      // Losing focus on the initial date runs the same order check as the final date, so a
      // reversed range is caught whichever field the user leaves.
      txtDataInicial.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent evt) {
            txtDataInicialFocusLost(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(0, 0, 0, 3);
      pnlData.add(txtDataInicial, gridBagConstraints);

      lblDataAgendamento.setText("Data Final");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.insets = new Insets(0, 3, 0, 0);
      pnlData.add(lblDataAgendamento, gridBagConstraints);

      txtDataFinal.setToolTipText("Informe a Data de Agendamento");
      txtDataFinal.putClientProperty("ACCESS", 1);
      txtDataFinal.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent evt) {
            txtDataFinalFocusLost(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(0, 3, 0, 0);
      pnlData.add(txtDataFinal, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      add(pnlData, gridBagConstraints);

      // Entry and exit are the two buttons of groupTipoNota. Each listener re-syncs the sort
      // options and the date-type panel with the new direction.
      contatoPanel2.setBorder(BorderFactory.createTitledBorder(""));
      contatoPanel2.setMinimumSize(new Dimension(240, 30));
      contatoPanel2.setPreferredSize(new Dimension(240, 30));

      groupTipoNota.add(rdbEntrada);
      rdbEntrada.setText("Entrada");
      rdbEntrada.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbEntradaActionPerformed(evt);
         }
      });
      contatoPanel2.add(rdbEntrada, new GridBagConstraints());

      groupTipoNota.add(rdbSaida);
      rdbSaida.setText("Saída");
      rdbSaida.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbSaidaActionPerformed(evt);
         }
      });
      contatoPanel2.add(rdbSaida, new GridBagConstraints());

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      add(contatoPanel2, gridBagConstraints);

      pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
      pnlFiltrarData.setMinimumSize(new Dimension(240, 30));
      pnlFiltrarData.setPreferredSize(new Dimension(240, 30));

      chkData.setText("Filtrar por Data");
      // Ticking or unticking the date filter shows or hides the date range panel through
      // habilitarPainelData.
      chkData.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            chkDataActionPerformed(evt);
         }
      });
      pnlFiltrarData.add(chkData, new GridBagConstraints());

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.insets = new Insets(10, 0, 0, 0);
      add(pnlFiltrarData, gridBagConstraints);

      // The sort radios use default constraints, so the grid places them left to right in a single
      // row, in the order they are added.
      pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.TOP));
      pnlOrdenacao.setMinimumSize(new Dimension(650, 50));
      pnlOrdenacao.setPreferredSize(new Dimension(650, 50));

      groupOrdenacao.add(rdbDataEmissao);
      rdbDataEmissao.setText("Data Emissão");
      rdbDataEmissao.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbDataEmissaoActionPerformed(evt);
         }
      });
      pnlOrdenacao.add(rdbDataEmissao, new GridBagConstraints());

      groupOrdenacao.add(rdbDataEntradaSaida);
      rdbDataEntradaSaida.setText("Data Entrada/Saída");
      pnlOrdenacao.add(rdbDataEntradaSaida, new GridBagConstraints());

      groupOrdenacao.add(rdbNomePessoa);
      rdbNomePessoa.setText("Nome Pessoa");
      pnlOrdenacao.add(rdbNomePessoa, new GridBagConstraints());

      groupOrdenacao.add(rdbIdentificadorPessoa);
      rdbIdentificadorPessoa.setText("Ident. da  Pessoa");
      pnlOrdenacao.add(rdbIdentificadorPessoa, new GridBagConstraints());

      groupOrdenacao.add(rdbNumeroNota);
      rdbNumeroNota.setText("Nº Nota");
      pnlOrdenacao.add(rdbNumeroNota, new GridBagConstraints());

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      add(pnlOrdenacao, gridBagConstraints);

      pnlTipoData.setBorder(BorderFactory.createTitledBorder(""));
      pnlTipoData.setMinimumSize(new Dimension(240, 30));
      pnlTipoData.setPreferredSize(new Dimension(240, 30));

      // groupTipoData holds entry date and competence date. Only rdbDataCompetencia is read later,
      // to choose the tipoData value in print.
      groupTipoData.add(rdbDataEntrada);
      rdbDataEntrada.setText("Data Entrada");
      rdbDataEntrada.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbDataEntradaActionPerformed(evt);
         }
      });
      pnlTipoData.add(rdbDataEntrada, new GridBagConstraints());

      groupTipoData.add(rdbDataCompetencia);
      rdbDataCompetencia.setText("Data Competencia");
      rdbDataCompetencia.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbDataCompetenciaActionPerformed(evt);
         }
      });
      pnlTipoData.add(rdbDataCompetencia, new GridBagConstraints());

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      add(pnlTipoData, gridBagConstraints);

      pnlFiltrarModeloDocFiscal.setBorder(BorderFactory.createTitledBorder(""));
      pnlFiltrarModeloDocFiscal.setMinimumSize(new Dimension(652, 30));
      pnlFiltrarModeloDocFiscal.setPreferredSize(new Dimension(652, 30));

      chkFiltrarModeloDocFiscal.setText("Filtrar Modelo de Documento Fiscal");
      // The model filter checkbox fills its row horizontally with weightx 1.0, so its text stays
      // at the left edge of the 652-wide strip.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlFiltrarModeloDocFiscal.add(chkFiltrarModeloDocFiscal, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      add(pnlFiltrarModeloDocFiscal, gridBagConstraints);

      // The model range finder sits in its own row 6, directly under the checkbox row that
      // controls it.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.anchor = GridBagConstraints.NORTH;
      gridBagConstraints.insets = new Insets(3, 0, 0, 0);
      add(pnlModeloDocFiscal, gridBagConstraints);
   }// </editor-fold>//GEN-END:initComponents

    /**
     * Both focus handlers delegate to the no-argument txtDataFinalFocusLost, which compares the
     * two dates and clears the final one when they are out of order.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataInicialFocusLost
       txtDataFinalFocusLost();
    }//GEN-LAST:event_txtDataInicialFocusLost

    private void txtDataFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
       txtDataFinalFocusLost();
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void rdbDifAliquotaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbDifAliquotaActionPerformed
    }//GEN-LAST:event_rdbDifAliquotaActionPerformed

    /**
     * Keeps the date panel's visibility and contents in step with the checkbox state.
     */
    private void chkDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkDataActionPerformed
       habilitarPainelData();
    }//GEN-LAST:event_chkDataActionPerformed

    private void rdbDataEmissaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbDataEmissaoActionPerformed
    }//GEN-LAST:event_rdbDataEmissaoActionPerformed

    /**
     * Entry and exit run the same pair of updates. inutilizaOrdenacao re-enables or disables the
     * emission-date sort, and exibirTipoData shows the date-type panel only for entry.
     */
    private void rdbEntradaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbEntradaActionPerformed
       inutilizaOrdenacao();
       exibirTipoData();
    }//GEN-LAST:event_rdbEntradaActionPerformed

    private void rdbSaidaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbSaidaActionPerformed
       inutilizaOrdenacao();
       exibirTipoData();
    }//GEN-LAST:event_rdbSaidaActionPerformed

    private void rdbDataEntradaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbDataEntradaActionPerformed
    }//GEN-LAST:event_rdbDataEntradaActionPerformed

    private void rdbDataCompetenciaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbDataCompetenciaActionPerformed
    }//GEN-LAST:event_rdbDataCompetenciaActionPerformed

    /**
     * Runs the checks in a fixed order: map the tax radio to a code, check the dates when the
     * filter is on, require a tax, then check the model range when its filter is on. It returns
     * false on the first failure, after showing an error. For example, with the date filter
     * ticked, an empty final date and no tax chosen, only the final-date error is shown.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
       // Clearing the code first means a code left over from an earlier print cannot survive when
       // no tax radio is selected now.
       imposto = null;

       Date dataInicial = txtDataInicial.getCurrentDate();
       Date dataFinal = txtDataFinal.getCurrentDate();

       // Each tax radio maps to a fixed integer code that print sends as "imposto". For example,
       // Cofins gives 10, Pis gives 14 and Icms Difal gives 16. Because groupImposto allows only
       // one selection, at most one branch can match.
       if (rdbConfins.isSelected()) {
          imposto = 10;
       } else if (rdbDifAliquota.isSelected()) {
          imposto = 2;
       } else if (rdbFunrural.isSelected()) {
          imposto = 13;
       } else if (rdbINSS.isSelected()) {
          imposto = 9;
       } else if (rdbIPIComercio.isSelected()) {
          imposto = 4;
       } else if (rdbIPIIndustria.isSelected()) {
          imposto = 3;
       } else if (rdbIPIObserv.isSelected()) {
          imposto = 5;
       } else if (rdbIRRF.isSelected()) {
          imposto = 7;
       } else if (rdbISS.isSelected()) {
          imposto = 8;
       } else if (rdbIcms.isSelected()) {
          imposto = 0;
       } else if (rdbSestSenat.isSelected()) {
          imposto = 6;
       } else if (rdbLei.isSelected()) {
          imposto = 11;
       } else if (rdbSemAproveitamento.isSelected()) {
          imposto = 1;
       } else if (rdbOutros.isSelected()) {
          imposto = 12;
       } else if (rdbPis.isSelected()) {
          imposto = 14;
       } else if (rdbContribSocial.isSelected()) {
          imposto = 15;
       } else if (rdbIcmsDifal.isSelected()) {
          imposto = 16;
       }

       // Dates are required only when the filter is ticked. With it unticked, empty fields pass.
       if (chkData.isSelected()) {
          if (dataInicial == null) {
             DialogsHelper.showError("Informe a data inicial.");
             txtDataInicial.requestFocus();
             return false;
          }
          if (dataFinal == null) {
             DialogsHelper.showError("Informe a data final.");
             txtDataFinal.requestFocus();
             return false;
          }
          // Uses a strict before(), so equal dates pass. For example, an initial date of the 10th
          // and a final date of the 5th is rejected, while the 10th to the 10th is accepted.
          if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
             DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
             txtDataFinal.requestFocus();
             return false;
          }
       }

       // The tax check comes after the date checks, so date errors take priority. With nothing
       // chosen, focus moves to the first tax radio, Icms.
       if (imposto == null) {
          DialogsHelper.showError("Informe o Imposto a ser Calculado!");
          rdbIcms.requestFocus();
          return false;
       }

       // When the model filter is on, both ends of the range are required and the start must not
       // exceed the end. For example, 55 to 1 is rejected, while 1 to 55 and 55 to 55 pass. The
       // identifiers are compared as Long values.
       if (chkFiltrarModeloDocFiscal.isSelected()) {
          if ((pnlModeloDocFiscal.getIdentificadorCodigoInicial() == null) || (pnlModeloDocFiscal.getIdentificadorCodigoFinal() == null)) {
             DialogsHelper.showError("Primeiro informe Modelo Documento Fiscal Inicial e Final!");
             return false;
          } else {
             if ((Long) pnlModeloDocFiscal.getIdentificadorCodigoInicial() > (Long) pnlModeloDocFiscal.getIdentificadorCodigoFinal()) {
                DialogsHelper.showError("Modelo Documento Fiscal Incial não deve ser maior que Modelo Documento Fiscal Final!");
                return false;
             }
          }
       }

       return true;

    }

    /**
     * Builds a CoreRequestContext from the current widget state plus the imposto code set by
     * isValidBeforePrint, and runs the fiscal book service's "imprimirImpostosRetidos" operation
     * with it. The op argument is passed through unchanged.
     */
    @Override
    public void print(String name, int op) {
       try {

          // Direction is encoded with exit as 0 and anything else as 1, so entry is sent as 1.
          Integer entSai = 0;

          if (rdbSaida.isSelected()) {
             entSai = 0;
          } else {
             entSai = 1;
          }

          HashMap params = new HashMap();
          // The company identifier comes from the logged-in company and is narrowed to an int
          // before it is sent.
          Integer empresa = StaticObjects.getLogedEmpresa().getIdentificador().intValue();
          params.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
          params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
          params.put("DATA_FINAL", txtDataFinal.getCurrentDate());
          params.put("ORDENACAO", getOrdenacao());
          params.put("IMPOSTO", imposto);

          CoreRequestContext requestContext = new CoreRequestContext();
          // The filter flags are sent as numbers from isSelectedFlag rather than as booleans.
          // filtrarData is converted to an int, while filtrarModeloDocumentoFiscal is sent as
          // isSelectedFlag returns it.
          requestContext.setAttribute("filtrarData", chkData.isSelectedFlag().intValue());
          requestContext.setAttribute("ordenacao", getOrdenacao());
          // The dates are sent even when the filter is off. Unticking the filter clears both
          // fields through habilitarPainelData, so they then carry whatever a cleared field
          // returns.
          requestContext.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
          requestContext.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
          requestContext.setAttribute("entSai", entSai);
          requestContext.setAttribute("imposto", imposto);
          requestContext.setAttribute("empresa", empresa);
          // tipoData is 1 for competence date and 0 otherwise. It is sent for exit notes too,
          // using whichever radio stayed selected while the panel was hidden.
          requestContext.setAttribute("tipoData", rdbDataCompetencia.isSelected() ? 1 : 0);
          requestContext.setAttribute("op", op);
          requestContext.setAttribute("filtrarModeloDocumentoFiscal", chkFiltrarModeloDocFiscal.isSelectedFlag());
          // Both ends of the model range are sent whether or not the model filter is ticked,
          // alongside the filter flag.
          requestContext.setAttribute("modeloDocumentoFiscalInicial", pnlModeloDocFiscal.getIdentificadorCodigoInicial());
          requestContext.setAttribute("modeloDocumentoFiscalFinal", pnlModeloDocFiscal.getIdentificadorCodigoFinal());

          // Any ExceptionService from the service is logged and reported to the user with a
          // generic error. Nothing is rethrown.
          ServiceFactory.getLivroFiscalService().execute(requestContext, "imprimirImpostosRetidos");

       } catch (ExceptionService ex) {
          logger.error(ex.getClass(), ex);
          DialogsHelper.showError("Erro ao gerar o relatório.");
       }

    }

    /**
     * Returns true only when a menu node is selected, its report list is not null, and that list's
     * toString is not blank after trimming. For example, a list whose toString is "   " gives
     * false.
     */
    public static boolean isSupported() {
       return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null
          && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Acts only when both dates are filled. If the initial date is after the final date, it shows
     * an error, clears the final date and focuses it, even when the trigger was leaving the
     * initial field. Equal dates are accepted.
     */
    private void txtDataFinalFocusLost() {
       if (txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null) {
          if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
             ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
             txtDataFinal.clear();
             txtDataFinal.requestFocus();
          }
       }
    }

    /**
     * Unticking the date filter hides the panel and also clears both dates, so values typed
     * earlier do not linger in the hidden fields.
     */
    private void habilitarPainelData() {
       if (chkData.isSelected()) {
          pnlData.setVisible(true);
       } else {
          pnlData.setVisible(false);
          txtDataInicial.clear();
          txtDataFinal.clear();
       }
    }

    /**
     * Returns an SQL ORDER BY fragment chosen by direction and sort radio. For entry, the person
     * columns are unqualified and the fallback is data_emissao. For exit, the person columns use
     * the p alias, so identifier becomes p.id_pessoa and name becomes p.nome. Exit has no
     * emission-date clause, so that choice gives an empty string. For example, entry with "Nome
     * Pessoa" gives " order by pessoa ".
     */
    private String getOrdenacao() {
       if (rdbEntrada.isSelected()) {
          if (rdbIdentificadorPessoa.isSelected()) {
             return " order by id_pessoa ";
          } else if (rdbNomePessoa.isSelected()) {
             return " order by pessoa ";
          } else if (rdbNumeroNota.isSelected()) {
             return " order by numero_nota ";
          } else if (rdbDataEntradaSaida.isSelected()) {
             return " order by data_entrada_saida ";
          }
          // Reached for entry when the emission-date radio, or no sort radio, is selected.
          return " order by data_emissao ";
       } else if (rdbSaida.isSelected()) {
          if (rdbIdentificadorPessoa.isSelected()) {
             return " order by p.id_pessoa ";
          } else if (rdbNomePessoa.isSelected()) {
             return " order by p.nome ";
          } else if (rdbNumeroNota.isSelected()) {
             return " order by numero_nota ";
          } else if (rdbDataEntradaSaida.isSelected()) {
             return " order by data_entrada_saida ";
          }
          // Reached for exit when no listed sort radio is selected. inutilizaOrdenacao normally
          // moves the selection off emission date for exit.
          return "";
       }

       // Reached only if neither direction radio is selected.
       return "";
    }

    /**
     * For exit, disables the emission-date sort and selects entry/exit date instead, because
     * getOrdenacao has no emission-date clause for exit. Switching back to entry only re-enables
     * the radio and leaves the current sort selection in place.
     */
    private void inutilizaOrdenacao() {
       if (rdbSaida.isSelected()) {
          rdbDataEmissao.setEnabled(false);
          rdbDataEntradaSaida.setSelected(true);
       } else {
          rdbDataEmissao.setEnabled(true);
       }
    }

    /**
     * The date-type choice applies only to entry notes, so its panel is visible only while entry
     * is selected. The radio state is kept while the panel is hidden.
     */
    private void exibirTipoData() {
       if (rdbEntrada.isSelected()) {
          pnlTipoData.setVisible(true);
       } else {
          pnlTipoData.setVisible(false);
       }

    }

}
