/*
 * A Swing panel that gathers filters for a report of OS process events on the production line,
 * checks them, and exports either a listing or a chart report. A period, optional range filters
 * (event type, company, productive cell, shift, product, OS and SubOS numbers), a
 * synthetic/analytic choice and an apontamento type all feed one parameter map. The map is built
 * in print and sent to the report-options service, then to RelatorioService.exportHibernate with
 * the chosen .jasper path. The two PrintReportPanel instances call back into this panel as their
 * PrintReportListener. isValidBeforePrint holds all the input checks, since print checks nothing
 * itself.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateTimeField;
import contato.swing.ContatoShortTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Relatório Eventos de Processo OS - Linha de Produção
 *
 */
public class ListagemEvtOSProdLinhaProdFrame extends JPanel implements PrintReportListener {

    /**
     * Logger for this class; print uses it to record an ExceptionService before it shows the
     * generic error dialog.
     */
    private TLogger logger = TLogger.get( this.getClass() );

    /**
     * Button group for the Sintetico/Analitico radios, so only one can be on at a time; print
     * reads only rdbAnalitico from it to build TIPO_REL.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarCelulaProdutiva;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarOS;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarSubOS;
    private ContatoCheckBox chcFiltrarTpEvento;
    private ContatoCheckBox chcFiltrarTurno;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    /**
     * Button group for the three apontamento radios (Célula, Colaborador / Equipamentos, Ambos);
     * print maps whichever one is selected to a short code.
     */
    private ContatoButtonGroup groupTipoApontamento;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private ContatoRangeDateTimeField pnlDatas;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCelula;
    private ContatoPanel pnlFiltrarOS;
    private ContatoPanel pnlFiltrarProduto;
    /**
     * pnlFiltrarProduto1 is the bordered container for the turno checkbox, not the product one; it
     * sits on its own layout row just above pnlTurno.
     */
    private ContatoPanel pnlFiltrarProduto1;
    private ContatoPanel pnlFiltrarSubOS;
    private ContatoPanel pnlFiltrarTipoEvento;
    /**
     * pnlFiltrarTipoEvento1 is the bordered container for the company checkbox; it sits on the
     * layout row just above pnlEmpresa.
     */
    private ContatoPanel pnlFiltrarTipoEvento1;
    private ContatoPanel pnlOS;
    private RangeEntityFinderFrame pnlProduto;
    private ContatoPanel pnlSubOS;
    private RangeEntityFinderFrame pnlTipoEvento;
    private RangeEntityFinderFrame pnlTurno;
    /**
     * Both print panels register this frame as their listener. Their component names, "grafico"
     * and "listagem", are the strings print compares against to pick a report.
     */
    private PrintReportPanel printReportPanelGrafico;
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCelula;
    private ContatoRadioButton rdbColaboradorEquipamentos;
    private ContatoRadioButton rdbSintetico;
    /**
     * OS and SubOS bounds are plain numeric fields rather than entity finders. Their values are
     * sent to the report even when the matching filter checkbox is off.
     */
    private ContatoLongTextField txtOSFinal;
    private ContatoLongTextField txtOSInicial;
    private ContatoShortTextField txtSubOSFinal;
    private ContatoShortTextField txtSubOSInicial;

