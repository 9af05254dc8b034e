/*
 * Builds the Swing filter panel for a fiscal report listing inbound or outbound documents, and
 * turns the user's choices into a service request that returns a JasperPrint. The constructor lays
 * out the widgets, hooks the print panel to this listener, links the company range finder and the
 * date panel to their filter check boxes, and starts in "Saídas" mode. The UF combo is filled only
 * in afterShow, after the panel is displayed. When the user prints, the print panel calls
 * isValidBeforePrint and then print. print copies every widget value into a CoreRequestContext,
 * runs "gerarListagemEntradaSaidaUfPorGI" on the fiscal listings service and hands any result to
 * RelatorioService.export.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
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
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as both the filter form and the PrintReportListener for its own printReportPanel1, and as
 * AfterShow so the UF list loads once the frame is shown. Radio choice, check boxes, date range,
 * company range and UF all flow into print() as request attributes, and the report service applies
 * them.
 */
public class ListagemEntradaSaidaPorGI extends ContatoPanel implements PrintReportListener, AfterShow {

    /**
     * Records service failures from print() and comboUfDefault() before the user sees an error
     * dialog.
     */
    private final TLogger logger = TLogger.get(ListagemEntradaSaidaPorGI.class);

    private ContatoCheckBox chcExibirCte;
    private ContatoCheckBox chcExibirCuponsFiscais;
    private ContatoCheckBox chcExibirNotasFiscais;
    private ContatoCheckBox chcNaoExibirValoresUFEmitente;
    private ContatoCheckBox chcQuebrarCfop;
    private ContatoCheckBox chcQuebrarCidade;
    private ContatoCheckBox chcQuebrarIncidenciaIcms;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkEmpresa;
    /**
     * Holds the UnidadeFederativa entities loaded by comboUfDefault(); print() casts the selected
     * item to UnidadeFederativa and sends only its identifier.
     */
    private ContatoComboBox cmbUf;
    /**
     * Its getResult() is sent as the FECHO attribute of the report request.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel5;
    /**
     * Makes rdbEntradas and rdbSaidas mutually exclusive, so getTipo() can treat "not Entradas" as
     * Saídas.
     */
    private ContatoButtonGroup groupTipo;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnlData;
    /**
     * Company range finder; setBaseDAO in initPanels points it at the Empresa DAO, and print()
     * reads its start and end identifiers even when chkEmpresa is off.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlExibirCte;
    private ContatoPanel pnlExibirCupons;
    /**
     * Despite its name, this panel wraps chcNaoExibirValoresUFEmitente, not a coupon option, and
     * enabledDisabledPanelNotaCTeCupons never hides it.
     */
    private ContatoPanel pnlExibirCupons1;
    private ContatoPanel pnlExibirNotas;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlQuebraCFOP;
    private ContatoPanel pnlQuebraCST;
    private ContatoPanel pnlQuebraCidade;
    private ContatoPanel pnlTipoDocFiscal;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Order matters: initComponents creates every widget the later calls touch, so moving
     * initPropriets or initPanels above it would hit null fields.
     */
    public ListagemEntradaSaidaPorGI() {
        initComponents();
        initPropriets();
        initPanels();
        // Selecting the radio by code does not go through the action listener wired in
        // initComponents, so the visibility rule for the NF/CTe/coupon panels is applied by the
        // explicit call below.
        rdbSaidas.setSelected(true);
        // With Saídas selected this shows the three "Exibir" panels and checks all three boxes, so
        // a fresh panel requests notes, CTes and coupons by default.
        enabledDisabledPanelNotaCTeCupons();
    }

