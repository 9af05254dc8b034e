/*
 * Builds a Swing panel that collects filters for a listing of abandoned sales quotations, checks
 * them and hands them to a compiled Jasper report. The constructor builds the layout, registers
 * this panel as the print panel's listener and then wires defaults and listeners. The print panel
 * calls isValidBeforePrint and then print. When focus leaves an emission date, the reason combo is
 * reloaded from the quotation service for that date range. Focus and finder-button events on the
 * company fields fill in the company name next to each id. Those fields, the dates and the combo
 * are the state that print reads into the report parameters.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as listener for three sources: the print panel, the company checkbox and buttons, and the
 * date and company id fields.
 */
public class ListagemMotivoDesistenciaFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds whichever company the latest finder or id lookup returned. Each lookup overwrites it,
     * and print does not read it; the text fields carry the chosen values instead.
     */
    private Empresa empresa;
    private ContatoButton btnEmpresaFinal;
    private ContatoButton btnEmpresaInicial;
    private ContatoCheckBox chcFiltrarDataDesistencia;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataFinal1;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataInicial1;
    private ContatoLabel lblEmpresaFinal;
    private ContatoLabel lblEmpresaInicial;
    private ContatoLabel lblMotivoDesistencia;
    /**
     * Groups the four ordering radio buttons so that only one can be selected at a time;
     * getOrdenacao reads that selection.
     */
    private ContatoButtonGroup ordernacao;
    private ContatoPanel pnlDataDesistencia;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarDataDesistencia;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltroRepresentatnte;
    private ContatoPanel pnlMotivoDesistencia;
    private ContatoPanel pnlOrdenacao;
    /**
     * Range picker for representatives whose start and end ids go to the report. It has no DAO
     * until initializeFields sets the representative DAO.
     */
    private RangeEntityFinderFrame pnlRepresentante;
    private PrintReportPanel prpPrintReport;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbIdCliente;
    private ContatoRadioButton rdbIdCotacaoVendas;
    private ContatoRadioButton rdbNomeCliente;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLabel txtDescricaoFinal;
    private ContatoLabel txtDescricaoInicial;
    private ContatoDateTextField txtDesistenciaFinal;
    private ContatoDateTextField txtDesistenciaInicial;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * Order matters here: every component field is null until initComponents runs, so the listener
     * registration and initializeFields must come after it.
     */
    public ListagemMotivoDesistenciaFrame() throws FrameDependenceException {
        initComponents();

        prpPrintReport.setListener(this);
        putClientProperty("ACCESS", -10);
        // Can throw FrameDependenceException, so a failure here stops the panel from being built.
        initializeFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    ordernacao = new ContatoButtonGroup();
    pnlFiltrarDataDesistencia = new ContatoPanel();
    chcFiltrarDataDesistencia = new ContatoCheckBox();
    pnlFiltrarEmpresa = new ContatoPanel();
    chcFiltrarEmpresa = new ContatoCheckBox();
    pnlEmpresa = new ContatoPanel();
    // The company range panel starts hidden and is shown only while the company filter checkbox is
    // ticked; see actionPerformed.
    pnlEmpresa.setVisible(false);
    lblEmpresaInicial = new ContatoLabel();
    lblEmpresaFinal = new ContatoLabel();
    txtIdEmpresaInicial = new ContatoLongTextField();
    txtIdEmpresaFinal = new ContatoLongTextField();
    txtEmpresaInicial = new ContatoTextField();
    txtEmpresaFinal = new ContatoTextField();
    btnEmpresaInicial = new ContatoButton();
    btnEmpresaFinal = new ContatoButton();
    txtDescricaoInicial = new ContatoLabel();
    txtDescricaoFinal = new ContatoLabel();
    pnlDataEmissao = new ContatoPanel();
    lblDataInicial = new ContatoLabel();
    lblDataFinal = new ContatoLabel();
    txtDataInicial = new ContatoDateTextField();
    txtDataFinal = new ContatoDateTextField();
    pnlDataDesistencia = new ContatoPanel();
    lblDataInicial1 = new ContatoLabel();
    lblDataFinal1 = new ContatoLabel();
    txtDesistenciaInicial = new ContatoDateTextField();
    txtDesistenciaFinal = new ContatoDateTextField();
    pnlMotivoDesistencia = new ContatoPanel();
    cmbMotivoDesistencia = new ContatoComboBox();
    lblMotivoDesistencia = new ContatoLabel();
    pnlOrdenacao = new ContatoPanel();
    rdbIdCotacaoVendas = new ContatoRadioButton();
    rdbDataEmissao = new ContatoRadioButton();
    rdbIdCliente = new ContatoRadioButton();
    rdbNomeCliente = new ContatoRadioButton();
    prpPrintReport = new PrintReportPanel();
    pnlFiltroRepresentatnte = new ContatoPanel();
    pnlRepresentante = new RangeEntityFinderFrame();
    chcFiltrarRepresentante = new ContatoCheckBox();

    // The outer panel is one GridBag column. Rows: 0 emission dates, 1 desistance-date checkbox, 2
    // desistance dates, 3 company checkbox, 4 company range, 5 representative filter, 6 reason
    // combo, 7 ordering, 8 print controls.
    setMinimumSize(new Dimension(458, 440));
    setPreferredSize(new Dimension(458, 440));
    setLayout(new GridBagLayout());

    // An empty title gives the checkbox a plain frame with no caption, matching the titled panels
    // around it.
    pnlFiltrarDataDesistencia.setBorder(BorderFactory.createTitledBorder(""));
    pnlFiltrarDataDesistencia.setMinimumSize(new Dimension(141, 30));
    pnlFiltrarDataDesistencia.setPreferredSize(new Dimension(141, 30));

    chcFiltrarDataDesistencia.setText("Filtrar Data Desistência");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlFiltrarDataDesistencia.add(chcFiltrarDataDesistencia, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    // The 10-pixel top inset separates this checkbox row from the emission-date panel in row 0.
    add(pnlFiltrarDataDesistencia, gridBagConstraints);

    pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
    pnlFiltrarEmpresa.setMinimumSize(new Dimension(141, 30));
    pnlFiltrarEmpresa.setPreferredSize(new Dimension(141, 30));

    chcFiltrarEmpresa.setText("Filtrar Empresa");
    chcFiltrarEmpresa.setMaximumSize(new Dimension(137, 23));
    chcFiltrarEmpresa.setMinimumSize(new Dimension(137, 23));
    chcFiltrarEmpresa.setPreferredSize(new Dimension(137, 23));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    add(pnlFiltrarEmpresa, gridBagConstraints);

    // Inside this panel, rows 0 and 2 hold the captions and rows 1 and 3 hold the id field, name
    // field and search button for the start and end company.
    pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

    lblEmpresaInicial.setText("Inicial");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

    lblEmpresaFinal.setText("Final");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

    // The name fields only show the company found for the id beside them; initializeFields also
    // disables them, so the user can set a company only through its id or the search buttons.
    txtEmpresaInicial.setReadOnly();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 3, 3, 0);
    pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

    txtEmpresaFinal.setReadOnly();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

    btnEmpresaInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
    btnEmpresaInicial.setText("Pequisar");
    btnEmpresaInicial.setMaximumSize(new Dimension(120, 20));
    btnEmpresaInicial.setMinimumSize(new Dimension(120, 20));
    btnEmpresaInicial.setPreferredSize(new Dimension(120, 20));
    // This generated handler forwards to an empty method. The company search itself runs in
    // actionPerformed, which initializeFields also registers on this button.
    btnEmpresaInicial.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnEmpresaInicialActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    pnlEmpresa.add(btnEmpresaInicial, gridBagConstraints);

    btnEmpresaFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
    btnEmpresaFinal.setText("Pesquisar");
    btnEmpresaFinal.setMaximumSize(new Dimension(120, 20));
    btnEmpresaFinal.setMinimumSize(new Dimension(120, 20));
    btnEmpresaFinal.setPreferredSize(new Dimension(120, 20));
    // No generated listener is attached to this button; its click reaches actionPerformed only
    // through the registration in initializeFields.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    pnlEmpresa.add(btnEmpresaFinal, gridBagConstraints);

    txtDescricaoInicial.setText("Descrição");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    pnlEmpresa.add(txtDescricaoInicial, gridBagConstraints);

    txtDescricaoFinal.setText("Descrição");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    pnlEmpresa.add(txtDescricaoFinal, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(pnlEmpresa, gridBagConstraints);

    // The start and end emission dates sit side by side with a 26-pixel gap. Both must be filled
    // for the reason combo to load and for printing to be allowed.
    pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

    lblDataInicial.setText("Inicial");
    pnlDataEmissao.add(lblDataInicial, new GridBagConstraints());

    lblDataFinal.setText("Final");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 26, 0, 0);
    pnlDataEmissao.add(lblDataFinal, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    pnlDataEmissao.add(txtDataInicial, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 26, 0, 0);
    pnlDataEmissao.add(txtDataFinal, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    add(pnlDataEmissao, gridBagConstraints);

    // Desistance dates use the same side-by-side layout. The panel's visibility is bound to
    // chcFiltrarDataDesistencia in initializeFields.
    pnlDataDesistencia.setBorder(BorderFactory.createTitledBorder(null, "Data Desistência", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

    lblDataInicial1.setText("Inicial");
    pnlDataDesistencia.add(lblDataInicial1, new GridBagConstraints());

    lblDataFinal1.setText("Final");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 26, 0, 0);
    pnlDataDesistencia.add(lblDataFinal1, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    pnlDataDesistencia.add(txtDesistenciaInicial, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 26, 0, 0);
    pnlDataDesistencia.add(txtDesistenciaFinal, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // This row has no inset, so the desistance-date panel sits directly under its checkbox row.
    add(pnlDataDesistencia, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.ipady = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // The combo starts with no model contents. It is filled only by populaMotivoDesistencia after
    // both emission dates are set.
    pnlMotivoDesistencia.add(cmbMotivoDesistencia, gridBagConstraints);

    lblMotivoDesistencia.setText("Motivo Desistência");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.ipadx = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlMotivoDesistencia.add(lblMotivoDesistencia, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    add(pnlMotivoDesistencia, gridBagConstraints);

    pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordernação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

    // Each radio button joins the ordering group before it is placed, so selecting one clears the
    // others.
    ordernacao.add(rdbIdCotacaoVendas);
    rdbIdCotacaoVendas.setText("Identificador Cotação de Vendas");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlOrdenacao.add(rdbIdCotacaoVendas, gridBagConstraints);

    ordernacao.add(rdbDataEmissao);
    rdbDataEmissao.setText("Data de Emissão");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

    ordernacao.add(rdbIdCliente);
    rdbIdCliente.setText("Identificador Cliente");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.ipadx = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlOrdenacao.add(rdbIdCliente, gridBagConstraints);

    ordernacao.add(rdbNomeCliente);
    rdbNomeCliente.setText("Nome do Cliente");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.ipady = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    pnlOrdenacao.add(rdbNomeCliente, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    add(pnlOrdenacao, gridBagConstraints);

    // weighty 1.0 on the last row gives all spare vertical space to the print panel, keeping the
    // filter rows packed at the top.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    add(prpPrintReport, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    // The representative range picker sits under its checkbox, and the checkbox controls whether
    // it is visible.
    pnlFiltroRepresentatnte.add(pnlRepresentante, gridBagConstraints);

    chcFiltrarRepresentante.setText("Filtrar Representante");
    chcFiltrarRepresentante.setMaximumSize(new Dimension(137, 23));
    chcFiltrarRepresentante.setMinimumSize(new Dimension(137, 23));
    chcFiltrarRepresentante.setPreferredSize(new Dimension(137, 23));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    pnlFiltroRepresentatnte.add(chcFiltrarRepresentante, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    // Only gridx and gridy are set here, so this panel keeps its preferred width and is centred
    // instead of stretched like the other rows.
    add(pnlFiltroRepresentatnte, gridBagConstraints);
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Intentionally empty; all handling for this button is in actionPerformed.
   */
  private void btnEmpresaInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmpresaInicialActionPerformed
  }//GEN-LAST:event_btnEmpresaInicialActionPerformed

    @Override
    public void print(String name, int op) {
        try {

            HashMap map = new HashMap();
            // Emission dates are always sent and isValidBeforePrint requires them, so they are
            // never null when the report runs.
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // The company ids and names are sent even when the company filter is off. The report
            // receives FILTRAR_EMPRESA as 1 or 0 to know whether to apply them.
            map.put("EMPRESA_INICIAL", txtIdEmpresaInicial.getLong());
            map.put("NOME_EMPRESA_INICIAL", txtEmpresaInicial.getText());
            map.put("EMPRESA_FINAL", txtIdEmpresaFinal.getLong());
            map.put("NOME_EMPRESA_FINAL", txtEmpresaFinal.getText());
            // Sends 0 when no reason is selected, which is the state right after the combo loads,
            // because its selection is reset to -1.
            map.put("MOTIVO_DESISTENCIA", getMotivoDesistencia());
            map.put("ORDENACAO", getOrdenacao());
            map.put("FILTRAR_EMPRESA", getFiltroEmpresa());
            // The desistance and representative values are always sent together with their
            // checkbox flags. The report gets the dates and ids even when their filter is off.
            map.put("P_FILTRAR_DATA_DESISTENCIA", chcFiltrarDataDesistencia.isSelectedFlag());
            map.put("P_DATA_DESISTENCIA_FINAL", txtDesistenciaFinal.getCurrentDate());
            map.put("P_DATA_DESISTENCIA_INICIAL", txtDesistenciaInicial.getCurrentDate());
            map.put("P_FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
            map.put("P_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            map.put("P_REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());


            // The report file name is appended to the listings directory path from CoreReportUtil,
            // and exportSQL receives the map and the op value.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_DESISTENCIA_COTACAO_DE_VENDAS.jasper", map, op);
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getCurrentDate() != null && txtDataFinal.getCurrentDate() != null) {
            if (chcFiltrarEmpresa.isSelected()) {
                // Both company ids must be filled before they are compared, so the comparison
                // below never unboxes a null Long.
                if ((txtIdEmpresaInicial.getLong() == null || txtIdEmpresaFinal.getLong() == null)) {
                    ContatoDialogsHelper.showInfo("Favor preencher empresa inicial e final!");
                    return false;
                } else if (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                    ContatoDialogsHelper.showInfo("Empresa inicial não pode ser maior que empresa final!");
                    return false;
                }

            }
            return true;
        } else {
            ContatoDialogsHelper.showInfo("Favor preencher Data inicial e final");
            return false;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarEmpresa)) {
            if (chcFiltrarEmpresa.isSelected()) {
                pnlEmpresa.setVisible(true);
            } else {
                pnlEmpresa.setVisible(false);
            }

        } else if (e.getSource().equals(btnEmpresaInicial)) {

            // When the finder returns null, for example with no choice made, the id and name
            // fields keep their previous values.
            empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            if (empresa != null) {
                txtIdEmpresaInicial.setLong(empresa.getIdentificador());
                txtEmpresaInicial.setText(empresa.getPessoa().getNome());
            }
        } else if (e.getSource().equals(btnEmpresaFinal)) {

            empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            if (empresa != null) {
                txtIdEmpresaFinal.setLong(empresa.getIdentificador());
                txtEmpresaFinal.setText(empresa.getPessoa().getNome());
            }
        }
    }

    /**
     * Must run after initComponents. Both ends of the company range default to the logged-in
     * company, so an unchanged form filters on that one company once the filter is ticked.
     */
    public void initializeFields() throws FrameDependenceException {
        chcFiltrarEmpresa.addActionListener(this);
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // The focus listeners on the date fields trigger the reason combo reload in focusLost. The
        // listeners on the company id fields trigger the name lookup.
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
        // Selecting the first ordering option here means getOrdenacao has a selection from the
        // start.
        rdbIdCotacaoVendas.setSelected(true);
        txtEmpresaInicial.setEnabled(false);
        txtEmpresaFinal.setEnabled(false);
        txtIdEmpresaInicial.addFocusListener(this);
        txtIdEmpresaFinal.addFocusListener(this);
        btnEmpresaInicial.addActionListener(this);
        btnEmpresaFinal.addActionListener(this);
        // These checkboxes show and hide their panels directly through
        // addComponentToControlVisibility, unlike the company checkbox, which goes through
        // actionPerformed.
        chcFiltrarDataDesistencia.addComponentToControlVisibility(pnlDataDesistencia);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getDAORepresentante());

    }

    /**
     * Asks the quotation service for the desistance reasons within the current emission date range
     * and loads them into the combo. Service errors are rethrown as FrameDependenceException with
     * a fixed message.
     */
    public void populaMotivoDesistencia() throws FrameDependenceException {
        CoreRequestContext request = new CoreRequestContext();
        // The dates are passed under the request attribute names the service operation reads.
        // focusLost calls this only when both dates are non-null.
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        List motivosDesistencia = null;
        try {
            motivosDesistencia = (List) ServiceFactory.getServiceCotacaoVendas().execute(request, "findMotivoDesistenciaCotacaoVendas");
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desistência.");
        }

        // A null or empty result is raised as a dependence error that links to this frame's
        // registration. When this runs from focusLost, the exception is logged and the combo is
        // emptied.
        if (motivosDesistencia == null || motivosDesistencia.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(ListagemMotivoDesistenciaFrame.class).setTexto("Primeiro, cadastre os Motivos de Desistência."));
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel(motivosDesistencia.toArray());
            cmbMotivoDesistencia.setModel(model);
            // Clearing the selection after loading makes getMotivoDesistencia send 0 until the
            // user picks a reason.
            cmbMotivoDesistencia.setSelectedIndex(-1);
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial.getComponentDateTextField())
                || e.getSource().equals(txtDataFinal.getComponentDateTextField())) {
            // Reloads the combo when both dates are filled and clears it when either is empty, so
            // the combo never keeps reasons from an incomplete range.
            if (txtDataInicial.getCurrentDate() != null && txtDataFinal.getCurrentDate() != null) {
                try {
                    populaMotivoDesistencia();
                } catch (FrameDependenceException ex) {
                    Logger.getLogger(ListagemMotivoDesistenciaFrame.class.getName()).log(Level.SEVERE, null, ex);
                    cmbMotivoDesistencia.clearData();
                }
            } else {
                cmbMotivoDesistencia.clear();
            }
        } else if (e.getSource() == txtIdEmpresaInicial) {
            try {
                // Looks up the typed id by primary key. On success the name beside the id is
                // updated; when no company is found, a message is shown and the name is blanked
                // while the typed id stays.
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), txtIdEmpresaInicial.getLong());
                if (empresa != null) {
                    txtEmpresaInicial.setText(empresa.getPessoa().getNome());
                } else {
                    DialogsHelper.showInfo("Empresa não encontrada!");
                    txtEmpresaInicial.setText(null);
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(ListagemMotivoDesistenciaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else if (e.getSource() == txtIdEmpresaFinal) {
            try {
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), txtIdEmpresaFinal.getLong());
                if (empresa != null) {
                    txtEmpresaFinal.setText(empresa.getPessoa().getNome());
                } else {
                    DialogsHelper.showInfo("Empresa não encontrada!");
                    txtEmpresaFinal.setText(null);
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(ListagemMotivoDesistenciaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Maps the selected ordering option to a table-qualified column name sent as ORDENACAO. For
     * example, the client-name option gives "PE.nome".
     */
    private String getOrdenacao() {
        if (rdbIdCotacaoVendas.isSelected()) {
            return "CV.id_cotacao_vendas";
        } else if (rdbDataEmissao.isSelected()) {
            return "CV.data_emissao";
        } else if (rdbIdCliente.isSelected()) {
            return "UC.id_cliente";
        } else if (rdbNomeCliente.isSelected()) {
            return "PE.nome";
        }
        // Reached only if no ordering option is selected, which initializeFields prevents at
        // startup.
        return "";
    }

    /**
     * Sends the company filter as the int 1 or 0, which print puts in the map as FILTRAR_EMPRESA.
     */
    private int getFiltroEmpresa() {
        if (chcFiltrarEmpresa.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * The combo holds MotivoDesistencia objects loaded by populaMotivoDesistencia, so the selected
     * item is cast back to get its identifier.
     */
    private Long getMotivoDesistencia() {
        MotivoDesistencia MD = (MotivoDesistencia) cmbMotivoDesistencia.getSelectedItem();
        if (MD != null) {
            return MD.getIdentificador();
        } else {
            // With no selection this gives 0 instead of null, so the report parameter always holds
            // a number.
            return new Long(0);
        }
    }

}