    /**
     * Builds the layout, wires the print callbacks and filter visibility, binds each range finder
     * to its DAO, and sets the defaults the user sees first.
     */
    public ListagemEvtOSProdLinhaProdFrame() {
        initComponents();

        // Without these calls, pressing either print panel would never reach isValidBeforePrint or
        // print on this object.
        printReportPanelGrafico.setListener( this );
        printReportPanelListagem.setListener( this );

        // Analytic is the default listing type, so TIPO_REL starts as 1 unless the user switches
        // to Sintetico.
        rdbAnalitico.setSelected( true );
        // Upper bounds default high (OS 99999, SubOS 999), so ticking a filter and typing only an
        // initial value still passes the "initial not greater than final" check in most cases. For
        // example, OS initial 500 with final 99999 is accepted.
        txtOSFinal.setLong( Long.valueOf( "99999" ) );
        txtSubOSFinal.setShort( Short.valueOf( "999" ) );

        this.putClientProperty( "ACCESS", -10 );

        // The OS and SubOS panels start hidden. They become visible only through the item
        // listeners on chcFiltrarOS and chcFiltrarSubOS, which call enableFiltrarOS and
        // enableFiltrarSubOS.
        pnlOS.setVisible( false );
        pnlSubOS.setVisible( false );

        // The five range finders are tied to their checkboxes through
        // addComponentToControlVisibility instead of item listeners; OS and SubOS use the listener
        // route instead.
        chcFiltrarCelulaProdutiva.addComponentToControlVisibility( pnlCelulaProdutiva );
        chcFiltrarProduto.addComponentToControlVisibility( pnlProduto );
        chcFiltrarTpEvento.addComponentToControlVisibility( pnlTipoEvento );
        chcFiltrarEmpresa.addComponentToControlVisibility( pnlEmpresa );
        chcFiltrarTurno.addComponentToControlVisibility( pnlTurno );

        // Each finder needs its DAO before use: produtive cell, product and event type, and shift
        // come from DAOFactory, while company comes from CoreDAOFactory.
        pnlCelulaProdutiva.setBaseDAO( DAOFactory.getInstance().getDAOCelulaProdutiva() );
        pnlProduto.setBaseDAO( DAOFactory.getInstance().getProdutoDAO() );
        pnlTipoEvento.setBaseDAO( DAOFactory.getInstance().getTipoEventoDAO() );
        pnlEmpresa.setBaseDAO( CoreDAOFactory.getInstance().getDAOEmpresa() );
        pnlTurno.setBaseDAO( DAOFactory.getInstance().getDAOTurnoDeTrabalho() );

        // Ambos is the default apontamento choice. Through the else branch in print it yields
        // TIPO_APONTAMENTO 5.
        rdbAmbos.setSelected( true );
    }

    @SuppressWarnings( "unchecked" )
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first and placed afterwards. The placement blocks below are
        // not in screen order; only the gridy values decide that.
        TipoListagem = new ContatoButtonGroup();
        groupTipoApontamento = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanelGrafico = new PrintReportPanel();
        pnlSubOS = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtSubOSInicial = new ContatoShortTextField();
        txtSubOSFinal = new ContatoShortTextField();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        pnlOS = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtOSInicial = new ContatoLongTextField();
        contatoLabel6 = new ContatoLabel();
        txtOSFinal = new ContatoLongTextField();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        pnlFiltrarTipoEvento = new ContatoPanel();
        chcFiltrarTpEvento = new ContatoCheckBox();
        pnlFiltrarCelula = new ContatoPanel();
        chcFiltrarCelulaProdutiva = new ContatoCheckBox();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlFiltrarOS = new ContatoPanel();
        chcFiltrarOS = new ContatoCheckBox();
        pnlFiltrarSubOS = new ContatoPanel();
        chcFiltrarSubOS = new ContatoCheckBox();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        pnlProduto = new RangeEntityFinderFrame();
        pnlTipoEvento = new RangeEntityFinderFrame();
        pnlFiltrarProduto1 = new ContatoPanel();
        chcFiltrarTurno = new ContatoCheckBox();
        pnlTurno = new RangeEntityFinderFrame();
        pnlDatas = new ContatoRangeDateTimeField();
        contatoPanel6 = new ContatoPanel();
        rdbCelula = new ContatoRadioButton();
        rdbColaboradorEquipamentos = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarTipoEvento1 = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();

