/*
 * Builds a Swing form that gathers the filters for a report of payments to aggregated transporters
 * and then exports that report. The user sets a date range, picks synthetic or analytic mode and a
 * page-break option, and can also give a range of transporter codes. Leaving a code field or
 * pressing its search button looks up the transporter and writes its name into a read-only
 * description field. The panel registers itself with the print panel: isValidBeforePrint checks
 * the dates and, when filtering is on, the code range, and print copies every widget value into a
 * parameter map for RelatorioService.exportHibernate.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.relatorios;

import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.util.Constants;
import mentor.utilities.transportadoragregado.TransportadorAgregadoUtilities;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as the print panel's listener: the constructor passes itself to printReportPanel1, and
 * the two overrides at the end are the callbacks that validate the form and export the report.
 * Apart from the logger, all state lives in the widgets declared at the bottom.
 */
public class IndividualPagtoTranspAgregadoFrame extends JPanel implements PrintReportListener {

  /**
   * Logger for this runtime class; every catch block logs the exception class and the exception
   * before showing a message.
   */
  private TLogger logger = TLogger.get(this.getClass());

  /**
   * initComponents must run first, because every following line uses widgets it creates.
   * setVisibleTransAgregado then sets the range panel's visibility to match the filter checkbox's
   * starting state.
   */
  public IndividualPagtoTranspAgregadoFrame() {
    initComponents();
    setVisibleTransAgregado();
    // The final code starts at 9999999. If the user gives only an initial code such as 5, the
    // range 5..9999999 already passes the order check in isValidBeforePrint. The initial code is
    // not preset here.
    txtCodigoTransportadorAgregadoFim.setLong(9999999L);
    // Both descriptions start with the not-found text because no transporter has been looked up
    // yet; a successful lookup replaces it with the person's name.
    txtDescricaoTransportadorAgregadoFim.setText("Transportador inexistente.");
    txtDescricaoTransportadorAgregadoIn.setText("Transportador inexistente.");
    printReportPanel1.setListener(this);
    // With synthetic preselected, print sends SINTETICO_ANALITICO as 0 until the user picks
    // analytic.
    rdbSintetico.setSelected(true);
  }

  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Every widget is created before any layout code, so the listeners and constraints below can
    // refer to any of them.
    groupTipoRelatorio = new ContatoButtonGroup();
    pnlTransportadorAgregado = new ContatoPanel();
    contatoPanel6 = new ContatoPanel();
    txtDescricaoTransportadorAgregadoIn = new ContatoTextField();
    lblDescricaoTransportadorAgregado = new ContatoLabel();
    lblCodigoTransportadorAgregado = new ContatoLabel();
    txtCodigoTransportadorAgregadoIn = new ContatoLongTextField();
    btnPesquisarTransportadorAgregadoIn = new ContatoSearchButton();
    contatoPanel7 = new ContatoPanel();
    txtDescricaoTransportadorAgregadoFim = new ContatoTextField();
    lblDescricaoTransportadorAgregado1 = new ContatoLabel();
    lblCodigoTransportadorAgregado1 = new ContatoLabel();
    txtCodigoTransportadorAgregadoFim = new ContatoLongTextField();
    btnPesquisarTransportadorAgregadoFim = new ContatoSearchButton();
    chcFiltrarTransportadorAgregado = new ContatoCheckBox();
    contatoPanel2 = new ContatoPanel();
    rdbSintetico = new ContatoRadioButton();
    rdbAnalitico = new ContatoRadioButton();
    chcQuebrarPaginaCadaAgregado = new ContatoCheckBox();
    printReportPanel1 = new PrintReportPanel();
    completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
    contatoPanel1 = new ContatoPanel();
    contatoLabel1 = new ContatoLabel();
    contatoLabel2 = new ContatoLabel();
    txtDataInicial = new ContatoDateTextField();
    txtDataFinal = new ContatoDateTextField();

