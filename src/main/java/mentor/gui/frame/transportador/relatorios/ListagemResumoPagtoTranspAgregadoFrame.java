/*
 * Builds a Swing panel that collects the filters and options for a payment summary listing of
 * aggregated carriers, then exports a compiled Jasper report with them. The user picks a date
 * range and sets several print flags. The user may also tick a filter that reveals an initial and
 * a final carrier code. Each code field resolves its record when it loses focus or when its search
 * button is pressed, and the person's name is written into a read-only description beside it. The
 * embedded print panel is given this object as its listener, which offers isValidBeforePrint for
 * the code range check and print for building the parameter map and exporting.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.util.Constants;
import mentor.utilities.transportadoragregado.TransportadorAgregadoUtilities;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The panel is its own PrintReportListener. All of its state lives in the Swing fields declared at
 * the end, which print and isValidBeforePrint read directly.
 */
public class ListagemResumoPagtoTranspAgregadoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Each failed lookup or export logs the exception class and the exception here before the user
     * sees a dialog or message.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Creates new form ListagemResumoPagtoTranspAgregadoFrame
     */
    public ListagemResumoPagtoTranspAgregadoFrame() {
        // This must run first, because every field used in the following lines is null until
        // initComponents creates it.
        initComponents();
        // Syncs the carrier range panel's visibility with the filter check box, so the panel
        // starts hidden unless the box starts selected.
        setVisibleTransAgregado();
        // The final code starts at 9999, which gives a wide upper bound if the user enables the
        // filter and only fills the initial code. Both descriptions start with the not-found text
        // because no record has been looked up yet.
        txtCodigoTransportadorAgregadoFim.setLong(9999L);
        txtDescricaoTransportadorAgregadoFim.setText("Transportador inexistente.");
        txtDescricaoTransportadorAgregadoIn.setText("Transportador inexistente.");
        // Registers this panel so the print component can call back into isValidBeforePrint and
        // print.
        printReportPanel1.setListener(this);
        // Gives the panel itself ACCESS -10, while initComponents gives the two description fields
        // ACCESS 0 for the same key.
        putClientProperty("ACCESS", -10);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        pnlTransportadorAgregado = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        txtDescricaoTransportadorAgregadoIn = new contato.swing.ContatoTextField();
        lblDescricaoTransportadorAgregado = new contato.swing.ContatoLabel();
        lblCodigoTransportadorAgregado = new contato.swing.ContatoLabel();
        txtCodigoTransportadorAgregadoIn = new contato.swing.ContatoLongTextField();
        btnPesquisarTransportadorAgregadoIn = new contato.swing.ContatoSearchButton();
        contatoPanel7 = new contato.swing.ContatoPanel();
        txtDescricaoTransportadorAgregadoFim = new contato.swing.ContatoTextField();
        lblDescricaoTransportadorAgregado1 = new contato.swing.ContatoLabel();
        lblCodigoTransportadorAgregado1 = new contato.swing.ContatoLabel();
        txtCodigoTransportadorAgregadoFim = new contato.swing.ContatoLongTextField();
        btnPesquisarTransportadorAgregadoFim = new contato.swing.ContatoSearchButton();
        chcFiltrarTransportadorAgregado = new contato.swing.ContatoCheckBox();
        chcQuebrarPaginaCadaAgregado = new contato.swing.ContatoCheckBox();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        chcExibirTodasPlacas = new contato.swing.ContatoCheckBox();
        chcImprimirProventos = new contato.swing.ContatoCheckBox();
        chcImprimirDescontos = new contato.swing.ContatoCheckBox();
        chcImprimirResumoGeral = new contato.swing.ContatoCheckBox();
        rangeDateField = new contato.swing.ContatoRangeDateField();

        // Rows of the outer grid, all in column 0: date range in row 0, filter check box in row 1,
        // carrier panel in row 2, print options in row 3, page-break check box in row 4,
        // completaFechoRelatorioFrame1 in row 5, print controls in row 6.
        setLayout(new java.awt.GridBagLayout());

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador Inicial"));

        // Description fields are read-only and limited to 40 characters by FixedLengthDocument.
        // Only the lookup and search methods fill them.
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

        lblCodigoTransportadorAgregado.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        contatoPanel6.add(lblCodigoTransportadorAgregado, gridBagConstraints);

        // Leaving the initial code field starts a lookup by the typed code, gated by
        // focusCodigoTransportadorAgregadoInicial.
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

        // The search button takes the other route, finderTransportadorAgregadoInicial, which
        // passes no typed code.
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
        // The initial box sits in row 0 of pnlTransportadorAgregado and the final box in row 1, so
        // hiding that one panel hides both.
        pnlTransportadorAgregado.add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador Final"));

        txtDescricaoTransportadorAgregadoFim.setEditable(false);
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

        lblCodigoTransportadorAgregado1.setText("Código");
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
        // Every toggle of the filter, on or off, re-runs setVisibleTransAgregado.
        chcFiltrarTransportadorAgregado.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarTransportadorAgregadoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarTransportadorAgregado, gridBagConstraints);

        chcQuebrarPaginaCadaAgregado.setText("Quebrar Pagina a cada agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcQuebrarPaginaCadaAgregado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // Only the print panel gets a vertical weight, so any extra height goes to its row.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        add(contatoPanel1, new java.awt.GridBagConstraints());

        chcExibirTodasPlacas.setText("Exibir Todas as placas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirTodasPlacas, gridBagConstraints);

        chcImprimirProventos.setText("Imprimir Proventos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcImprimirProventos, gridBagConstraints);

        chcImprimirDescontos.setText("Imprimir descontos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcImprimirDescontos, gridBagConstraints);

        chcImprimirResumoGeral.setText("Imprimir resumo geral");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcImprimirResumoGeral, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // rangeDateField supplies DATA_INICIAL and DATA_FINAL to print.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(rangeDateField, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The five handlers below only forward to the helper methods, so the behaviour lives in those
     * helpers.
     */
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
     * Looks up only when the field holds a positive code. An empty field or 0 returns at once and
     * leaves the description from the last lookup. For example, clearing the field after code 12
     * was loaded keeps that name shown.
     */
    private void focusCodigoTransportadorAgregadoInicial() {
        if ((txtCodigoTransportadorAgregadoIn.getLong() != null) && (txtCodigoTransportadorAgregadoIn.getLong() > 0)) {
            lookupTransportadorAgregadoInicial(txtCodigoTransportadorAgregadoIn.getLong());
        }
    }

    /**
     * Resolves the code to a record, runs Service.initialize on it with the carrier DAO, then
     * fills both initial fields. A missing record shows an error dialog and resets the code to 0
     * and the description to empty. A service error only shows a dialog and leaves the fields as
     * they were. The result is false on every path, and its caller ignores it.
     */
    private boolean lookupTransportadorAgregadoInicial(Long txtTransportadorAgregado) {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(txtTransportadorAgregado);
            // This runs before the fill step reads getPessoa().getNome() from the record.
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
     * A null record changes nothing. Otherwise the name goes into the description and the record's
     * identifier is written back into the code field, so the field shows the code of the record
     * actually returned.
     */
    private void preencherTransportadorAgregadoInicial(TransportadorAgregado transportadorAgregado) {
        if (transportadorAgregado != null) {
            txtDescricaoTransportadorAgregadoIn.setText(transportadorAgregado.getPessoa().getNome());
            txtCodigoTransportadorAgregadoIn.setLong(transportadorAgregado.getIdentificador());
        }

    }

    /**
     * After a failed lookup the code becomes 0, which focusCodigoTransportadorAgregadoInicial
     * skips on the next focus loss. isValidBeforePrint rejects only a null code, so 0 passes its
     * presence check.
     */
    private void limparTransportadorAgregadoInicial() {
        txtCodigoTransportadorAgregadoIn.setValue(new Long(0));
        txtDescricaoTransportadorAgregadoIn.setText(Constants.EMPTY);
    }

    /**
     * Search-button path for the final code: findTransportadorAgregado gets null instead of a
     * code, and a non-null result fills the final fields. A not-found result only replaces the
     * description text and leaves the code as it was. A service error shows a dialog.
     */
    private void finderTransportadorAgregadoFinal() {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
            preencherTransportadorAgregadoFinal(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoTransportadorAgregadoFim.setText("Transportador inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    /**
     * Same gate as the initial field: only a non-null code above 0 is looked up.
     */
    private void focusCodigoTransportadorAgregadoFinal() {
        if ((txtCodigoTransportadorAgregadoFim.getLong() != null) && (txtCodigoTransportadorAgregadoFim.getLong() > 0)) {
            lookupTransportadorAgregadoFinal(txtCodigoTransportadorAgregadoFim.getLong());
        }

    }

    /**
     * Mirrors the initial lookup, with one difference when no record is found: no dialog appears
     * and the code field keeps what the user typed, while only the description changes.
     * isValidBeforePrint checks only that the codes are present and ordered.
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
     * Writes the found record's name and identifier into the final fields, and a null record
     * leaves them untouched.
     */
    private void preencherTransportadorAgregadoFinal(TransportadorAgregado transportadorAgregado) {
        if (transportadorAgregado != null) {
            txtDescricaoTransportadorAgregadoFim.setText(transportadorAgregado.getPessoa().getNome());
            txtCodigoTransportadorAgregadoFim.setLong(transportadorAgregado.getIdentificador());
        }
    }

    /**
     * Search-button path for the initial code, passing null in place of a typed code. When no
     * record is found, a message goes into the description and the code is not touched.
     */
    private void finderTransportadorAgregadoInicial() {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
            preencherTransportadorAgregadoInicial(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoTransportadorAgregadoIn.setText("Transportador Agregado inexistente!");
        } catch (ExceptionService ex) {
            // On the initial search, a service failure is logged and reported with a dialog, and
            // the fields keep their old values.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    /**
     * Shows the carrier range panel exactly when the filter check box is selected. It is called
     * from the constructor and on every filter toggle.
     */
    private void setVisibleTransAgregado() {
        pnlTransportadorAgregado.setVisible(chcFiltrarTransportadorAgregado.isSelected());
    }

    /**
     * Builds the report parameters from the current state of the controls and exports them. Flags
     * come from isSelectedFlag, the carrier codes and dates go in as read, and FECHO takes the
     * result of completaFechoRelatorioFrame1. The codes are included even when the filter is off,
     * and FILTRAR_TRANS_AGREG carries that choice to the report. op is passed unchanged to the
     * export.
     */
    @Override
    public void print(String name, int op) {
        try {
            // A raw HashMap whose keys are the report parameter names and whose values mix flags,
            // Long codes and dates.
            HashMap h = new HashMap();
            h.put("EXIBIR_TODAS_PLACAS", chcExibirTodasPlacas.isSelectedFlag());
            h.put("QUEBRAR_TRANS_AGREG", chcQuebrarPaginaCadaAgregado.isSelectedFlag());
            h.put("IMPRIMIR_RESUMO_GERAL", chcImprimirResumoGeral.isSelectedFlag());
            h.put("IMPRIMIR_PROVENTOS", chcImprimirProventos.isSelectedFlag());
            h.put("IMPRIMIR_DESCONTOS", chcImprimirDescontos.isSelectedFlag());
            h.put("QUEBRAR_TRANS_AGREG", chcQuebrarPaginaCadaAgregado.isSelectedFlag());
            h.put("FILTRAR_TRANS_AGREG", chcFiltrarTransportadorAgregado.isSelectedFlag());
            // isValidBeforePrint ensures both codes are non-null and ordered only when the filter
            // is on. With the filter off these values go in unchecked: the final code defaults to
            // 9999 and the initial code may be null.
            h.put("ID_TRANS_AGREG_INICIAL", txtCodigoTransportadorAgregadoIn.getLong());
            h.put("ID_TRANS_AGREG_FINAL", txtCodigoTransportadorAgregadoFim.getLong());
            h.put("DATA_INICIAL", rangeDateField.getDataInicial());
            h.put("DATA_FINAL", rangeDateField.getDataFinal());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The file name is appended directly to the path from
            // CoreReportUtil.getNewPathListagens(), with no separator added here.
            RelatorioService.exportHibernate((CoreReportUtil.getNewPathListagens() + "LISTAGEM_RESUMO_PAGAMENTO_TRANSP_AGREGADO.jasper"), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns true at once when the filter is off. With the filter on, it checks in order that the
     * initial code is present, that the final code is present, and that initial is not above
     * final. The first failure shows a dialog, moves focus to the matching field and returns
     * false. Example: initial 15 and final 9 fail the third check and focus the final field, while
     * 9 and 9 pass.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarTransportadorAgregado.isSelected()) {
            if (txtCodigoTransportadorAgregadoIn.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o transportador agregado inicial.");
                txtCodigoTransportadorAgregadoIn.requestFocus();
                return false;
            }
            if (txtCodigoTransportadorAgregadoFim.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o transportador agregado final.");
                txtCodigoTransportadorAgregadoFim.requestFocus();
                return false;
            }

            // Both values are non-null here because of the two checks above, so unboxing them for
            // the comparison cannot throw.
            if (txtCodigoTransportadorAgregadoIn.getLong() > txtCodigoTransportadorAgregadoFim.getLong()) {
                DialogsHelper.showError("Transportador agregado inicial deve ser menor ou igual ao Transportador agregado final.");
                txtCodigoTransportadorAgregadoFim.requestFocus();
                return false;
            }
        }
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnPesquisarTransportadorAgregadoFim;
    private contato.swing.ContatoSearchButton btnPesquisarTransportadorAgregadoIn;
    private contato.swing.ContatoCheckBox chcExibirTodasPlacas;
    /**
     * This box drives both the visibility of pnlTransportadorAgregado and whether
     * isValidBeforePrint checks the range.
     */
    private contato.swing.ContatoCheckBox chcFiltrarTransportadorAgregado;
    private contato.swing.ContatoCheckBox chcImprimirDescontos;
    private contato.swing.ContatoCheckBox chcImprimirProventos;
    private contato.swing.ContatoCheckBox chcImprimirResumoGeral;
    private contato.swing.ContatoCheckBox chcQuebrarPaginaCadaAgregado;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoLabel lblCodigoTransportadorAgregado;
    private contato.swing.ContatoLabel lblCodigoTransportadorAgregado1;
    private contato.swing.ContatoLabel lblDescricaoTransportadorAgregado;
    private contato.swing.ContatoLabel lblDescricaoTransportadorAgregado1;
    /**
     * Container for both carrier boxes, and the only component the filter box shows or hides.
     */
    private contato.swing.ContatoPanel pnlTransportadorAgregado;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRangeDateField rangeDateField;
    /**
     * The code fields hold the range bounds read by print and isValidBeforePrint, and the final
     * one starts at 9999.
     */
    private contato.swing.ContatoLongTextField txtCodigoTransportadorAgregadoFim;
    private contato.swing.ContatoLongTextField txtCodigoTransportadorAgregadoIn;
    /**
     * Description fields are for display only, and their text is never put into the report
     * parameters.
     */
    private contato.swing.ContatoTextField txtDescricaoTransportadorAgregadoFim;
    private contato.swing.ContatoTextField txtDescricaoTransportadorAgregadoIn;
    // End of variables declaration//GEN-END:variables
}