        // Resulting top-to-bottom order by gridy: event type (2, 4), company (5, 7), cell (8, 9),
        // shift (12, 13), product (14, 15), OS (16, 17), SubOS (18, 19), listing type (20),
        // apontamento (21–22), closing text (23), listing print (24–25) and chart print (26–29).
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        // The closing-text component; its getResult value goes into the map as FECHO.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This name must stay "grafico" for print's equalsIgnoreCase branch to choose the chart
        // report.
        printReportPanelGrafico.setName("grafico"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // The chart print panel is the only top-level child with weighty 1.0, so it takes up the
        // spare vertical space and keeps the rows above packed at the top.
        add(printReportPanelGrafico, gridBagConstraints);

        // The SubOS box holds two labels on row 0 and the initial/final fields on row 1. Labels
        // without gridx/gridy fall into the next relative cell.
        pnlSubOS.setBorder(BorderFactory.createTitledBorder(""));
        pnlSubOS.setMinimumSize(new Dimension(175, 50));
        pnlSubOS.setPreferredSize(new Dimension(175, 50));

        contatoLabel3.setText("SubOS Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSubOS.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("SubOS Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubOS.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlSubOS.add(txtSubOSInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubOS.add(txtSubOSFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        // The SubOS panel goes at row 19, straight below its checkbox at row 18; the constructor
        // hides it at first.
        add(pnlSubOS, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));

        // Each radio must join TipoListagem before display so that selecting one clears the other.
        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        pnlOS.setBorder(BorderFactory.createTitledBorder(""));
        pnlOS.setMinimumSize(new Dimension(175, 50));
        pnlOS.setPreferredSize(new Dimension(175, 50));

        contatoLabel5.setText("OS Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOS.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlOS.add(txtOSInicial, gridBagConstraints);

        contatoLabel6.setText("OS Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOS.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOS.add(txtOSFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        // The OS panel goes at row 17, below its checkbox at row 16; like SubOS, it starts hidden.
        add(pnlOS, gridBagConstraints);

        // This name must stay "listagem" to match print's listing branch.
        printReportPanelListagem.setName("listagem"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Relatório Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel14, gridBagConstraints);

        pnlFiltrarTipoEvento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoEvento.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarTipoEvento.setPreferredSize(new Dimension(175, 30));

        chcFiltrarTpEvento.setText("Filtrar por Tipo de Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoEvento.add(chcFiltrarTpEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoEvento, gridBagConstraints);

        pnlFiltrarCelula.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCelula.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarCelula.setPreferredSize(new Dimension(175, 30));

        chcFiltrarCelulaProdutiva.setText("Filtrar por Célula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCelula.add(chcFiltrarCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCelula, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(175, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarOS.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarOS.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarOS.setPreferredSize(new Dimension(175, 30));

        chcFiltrarOS.setText("Filtrar OS");
        // Ticking or unticking Filtrar OS fires this listener, which shows or hides pnlOS through
        // chcFiltrarOSItemStateChanged.
        chcFiltrarOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarOS.add(chcFiltrarOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarOS, gridBagConstraints);

        pnlFiltrarSubOS.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubOS.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarSubOS.setPreferredSize(new Dimension(175, 30));

        chcFiltrarSubOS.setText("Filtrar SubOS");
        // Same wiring as the OS checkbox, but for pnlSubOS.
        chcFiltrarSubOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarSubOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarSubOS.add(chcFiltrarSubOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSubOS, gridBagConstraints);

        pnlCelulaProdutiva.setMinimumSize(new Dimension(660, 125));
        pnlCelulaProdutiva.setPreferredSize(new Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlCelulaProdutiva, gridBagConstraints);

        pnlProduto.setMinimumSize(new Dimension(660, 125));
        pnlProduto.setPreferredSize(new Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(pnlProduto, gridBagConstraints);

        pnlTipoEvento.setMinimumSize(new Dimension(660, 125));
        pnlTipoEvento.setPreferredSize(new Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlTipoEvento, gridBagConstraints);

        pnlFiltrarProduto1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto1.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarProduto1.setPreferredSize(new Dimension(175, 30));

        chcFiltrarTurno.setText("Filtrar por Turno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto1.add(chcFiltrarTurno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto1, gridBagConstraints);

        pnlTurno.setMinimumSize(new Dimension(660, 125));
        pnlTurno.setPreferredSize(new Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlTurno, gridBagConstraints);

        // The date range is added with default constraints and no explicit row, so GridBagLayout
        // places it relatively. Its start and end values become DATA_INICIAL and DATA_FINAL.
        add(pnlDatas, new GridBagConstraints());

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo Apontamento"));

        // The three apontamento radios share groupTipoApontamento, so exactly one stays selected
        // once the constructor picks Ambos.
        groupTipoApontamento.add(rdbCelula);
        rdbCelula.setText("Célula");
        contatoPanel6.add(rdbCelula, new GridBagConstraints());

        groupTipoApontamento.add(rdbColaboradorEquipamentos);
        rdbColaboradorEquipamentos.setText("Colaborador / Equipamentos");
        contatoPanel6.add(rdbColaboradorEquipamentos, new GridBagConstraints());

        groupTipoApontamento.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        contatoPanel6.add(rdbAmbos, new GridBagConstraints());

        // Spans rows 21–22 and is anchored at PAGE_START, between the listing-type box and the
        // closing-text component.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        pnlEmpresa.setMinimumSize(new Dimension(660, 125));
        pnlEmpresa.setPreferredSize(new Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarTipoEvento1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoEvento1.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarTipoEvento1.setPreferredSize(new Dimension(175, 30));

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoEvento1.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoEvento1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ignores the event details and simply syncs pnlOS visibility with the checkbox's current
     * state.
     */
    private void chcFiltrarOSItemStateChanged( ItemEvent evt ) {
        enableFiltrarOS();
    }

    /**
     * Same as the OS handler, for pnlSubOS.
     */
    private void chcFiltrarSubOSItemStateChanged( ItemEvent evt ) {
        enableFiltrarSubOS();
    }

    @Override
    public void print( String name, int op ) {

        try {

            // Raw HashMap of report parameters. Each FILTRAR_* flag goes next to its range bounds,
            // so the report can ignore bounds whose flag is off.
            HashMap h = new HashMap();
            h.put( "DATA_INICIAL", pnlDatas.getDataInicial() );
            h.put( "DATA_FINAL", pnlDatas.getDataFinal() );
            // Flags use isSelectedFlag, whereas isValidBeforePrint uses isSelected on the same
            // checkboxes.
            h.put( "FILTRAR_TP_EVENTO", chcFiltrarTpEvento.isSelectedFlag() );
            h.put( "ID_TIPO_EVT_INICIAL", pnlTipoEvento.getIdentificadorCodigoInicial() );
            h.put( "ID_TIPO_EVT_FINAL", pnlTipoEvento.getIdentificadorCodigoFinal() );
            h.put( "FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag() );
            h.put( "ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial() );
            h.put( "ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal() );
            h.put( "FILTRAR_OS", chcFiltrarOS.isSelectedFlag() );
            // OS bounds are Long and SubOS bounds Short, as read from their typed fields; they may
            // be null when the filter is off and the field is empty.
            h.put( "CODIGO_OS_INICIAL", txtOSInicial.getLong() );
            h.put( "CODIGO_OS_FINAL", txtOSFinal.getLong() );
            h.put( "FILTRAR_SUBOS", chcFiltrarSubOS.isSelectedFlag() );
            h.put( "SUB_CODIGO_OS_INICIAL", txtSubOSInicial.getShort() );
            h.put( "SUB_CODIGO_OS_FINAL", txtSubOSFinal.getShort() );
            h.put( "FILTRAR_CELULA", chcFiltrarCelulaProdutiva.isSelectedFlag() );
            h.put( "ID_CELULA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial() );
            h.put( "ID_CELULA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal() );
            h.put( "FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag() );
            h.put( "ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial() );
            h.put( "ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal() );
            h.put( "FILTRAR_TURNO", chcFiltrarTurno.isSelectedFlag() );
            h.put( "ID_TURNO_INICIAL", pnlTurno.getIdentificadorCodigoInicial() );
            h.put( "ID_TURNO_FINAL", pnlTurno.getIdentificadorCodigoFinal() );
            // The closing text from completaFechoRelatorioFrame1 travels with the other
            // parameters.
            h.put( "FECHO", completaFechoRelatorioFrame1.getResult() );
            // Analitico selected gives 1; Sintetico gives 0.
            h.put( "TIPO_REL", rdbAnalitico.isSelected() ? ( short ) 1 : ( short ) 0 );

            // Célula gives 0, Colaborador / Equipamentos gives 1, and any other state (normally
            // Ambos) gives 5.
            if ( rdbCelula.isSelected() ) {
                h.put( "TIPO_APONTAMENTO", ( short ) 0 );
            } else if ( rdbColaboradorEquipamentos.isSelected() ) {
                h.put( "TIPO_APONTAMENTO", ( short ) 1 );
            } else {
                h.put( "TIPO_APONTAMENTO", ( short ) 5 );
            }

            // Sends the parameter map and the currently selected menu node to the report-options
            // service under the operation name setarParametrosRelatorio. This runs before either
            // export and also when name matches neither report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance().setAttribute( "params", h ).setAttribute( "nodo", MenuDispatcher.getSelectedNodo() ),
                    "setarParametrosRelatorio" );

            // Matching ignores case. A name other than "listagem" or "grafico" exports nothing and
            // raises no error.
            if ( name.equalsIgnoreCase( "listagem" ) ) {
                RelatorioService.exportHibernate( getReport(), h, op );
            } else if ( name.equalsIgnoreCase( "grafico" ) ) {
                RelatorioService.exportHibernate( getReportGrafico(), h, op );
            }

        } catch ( ExceptionService ex ) {
            // Only ExceptionService is caught here; it is logged and the user sees a generic
            // failure message. Other exceptions leave print unhandled.
            logger.error( ex );
            DialogsHelper.showError( "Erro ao gerar o relatório." );
        }

    }

    @Override
    public boolean isValidBeforePrint( String name ) {

        // Both dates are required. A missing start or end stops printing before the order check,
        // which would otherwise call after on null.
        if ( pnlDatas.getDataInicial() == null ) {
            DialogsHelper.showError( "Campo Data inicial é obrigatório." );
            pnlDatas.requestFocus();
            return false;
        }

        if ( pnlDatas.getDataFinal() == null ) {
            DialogsHelper.showError( "Campo Data final é obrigatório." );
            pnlDatas.requestFocus();
            return false;
        }

        // Only a start strictly after the end is rejected; equal start and end dates pass.
        if ( ( pnlDatas.getDataInicial() ).after( pnlDatas.getDataFinal() ) ) {
            DialogsHelper.showError( "Campo Data inicial deve ser menor que a data final." );
            pnlDatas.requestFocus();
            return false;
        }

        // Each enabled range finder validates itself through isValidInfo; a disabled filter skips
        // its check entirely.
        if ( chcFiltrarTpEvento.isSelected() ) {
            if ( !pnlTipoEvento.isValidInfo() ) {
                return false;
            }
        }
        if ( chcFiltrarEmpresa.isSelected() ) {
            if ( !pnlEmpresa.isValidInfo() ) {
                return false;
            }
        }
        if ( chcFiltrarCelulaProdutiva.isSelected() ) {
            if ( !pnlCelulaProdutiva.isValidInfo() ) {
                return false;
            }
        }
        if ( chcFiltrarProduto.isSelected() ) {
            if ( !pnlProduto.isValidInfo() ) {
                return false;
            }
        }
        if ( chcFiltrarTurno.isSelected() ) {
            if ( !pnlTurno.isValidInfo() ) {
                return false;
            }
        }

        // The null checks must come before the comparison, because the > below unboxes both Longs.
        // With initial 120 and final 99, the check fails and focus moves to OS Inicial.
        if ( chcFiltrarOS.isSelected() ) {
            if ( txtOSInicial.getLong() == null ) {
                DialogsHelper.showError( " Campo OS Inicial é obrigatório" );
                txtOSInicial.requestFocus();
                return false;
            }

            if ( txtOSFinal.getLong() == null ) {
                DialogsHelper.showError( " Campo OS Final é obrigatório" );
                txtOSFinal.requestFocus();
                return false;
            }

            // Equal bounds pass; only initial greater than final is rejected.
            if ( txtOSInicial.getLong() > txtOSFinal.getLong() ) {
                DialogsHelper.showError( "OS inicial não pode ser maior do que OS final" );
                txtOSInicial.requestFocus();
                return false;
            }
        }

        // SubOS follows the same order as OS: both bounds present, then initial not greater than
        // final, checked on unboxed Shorts.
        if ( chcFiltrarSubOS.isSelected() ) {
            if ( txtSubOSInicial.getShort() == null ) {
                DialogsHelper.showError( " Campo SubOS Inicial é obrigatório" );
                txtSubOSInicial.requestFocus();
                return false;
            }

            if ( txtSubOSFinal.getShort() == null ) {
                DialogsHelper.showError( " Campo SubOS Final é obrigatório" );
                txtSubOSFinal.requestFocus();
                return false;
            }

            if ( txtSubOSInicial.getShort() > txtSubOSFinal.getShort() ) {
                DialogsHelper.showError( "SubOS inicial não pode ser maior do que SubOS final" );
                txtSubOSInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves the listing template path. CoreReportUtil is first initialised with the logged-in
     * company, then getPathReports supplies the base directory for the fixed subfolders.
     */
    private String getReport() {
        // getPathReports is read right after instance, so the base path matches the company set
        // here.
        CoreReportUtil.instance( StaticObjects.getLogedEmpresa() );
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator
            + "listagemeventososlinhaproducao" + File.separator + "LISTAGEM_EVENTOS_OS_LINHA_PROD.jasper";
    }

    /**
     * Same directory as getReport; only the file name differs, pointing at the chart template.
     */
    private String getReportGrafico() {
        CoreReportUtil.instance( StaticObjects.getLogedEmpresa() );
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator
            + "listagemeventososlinhaproducao" + File.separator + "OUTROS_EVENTOS_OS_LINHA_PROD_GRAFICO.jasper";
    }

    /**
     * Shows the OS bounds panel only while chcFiltrarOS is ticked. Hiding it does not clear the
     * fields, so their values still reach print's map.
     */
    private void enableFiltrarOS() {
        boolean b = chcFiltrarOS.isSelected();

        pnlOS.setVisible( b );

    }

    /**
     * Shows the SubOS bounds panel only while chcFiltrarSubOS is ticked. As with OS, any typed
     * values stay in the fields when it is hidden.
     */
    private void enableFiltrarSubOS() {
        boolean b = chcFiltrarSubOS.isSelected();

        pnlSubOS.setVisible( b );
    }
}