    /**
     * Lays the panel out as a single GridBag column. Each option sits in its own bordered
     * sub-panel at a fixed gridy: date filter at 1 and 2, company filter at 4 and 5, UF at 6 and
     * 7, the breaks at 8 to 10, the "Exibir" options at 11 to 13, the UF-emitente option at 14,
     * the closing text at 16 and the print buttons at 17.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlTipoDocFiscal = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        cmbUf = new ContatoComboBox();
        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlQuebraCFOP = new ContatoPanel();
        chcQuebrarCfop = new ContatoCheckBox();
        pnlQuebraCST = new ContatoPanel();
        chcQuebrarIncidenciaIcms = new ContatoCheckBox();
        pnlQuebraCidade = new ContatoPanel();
        chcQuebrarCidade = new ContatoCheckBox();
        pnlExibirCte = new ContatoPanel();
        chcExibirCte = new ContatoCheckBox();
        pnlExibirNotas = new ContatoPanel();
        chcExibirNotasFiscais = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlExibirCupons = new ContatoPanel();
        chcExibirCuponsFiscais = new ContatoCheckBox();
        pnlExibirCupons1 = new ContatoPanel();
        chcNaoExibirValoresUFEmitente = new ContatoCheckBox();

        // The print panel gets weighty 1.0 as the last row, so it absorbs spare vertical space and
        // the rows above stay packed at the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlTipoDocFiscal.setBorder(BorderFactory.createTitledBorder(null, "Tipo Doc. Fiscal", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoDocFiscal.setMinimumSize(new java.awt.Dimension(240, 50));
        pnlTipoDocFiscal.setPreferredSize(new java.awt.Dimension(240, 50));

        // Both radios join groupTipo before being added, so only one can be selected at a time.
        groupTipo.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        // Switching type re-runs the visibility rule, which also resets the three "Exibir" check
        // boxes each time.
        rdbEntradas.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntradasActionPerformed(evt);
            }
        });
        pnlTipoDocFiscal.add(rdbEntradas, new GridBagConstraints());

        groupTipo.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        rdbSaidas.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSaidasActionPerformed(evt);
            }
        });
        pnlTipoDocFiscal.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(pnlTipoDocFiscal, gridBagConstraints);

        contatoLabel5.setText("Unidade de Federação");
        contatoLabel5.setMinimumSize(new java.awt.Dimension(110, 14));
        contatoLabel5.setPreferredSize(new java.awt.Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        cmbUf.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbUf.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(cmbUf, gridBagConstraints);

        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new java.awt.Dimension(240, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(240, 60));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMinimumSize(new java.awt.Dimension(70, 14));
        lblDataEmissao.setPreferredSize(new java.awt.Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        txtDataInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        pnlData.add(lblDataAgendamento, new GridBagConstraints());

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        // Only the final date checks the range on focus loss; the initial date's focus handler
        // does nothing.
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlData, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(240, 30));

        chkData.setText("Filtrar por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(240, 30));

        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkEmpresaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlQuebraCFOP.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebraCFOP.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlQuebraCFOP.setPreferredSize(new java.awt.Dimension(200, 30));

        chcQuebrarCfop.setText("Quebrar por CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlQuebraCFOP.add(chcQuebrarCfop, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlQuebraCFOP, gridBagConstraints);

        pnlQuebraCST.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebraCST.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlQuebraCST.setPreferredSize(new java.awt.Dimension(200, 30));

        chcQuebrarIncidenciaIcms.setText("Quebrar por Incidência ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlQuebraCST.add(chcQuebrarIncidenciaIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlQuebraCST, gridBagConstraints);

        pnlQuebraCidade.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebraCidade.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlQuebraCidade.setPreferredSize(new java.awt.Dimension(200, 30));

        chcQuebrarCidade.setText("Quebrar por Cidade");
        chcQuebrarCidade.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcQuebrarCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlQuebraCidade.add(chcQuebrarCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlQuebraCidade, gridBagConstraints);

        pnlExibirCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirCte.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlExibirCte.setPreferredSize(new java.awt.Dimension(200, 30));

        chcExibirCte.setText("Exibir CTes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirCte.add(chcExibirCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlExibirCte, gridBagConstraints);

        pnlExibirNotas.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirNotas.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlExibirNotas.setPreferredSize(new java.awt.Dimension(200, 30));

        chcExibirNotasFiscais.setText("Exibir Notas Fiscais");
        chcExibirNotasFiscais.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirNotasFiscaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirNotas.add(chcExibirNotasFiscais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlExibirNotas, gridBagConstraints);

        // Placed at row 5, right under the "Filtrar por Empresa" check box that initPanels
        // registers it with.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlExibirCupons.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirCupons.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlExibirCupons.setPreferredSize(new java.awt.Dimension(200, 30));

        chcExibirCuponsFiscais.setText("ExibirCupons Fiscais");
        chcExibirCuponsFiscais.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirCuponsFiscaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirCupons.add(chcExibirCuponsFiscais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlExibirCupons, gridBagConstraints);

        pnlExibirCupons1.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirCupons1.setMinimumSize(new java.awt.Dimension(220, 30));
        pnlExibirCupons1.setPreferredSize(new java.awt.Dimension(220, 30));

        chcNaoExibirValoresUFEmitente.setText("Não exibir valores da UF Emitente");
        chcNaoExibirValoresUFEmitente.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcNaoExibirValoresUFEmitenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirCupons1.add(chcNaoExibirValoresUFEmitente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlExibirCupons1, gridBagConstraints);
    }//GEN-END:initComponents

    private void txtDataInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataInicialFocusLost


    }//GEN-LAST:event_txtDataInicialFocusLost

    /**
     * Delegates to the no-argument overload, which holds the range check.
     */
    private void txtDataFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
        txtDataFinalFocusLost();
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void chkEmpresaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chkEmpresaItemStateChanged

    }//GEN-LAST:event_chkEmpresaItemStateChanged

    /**
     * Entradas mode hides and unchecks the NF, CTe and coupon options.
     */
    private void rdbEntradasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbEntradasActionPerformed
        enabledDisabledPanelNotaCTeCupons();

    }//GEN-LAST:event_rdbEntradasActionPerformed

    /**
     * Saídas mode shows and re-checks them, discarding any unchecking the user did earlier.
     */
    private void rdbSaidasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbSaidasActionPerformed
        enabledDisabledPanelNotaCTeCupons();

    }//GEN-LAST:event_rdbSaidasActionPerformed

    private void chcQuebrarCidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcQuebrarCidadeActionPerformed

    }//GEN-LAST:event_chcQuebrarCidadeActionPerformed

    private void chcExibirNotasFiscaisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcExibirNotasFiscaisActionPerformed

    }//GEN-LAST:event_chcExibirNotasFiscaisActionPerformed

    private void chcExibirCuponsFiscaisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcExibirCuponsFiscaisActionPerformed

    }//GEN-LAST:event_chcExibirCuponsFiscaisActionPerformed

    private void chcNaoExibirValoresUFEmitenteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcNaoExibirValoresUFEmitenteActionPerformed

    }//GEN-LAST:event_chcNaoExibirValoresUFEmitenteActionPerformed

	/**
	 * Runs before print() and blocks it by returning false after showing an error and focusing the
	 * offending field. Dates are checked only when chkData is selected; with the filter off, empty
	 * or reversed dates pass.
	 */
	@Override
	public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

        // With the two radios grouped and Saídas chosen in the constructor, this guard only fires
        // if neither radio is selected.
        if(!rdbEntradas.isSelected() && !rdbSaidas.isSelected()){
            DialogsHelper.showError("Informe o tipo de documento fiscal (Entrada/Saída)");
            rdbEntradas.requestFocus();
            return false;
        }

        // Both dates must be present before their order can be compared; each missing one gets its
        // own message and focus target.
        if (chkData.isSelected()) {
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }

            if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }

            // before() is strict, so equal dates pass: initial 10/03 and final 10/03 is accepted,
            // while initial 10/03 and final 09/03 is rejected with focus on the final date.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

		return true;
	}

	/**
	 * Collects every filter into a CoreRequestContext and runs the fiscal listings service under
	 * the key "gerarListagemEntradaSaidaUfPorGI". A null JasperPrint means no pages, which is
	 * reported as info rather than as an error. The op code from the print panel is passed on to
	 * RelatorioService.export to choose the output.
	 */
	@Override
	public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // With no UF selected, as after comboUfDefault clears the combo, ID_UF is sent as null
            // instead of calling getIdentificador on null.
            UnidadeFederativa uf = (UnidadeFederativa) cmbUf.getSelectedItem();
            if(uf == null){
                r.setAttribute("ID_UF", null);
            }else{
                r.setAttribute("ID_UF", uf.getIdentificador());
            }

            // Filter flags travel beside their values: the company range and both dates are sent
            // even when their check box is off, and the service is expected to use FILTRAR_EMPRESA
            // and FILTRAR_DATA to decide whether to apply them.
            r.setAttribute("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag());
            r.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            r.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_DATA", chkData.isSelectedFlag());
            r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            // TIPO_RELATORIO is 0 for Entradas and 1 for Saídas, from getTipo().
            r.setAttribute("TIPO_RELATORIO", getTipo());
            r.setAttribute("QUEBRAR_CFOP", chcQuebrarCfop.isSelectedFlag());
            r.setAttribute("QUEBRAR_CIDADE", chcQuebrarCidade.isSelectedFlag());
            r.setAttribute("QUEBRAR_CST", chcQuebrarIncidenciaIcms.isSelectedFlag());
            r.setAttribute("EXIBIR_NOTAS_PROPRIAS", chcExibirNotasFiscais.isSelectedFlag());
            r.setAttribute("EXIBIR_CTE", chcExibirCte.isSelectedFlag());
            r.setAttribute("EXIBIR_CUPONS", chcExibirCuponsFiscais.isSelectedFlag());
            r.setAttribute("NAO_EXIBIR_UF_EMITENTE", chcNaoExibirValoresUFEmitente.isSelectedFlag());
            // Closing text, the current menu node and RelatorioService's default parameters (asked
            // for with null) finish the request.
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // The service result is cast straight to JasperPrint; any other return type would
            // throw ClassCastException, which the catch below does not handle.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFiscal().execute(r, "gerarListagemEntradaSaidaUfPorGI");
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
     * Static check used from outside: true only when a menu node is selected and its report list
     * is non-null with a non-blank toString(). For example, a node whose list prints as "   "
     * yields false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Runs only when both dates are filled; with either empty it does nothing, so a partial range
     * is left for isValidBeforePrint to catch.
     */
    private void txtDataFinalFocusLost(){
        // after() is strict, so equal dates are accepted, matching the check in
        // isValidBeforePrint.
        if(txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null && txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())){
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            // The final date is cleared and refocused, so the user must retype it; the initial
            // date is kept.
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
        }
    }

    /**
     * Registers this panel as the print panel's listener, which is how isValidBeforePrint and
     * print get called.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Replaces the combo model with every UnidadeFederativa the DAO returns, then clears the combo
     * so no UF starts chosen and print sends a null ID_UF until the user picks one.
     */
    private void comboUfDefault() {
        try {
            List l = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            // Uses the raw list as the model, so the combo holds the entity objects themselves and
            // their toString() is what the user sees.
            cmbUf.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Unidades Federativas");
        }
        cmbUf.clear();
    }

    /**
     * Registers pnlEmpresa with chkEmpresa and pnlData with chkData through
     * addComponentToControlVisibility, and points the range finder at the Empresa DAO so its
     * searches and identifiers refer to companies.
     */
    private void initPanels() {
        chkEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkData.addComponentToControlVisibility(pnlData, true);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    /**
     * Maps the radio choice to the TIPO_RELATORIO code: rdbEntradas selected gives 0; anything
     * else, including neither radio selected, gives 1.
     */
    private Short getTipo() {
        if (rdbEntradas.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }

	/**
	 * Fills the UF combo only after the panel is shown, so the constructor makes no DAO call.
	 */
	@Override
	public void afterShow() throws FrameDependenceException {
		comboUfDefault();
	}

    /**
     * Keeps the "Exibir" options in step with the document type. In Entradas mode the NF, CTe and
     * coupon panels are hidden and their boxes unchecked, so print sends false for all three. In
     * Saídas mode all three are shown and checked.
     */
    private void enabledDisabledPanelNotaCTeCupons(){
        if(rdbEntradas.isSelected()){
            pnlExibirNotas.setVisible(false);
            // Each box is unchecked as well as hidden, because print reads the box state whether
            // or not its panel is visible.
            chcExibirNotasFiscais.setSelected(false);
            pnlExibirCte.setVisible(false);
            chcExibirCte.setSelected(false);
            pnlExibirCupons.setVisible(false);
            chcExibirCuponsFiscais.setSelected(false);
        }else{
            pnlExibirNotas.setVisible(true);
            chcExibirNotasFiscais.setSelected(true);
            pnlExibirCte.setVisible(true);
            chcExibirCte.setSelected(true);
            pnlExibirCupons.setVisible(true);
            chcExibirCuponsFiscais.setSelected(true);
        }
    }
}
