/*
 * Builds a Swing panel of filters for an analytical stock ledger report and, when printing, turns
 * the chosen options into attributes of a CoreRequestContext for the stock service, which returns
 * a JasperPrint that RelatorioService exports for the requested operation. The constructor lays
 * out the widgets, links each filter checkbox to its range finder, picks default radio options and
 * sets both emission dates to today. The print panel gets this object as its listener, and
 * isValidBeforePrint and print both read the live widget state. print relies on the date and
 * product rules checked in isValidBeforePrint, since it casts product ids to Long and passes dates
 * on unchecked.
 */
package mentor.gui.frame.estoque.listagemrazaoanalitico;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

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
import mentor.service.impl.estoque.EstoqueService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Panel that is its own PrintReportListener; all filter state lives in the widget fields and is
 * read again on every validation and print, so nothing carries over between runs except what the
 * widgets still show.
 */
public class ListagemRazaoAnaliticoFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print, to record an ExceptionService failure before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(ListagemRazaoAnaliticoFrame.class);

    /**
     * Order matters: initComponents creates every widget field, initPropriets then wires
     * listeners, DAOs and defaults onto those fields, and setDate fills the date fields last.
     * Calling initPropriets or setDate first would hit null fields.
     */
    public ListagemRazaoAnaliticoFrame() {
        initComponents();
        initPropriets();
        initLoteFabricacao();
        setDate();
    }


    /**
     * Creates every widget and places it in a GridBagLayout; listeners attached here only forward
     * to the private handler methods below, while filter behaviour and defaults are set later in
     * initPropriets.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        groupTipoCentroEstoque = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        txtDataEmissaoInicial = new ContatoDateTextField();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chkFiltrarSubespecie = new ContatoCheckBox();
        pnlFiltrarFabricante3 = new ContatoPanel();
        chkFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlTipoSaldo1 = new ContatoPanel();
        rdbQtdVlrSomenteQuantidade = new ContatoRadioButton();
        rdbQtdVlrSomenteValor = new ContatoRadioButton();
        rdbQtdValorAmbos = new ContatoRadioButton();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        pnlProduto = new ContatoPanel();
        rangeProduto = new RangeEntityFinderFrame();
        pnlFiltrarProduto = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();

        // Rows are placed by gridy: product block 6, species checkbox 10, species range 11,
        // subspecies checkbox 12, subspecies range 13, balance type 16, stock centre type 17,
        // closing text 19, print buttons 20. GridBagLayout gives unused row numbers zero height,
        // so the gaps do not add space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row with a NORTH anchor hands all extra vertical space to this
        // row and keeps the print buttons directly under the filters.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Start and end emission dates sit side by side, with their labels in row 0 and the date
        // fields in row 1.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", TitledBorder.CENTER, TitledBorder.TOP));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(660, 90));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(660, 90));

        // Focus loss on the end date goes to txtDataEmissaoFinalFocusLost; the order of the two
        // dates is checked in isValidBeforePrint.
        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 16, 0, 0);
        contatoPanel1.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataEmissaoInicial, gridBagConstraints);

        lblCodFinal2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 1);
        contatoPanel1.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel1.add(lblCodFinal1, gridBagConstraints);

        add(contatoPanel1, new GridBagConstraints());

        pnlSubEspecie.setMinimumSize(new java.awt.Dimension(660, 170));
        pnlSubEspecie.setPreferredSize(new java.awt.Dimension(660, 170));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(660, 35));

        // Whether the subspecies range is shown follows this checkbox through
        // addComponentToControlVisibility in initPropriets, and print reads its state again to
        // decide which subspecies ids and flag to send.
        chkFiltrarSubespecie.setText("Filtrar SubEspécie");
        chkFiltrarSubespecie.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarSubespecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chkFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlFiltrarFabricante3.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante3.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante3.setPreferredSize(new java.awt.Dimension(660, 35));

        // Linked to pnlEspecie in initPropriets the same way as the subspecies checkbox; its state
        // also decides whether isValidBeforePrint validates the species range.
        chkFiltrarEspecie.setText("Filtrar Espécie");
        chkFiltrarEspecie.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante3.add(chkFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante3, gridBagConstraints);

        pnlEspecie.setMinimumSize(new java.awt.Dimension(660, 170));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(660, 170));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlEspecie, gridBagConstraints);

        pnlTipoSaldo1.setBorder(BorderFactory.createTitledBorder(null, "Tipo Saldo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo1.setMinimumSize(new java.awt.Dimension(660, 70));
        pnlTipoSaldo1.setPreferredSize(new java.awt.Dimension(660, 70));

        // The button group makes the three balance options mutually exclusive; initPropriets
        // selects Ambos, and print maps the selection to a EnumConstantsSaldoTIPOCARREGAMENTO
        // value.
        contatoButtonGroup2.add(rdbQtdVlrSomenteQuantidade);
        rdbQtdVlrSomenteQuantidade.setText("Somente Quantitativo");
        rdbQtdVlrSomenteQuantidade.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdVlrSomenteQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlTipoSaldo1.add(rdbQtdVlrSomenteQuantidade, gridBagConstraints);

        contatoButtonGroup2.add(rdbQtdVlrSomenteValor);
        rdbQtdVlrSomenteValor.setText("Somente Valores");
        rdbQtdVlrSomenteValor.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdVlrSomenteValorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoSaldo1.add(rdbQtdVlrSomenteValor, gridBagConstraints);

        contatoButtonGroup2.add(rdbQtdValorAmbos);
        rdbQtdValorAmbos.setText("Ambos");
        rdbQtdValorAmbos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdValorAmbosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoSaldo1.add(rdbQtdValorAmbos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoSaldo1, gridBagConstraints);

        pnlTipoCentroEstoque.setBorder(BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 70));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 70));


        // Own and third-party stock centre options share one button group, so at most one is
        // selected; initPropriets starts with Próprio.
        groupTipoCentroEstoque.add(rdbProprio);
        rdbProprio.setText("Próprio");

        pnlTipoCentroEstoque.add(rdbProprio, new java.awt.GridBagConstraints());

        groupTipoCentroEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");

        pnlTipoCentroEstoque.add(rdbTerceiros, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

        // The minimum height is much smaller than the preferred one, so the product range can
        // shrink to roughly a single row when the panel is short of space.
        rangeProduto.setMinimumSize(new java.awt.Dimension(660, 35));
        rangeProduto.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlProduto.add(rangeProduto, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(660, 35));

        // Controls both whether rangeProduto is shown and whether print replaces the default id
        // range with the chosen products.
        chkFiltrarProduto.setText("FiltrarProduto");
        chkFiltrarProduto.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlProduto.add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlProduto, gridBagConstraints);

    }

    private void txtDataEmissaoFinalFocusLost(FocusEvent evt) {
    }

    private void chkFiltrarSubespecieActionPerformed(ActionEvent evt) {
    }

    private void chkFiltrarEspecieActionPerformed(ActionEvent evt) {
    }

    private void rdbQtdVlrSomenteQuantidadeActionPerformed(ActionEvent evt) {
    }

    private void rdbQtdVlrSomenteValorActionPerformed(ActionEvent evt) {
    }

    private void rdbQtdValorAmbosActionPerformed(ActionEvent evt) {
    }

    private void chkFiltrarProdutoActionPerformed(ActionEvent evt) {
    }

    Produto produtoFinal;

    private ContatoCheckBox chkFiltrarEspecie;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkFiltrarSubespecie;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoCentroEstoque;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlFiltrarFabricante3;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlProduto;
    private RangeEntityFinderFrame pnlSubEspecie;
    private ContatoPanel pnlTipoCentroEstoque;
    private ContatoPanel pnlTipoSaldo1;
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeProduto;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbQtdValorAmbos;
    private ContatoRadioButton rdbQtdVlrSomenteQuantidade;
    private ContatoRadioButton rdbQtdVlrSomenteValor;
    private ContatoRadioButton rdbTerceiros;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;

    @Override
    public void print(String name, int op) {
        // Default product id range used when the product filter is off, from 0 to 9999999; with
        // the filter on, both bounds come from rangeProduto.
        Long idInicial = 0l;
        Long idFinal = 9999999l;

        try {

            if (chkFiltrarProduto.isSelected()) {
                // The casts assume the finder returns Long ids; isValidBeforePrint has already
                // rejected a null bound when the filter is on.
                idInicial = (Long) rangeProduto.getIdentificadorCodigoInicial();
                idFinal = (Long) rangeProduto.getIdentificadorCodigoFinal();
            }

            Date dataEmissaoInicial = txtDataEmissaoInicial.getCurrentDate();
            Date dataEmissaoFinal = txtDataEmissaoFinal.getCurrentDate();
            // Report parameter map keyed by the report field names; the species and subspecies
            // bounds are null whenever their checkbox is unchecked, and the FILTRAR_ flags carry
            // the checkbox state.
            HashMap m = new HashMap();
            m.put("ID_INICIAL", idInicial);
            m.put("ID_FINAL", idFinal);
            m.put("DATA_INICIAL", dataEmissaoInicial);
            m.put("DATA_FINAL", dataEmissaoFinal);


            m.put("FILTRAR_ESPECIE", chkFiltrarEspecie.isSelectedFlag());
            m.put("ID_ESPECIE_INICIAL", (chkFiltrarEspecie.isSelected() ? pnlEspecie.getIdentificadorCodigoInicial() : null));
            m.put("ID_ESPECIE_FINAL", (chkFiltrarEspecie.isSelected() ? pnlEspecie.getIdentificadorCodigoFinal() : null));
            m.put("FILTRAR_SUB_ESPECIE", chkFiltrarSubespecie.isSelectedFlag());
            m.put("ID_SUB_ESPECIE_INICIAL", (chkFiltrarSubespecie.isSelected() ? pnlSubEspecie.getIdentificadorCodigoInicial() : null));
            m.put("ID_SUB_ESPECIE_FINAL", (chkFiltrarSubespecie.isSelected() ? pnlSubEspecie.getIdentificadorCodigoFinal() : null));

            // Carries every filter to EstoqueService under the attribute names the service reads;
            // these names must match the service side exactly.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idInicial", idInicial);
            r.setAttribute("idFinal", idFinal);
            r.setAttribute("dataIn", dataEmissaoInicial);
            r.setAttribute("dataFim", dataEmissaoFinal);
            // The closing text chosen in CompletaFechoRelatorioFrame goes along with the filters.
            r.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());

            // Unlike the map above, the species and subspecies bounds are sent whatever the
            // checkbox state, and the filtrarEspecie and filtrarSubEspecie flags tell the service
            // whether to apply them.
            r.setAttribute("filtrarSubEspecie", chkFiltrarSubespecie.isSelectedFlag());
            r.setAttribute("idEspecieInicial", this.pnlEspecie.getIdentificadorCodigoInicial());
            r.setAttribute("idEspecieFinal", this.pnlEspecie.getIdentificadorCodigoFinal());
            r.setAttribute("filtrarEspecie", chkFiltrarEspecie.isSelectedFlag());
            r.setAttribute("idSubEspecieInicial", this.pnlSubEspecie.getIdentificadorCodigoInicial());
            r.setAttribute("idSubEspecieFinal", this.pnlSubEspecie.getIdentificadorCodigoFinal());
            r.setAttribute("P_FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());

            // Chooses the loading type from the balance radio buttons: Somente Quantitativo gives
            // SOMENTE_QTD, Somente Valores gives SOMENTE_VALOR, and any other state, Ambos
            // included, falls to TUDO.
            if (rdbQtdVlrSomenteQuantidade.isSelected()) {
                r.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD);
            } else if (rdbQtdVlrSomenteValor.isSelected()) {
                r.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR);
            } else {
                r.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO);
            }

            // Sends the numeric value of the stock centre type enum; if neither button were
            // selected the attribute would be left unset, but the default set in initPropriets and
            // the button group keep one selected.
            if (rdbProprio.isSelected()) {
                r.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
            } else if (rdbTerceiros.isSelected()) {
                r.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
            }


            // op is passed both to the service and to the export, so the same code value decides
            // how the report is generated and where it goes.
            r.setAttribute("op", op);
            JasperPrint jp = (JasperPrint) ServiceFactory.getEstoqueService().execute(r, EstoqueService.GERAR_RELATORIO_RAZAO_ANALITICO);
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and moves focus
     * where it can: end date present, start date present, start not after end, then the species,
     * subspecies and product ranges, each only when its checkbox is selected.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date dataEI = txtDataEmissaoInicial.getCurrentDate();
        Date dataEF = txtDataEmissaoFinal.getCurrentDate();

        if (dataEF == null) {
            DialogsHelper.showError("Informe a data Vencimento.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }

        if (dataEI == null) {
            DialogsHelper.showError("Informe a data Emissão.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }

        // before is strict, so equal dates pass; with start 10 and end 5 of the same month the
        // check fails, but the same day for both, as setDate sets them, is accepted.
        if (dataEF.before(dataEI)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que data Final");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (chkFiltrarEspecie.isSelected()) {
            // Species and subspecies ranges are validated by RangeEntityFinderFrame.isValidInfo
            // itself, which handles any message; this method only stops on false.
            if (!this.pnlEspecie.isValidInfo()) {
                return false;
            }
        }

        if (chkFiltrarSubespecie.isSelected()) {
            if (!this.pnlSubEspecie.isValidInfo()) {
                return false;
            }
        }

        if (chkFiltrarProduto.isSelected()) {
            // With the product filter on, both bounds are required, because print casts them to
            // Long and sends them as the id range.
            if (rangeProduto.getIdentificadorCodigoInicial() == null || rangeProduto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Produto Inicial e Final.");
                rangeProduto.requestFocus();
                return false;
            }

            // Compares the ids as Long values: an initial id of 50 and a final id of 10 fails with
            // an info message, while 10 to 10 passes as a single product.
            if ((Long) rangeProduto.getIdentificadorCodigoInicial() > (Long) rangeProduto.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Produto Inicial não deve ser Maior que o Produto Final.");
                rangeProduto.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * True only when the menu has a selected node, that node has a report list, and the list's
     * toString is not blank after trimming.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null) && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Runs after initComponents. It sets this panel as the print listener, links each filter
     * checkbox to the finder it controls, gives each finder the DAO it searches with, and selects
     * the default radio options.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        BaseFilter filter = new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa());
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(filter);
        // Species and subspecies finders are shown or hidden with their checkboxes, and the DAO
        // set on each decides which entities they look up.
        chkFiltrarEspecie.addComponentToControlVisibility(this.pnlEspecie, true);
        this.pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        chkFiltrarSubespecie.addComponentToControlVisibility(this.pnlSubEspecie, true);
        this.pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        // Defaults mean a fresh panel prints both quantities and values for the company's own
        // stock centres.
        rdbQtdValorAmbos.setSelected(true);
        rdbProprio.setSelected(true);
        this.chkFiltrarProduto.addComponentToControlVisibility(this.rangeProduto);
        this.rangeProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        // Starting unchecked leaves the product range out of validation and makes print use the
        // default id range 0 to 9999999.
        chkFiltrarProduto.setSelected(false);
    }

    private void initLoteFabricacao() {

    }

    /**
     * Both dates start as today, so a first print covers a single day and passes the date-order
     * check.
     */
    private void setDate() {
        txtDataEmissaoInicial.setCurrentDate(new Date());
        txtDataEmissaoFinal.setCurrentDate(new Date());
    }

}
