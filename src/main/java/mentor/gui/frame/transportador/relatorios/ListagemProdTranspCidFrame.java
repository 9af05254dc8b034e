/*
 * Builds a Swing filter form for a CT-e listing and turns the chosen filters into parameters for
 * one of two Jasper report files (LISTAGEM_LITRAGEM_CIDADE or its _CLASSIFICACAO variant). Each
 * filter has a checkbox that shows or hides a panel with initial and final identifier fields.
 * Leaving an identifier field, or pressing the Pesquisar button beside it, runs an entity lookup
 * that fills a disabled description field and writes the found identifier back. When a print is
 * requested, isValidBeforePrint checks the ticked filters in a fixed order and stops at the first
 * problem. print then copies every checkbox and field into a parameter map and exports the report.
 * All state lives in the Swing components; there is no separate model object.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.ClasProdPredominanteCte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as the print panel's listener and as the single ActionListener and FocusListener for its
 * own checkboxes, buttons and identifier fields. For that reason actionPerformed and focusLost
 * work out which component fired by comparing the event source against the component fields. Any
 * new control wired in initListeners needs a matching branch in one of those two handlers, or its
 * events do nothing.
 */
public class ListagemProdTranspCidFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Receives the exceptions caught in print and in every lookup method, in addition to the
     * dialog the user sees.
     */
    private final TLogger logger = TLogger.get(ListagemProdTranspCidFrame.class);

    /**
     * initComponents must run first because the other three init methods dereference the component
     * fields it assigns. initPropriets then connects the print panel to this frame, and
     * initListeners registers this object on the interactive controls. initFields runs last: it
     * sets panel visibility from the checkbox states, puts the default upper bounds into the final
     * identifier fields, disables the description fields and picks the default report type.
     */
    public ListagemProdTranspCidFrame() {
        initComponents();
        initPropriets();
        initListeners();
        initFields();
    }

    /**
     * Creates every component and places it in grid bag layouts. The on-screen order is set by the
     * gridy values of the top-level add calls, not by the order of those calls. Filter toggles and
     * their panels occupy gridy 0 to 22, the analytic/synthetic choice sits at 24, the closing
     * component at 26 and the print panel at 27. Rows 7, 12, 13, 16, 23 and 25 contain no
     * component, so they take no height.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Both type radio buttons are added to this group further down. print reads only
        // rdbAnalitico from the pair.
        groupAnaliticoSintetico = new contato.swing.ContatoButtonGroup();
        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        // Read back through getCurrentDate both in validation, where they are checked only when
        // the date filter is ticked, and in print, where they are always placed in the map.
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        txtDataEmissaoFinal = new contato.swing.ContatoDateTextField();
        pnlFiltrarDataEmissao = new contato.swing.ContatoPanel();
        chcFiltrarDataEmissao = new contato.swing.ContatoCheckBox();
        // Its getResult value goes into the report parameters under the FECHO key.
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        // This frame registers itself as the panel's listener in initPropriets, which is how print
        // and isValidBeforePrint are connected to it.
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlFiltrarTomador = new contato.swing.ContatoPanel();
        chcFiltrarTomador = new contato.swing.ContatoCheckBox();
        pnlTomador = new contato.swing.ContatoPanel();
        contatoLabel12 = new contato.swing.ContatoLabel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        // The long-valued identifier fields are what validation and print read. The plain text
        // fields next to them only display the name or description that a lookup found.
        txtIdentificadorTomadorInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorTomadorFinal = new contato.swing.ContatoLongTextField();
        txtTomadorInicial = new contato.swing.ContatoTextField();
        txtTomadorFinal = new contato.swing.ContatoTextField();
        btnPesquisarTomadorInicial = new contato.swing.ContatoButton();
        btnPesquisarTomadorFinal = new contato.swing.ContatoButton();
        contatoLabel14 = new contato.swing.ContatoLabel();
        contatoLabel15 = new contato.swing.ContatoLabel();
        pnlTipo = new contato.swing.ContatoPanel();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        pnlFiltrarTomador1 = new contato.swing.ContatoPanel();
        chcFiltrartipoOperacao = new contato.swing.ContatoCheckBox();
        pnlTipoOperacao = new contato.swing.ContatoPanel();
        contatoLabel16 = new contato.swing.ContatoLabel();
        contatoLabel17 = new contato.swing.ContatoLabel();
        txtIdOperacaoInicial = new contato.swing.ContatoLongTextField();
        txtIdOperacaofinal = new contato.swing.ContatoLongTextField();
        txtTipoOperaaoInicial = new contato.swing.ContatoTextField();
        txtTipoOperacaoFinal = new contato.swing.ContatoTextField();
        btnPesquisarTipoOperacaoInicial = new contato.swing.ContatoButton();
        btnPesquisarTipoOperacaoFinal = new contato.swing.ContatoButton();
        contatoLabel18 = new contato.swing.ContatoLabel();
        contatoLabel19 = new contato.swing.ContatoLabel();
        pnlFiltrarTomador2 = new contato.swing.ContatoPanel();
        chcFiltrarProdutoPredominante = new contato.swing.ContatoCheckBox();
        pnProdutoPredominante = new contato.swing.ContatoPanel();
        contatoLabel20 = new contato.swing.ContatoLabel();
        contatoLabel21 = new contato.swing.ContatoLabel();
        txtIdProdPredInicial = new contato.swing.ContatoLongTextField();
        txtIdProdPredfinal = new contato.swing.ContatoLongTextField();
        txtProdPredInicial = new contato.swing.ContatoTextField();
        txtProdPredFinal = new contato.swing.ContatoTextField();
        btnPesquisarProdPredInicial = new contato.swing.ContatoButton();
        btnPesquisarProdPredFinal = new contato.swing.ContatoButton();
        contatoLabel22 = new contato.swing.ContatoLabel();
        contatoLabel23 = new contato.swing.ContatoLabel();
        pnlFiltrarTomador3 = new contato.swing.ContatoPanel();
        chcFiltrarRemetente = new contato.swing.ContatoCheckBox();
        pnlRemetente = new contato.swing.ContatoPanel();
        contatoLabel24 = new contato.swing.ContatoLabel();
        contatoLabel25 = new contato.swing.ContatoLabel();
        txtIdRemetenteInicial = new contato.swing.ContatoLongTextField();
        txtIdRemetenteFinal = new contato.swing.ContatoLongTextField();
        txtRemetenteInicial = new contato.swing.ContatoTextField();
        txtRemetenteFinal = new contato.swing.ContatoTextField();
        btnPesquisarRemetenteInicial = new contato.swing.ContatoButton();
        btnPesquisarRemetenteFinal = new contato.swing.ContatoButton();
        contatoLabel26 = new contato.swing.ContatoLabel();
        contatoLabel27 = new contato.swing.ContatoLabel();
        pnlTransportadorAgregado = new contato.swing.ContatoPanel();
        contatoLabel28 = new contato.swing.ContatoLabel();
        contatoLabel29 = new contato.swing.ContatoLabel();
        txtIdAgregadoInicial = new contato.swing.ContatoLongTextField();
        txtIdAgregadoFinal = new contato.swing.ContatoLongTextField();
        txtAgregadoInicial = new contato.swing.ContatoTextField();
        txtAgregadoFinal = new contato.swing.ContatoTextField();
        btnPesquisarAgregadoInicial = new contato.swing.ContatoButton();
        btnPesquisarAgregadoFinal = new contato.swing.ContatoButton();
        contatoLabel30 = new contato.swing.ContatoLabel();
        contatoLabel31 = new contato.swing.ContatoLabel();
        pnlFiltrarTomador4 = new contato.swing.ContatoPanel();
        chcFiltrarTransportadorAgregado = new contato.swing.ContatoCheckBox();
        pnlFiltrarTomador5 = new contato.swing.ContatoPanel();
        chcFiltrarDestinatario = new contato.swing.ContatoCheckBox();
        pnlDestinatario = new contato.swing.ContatoPanel();
        contatoLabel32 = new contato.swing.ContatoLabel();
        contatoLabel33 = new contato.swing.ContatoLabel();
        txtIdDestinatarioInicial = new contato.swing.ContatoLongTextField();
        txtIdDestinatarioFinal = new contato.swing.ContatoLongTextField();
        txtDestinatarioInicial = new contato.swing.ContatoTextField();
        txtDestinatarioFinal = new contato.swing.ContatoTextField();
        btnPesquisarDestinatarioInicial = new contato.swing.ContatoButton();
        btnPesquisarDestinatarioFinal = new contato.swing.ContatoButton();
        contatoLabel34 = new contato.swing.ContatoLabel();
        contatoLabel35 = new contato.swing.ContatoLabel();
        // Its state reaches the report as EXIBIR_PLACA_PRINCIPAL. Unlike the filter checkboxes it
        // has no listener and toggles no panel.
        chcPlacaPrincipal = new contato.swing.ContatoCheckBox();
        // Ticking this shows pnlPlacas and makes a non-blank placa mandatory in
        // isValidBeforePrint.
        chcFiltrarPlaca = new contato.swing.ContatoCheckBox();
        pnlPlacas = new contato.swing.ContatoPanel();
        txtPlaca = new contato.swing.ContatoTextField();
        contatoLabel9 = new contato.swing.ContatoLabel();
        pnlFiltrarTomador6 = new contato.swing.ContatoPanel();
        chcFiltrarClasProdPredominante = new contato.swing.ContatoCheckBox();
        pnlClassificacao = new contato.swing.ContatoPanel();
        contatoLabel36 = new contato.swing.ContatoLabel();
        contatoLabel37 = new contato.swing.ContatoLabel();
        txtIdClasProdPredInicial = new contato.swing.ContatoLongTextField();
        txtIdClasProdPredfinal = new contato.swing.ContatoLongTextField();
        txtClasProdPredInicial = new contato.swing.ContatoTextField();
        txtClasProdPredFinal = new contato.swing.ContatoTextField();
        btnPesquisarClasProdPredInicial = new contato.swing.ContatoButton();
        btnPesquisarClasProdPredFinal = new contato.swing.ContatoButton();
        contatoLabel38 = new contato.swing.ContatoLabel();
        contatoLabel39 = new contato.swing.ContatoLabel();

        // Every top-level add below gives gridx 0 together with an explicit gridy, so the form is
        // one vertical stack whose order follows those gridy numbers.
        setLayout(new java.awt.GridBagLayout());

        // The fixed 461-pixel width matches the filter toggle strips and most filter panels, so
        // the stacked column keeps one width. pnlTipo and pnlPlacas are the exceptions and get no
        // size.
        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(461, 60));

        contatoLabel1.setText("Data Inicial");
        // A fresh GridBagConstraints is built before each add. Reusing one object without
        // resetting it would carry values such as insets, anchor or weights into the next
        // component, because the layout copies the constraints as they are at add time.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEmissao.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The 15-pixel left inset separates the Final column from the Inicial column. The final
        // date field below uses the same inset so label and field stay aligned.
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataEmissao.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        // Row 1 places the date range directly under its toggle strip at row 0. initFields hides
        // it until chcFiltrarDataEmissao is ticked.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarDataEmissao.setText("Filtrar por Data Emissão CTE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // These constraints ask for the checkbox to sit at the top-left of its bordered strip and
        // take all spare width. Every other toggle strip repeats this pattern.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chcFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // Row 26 puts the closing component below every filter and the type choice. The NORTH
        // anchor keeps it at the top of its cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This is the only top-level component with a weighty value. All spare vertical space
        // therefore goes to row 27, and the NORTH anchor keeps the print panel, and the stack
        // above it, packed at the top rather than centred.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Toggle strip for the tomador filter at row 21, directly above pnlTomador at row 22.
        pnlFiltrarTomador.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarTomador.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarTomador.setText("Filtrar por Tomador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador.add(chcFiltrarTomador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(pnlFiltrarTomador, gridBagConstraints);

        // The constraints inside this panel form a small grid. The Inicial caption is at row 0 and
        // the initial fields at row 1. The Final caption is at row 2 and the final fields at row
        // 3. Column 0 holds the identifier, columns 1 to 11 the name, and column 12 the Pesquisar
        // button. The other range panels copy this arrangement.
        pnlTomador.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tomador", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTomador.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlTomador.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel12.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // This add sets no gridx, so that value stays at its default. Its position therefore
        // depends on the components added before it.
        pnlTomador.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTomador.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The identifier field of the initial end, read by validation and print as
        // TOMADOR_INICIAL. Losing focus here runs pesquisarTomadorInicial.
        pnlTomador.add(txtIdentificadorTomadorInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTomador.add(txtIdentificadorTomadorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // A gridwidth of 11 makes the name field span columns 1 to 11, which leaves column 12 free
        // for the Pesquisar button on the same row.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTomador.add(txtTomadorInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTomador.add(txtTomadorFinal, gridBagConstraints);

        // Every Pesquisar button in the form gets the same find icon from ImageProviderFact and
        // the same fixed 109x18 size.
        btnPesquisarTomadorInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTomadorInicial.setText("Pesquisar");
        btnPesquisarTomadorInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarTomadorInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTomador.add(btnPesquisarTomadorInicial, gridBagConstraints);

        btnPesquisarTomadorFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTomadorFinal.setText("Pesquisar");
        btnPesquisarTomadorFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarTomadorFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // This is the only cell in the panel with weights. Because weights are relative, 11.0
        // behaves like any positive value: spare space goes to the right of column 12 and below
        // row 3, which keeps the grid in the top-left corner.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTomador.add(btnPesquisarTomadorFinal, gridBagConstraints);

        contatoLabel14.setText("Tomador");
        // No gridx or gridy is set here, so both stay RELATIVE and the cell is chosen from the
        // components added earlier. Moving this add call can therefore move the label.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlTomador.add(contatoLabel14, gridBagConstraints);

        // Placed in row 2, column 1, this caption sits above the final name field, mirroring the
        // caption over the initial name.
        contatoLabel15.setText("Tomador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTomador.add(contatoLabel15, gridBagConstraints);

        // Row 22 puts the tomador range directly under its toggle strip at row 21.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlTomador, gridBagConstraints);

        pnlTipo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // print sends 1 under ANALITICO_SINTETICO when rdbAnalitico is selected. Any other state,
        // including Sintético, sends 0.
        groupAnaliticoSintetico.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        pnlTipo.add(rdbAnalitico, new java.awt.GridBagConstraints());

        groupAnaliticoSintetico.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        pnlTipo.add(rdbSintetico, new java.awt.GridBagConstraints());

        // Row 24 places the type choice after the last filter panel and before the closing
        // component.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        add(pnlTipo, gridBagConstraints);

        // Toggle strip for the tipo de operação filter at row 19, above pnlTipoOperacao at row 20.
        pnlFiltrarTomador1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador1.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarTomador1.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrartipoOperacao.setText("Filtrar por Tipo de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador1.add(chcFiltrartipoOperacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(pnlFiltrarTomador1, gridBagConstraints);

        // Range panel for tipo de operação identifiers. Lookups here go through CoreDAOFactory and
        // show the operation's descricao.
        pnlTipoOperacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Operação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoOperacao.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlTipoOperacao.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel16.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlTipoOperacao.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The initial identifier becomes TIPO_OPERACAO_INICIAL in the report map. Losing focus
        // here triggers pesquisarTipoOpercaoInicial.
        pnlTipoOperacao.add(txtIdOperacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(txtIdOperacaofinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // This description field is disabled in initFields, so only pesquisarTipoOpercaoInicial
        // writes to it.
        pnlTipoOperacao.add(txtTipoOperaaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoOperacao.add(txtTipoOperacaoFinal, gridBagConstraints);

        btnPesquisarTipoOperacaoInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTipoOperacaoInicial.setText("Pesquisar");
        btnPesquisarTipoOperacaoInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarTipoOperacaoInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoOperacao.add(btnPesquisarTipoOperacaoInicial, gridBagConstraints);

        btnPesquisarTipoOperacaoFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTipoOperacaoFinal.setText("Pesquisar");
        btnPesquisarTipoOperacaoFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarTipoOperacaoFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoOperacao.add(btnPesquisarTipoOperacaoFinal, gridBagConstraints);

        contatoLabel18.setText("Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlTipoOperacao.add(contatoLabel18, gridBagConstraints);

        contatoLabel19.setText("Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoOperacao.add(contatoLabel19, gridBagConstraints);

        // Row 20 places the operation range under its toggle and before the tomador toggle at row
        // 21.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlTipoOperacao, gridBagConstraints);

        // Toggle strip for the produto predominante filter at row 17, above pnProdutoPredominante
        // at row 18. isValidBeforePrint rejects having this ticked together with the
        // classification filter.
        pnlFiltrarTomador2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador2.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarTomador2.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarProdutoPredominante.setText("Filtrar por Produto Predominante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador2.add(chcFiltrarProdutoPredominante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(pnlFiltrarTomador2, gridBagConstraints);

        // Range panel for produto predominante identifiers. Its final field defaults to 9999999,
        // so normally only the initial end needs typing.
        pnProdutoPredominante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Produto Predominante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnProdutoPredominante.setMinimumSize(new java.awt.Dimension(461, 120));
        pnProdutoPredominante.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel20.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnProdutoPredominante.add(contatoLabel20, gridBagConstraints);

        contatoLabel21.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnProdutoPredominante.add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Read as PRODUTO_PRED_INICIAL. Losing focus here triggers pesquisarTipoProdPredInicial.
        pnProdutoPredominante.add(txtIdProdPredInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnProdutoPredominante.add(txtIdProdPredfinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnProdutoPredominante.add(txtProdPredInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnProdutoPredominante.add(txtProdPredFinal, gridBagConstraints);

        btnPesquisarProdPredInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarProdPredInicial.setText("Pesquisar");
        btnPesquisarProdPredInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarProdPredInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnProdutoPredominante.add(btnPesquisarProdPredInicial, gridBagConstraints);

        btnPesquisarProdPredFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarProdPredFinal.setText("Pesquisar");
        btnPesquisarProdPredFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarProdPredFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnProdutoPredominante.add(btnPesquisarProdPredFinal, gridBagConstraints);

        contatoLabel22.setText("Produto Predominante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnProdutoPredominante.add(contatoLabel22, gridBagConstraints);

        contatoLabel23.setText("Produto Predominante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnProdutoPredominante.add(contatoLabel23, gridBagConstraints);

        // Row 18 places this panel below its toggle at 17 and above the operation toggle at 19.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnProdutoPredominante, gridBagConstraints);

        // Toggle strip for the remetente filter at row 8, above pnlRemetente at row 9.
        pnlFiltrarTomador3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador3.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarTomador3.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarRemetente.setText("Filtrar por Remetente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador3.add(chcFiltrarRemetente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlFiltrarTomador3, gridBagConstraints);

        // Range panel for remetente identifiers. Lookups go through the same UnidadeFatTransporte
        // DAO used for destinatário.
        pnlRemetente.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Remetente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRemetente.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlRemetente.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel24.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRemetente.add(contatoLabel24, gridBagConstraints);

        contatoLabel25.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRemetente.add(contatoLabel25, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Read as REMETENTE_INICIAL in print. Losing focus here runs pesquisarRemetenteInicial.
        pnlRemetente.add(txtIdRemetenteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRemetente.add(txtIdRemetenteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRemetente.add(txtRemetenteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRemetente.add(txtRemetenteFinal, gridBagConstraints);

        btnPesquisarRemetenteInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRemetenteInicial.setText("Pesquisar");
        btnPesquisarRemetenteInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarRemetenteInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRemetente.add(btnPesquisarRemetenteInicial, gridBagConstraints);

        btnPesquisarRemetenteFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRemetenteFinal.setText("Pesquisar");
        btnPesquisarRemetenteFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarRemetenteFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRemetente.add(btnPesquisarRemetenteFinal, gridBagConstraints);

        contatoLabel26.setText("Remetente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlRemetente.add(contatoLabel26, gridBagConstraints);

        contatoLabel27.setText("Remetente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRemetente.add(contatoLabel27, gridBagConstraints);

        // Row 9 keeps the remetente range between its toggle at 8 and the destinatário toggle at
        // 10.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlRemetente, gridBagConstraints);

        // Range panel for transportador agregado identifiers, shown at row 6. Although its toggle
        // strip is added later in this method, that strip appears above it because its gridy is 5.
        pnlTransportadorAgregado.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Transportador Agregado", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTransportadorAgregado.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlTransportadorAgregado.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel28.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlTransportadorAgregado.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTransportadorAgregado.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Read as TRANSP_AGREG_INICIAL. Losing focus here runs pesquisarTransportadorInicial.
        pnlTransportadorAgregado.add(txtIdAgregadoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTransportadorAgregado.add(txtIdAgregadoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(txtAgregadoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(txtAgregadoFinal, gridBagConstraints);

        btnPesquisarAgregadoInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarAgregadoInicial.setText("Pesquisar");
        btnPesquisarAgregadoInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarAgregadoInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(btnPesquisarAgregadoInicial, gridBagConstraints);

        btnPesquisarAgregadoFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarAgregadoFinal.setText("Pesquisar");
        btnPesquisarAgregadoFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarAgregadoFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(btnPesquisarAgregadoFinal, gridBagConstraints);

        contatoLabel30.setText("Destinatario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlTransportadorAgregado.add(contatoLabel30, gridBagConstraints);

        contatoLabel31.setText("Destinatario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(contatoLabel31, gridBagConstraints);

        // Row 6 follows the agregado toggle at row 5. Row 7 is left empty, so the remetente toggle
        // at 8 follows immediately.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlTransportadorAgregado, gridBagConstraints);

        // Toggle strip for the transportador agregado filter at row 5, directly above its panel at
        // row 6.
        pnlFiltrarTomador4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador4.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarTomador4.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarTransportadorAgregado.setText("Filtrar por Transportador Agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador4.add(chcFiltrarTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlFiltrarTomador4, gridBagConstraints);

        // Toggle strip for the destinatário filter at row 10, above pnlDestinatario at row 11.
        pnlFiltrarTomador5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador5.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarTomador5.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarDestinatario.setText("Filtrar por Destinatário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador5.add(chcFiltrarDestinatario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlFiltrarTomador5, gridBagConstraints);

        // Range panel for destinatário identifiers. It shares the UnidadeFatTransporte lookup with
        // the remetente panel but writes to its own fields.
        pnlDestinatario.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Destinatario", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDestinatario.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlDestinatario.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel32.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDestinatario.add(contatoLabel32, gridBagConstraints);

        contatoLabel33.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDestinatario.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Read as DESTINATARIO_INICIAL. Losing focus here runs pesquisarDestinatrioInicial.
        pnlDestinatario.add(txtIdDestinatarioInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDestinatario.add(txtIdDestinatarioFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDestinatario.add(txtDestinatarioInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDestinatario.add(txtDestinatarioFinal, gridBagConstraints);

        btnPesquisarDestinatarioInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDestinatarioInicial.setText("Pesquisar");
        btnPesquisarDestinatarioInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarDestinatarioInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDestinatario.add(btnPesquisarDestinatarioInicial, gridBagConstraints);

        btnPesquisarDestinatarioFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDestinatarioFinal.setText("Pesquisar");
        btnPesquisarDestinatarioFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarDestinatarioFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDestinatario.add(btnPesquisarDestinatarioFinal, gridBagConstraints);

        contatoLabel34.setText("Destinatario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDestinatario.add(contatoLabel34, gridBagConstraints);

        contatoLabel35.setText("Destinatario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDestinatario.add(contatoLabel35, gridBagConstraints);

        // Row 11 is followed by empty rows 12 and 13, so the classification toggle at 14 comes
        // next on screen.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDestinatario, gridBagConstraints);

        // Row 2 places this option just under the date range. Being a plain checkbox without a
        // listener, it is read only when print runs.
        chcPlacaPrincipal.setText("Exibir somente placa principal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcPlacaPrincipal, gridBagConstraints);

        // Row 3. Ticking it triggers painelPlacaVisible through actionPerformed to show the placa
        // box at row 4.
        chcFiltrarPlaca.setText("Filtrar placa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarPlaca, gridBagConstraints);

        pnlPlacas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Placas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // The fixed 60x18 size keeps the placa box small. Its text goes into the map as typed.
        txtPlaca.setMinimumSize(new java.awt.Dimension(60, 18));
        txtPlaca.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlacas.add(txtPlaca, gridBagConstraints);

        contatoLabel9.setText("Placa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlacas.add(contatoLabel9, gridBagConstraints);

        // Row 4 puts the placa box right under its toggle. It is hidden by initFields until
        // chcFiltrarPlaca is ticked.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlPlacas, gridBagConstraints);

        // Toggle strip for the classification filter at row 14, above pnlClassificacao at row 15.
        // Beyond filtering, this checkbox also selects which report file print uses.
        pnlFiltrarTomador6.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador6.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarTomador6.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarClasProdPredominante.setText("Filtrar por Classificação Produto Predominante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador6.add(chcFiltrarClasProdPredominante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlFiltrarTomador6, gridBagConstraints);

        // Range panel for ClasProdPredominanteCte identifiers. Its lookups show the entity's nome,
        // and a not-found lookup shows a fixed message.
        pnlClassificacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Classificação Produto Predominante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlClassificacao.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlClassificacao.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel36.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlClassificacao.add(contatoLabel36, gridBagConstraints);

        contatoLabel37.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClassificacao.add(contatoLabel37, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Read as CLAS_PROD_INICIAL. Losing focus here runs pesquisarClassificacaoInicial.
        pnlClassificacao.add(txtIdClasProdPredInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClassificacao.add(txtIdClasProdPredfinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlClassificacao.add(txtClasProdPredInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlClassificacao.add(txtClasProdPredFinal, gridBagConstraints);

        btnPesquisarClasProdPredInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarClasProdPredInicial.setText("Pesquisar");
        btnPesquisarClasProdPredInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarClasProdPredInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlClassificacao.add(btnPesquisarClasProdPredInicial, gridBagConstraints);

        btnPesquisarClasProdPredFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarClasProdPredFinal.setText("Pesquisar");
        btnPesquisarClasProdPredFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarClasProdPredFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlClassificacao.add(btnPesquisarClasProdPredFinal, gridBagConstraints);

        contatoLabel38.setText("Classificação Produto Predominante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlClassificacao.add(contatoLabel38, gridBagConstraints);

        contatoLabel39.setText("Classificação Produto Predominante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlClassificacao.add(contatoLabel39, gridBagConstraints);

        // Row 15 is followed by empty row 16, so the produto predominante toggle at 17 comes next.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlClassificacao, gridBagConstraints);
    }

    /**
     * Builds the report parameter map from the widgets and exports the chosen report, passing op
     * through unchanged to RelatorioService.exportHibernate. Every range value is placed in the
     * map whether or not its checkbox is ticked. Only the FILTRAR_ keys tell an active filter from
     * an inactive one.
     */
    @Override
    public void print(String name, int op) {
        // Keys are the report parameter names. Values mix flags, dates, Longs, a String, an int
        // and a short.
        HashMap map = new HashMap();

        // Checkbox states enter the map through isSelectedFlag, while the branch below and all of
        // validation use isSelected.
        map.put("FILTRAR_DATA_EMISSAO", chcFiltrarDataEmissao.isSelectedFlag());
        // Both dates may be null here when the date filter is off, because validation checks them
        // only when it is ticked.
        map.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
        map.put("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());
        map.put("FILTRAR_TOMADOR", chcFiltrarTomador.isSelectedFlag());
        // An initial identifier left empty is a null Long. Final identifiers start at 9999999 from
        // initFields unless the user changes them.
        map.put("TOMADOR_INICIAL", txtIdentificadorTomadorInicial.getLong());
        map.put("TOMADOR_FINAL", txtIdentificadorTomadorFinal.getLong());
        map.put("FILTRAR_PLACA", chcFiltrarPlaca.isSelectedFlag());
        map.put("EXIBIR_PLACA_PRINCIPAL", chcPlacaPrincipal.isSelectedFlag());
        // The placa goes in as typed. isValidBeforePrint only insists that it is non-blank when
        // FILTRAR_PLACA is on.
        map.put("PLACA", txtPlaca.getText());
        map.put("FILTRAR_REMETENTE", chcFiltrarRemetente.isSelectedFlag());
        map.put("REMETENTE_INICIAL", txtIdRemetenteInicial.getLong());
        map.put("REMETENTE_FINAL", txtIdRemetenteFinal.getLong());
        map.put("FILTRAR_CLAS_PROD_PREDOMINANTE", chcFiltrarClasProdPredominante.isSelectedFlag());
        map.put("CLAS_PROD_INICIAL", txtIdClasProdPredInicial.getLong());
        map.put("CLAS_PROD_FINAL", txtIdClasProdPredfinal.getLong());
        map.put("FILTRAR_DESTINATARIO", chcFiltrarDestinatario.isSelectedFlag());
        map.put("DESTINATARIO_INICIAL", txtIdDestinatarioInicial.getLong());
        map.put("DESTINATARIO_FINAL", txtIdDestinatarioFinal.getLong());
        map.put("FILTRAR_PRODUTO_PREDOMINANTE", chcFiltrarProdutoPredominante.isSelectedFlag());
        map.put("PRODUTO_PRED_INICIAL", txtIdProdPredInicial.getLong());
        map.put("PRODUTO_PRED_FINAL", txtIdProdPredfinal.getLong());
        map.put("FILTRAR_TIPO_OPERACAO", chcFiltrartipoOperacao.isSelectedFlag());
        map.put("TIPO_OPERACAO_INICIAL", txtIdOperacaoInicial.getLong());
        map.put("TIPO_OPERACAO_FINAL", txtIdOperacaofinal.getLong());
        map.put("FILTRAR_TRANSP_AGREGADO", chcFiltrarTransportadorAgregado.isSelectedFlag());
        map.put("TRANSP_AGREG_INICIAL", txtIdAgregadoInicial.getLong());
        map.put("TRANSP_AGREG_FINAL", txtIdAgregadoFinal.getLong());
        // Whatever the closing component's getResult returns is forwarded unchanged under FECHO.
        map.put("FECHO", completaFechoRelatorioFrame1.getResult());
        // For example, with Sintético chosen, rdbAnalitico.isSelected() is false and 0 is stored.
        // With Analítico, the default from initFields, 1 is stored.
        map.put("ANALITICO_SINTETICO", rdbAnalitico.isSelected() ? 1 : 0);

        try {
            // The classification checkbox decides both the report file and TIPO_RELATORIO. Ticked
            // gives (short) 1 and the _CLASSIFICACAO file; unticked gives (short) 0 and the plain
            // file. The cast makes the value box to a Short rather than an Integer.
            if (chcFiltrarClasProdPredominante.isSelected()) {
                map.put("TIPO_RELATORIO", (short) 1);
                // The file name is joined to the path from CoreReportUtil.getNewPathListagens by
                // plain string concatenation.
                RelatorioService.exportHibernate(CoreReportUtil.getNewPathListagens() + "LISTAGEM_LITRAGEM_CIDADE_CLASSIFICACAO.jasper", map, op);
            } else {
                map.put("TIPO_RELATORIO", (short) 0);
                RelatorioService.exportHibernate(CoreReportUtil.getNewPathListagens() + "LISTAGEM_LITRAGEM_CIDADE.jasper", map, op);
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. It is logged under its class, the user sees a
            // generic error dialog, and no report is produced.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks the ticked filters in a fixed order: dates, placa, transportador agregado, remetente,
     * destinatário, produto predominante, tipo de operação, tomador, classificação, and finally
     * the clash between classificação and produto predominante. The first failure shows a message,
     * usually moves focus and returns false. Unticked filters are not checked at all, and the name
     * argument plays no part.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // Both dates are required when the filter is on. Because after is strict, equal dates
        // pass: day 5 to day 5 is accepted, while day 5 to day 3 is rejected with focus on the
        // initial date.
        if (chcFiltrarDataEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            } else if (txtDataEmissaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            } else if (txtDataEmissaoInicial.getCurrentDate().after(txtDataEmissaoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data inicial deve ser antes da data final");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
        }

        // A null or whitespace-only placa fails; for example, three spaces trim to length 0. Any
        // other text passes unchanged.
        if (chcFiltrarPlaca.isSelected() && (txtPlaca.getText() == null || txtPlaca.getText().trim().length() == 0)) {
            DialogsHelper.showError("Informe a placa.");
            txtPlaca.requestFocus();
            return false;
        }

        // Example: initial 50 and final 20 gives 50 > 20, so the message is shown and focus moves
        // to the final field. The null branches run first, so the comparison only unboxes Longs
        // that were non-null when checked.
        if (chcFiltrarTransportadorAgregado.isSelected()) {
            if (txtIdAgregadoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o transportador agregado inicial.");
                txtIdAgregadoInicial.requestFocus();
                return false;
            } else if (txtIdAgregadoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o transportador agregado final.");
                txtIdAgregadoFinal.requestFocus();
                return false;
            } else if (txtIdAgregadoInicial.getLong() > txtIdAgregadoFinal.getLong()) {
                DialogsHelper.showError("Identificador do transportador agregado final deve ser maior ou igual ao do transportador agregado.");
                txtIdAgregadoFinal.requestFocus();
                return false;
            }
        }

        // Same three-step rule as the other ranges: initial present, final present, and initial
        // not greater than final. On a bad range, focus goes to the final remetente field.
        if (chcFiltrarRemetente.isSelected()) {
            if (txtIdRemetenteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o remetente inicial.");
                txtIdRemetenteInicial.requestFocus();
                return false;
            } else if (txtIdRemetenteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o remetente final.");
                txtIdRemetenteFinal.requestFocus();
                return false;
            } else if (txtIdRemetenteInicial.getLong() > txtIdRemetenteFinal.getLong()) {
                DialogsHelper.showError("Identificador do remetente final deve ser maior ou igual ao do remetente destinatário.");
                txtIdRemetenteFinal.requestFocus();
                return false;
            }
        }

        // An equal pair such as 7 and 7 passes, because only a strictly greater initial is
        // rejected. On failure, focus goes to the final destinatário field.
        if (chcFiltrarDestinatario.isSelected()) {
            if (txtIdDestinatarioInicial.getLong() == null) {
                DialogsHelper.showError("Informe o destinatário inicial.");
                txtIdDestinatarioInicial.requestFocus();
                return false;
            } else if (txtIdDestinatarioFinal.getLong() == null) {
                DialogsHelper.showError("Informe o destinatário final.");
                txtIdDestinatarioFinal.requestFocus();
                return false;
            } else if (txtIdDestinatarioInicial.getLong() > txtIdDestinatarioFinal.getLong()) {
                DialogsHelper.showError("Identificador do destinatário final deve ser maior ou igual ao do produto destinatário.");
                txtIdDestinatarioFinal.requestFocus();
                return false;
            }
        }

        // Produto predominante ranges are checked before the mutual-exclusion test at the end, so
        // a bad range here is reported even if the classification filter is also ticked.
        if (chcFiltrarProdutoPredominante.isSelected()) {
            if (txtIdProdPredInicial.getLong() == null) {
                DialogsHelper.showError("Informe o produto predominante inicial.");
                txtIdProdPredInicial.requestFocus();
                return false;
            } else if (txtIdProdPredfinal.getLong() == null) {
                DialogsHelper.showError("Informe o produto predominante final.");
                txtIdProdPredfinal.requestFocus();
                return false;
            } else if (txtIdProdPredInicial.getLong() > txtIdProdPredfinal.getLong()) {
                DialogsHelper.showError("Identificador do produto predominante final deve ser maior ou igual ao do produto predominante inicial.");
                txtIdProdPredfinal.requestFocus();
                return false;
            }
        }

        // Follows the same rule as the other ranges. With the default final of 9999999, only a
        // missing initial or an initial above that value fails.
        if (chcFiltrartipoOperacao.isSelected()) {
            if (txtIdOperacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o tipo de operação inicial.");
                txtIdOperacaoInicial.requestFocus();
                return false;
            } else if (txtIdOperacaofinal.getLong() == null) {
                DialogsHelper.showError("Informe o tipo de operação final.");
                txtIdOperacaofinal.requestFocus();
                return false;
            } else if (txtIdOperacaoInicial.getLong() > txtIdOperacaofinal.getLong()) {
                DialogsHelper.showError("Identificador do tipo de operação final deve ser maior ou igual ao do tipo operação inicial.");
                txtIdOperacaofinal.requestFocus();
                return false;
            }
        }

        // Unlike the other ranges, a reversed tomador range moves focus to the initial field
        // rather than the final one.
        if (chcFiltrarTomador.isSelected()) {
            if (txtIdentificadorTomadorInicial.getLong() == null) {
                DialogsHelper.showError("Informe o tomador inicial.");
                txtIdentificadorTomadorInicial.requestFocus();
                return false;
            } else if (txtIdentificadorTomadorFinal.getLong() == null) {
                DialogsHelper.showError("Informe o tomador final.");
                txtIdentificadorTomadorFinal.requestFocus();
                return false;
            } else if (txtIdentificadorTomadorInicial.getLong() > txtIdentificadorTomadorFinal.getLong()) {
                DialogsHelper.showError("Identificador do tomador final deve ser maior ou igual ao do tomador inicial.");
                txtIdentificadorTomadorInicial.requestFocus();
                return false;
            }
        }

        // The classification range is checked before the final clash test, so a bad range here is
        // reported first when both product filters are ticked.
        if (chcFiltrarClasProdPredominante.isSelected()) {
            if (txtIdClasProdPredInicial.getLong() == null) {
                DialogsHelper.showError("Informe a classificação do produto predominante inicial.");
                txtIdClasProdPredInicial.requestFocus();
                return false;
            } else if (txtIdClasProdPredfinal.getLong() == null) {
                DialogsHelper.showError("Informe a classificação do produto predominante final.");
                txtIdClasProdPredfinal.requestFocus();
                return false;
            } else if (txtIdClasProdPredInicial.getLong() > txtIdClasProdPredfinal.getLong()) {
                DialogsHelper.showError("Identificador da classificação final deve ser maior ou igual ao da classificação inicial.");
                txtIdClasProdPredfinal.requestFocus();
                return false;
            }
        }
        // Reached only after every range check has passed. The two product filters cannot both be
        // ticked. No field is given focus, so the user has to untick one of the checkboxes.
        if (chcFiltrarClasProdPredominante.isSelected() && chcFiltrarProdutoPredominante.isSelected()) {
            DialogsHelper.showError("Selecione filtro apenas de Classificação ou produto predominante.");
            return false;
        }

        // Reached only when every ticked filter passed its checks.
        return true;
    }

    /**
     * One handler serves the nine filter checkboxes and fourteen search buttons registered in
     * initListeners. A checkbox re-runs its painel*Visible method so the panel follows the new
     * tick state. A button calls the matching lookup and passes the button itself as the source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The checkbox branches come first. Each one only changes a panel's visibility and leaves
        // the field values as they are.
        if (e.getSource().equals(chcFiltrarDataEmissao)) {
            painelDataEmissaoVisible();
        } else if (e.getSource().equals(chcFiltrarTomador)) {
            painelTomadorVisible();
        } else if (e.getSource().equals(chcFiltrarClasProdPredominante)) {
            painelClassificacaoVisible();
        } else if (e.getSource().equals(chcFiltrartipoOperacao)) {
            painelTipoOperacaoVisible();
        } else if (e.getSource().equals(chcFiltrarProdutoPredominante)) {
            painelPredominanteVisible();
        } else if (e.getSource().equals(chcFiltrarDestinatario)) {
            painelDestinatarioVisible();
        } else if (e.getSource().equals(chcFiltrarRemetente)) {
            painelRemetenteVisible();
        } else if (e.getSource().equals(chcFiltrarTransportadorAgregado)) {
            painelTransportadorVisible();
        } else if (e.getSource().equals(chcFiltrarPlaca)) {
            painelPlacaVisible();
        } else if (e.getSource().equals(btnPesquisarTomadorInicial)) {
            pesquisarTomadorInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarTomadorFinal)) {
            pesquisarTomadorFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarTipoOperacaoFinal)) {
            pesquisarTipoOpercaoFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarTipoOperacaoInicial)) {
            pesquisarTipoOpercaoInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarProdPredFinal)) {
            pesquisarTipoProdPredFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarProdPredInicial)) {
            pesquisarTipoProdPredInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarDestinatarioFinal)) {
            pesquisarDestinatarioFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarDestinatarioInicial)) {
            pesquisarDestinatrioInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarRemetenteFinal)) {
            pesquisarRemetenteFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarRemetenteInicial)) {
            pesquisarRemetenteInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarAgregadoFinal)) {
            pesquisarTrasportadorFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarAgregadoInicial)) {
            pesquisarTransportadorInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarClasProdPredInicial)) {
            pesquisarClassificacaoInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarClasProdPredFinal)) {
            pesquisarClassificacaoFinal(e.getSource());
        }
    }

    /**
     * Required by FocusListener. Lookups run only when focus is lost, not when it is gained.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Leaving any of the fourteen identifier fields runs the same lookup as its button. Typing an
     * id and tabbing away therefore fills the disabled description field. Each caught lookup
     * failure shows a dialog every time the field loses focus.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorTomadorInicial)) {
            pesquisarTomadorInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorTomadorFinal)) {
            pesquisarTomadorFinal(e.getSource());
        } else if (e.getSource().equals(txtIdOperacaoInicial)) {
            pesquisarTipoOpercaoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdOperacaofinal)) {
            pesquisarTipoOpercaoFinal(e.getSource());
        } else if (e.getSource().equals(txtIdProdPredInicial)) {
            pesquisarTipoProdPredInicial(e.getSource());
        } else if (e.getSource().equals(txtIdProdPredfinal)) {
            pesquisarTipoProdPredFinal(e.getSource());
        } else if (e.getSource().equals(txtIdDestinatarioFinal)) {
            pesquisarDestinatarioFinal(e.getSource());
        } else if (e.getSource().equals(txtIdDestinatarioInicial)) {
            pesquisarDestinatrioInicial(e.getSource());
        } else if (e.getSource().equals(txtIdRemetenteFinal)) {
            pesquisarRemetenteFinal(e.getSource());
        } else if (e.getSource().equals(txtIdRemetenteInicial)) {
            pesquisarRemetenteInicial(e.getSource());
        } else if (e.getSource().equals(txtIdAgregadoFinal)) {
            pesquisarTrasportadorFinal(e.getSource());
        } else if (e.getSource().equals(txtIdAgregadoInicial)) {
            pesquisarTransportadorInicial(e.getSource());
        } else if (e.getSource().equals(txtIdClasProdPredInicial)) {
            pesquisarClassificacaoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdClasProdPredfinal)) {
            pesquisarClassificacaoFinal(e.getSource());
        }
    }

    /**
     * Connects this frame to the print panel, whose listener interface this class implements
     * through print and isValidBeforePrint.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        // Stores -10 under the ACCESS client property key on this panel, where code holding the
        // component can read it with getClientProperty.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Sets the start-up state that print and validation rely on: panels match their checkboxes,
     * ranges are open upward and Analítico is selected.
     */
    private void initFields() {
        // Called directly because the checkboxes fire no action event during construction. Each
        // panel is shown or hidden to match the state its checkbox has after initComponents.
        painelDataEmissaoVisible();
        painelDestinatarioVisible();
        painelPlacaVisible();
        painelClassificacaoVisible();
        painelPredominanteVisible();
        painelRemetenteVisible();
        painelTipoOperacaoVisible();
        painelTomadorVisible();
        painelTransportadorVisible();
        // Every final identifier defaults to 9999999. A user who ticks a filter usually only
        // enters the initial id, which then passes validation when it is at most 9999999.
        txtIdentificadorTomadorFinal.setLong(9999999L);
        txtIdOperacaofinal.setLong(9999999L);
        txtIdProdPredfinal.setLong(9999999L);
        txtIdDestinatarioFinal.setLong(9999999L);
        txtIdRemetenteFinal.setLong(9999999L);
        txtIdAgregadoFinal.setLong(9999999L);
        txtIdClasProdPredfinal.setLong(9999999L);
        // Description fields are disabled, so only the lookup methods write to them. print never
        // reads them; only the identifier fields reach the report.
        txtTomadorInicial.setEnabled(false);
        txtTomadorFinal.setEnabled(false);
        txtRemetenteFinal.setEnabled(false);
        txtRemetenteInicial.setEnabled(false);
        txtDestinatarioFinal.setEnabled(false);
        txtDestinatarioInicial.setEnabled(false);
        txtAgregadoFinal.setEnabled(false);
        txtAgregadoInicial.setEnabled(false);
        txtProdPredFinal.setEnabled(false);
        txtProdPredInicial.setEnabled(false);
        // Selected here so that ANALITICO_SINTETICO is 1 unless the user picks Sintético.
        rdbAnalitico.setSelected(true);
        txtTipoOperaaoInicial.setEnabled(false);
        txtTipoOperacaoFinal.setEnabled(false);
        txtClasProdPredFinal.setEnabled(false);
        txtClasProdPredInicial.setEnabled(false);

    }

    /**
     * Registers this instance on nine checkboxes, fourteen buttons and fourteen identifier fields.
     * chcPlacaPrincipal, the radio buttons, the date fields and txtPlaca get no listener; their
     * values are read only when print runs.
     */
    private void initListeners() {
        chcFiltrarDataEmissao.addActionListener(this);
        chcFiltrarClasProdPredominante.addActionListener(this);
        chcFiltrarDestinatario.addActionListener(this);
        chcFiltrarPlaca.addActionListener(this);
        chcFiltrarProdutoPredominante.addActionListener(this);
        chcFiltrarRemetente.addActionListener(this);
        chcFiltrarTomador.addActionListener(this);
        chcFiltrarTransportadorAgregado.addActionListener(this);
        chcFiltrartipoOperacao.addActionListener(this);
        btnPesquisarAgregadoFinal.addActionListener(this);
        btnPesquisarAgregadoInicial.addActionListener(this);
        btnPesquisarDestinatarioInicial.addActionListener(this);
        btnPesquisarDestinatarioFinal.addActionListener(this);
        btnPesquisarProdPredFinal.addActionListener(this);
        btnPesquisarProdPredInicial.addActionListener(this);
        btnPesquisarRemetenteInicial.addActionListener(this);
        btnPesquisarRemetenteFinal.addActionListener(this);
        btnPesquisarTomadorInicial.addActionListener(this);
        btnPesquisarTomadorFinal.addActionListener(this);
        btnPesquisarTipoOperacaoFinal.addActionListener(this);
        btnPesquisarTipoOperacaoInicial.addActionListener(this);
        btnPesquisarClasProdPredInicial.addActionListener(this);
        btnPesquisarClasProdPredFinal.addActionListener(this);
        txtIdAgregadoInicial.addFocusListener(this);
        txtIdAgregadoFinal.addFocusListener(this);
        txtIdDestinatarioFinal.addFocusListener(this);
        txtIdDestinatarioInicial.addFocusListener(this);
        txtIdOperacaoInicial.addFocusListener(this);
        txtIdOperacaofinal.addFocusListener(this);
        txtIdProdPredInicial.addFocusListener(this);
        txtIdProdPredfinal.addFocusListener(this);
        txtIdRemetenteFinal.addFocusListener(this);
        txtIdRemetenteInicial.addFocusListener(this);
        txtIdentificadorTomadorInicial.addFocusListener(this);
        txtIdentificadorTomadorFinal.addFocusListener(this);
        txtIdClasProdPredInicial.addFocusListener(this);
        txtIdClasProdPredfinal.addFocusListener(this);
    }

    /**
     * Looks up a UnidadeFatCliente through Service.entityFinder, using the DAO from DAOFactory and
     * the event source. It shows the name reached through cliente and pessoa, then writes the
     * found identificador back so the id and the displayed name come from the same record. A
     * not-found lookup shows the exception's own message as information; other service failures
     * show an error. Both cases are logged.
     */
    private void pesquisarTomadorInicial(Object e) {
        try {
            UnidadeFatCliente tomadorInicial =
                    (UnidadeFatCliente) Service.entityFinder(DAOFactory.getInstance().getDAOUnidadeFatCliente(), e);
            // The name is set before the identifier, so if a step throws an unhandled exception,
            // the id field keeps whatever the user typed.
            txtTomadorInicial.setText(tomadorInicial.getCliente().getPessoa().getNome());
            txtIdentificadorTomadorInicial.setLong(tomadorInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar tomador inicial");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Identical to the initial tomador lookup but writes to the final pair of fields. The final id
     * is overwritten with the found identificador instead of keeping the 9999999 default.
     */
    private void pesquisarTomadorFinal(Object e) {
        try {
            UnidadeFatCliente tomadorFinal =
                    (UnidadeFatCliente) Service.entityFinder(DAOFactory.getInstance().getDAOUnidadeFatCliente(), e);
            txtTomadorFinal.setText(tomadorFinal.getCliente().getPessoa().getNome());
            txtIdentificadorTomadorFinal.setLong(tomadorFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar tomador final");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Resolves a TipoOperacao through CoreDAOFactory rather than DAOFactory and shows its
     * descricao. The identificador returned is written into the id field that validation and print
     * read.
     */
    private void pesquisarTipoOpercaoInicial(Object e) {
        try {
            TipoOperacao tp = (TipoOperacao) Service.entityFinder(CoreDAOFactory.getInstance().getDAOTipoOperacao(), e);
            txtTipoOperaaoInicial.setText(tp.getDescricao());
            txtIdOperacaoInicial.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar tipo de operação");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Mirror of the initial operation lookup for the final end of the range. A lookup run here
     * replaces the 9999999 default.
     */
    private void pesquisarTipoOpercaoFinal(Object e) {
        try {
            TipoOperacao tp = (TipoOperacao) Service.entityFinder(CoreDAOFactory.getInstance().getDAOTipoOperacao(), e);
            txtTipoOperacaoFinal.setText(tp.getDescricao());
            txtIdOperacaofinal.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar tipo de operação");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Resolves a ClasProdPredominanteCte and shows its nome. Unlike most other lookups, a
     * not-found result shows a fixed message instead of the exception's text.
     */
    private void pesquisarClassificacaoFinal(Object e) {
        try {
            ClasProdPredominanteCte tp =
                    (ClasProdPredominanteCte) Service.entityFinder(DAOFactory.getInstance().getDAOClasProdPredominanteCte(), e);
            txtClasProdPredFinal.setText(tp.getNome());
            txtIdClasProdPredfinal.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo("Classificação produto predominante não encontrada.");
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar a classe de produtos predominantes");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Same lookup as the final classification version but fills the initial pair, which becomes
     * CLAS_PROD_INICIAL in print.
     */
    private void pesquisarClassificacaoInicial(Object e) {
        try {
            ClasProdPredominanteCte tp =
                    (ClasProdPredominanteCte) Service.entityFinder(DAOFactory.getInstance().getDAOClasProdPredominanteCte(), e);
            txtClasProdPredInicial.setText(tp.getNome());
            txtIdClasProdPredInicial.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo("Classificação produto predominante não encontrada.");
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar a classe de produtos predominantes");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Resolves a ProdutoPredominanteCte through DAOFactory's getDAOProdutoPredominante and shows
     * its descricao in the disabled field.
     */
    private void pesquisarTipoProdPredInicial(Object e) {
        try {
            ProdutoPredominanteCte tp =
                    (ProdutoPredominanteCte) Service.entityFinder(DAOFactory.getInstance().getDAOProdutoPredominante(), e);
            txtProdPredInicial.setText(tp.getDescricao());
            txtIdProdPredInicial.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Produto Predominante");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Fills the final produto predominante pair. The returned identificador replaces the default
     * upper bound.
     */
    private void pesquisarTipoProdPredFinal(Object e) {
        try {
            ProdutoPredominanteCte tp =
                    (ProdutoPredominanteCte) Service.entityFinder(DAOFactory.getInstance().getDAOProdutoPredominante(), e);
            txtProdPredFinal.setText(tp.getDescricao());
            txtIdProdPredfinal.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Produto Predominante");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Destinatário entries are UnidadeFatTransporte records from CoreDAOFactory, shown by their
     * descricao. The remetente lookups use the same DAO, so any such record can appear in either
     * range.
     */
    private void pesquisarDestinatrioInicial(Object e) {
        try {
            UnidadeFatTransporte tp =
                    (UnidadeFatTransporte) Service.entityFinder(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte(), e);
            txtDestinatarioInicial.setText(tp.getDescricao());
            txtIdDestinatarioInicial.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Produto Predominante");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Final destinatário end. It shares the DAO and display rule with the initial one and differs
     * only in the fields it writes.
     */
    private void pesquisarDestinatarioFinal(Object e) {
        try {
            UnidadeFatTransporte tp =
                    (UnidadeFatTransporte) Service.entityFinder(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte(), e);
            txtDestinatarioFinal.setText(tp.getDescricao());
            txtIdDestinatarioFinal.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Destinatario");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Remetente lookup on the UnidadeFatTransporte DAO. It writes to the initial remetente fields
     * that print sends as REMETENTE_INICIAL.
     */
    private void pesquisarRemetenteInicial(Object e) {
        try {
            UnidadeFatTransporte tp =
                    (UnidadeFatTransporte) Service.entityFinder(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte(), e);
            txtRemetenteInicial.setText(tp.getDescricao());
            txtIdRemetenteInicial.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Produto Predominante");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Final remetente end. The found identificador replaces the default 9999999 in the final id
     * field.
     */
    private void pesquisarRemetenteFinal(Object e) {
        try {
            UnidadeFatTransporte tp =
                    (UnidadeFatTransporte) Service.entityFinder(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte(), e);
            txtRemetenteFinal.setText(tp.getDescricao());
            txtIdRemetenteFinal.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Destinatario");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Resolves a TransportadorAgregado through CoreDAOFactory and shows the name of its pessoa.
     * The identificador returned is what reaches the report as TRANSP_AGREG_INICIAL.
     */
    private void pesquisarTransportadorInicial(Object e) {
        try {
            TransportadorAgregado tp =
                    (TransportadorAgregado) Service.entityFinder(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), e);
            txtAgregadoInicial.setText(tp.getPessoa().getNome());
            txtIdAgregadoInicial.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Produto Predominante");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Final agregado end, reached from btnPesquisarAgregadoFinal and from losing focus on
     * txtIdAgregadoFinal.
     */
    private void pesquisarTrasportadorFinal(Object e) {
        try {
            TransportadorAgregado tp =
                    (TransportadorAgregado) Service.entityFinder(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), e);
            txtAgregadoFinal.setText(tp.getPessoa().getNome());
            txtIdAgregadoFinal.setLong(tp.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar Destinatario");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Each painel*Visible method copies one checkbox's state onto one panel's visibility. Hiding a
     * panel leaves its fields filled, and print still reads them.
     */
    private void painelDataEmissaoVisible() {
        pnlDataEmissao.setVisible(chcFiltrarDataEmissao.isSelected());
    }

    /**
     * Follows chcFiltrartipoOperacao; runs once from initFields and again from actionPerformed on
     * every toggle.
     */
    private void painelTipoOperacaoVisible() {
        pnlTipoOperacao.setVisible(chcFiltrartipoOperacao.isSelected());
    }

    /**
     * Follows chcFiltrarTomador for pnlTomador.
     */
    private void painelTomadorVisible() {
        pnlTomador.setVisible(chcFiltrarTomador.isSelected());
    }

    /**
     * Shows the classification range only while its checkbox is ticked. That same checkbox also
     * chooses the report file in print.
     */
    private void painelClassificacaoVisible() {
        pnlClassificacao.setVisible(chcFiltrarClasProdPredominante.isSelected());
    }

    /**
     * Shows the placa box only while chcFiltrarPlaca is ticked, which is also when
     * isValidBeforePrint requires it to be filled.
     */
    private void painelPlacaVisible() {
        pnlPlacas.setVisible(chcFiltrarPlaca.isSelected());
    }

    /**
     * Follows chcFiltrarTransportadorAgregado for the agregado range panel.
     */
    private void painelTransportadorVisible() {
        pnlTransportadorAgregado.setVisible(chcFiltrarTransportadorAgregado.isSelected());
    }

    /**
     * Follows chcFiltrarRemetente for pnlRemetente.
     */
    private void painelRemetenteVisible() {
        pnlRemetente.setVisible(chcFiltrarRemetente.isSelected());
    }

    /**
     * Follows chcFiltrarDestinatario for pnlDestinatario.
     */
    private void painelDestinatarioVisible() {
        pnlDestinatario.setVisible(chcFiltrarDestinatario.isSelected());
    }

    /**
     * Follows chcFiltrarProdutoPredominante for pnProdutoPredominante.
     */
    private void painelPredominanteVisible() {
        pnProdutoPredominante.setVisible(chcFiltrarProdutoPredominante.isSelected());
    }

    /**
     * Search buttons, one for each end of every range filter. Each is registered in initListeners
     * and has its own branch in actionPerformed.
     */
    private contato.swing.ContatoButton btnPesquisarAgregadoFinal;
    private contato.swing.ContatoButton btnPesquisarAgregadoInicial;
    private contato.swing.ContatoButton btnPesquisarClasProdPredFinal;
    private contato.swing.ContatoButton btnPesquisarClasProdPredInicial;
    private contato.swing.ContatoButton btnPesquisarDestinatarioFinal;
    private contato.swing.ContatoButton btnPesquisarDestinatarioInicial;
    private contato.swing.ContatoButton btnPesquisarProdPredFinal;
    private contato.swing.ContatoButton btnPesquisarProdPredInicial;
    private contato.swing.ContatoButton btnPesquisarRemetenteFinal;
    private contato.swing.ContatoButton btnPesquisarRemetenteInicial;
    private contato.swing.ContatoButton btnPesquisarTipoOperacaoFinal;
    private contato.swing.ContatoButton btnPesquisarTipoOperacaoInicial;
    private contato.swing.ContatoButton btnPesquisarTomadorFinal;
    private contato.swing.ContatoButton btnPesquisarTomadorInicial;
    /**
     * Filter toggles. Each one drives a panel's visibility, a FILTRAR_ entry in the report map and
     * a block in isValidBeforePrint.
     */
    private contato.swing.ContatoCheckBox chcFiltrarClasProdPredominante;
    private contato.swing.ContatoCheckBox chcFiltrarDataEmissao;
    private contato.swing.ContatoCheckBox chcFiltrarDestinatario;
    private contato.swing.ContatoCheckBox chcFiltrarPlaca;
    private contato.swing.ContatoCheckBox chcFiltrarProdutoPredominante;
    private contato.swing.ContatoCheckBox chcFiltrarRemetente;
    private contato.swing.ContatoCheckBox chcFiltrarTomador;
    private contato.swing.ContatoCheckBox chcFiltrarTransportadorAgregado;
    private contato.swing.ContatoCheckBox chcFiltrartipoOperacao;
    /**
     * Read only in print, as EXIBIR_PLACA_PRINCIPAL.
     */
    private contato.swing.ContatoCheckBox chcPlacaPrincipal;
    /**
     * Supplies the FECHO report parameter through getResult.
     */
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Fixed captions set once in initComponents; nothing reads them afterwards.
     */
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoLabel contatoLabel17;
    private contato.swing.ContatoLabel contatoLabel18;
    private contato.swing.ContatoLabel contatoLabel19;
    private contato.swing.ContatoLabel contatoLabel20;
    private contato.swing.ContatoLabel contatoLabel21;
    private contato.swing.ContatoLabel contatoLabel22;
    private contato.swing.ContatoLabel contatoLabel23;
    private contato.swing.ContatoLabel contatoLabel24;
    private contato.swing.ContatoLabel contatoLabel25;
    private contato.swing.ContatoLabel contatoLabel26;
    private contato.swing.ContatoLabel contatoLabel27;
    private contato.swing.ContatoLabel contatoLabel28;
    private contato.swing.ContatoLabel contatoLabel29;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel30;
    private contato.swing.ContatoLabel contatoLabel31;
    private contato.swing.ContatoLabel contatoLabel32;
    private contato.swing.ContatoLabel contatoLabel33;
    private contato.swing.ContatoLabel contatoLabel34;
    private contato.swing.ContatoLabel contatoLabel35;
    private contato.swing.ContatoLabel contatoLabel36;
    private contato.swing.ContatoLabel contatoLabel37;
    private contato.swing.ContatoLabel contatoLabel38;
    private contato.swing.ContatoLabel contatoLabel39;
    private contato.swing.ContatoLabel contatoLabel9;
    /**
     * Holds rdbAnalitico and rdbSintetico.
     */
    private contato.swing.ContatoButtonGroup groupAnaliticoSintetico;
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    /**
     * Range panels. Their visibility is set by the painel*Visible methods and is never read back.
     */
    private contato.swing.ContatoPanel pnProdutoPredominante;
    private contato.swing.ContatoPanel pnlClassificacao;
    private contato.swing.ContatoPanel pnlDataEmissao;
    private contato.swing.ContatoPanel pnlDestinatario;
    /**
     * Bordered strips that each hold one filter checkbox at a fixed gridy just above the panel
     * that checkbox controls.
     */
    private contato.swing.ContatoPanel pnlFiltrarDataEmissao;
    private contato.swing.ContatoPanel pnlFiltrarTomador;
    private contato.swing.ContatoPanel pnlFiltrarTomador1;
    private contato.swing.ContatoPanel pnlFiltrarTomador2;
    private contato.swing.ContatoPanel pnlFiltrarTomador3;
    private contato.swing.ContatoPanel pnlFiltrarTomador4;
    private contato.swing.ContatoPanel pnlFiltrarTomador5;
    private contato.swing.ContatoPanel pnlFiltrarTomador6;
    private contato.swing.ContatoPanel pnlPlacas;
    private contato.swing.ContatoPanel pnlRemetente;
    /**
     * Contains the two report-type radio buttons at row 24.
     */
    private contato.swing.ContatoPanel pnlTipo;
    private contato.swing.ContatoPanel pnlTipoOperacao;
    private contato.swing.ContatoPanel pnlTomador;
    private contato.swing.ContatoPanel pnlTransportadorAgregado;
    /**
     * The print panel that drives printing through this frame as its listener.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * Only this button's state is read, producing 1 or 0 for ANALITICO_SINTETICO.
     */
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbSintetico;
    /**
     * Disabled description fields, written only by the lookup methods and never read by print.
     */
    private contato.swing.ContatoTextField txtAgregadoFinal;
    private contato.swing.ContatoTextField txtAgregadoInicial;
    private contato.swing.ContatoTextField txtClasProdPredFinal;
    private contato.swing.ContatoTextField txtClasProdPredInicial;
    /**
     * Emission date bounds. They are compared with after in validation and always placed in the
     * map.
     */
    private contato.swing.ContatoDateTextField txtDataEmissaoFinal;
    private contato.swing.ContatoDateTextField txtDataEmissaoInicial;
    private contato.swing.ContatoTextField txtDestinatarioFinal;
    private contato.swing.ContatoTextField txtDestinatarioInicial;
    /**
     * Identifier fields whose Long values are validated and sent to the report. The final ones
     * start at 9999999, and all of them trigger a lookup when they lose focus.
     */
    private contato.swing.ContatoLongTextField txtIdAgregadoFinal;
    private contato.swing.ContatoLongTextField txtIdAgregadoInicial;
    private contato.swing.ContatoLongTextField txtIdClasProdPredInicial;
    private contato.swing.ContatoLongTextField txtIdClasProdPredfinal;
    private contato.swing.ContatoLongTextField txtIdDestinatarioFinal;
    private contato.swing.ContatoLongTextField txtIdDestinatarioInicial;
    private contato.swing.ContatoLongTextField txtIdOperacaoInicial;
    private contato.swing.ContatoLongTextField txtIdOperacaofinal;
    private contato.swing.ContatoLongTextField txtIdProdPredInicial;
    private contato.swing.ContatoLongTextField txtIdProdPredfinal;
    private contato.swing.ContatoLongTextField txtIdRemetenteFinal;
    private contato.swing.ContatoLongTextField txtIdRemetenteInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorTomadorFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorTomadorInicial;
    /**
     * Sent as PLACA, and required to be non-blank only while chcFiltrarPlaca is ticked.
     */
    private contato.swing.ContatoTextField txtPlaca;
    private contato.swing.ContatoTextField txtProdPredFinal;
    private contato.swing.ContatoTextField txtProdPredInicial;
    private contato.swing.ContatoTextField txtRemetenteFinal;
    private contato.swing.ContatoTextField txtRemetenteInicial;
    private contato.swing.ContatoTextField txtTipoOperaaoInicial;
    private contato.swing.ContatoTextField txtTipoOperacaoFinal;
    private contato.swing.ContatoTextField txtTomadorFinal;
    private contato.swing.ContatoTextField txtTomadorInicial;
}