    // The outer grid stacks its sections in column 0: the filter checkbox at row 1, the range
    // panel at row 2, the report-type radios at row 3, the page-break checkbox at row 4, the
    // closing-text frame at row 6 and the print panel at row 8.
    setLayout(new java.awt.GridBagLayout());

    contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador Inicial"));

    // Only the lookup and reset methods write this text; the user never types it, so it is
    // read-only.
    txtDescricaoTransportadorAgregadoIn.setEditable(false);
    txtDescricaoTransportadorAgregadoIn.putClientProperty("ACCESS", 0);
    txtDescricaoTransportadorAgregadoIn.setDocument(new FixedLengthDocument(40));
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 3, 0, 0);
    contatoPanel6.add(txtDescricaoTransportadorAgregadoIn, gridBagConstraints);

    lblDescricaoTransportadorAgregado.setText("Transportador agregado");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel6.add(lblDescricaoTransportadorAgregado, gridBagConstraints);

    lblCodigoTransportadorAgregado.setText("C\u00f3digo");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
    contatoPanel6.add(lblCodigoTransportadorAgregado, gridBagConstraints);

    // Leaving the code field runs the lookup that fills the name. Together with the search button,
    // this is how the initial description gets filled.
    txtCodigoTransportadorAgregadoIn.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        txtCodigoTransportadorAgregadoInFocusLost(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
    contatoPanel6.add(txtCodigoTransportadorAgregadoIn, gridBagConstraints);

    // The search button looks up without a code, unlike the focus path, which passes the typed
    // code.
    btnPesquisarTransportadorAgregadoIn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarTransportadorAgregadoInActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel6.add(btnPesquisarTransportadorAgregadoIn, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    pnlTransportadorAgregado.add(contatoPanel6, gridBagConstraints);

    // The final panel copies the initial one cell for cell, so a layout change to one should also
    // be made to the other.
    contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador Final"));

    txtDescricaoTransportadorAgregadoFim.setEditable(false);
    // These two calls give the final description field the same access property and length limit
    // as the initial one.
    txtDescricaoTransportadorAgregadoFim.putClientProperty("ACCESS", 0);
    txtDescricaoTransportadorAgregadoFim.setDocument(new FixedLengthDocument(40));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 3, 0, 0);
    contatoPanel7.add(txtDescricaoTransportadorAgregadoFim, gridBagConstraints);

    lblDescricaoTransportadorAgregado1.setText("Transportador Agregado");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel7.add(lblDescricaoTransportadorAgregado1, gridBagConstraints);

    lblCodigoTransportadorAgregado1.setText("C\u00f3digo");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
    contatoPanel7.add(lblCodigoTransportadorAgregado1, gridBagConstraints);

    txtCodigoTransportadorAgregadoFim.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        txtCodigoTransportadorAgregadoFimFocusLost(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
    contatoPanel7.add(txtCodigoTransportadorAgregadoFim, gridBagConstraints);

    btnPesquisarTransportadorAgregadoFim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarTransportadorAgregadoFimActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel7.add(btnPesquisarTransportadorAgregadoFim, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    pnlTransportadorAgregado.add(contatoPanel7, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    add(pnlTransportadorAgregado, gridBagConstraints);

    chcFiltrarTransportadorAgregado.setText("Filtrar por Transportador Agregado");
    // Each check or uncheck shows or hides the range panel. Hiding it does not clear the codes,
    // and print still sends them.
    chcFiltrarTransportadorAgregado.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        chcFiltrarTransportadorAgregadoItemStateChanged(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    add(chcFiltrarTransportadorAgregado, gridBagConstraints);

    // Both radios join one button group, so selecting one clears the other. print reads only
    // rdbSintetico to choose between 0 and 1.
    groupTipoRelatorio.add(rdbSintetico);
    rdbSintetico.setText("Sint\u00e9tico");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    contatoPanel2.add(rdbSintetico, gridBagConstraints);

    groupTipoRelatorio.add(rdbAnalitico);
    rdbAnalitico.setText("Anal\u00edtico");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    contatoPanel2.add(rdbAnalitico, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    add(contatoPanel2, gridBagConstraints);

    // Its state is sent to the report as QUEBRAR_TRANS_AGREG.
    chcQuebrarPaginaCadaAgregado.setText("Quebrar Pagina a cada agregado");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    add(chcQuebrarPaginaCadaAgregado, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
    // weighty 0.1 gives this row the spare vertical space, and PAGE_START keeps the print panel at
    // the top of that space.
    gridBagConstraints.weighty = 0.1;
    add(printReportPanel1, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    add(completaFechoRelatorioFrame1, gridBagConstraints);

    contatoLabel1.setText("Data Incial");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel1.add(contatoLabel1, gridBagConstraints);

    contatoLabel2.setText("Data Final");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel1.add(contatoLabel2, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel1.add(txtDataInicial, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
    contatoPanel1.add(txtDataFinal, gridBagConstraints);

    // Default constraints leave gridx and gridy RELATIVE, so the date panel's cell comes from the
    // components added before it, not from a fixed row.
    add(contatoPanel1, new java.awt.GridBagConstraints());
  }// </editor-fold>//GEN-END:initComponents

    private void txtCodigoTransportadorAgregadoInFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoTransportadorAgregadoInFocusLost
        focusCodigoTransportadorAgregadoInicial();
    }//GEN-LAST:event_txtCodigoTransportadorAgregadoInFocusLost

    private void btnPesquisarTransportadorAgregadoInActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTransportadorAgregadoInActionPerformed
        finderTransportadorAgregadoInicial();
    }//GEN-LAST:event_btnPesquisarTransportadorAgregadoInActionPerformed

    private void txtCodigoTransportadorAgregadoFimFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoTransportadorAgregadoFimFocusLost
        focusCodigoTransportadorAgregadoFinal();
    }//GEN-LAST:event_txtCodigoTransportadorAgregadoFimFocusLost

    private void btnPesquisarTransportadorAgregadoFimActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTransportadorAgregadoFimActionPerformed
        finderTransportadorAgregadoFinal();
    }//GEN-LAST:event_btnPesquisarTransportadorAgregadoFimActionPerformed

    private void chcFiltrarTransportadorAgregadoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarTransportadorAgregadoItemStateChanged
        setVisibleTransAgregado();
    }//GEN-LAST:event_chcFiltrarTransportadorAgregadoItemStateChanged

    /**
     * Only positive codes start a lookup. A null, 0 or negative value is ignored, so the 0 left by
     * limparTransportadorAgregadoInicial does not repeat the not-found dialog when the field loses
     * focus again.
     */
    private void focusCodigoTransportadorAgregadoInicial() {
        if (txtCodigoTransportadorAgregadoIn.getLong()!=null && txtCodigoTransportadorAgregadoIn.getLong() > 0) {
            lookupTransportadorAgregadoInicial(txtCodigoTransportadorAgregadoIn.getLong());
        }
    }

    /**
     * Finds the transporter by code and passes it, with the DAO and 1, to Service.initialize
     * before copying its name and identifier into the fields. On not-found it shows a dialog and
     * resets both fields. The final-side lookup differs: it only writes a message into the
     * description. The caller ignores the return value.
     */
    private boolean lookupTransportadorAgregadoInicial(Long txtTransportadorAgregado) {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(txtTransportadorAgregado);
            Service.initialize(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), t, 1);
            preencherTransportadorAgregadoInicial(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("TransportadorAgregado não existente !");
            limparTransportadorAgregadoInicial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
        return false;
    }

    /**
     * The null guard lets finderTransportadorAgregadoInicial pass the search result straight in.
     * Writing the identifier back means the code field holds the chosen record's code after a
     * search.
     */
    private void preencherTransportadorAgregadoInicial(TransportadorAgregado transportadorAgregado) {
        if (transportadorAgregado != null) {
            txtDescricaoTransportadorAgregadoIn.setText(transportadorAgregado.getPessoa().getNome());
            txtCodigoTransportadorAgregadoIn.setLong(transportadorAgregado.getIdentificador());
        }
    }

    /**
     * Resets the code to 0 and empties the description. The 0 is not looked up again, because
     * focusCodigoTransportadorAgregadoInicial skips non-positive codes.
     */
    private void limparTransportadorAgregadoInicial() {
        txtCodigoTransportadorAgregadoIn.setValue(new Long(0l));
        txtDescricaoTransportadorAgregadoIn.setText(Constants.EMPTY);
    }

    /**
     * Calls the finder with null instead of a code. It checks the result itself because
     * preencherTransportadorAgregadoFinal has no null guard. On not-found only the description
     * changes; the code field keeps its value.
     */
    private void finderTransportadorAgregadoFinal() {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
            if (t != null) {
                preencherTransportadorAgregadoFinal(t);
            }
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoTransportadorAgregadoFim.setText("Transportador inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    /**
     * Follows the same positive-code rule as the initial side. Example: leaving the field with the
     * preset 9999999 runs a lookup for that code; if none exists, the description shows the
     * not-found message and 9999999 stays as the range end.
     */
    private void focusCodigoTransportadorAgregadoFinal() {
        if (txtCodigoTransportadorAgregadoFim.getLong()!=null && txtCodigoTransportadorAgregadoFim.getLong() > 0) {
            lookupTransportadorAgregadoFinal(txtCodigoTransportadorAgregadoFim.getLong());
        }
    }

    /**
     * Unlike the initial lookup, a missing code shows no dialog and clears nothing. It writes its
     * message into the description and leaves the typed code in place for validation and print.
     */
    private void lookupTransportadorAgregadoFinal(Long txtTransportadorAgregado) {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(txtTransportadorAgregado);
            Service.initialize(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), t, 1);
            preencherTransportadorAgregadoFinal(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoTransportadorAgregadoFim.setText("Transportador Agregado Não Existente !");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    /**
     * Has no null check; finderTransportadorAgregadoFinal checks before calling it.
     */
    private void preencherTransportadorAgregadoFinal(TransportadorAgregado transportadorAgregado) {
        txtDescricaoTransportadorAgregadoFim.setText(transportadorAgregado.getPessoa().getNome());
        txtCodigoTransportadorAgregadoFim.setLong(transportadorAgregado.getIdentificador());
    }

    /**
     * Passes the search result straight to the fill method, which already skips null. A service
     * error here is logged and shown in an error dialog.
     */
    private void finderTransportadorAgregadoInicial() {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
            preencherTransportadorAgregadoInicial(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoTransportadorAgregadoIn.setText("Transportador Agregado inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    /**
     * Called from the constructor and on every item change of the checkbox, so the panel's
     * visibility always follows the checkbox.
     */
    private void setVisibleTransAgregado() {
        pnlTransportadorAgregado.setVisible(chcFiltrarTransportadorAgregado.isSelected());
    }

    /**
     * Reads the widgets at call time, builds the parameter map and exports the compiled report
     * under the individual-reports path, passing op through unchanged. Example: with analytic
     * selected and filtering off, the map holds SINTETICO_ANALITICO = 1, and both code IDs are
     * still included. Whether those IDs apply then depends on how the report uses
     * FILTRAR_TRANS_AGREG.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Both branches are short, so the value is boxed as a Short 0 or 1, not as an Integer.
            h.put("SINTETICO_ANALITICO", rdbSintetico.isSelected() ? (short) 0 : (short) 1);
            h.put("QUEBRAR_TRANS_AGREG", chcQuebrarPaginaCadaAgregado.isSelectedFlag());
            h.put("FILTRAR_TRANS_AGREG", chcFiltrarTransportadorAgregado.isSelectedFlag());
            h.put("ID_TRANS_AGREG_INICIAL", txtCodigoTransportadorAgregadoIn.getLong());
            h.put("ID_TRANS_AGREG_FINAL", txtCodigoTransportadorAgregadoFim.getLong());
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            RelatorioService.exportHibernate(CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_PAGAMENTO_TRANSP_AGREGADO.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, focusing the field at
     * fault: initial date, final date, date order, then, only when filtering, initial code, final
     * code and code order. Returns true only when every check that applies passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        } else {
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Primeiro informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else {
                // after is strict, so equal dates pass. A range from 01/03 to 01/03 prints one
                // day, while 02/03 to 01/03 is rejected and focus goes to the final date.
                if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                    DialogsHelper.showError("Data inicial deve ser menor ou igual a Data final.");
                    txtDataFinal.requestFocus();
                    return false;
                }
            }
        }

        // Code checks run only while the filter is selected, which matches the range panel's
        // visibility. With it off, the codes go to print unchecked, even when null.
        if (chcFiltrarTransportadorAgregado.isSelected()) {
            if (txtCodigoTransportadorAgregadoIn.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o transportador agregado inicial.");
                txtCodigoTransportadorAgregadoIn.requestFocus();
                return false;
            } else {
                if (txtCodigoTransportadorAgregadoFim.getLong() == null) {
                    DialogsHelper.showError("Primeiro informe o transportador agregado final.");
                    txtCodigoTransportadorAgregadoFim.requestFocus();
                    return false;
                } else {
                    // Both values were checked for null above, so unboxing here is safe. Example:
                    // initial 12 with final 7 is refused, while 7 with 7 passes, since only a
                    // start strictly greater than the end fails.
                    if (txtCodigoTransportadorAgregadoIn.getLong() > txtCodigoTransportadorAgregadoFim.getLong()) {
                        DialogsHelper.showError("Transportador agregado inicial deve ser menor ou igual ao Transportador agregado final.");
                        txtCodigoTransportadorAgregadoFim.requestFocus();
                        return false;
                    }
                }
            }
        }

        return true;
    }

    // Variables declaration//GEN-BEGIN:variables
    private ContatoSearchButton btnPesquisarTransportadorAgregadoFim;
    private ContatoSearchButton btnPesquisarTransportadorAgregadoIn;
    /**
     * Its selection sets the range panel's visibility, decides whether the code checks run, and is
     * sent as FILTRAR_TRANS_AGREG.
     */
    private ContatoCheckBox chcFiltrarTransportadorAgregado;
    private ContatoCheckBox chcQuebrarPaginaCadaAgregado;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblCodigoTransportadorAgregado;
    private ContatoLabel lblCodigoTransportadorAgregado1;
    private ContatoLabel lblDescricaoTransportadorAgregado;
    private ContatoLabel lblDescricaoTransportadorAgregado1;
    /**
     * Holds both range panels, so it shows or hides the whole range at once.
     */
    private ContatoPanel pnlTransportadorAgregado;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    /**
     * Preset to 9999999 in the constructor and sent as ID_TRANS_AGREG_FINAL. A failed lookup
     * leaves its value unchanged.
     */
    private ContatoLongTextField txtCodigoTransportadorAgregadoFim;
    /**
     * Read on focus loss for the lookup, checked when filtering, and sent as
     * ID_TRANS_AGREG_INICIAL. A not-found lookup resets it to 0.
     */
    private ContatoLongTextField txtCodigoTransportadorAgregadoIn;
    private ContatoDateTextField txtDataFinal;
    /**
     * Both date fields are required by isValidBeforePrint and sent as DATA_INICIAL and DATA_FINAL.
     */
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoTransportadorAgregadoFim;
    private ContatoTextField txtDescricaoTransportadorAgregadoIn;
    // End of variables declaration//GEN-END:variables
}
